/*
 * Decodes a bullet-style block from a little-endian byte array: a 4-byte flag mask, then up to
 * three optional parts whose presence is given by mask bits 23, 24 and 25. The constructor and
 * readFrom walk the same layout, and readFrom also totals the bytes it consumes so a caller can
 * step past the block. The mask is the shared state behind every has method. hasType/getType and
 * hasNumbering/getNumbering read the same bit-24 short and bit-25 pair as the plain accessors.
 */
package com.lanrobex.office.powerpoint.interactive;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class BulletStyle {

	private int flags;
	private short firstShort;
	private short secondShort;
	private BulletNumbering pair;

	public BulletStyle() {
	}

	public BulletStyle(byte[] data, int pos, int length) {
		// Parts are read in bit order: bit 23 (a short), bit 24 (the auto-number short), bit 25
		// (the numbering pair). readFrom must keep this same order.
		this.flags = LittleEndian.getInt(data, pos);
		pos += 4;
		if(this.hasFlag8388608()) {
			this.firstShort = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if(this.hasFlag16777216()) {
			this.secondShort = LittleEndian.getShort(data,pos);
			pos += 2;
		}
		if(this.hasFlag33554432()) {
			short first = LittleEndian.getShort(data,pos);
			pos += 2;
			short second = LittleEndian.getShort(data,pos);
			pos += 2;
			this.pair = new BulletNumbering(first, second);
		}
	}

	// Returns the number of bytes read.
	public int readFrom(byte[] data, int pos) {
		// Example: a mask with bits 23 and 25 set gives 4 + 2 + 2 + 2 = 10 bytes; with no bits
		// set, only the 4-byte mask is read and 4 is returned.
		int size = 0;
		this.flags = LittleEndian.getInt(data, pos);
		pos += 4;
		size += 4;
		if(this.hasFlag8388608()) {
			this.firstShort = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if(this.hasFlag16777216()) {
			this.secondShort = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
		}
		if(this.hasFlag33554432()) {
			short first = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
			short second = LittleEndian.getShort(data,pos);
			pos += 2;
			size += 2;
			this.pair = new BulletNumbering(first, second);
		}
		return size;
	}

	public int getFlags() {
		return this.flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public boolean hasFlag8388608() {
		return this.hasFlag(0x0800000);
	}
	
	public boolean hasFlag33554432() {
		return this.hasFlag(0x02000000);
	}

	public boolean hasFlag16777216() {
		return this.hasFlag(0x1000000);
	}

	/**
	 * True when any bit of the argument is set, so a multi-bit mask tests for any of its bits, not
	 * all of them.
	 */
	public boolean hasFlag(int bit) {
		return (this.getFlags() & bit) != 0;
	}

	/**
	 * Only the mask changes; the matching field is neither read nor cleared.
	 */
	public void setFlag(int bit, boolean value) {
		int flags = this.getFlags();
		
		if (value) {
			flags |= bit;
		} else {
			flags &= ~bit;
		}
		
		this.setFlags(flags);
	}

	public short getFirstShort() {
		return firstShort;
	}

	public void setFirstShort(short firstShort) {
		this.firstShort = firstShort;
	}

	public short getSecondShort() {
		return secondShort;
	}

	public void setSecondShort(short secondShort) {
		this.secondShort = secondShort;
	}

	public BulletNumbering getPair() {
		return pair;
	}

	public void setPair(BulletNumbering pair) {
		this.pair = pair;
	}


	/**
	 * Bit 24: whether the bullet is auto-numbered (the short is 1 then).
	 */
	public boolean hasType() {
		return this.hasFlag16777216();
	}

	/**
	 * Returns the stored short whether or not bit 24 is set, so check hasType first.
	 */
	public short getType() {
		return this.secondShort;
	}

	/**
	 * Bit 25: the numbering scheme and start number.
	 */
	public boolean hasNumbering() {
		return this.hasFlag33554432();
	}

	/**
	 * Null unless bit 25 was set during parsing or setPair was called.
	 */
	public BulletNumbering getNumbering() {
		return this.pair;
	}
}
