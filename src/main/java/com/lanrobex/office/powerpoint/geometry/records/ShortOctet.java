/*
 * Holds eight mutable shorts decoded from one fixed-size block, with one getter and setter pair
 * per slot. Slot N comes from the little-endian short at byte offset 2N, so the slots follow the
 * byte order of the block.
 */
package com.lanrobex.office.powerpoint.geometry.records;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

/**
 * Eight short values read from a 16-byte array; other lengths leave them zero.
 */

public class ShortOctet {
	/**
	 * Eight shorts of two bytes each: 8 × 2 = 16, the only array length the constructor decodes.
	 */
	public static final int SIZE = 16;

	private short value0;
	private short value1;
	private short value2;
	private short value3;
	private short value4;
	private short value5;
	private short value6;
	private short value7;

	/**
	 * Decodes only when the length equals SIZE exactly. A 15-byte or 17-byte array skips every
	 * read, so all eight fields keep the int default of 0, and even a longer array with a valid
	 * 16-byte prefix is not decoded.
	 */
	public ShortOctet(byte[] value) {
		if (SIZE == value.length) {
			// Each read is at offset 2 × slot index. For example, value5 comes from bytes 10 and
			// 11, and value7 from bytes 14 and 15.
			value0 = LittleEndian.readShort(value, 0);
			value1 = LittleEndian.readShort(value, 2);
			value2 = LittleEndian.readShort(value, 4);
			value3 = LittleEndian.readShort(value, 6);
			value4 = LittleEndian.readShort(value, 8);
			value5 = LittleEndian.readShort(value, 10);
			value6 = LittleEndian.readShort(value, 12);
			value7 = LittleEndian.readShort(value, 14);
		}
	}

	public short getValue0() {
		return value0;
	}

	public void setValue0(short value0) {
		this.value0 = value0;
	}

	public short getValue1() {
		return value1;
	}

	public void setValue1(short value1) {
		this.value1 = value1;
	}

	public short getValue2() {
		return value2;
	}

	public void setValue2(short value2) {
		this.value2 = value2;
	}

	public short getValue3() {
		return value3;
	}

	public void setValue3(short value3) {
		this.value3 = value3;
	}

	public short getValue4() {
		return value4;
	}

	public void setValue4(short value4) {
		this.value4 = value4;
	}

	public short getValue5() {
		return value5;
	}

	public void setValue5(short value5) {
		this.value5 = value5;
	}

	public short getValue6() {
		return value6;
	}

	public void setValue6(short value6) {
		this.value6 = value6;
	}

	public short getValue7() {
		return value7;
	}

	public void setValue7(short value7) {
		this.value7 = value7;
	}

}
