/*
 * Holds three mutable shorts, either given directly or decoded from the start of a byte array as
 * consecutive little-endian shorts.
 */
package com.lanrobex.office.powerpoint.geometry.records;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ShortTriple {
	private short first;
	private short second;
	private short third;

	public ShortTriple(short first, short second, short third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}

	/**
	 * Reads offsets 0, 2 and 4, so the array should hold at least six bytes. There is no length
	 * check, unlike in ShortOctet, and any bytes after index 5 are ignored.
	 */
	public ShortTriple(byte[] value) {
		first = LittleEndian.readShort(value, 0);
		second = LittleEndian.readShort(value, 2);
		third = LittleEndian.readShort(value, 4);
	}

	public short getFirst() {
		return first;
	}

	public void setFirst(short first) {
		this.first = first;
	}

	public short getSecond() {
		return second;
	}

	public void setSecond(short second) {
		this.second = second;
	}

	public short getThird() {
		return third;
	}

	public void setThird(short third) {
		this.third = third;
	}

}
