package com.lanrobex.office.powerpoint.geometry.records;

/**
 * Holds four signed bytes plus an int flags word that no constructor sets, so flags starts at zero
 * until setFlags is called.
 */
public class ByteQuad {
	/**
	 * Four bytes taken from a 4-byte array; other lengths leave them zero.
	 */

	private int flags;
	private byte first;
	private byte second;
	private byte third;
	private byte fourth;

	public ByteQuad(byte[] value) {
		// A null array throws here; any length other than four leaves all four bytes at zero with
		// no error.
		if (4 == value.length) {
			first = value[0];
			second = value[1];
			third = value[2];
			fourth = value[3];
		}
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public byte getFirst() {
		return first;
	}

	public void setFirst(byte first) {
		this.first = first;
	}

	public byte getSecond() {
		return second;
	}

	public void setSecond(byte second) {
		this.second = second;
	}

	public byte getThird() {
		return third;
	}

	public void setThird(byte third) {
		this.third = third;
	}

	public byte getFourth() {
		return fourth;
	}

	public void setFourth(byte fourth) {
		this.fourth = fourth;
	}


	/**
	 * The four bytes as one little-endian int: the first is the lowest byte, the fourth (the
	 * color-scheme index of a color) the highest.
	 */
	public int getValue() {
		return (first & 0xFF) | ((second & 0xFF) << 8) | ((third & 0xFF) << 16) | (fourth << 24);
	}
}
