/*
 * Mutable holder for two ints, built either from given values or by decoding two little-endian
 * ints from a byte array.
 */
package com.lanrobex.office.powerpoint.geometry.records;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class IntPair {

	private int first;
	private int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	/**
	 * First is read from bytes 0 to 3 and second from bytes 4 to 7, so the array should hold at
	 * least eight bytes. Nothing reads any byte after index 7.
	 */
	public IntPair(byte[] value) {
		first = LittleEndian.readInt(value, 0);
		second = LittleEndian.readInt(value, 4);
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

}
