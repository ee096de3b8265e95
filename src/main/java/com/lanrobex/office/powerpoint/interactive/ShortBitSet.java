/*
 * Wraps a 16-bit bit set with masks for its three lowest bits. setBit changes only the given bits
 * and casts the result back to short, so bits above 15 are dropped; setBit(BIT_2, false) on 0x0007
 * gives 0x0005.
 */
package com.lanrobex.office.powerpoint.interactive;

public class ShortBitSet {
	public static final int BIT_1 = 0x0001;
	public static final int BIT_2 = 0x0002;
	public static final int BIT_4 = 0x0004;

	private short bits;

	public ShortBitSet(short bits) {
		super();
		this.bits = bits;
	}

	public short getBits() {
		return bits;
	}

	public void setBits(short bits) {
		this.bits = bits;
	}

	public void setBit(final int bit, boolean val) {
		final short nval = getBits();
		setBits(val ? (short) (nval | bit) : (short) (nval & (~bit)));
	}

	/**
	 * These bit tests have package access only.
	 */
	boolean hasBit1() {
		return (bits & BIT_1) !=0;
	}

	boolean hasBit2() {
		return (bits & BIT_2) !=0;
	}

	boolean hasBit4() {
		return (bits & BIT_4) !=0;
	}

}
