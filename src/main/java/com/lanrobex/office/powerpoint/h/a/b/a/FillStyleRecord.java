/*
 * Reads an atom of type 0xF135 holding a flags int and three 16-byte blocks for fill, line and
 * shadow. Each block begins with a little-endian int kind code. The typed getters test that code
 * and wrap the whole block in a matching view object, or return null when the code differs. The
 * bit helpers read and write the flags int through getFlags and setFlags.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;

public class FillStyleRecord extends Atom  
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE		= 0x0000F135;
	public static final int DATA_LENGTH		= 16;
	
	public static final int FILL_SOLID		= 0;
	public static final int FILL_PATTERN	= 1;
	public static final int FILL_GRADIENT	= 2;
	
	public static final int LINE_SOLID		= 0;
	
	public static final int BIT_1			= 1 << 0;
	public static final int BIT_2			= 1 << 1;
	public static final int BIT_4			= 1 << 2;
	public static final int BIT_8			= 1 << 3;
	public static final int BIT_16			= 1 << 4;

	private int flags;
	private byte[] fillData;
	private byte[] lineData;
	private byte[] shadowData;

	/**
	 * length is ignored. The last copy ends 52 bytes into the body, so data must reach offset +
	 * 60.
	 */
	public FillStyleRecord(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// Body layout: flags at 0, fill block at 4, line block at 20, shadow block at 36, each
		// block DATA_LENGTH bytes.
		this.flags = LittleEndian.getInt(data, offset + 0 + 8);
		this.fillData = new byte[DATA_LENGTH];
		System.arraycopy(data, offset + 4 + 8, fillData, 0, fillData.length);
		this.lineData = new byte[DATA_LENGTH];
		System.arraycopy(data, offset + 20 + 8, lineData, 0, lineData.length);
		this.shadowData = new byte[DATA_LENGTH];
		System.arraycopy(data, offset + 36 + 8, shadowData, 0, shadowData.length);
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public boolean isBit1() {
		return hasBit(BIT_1);
	}

	public boolean isBit2() {
		return hasBit(BIT_2);
	}

	public boolean isBit4() {
		return hasBit(BIT_4);
	}

	public boolean isBit8() {
		return hasBit(BIT_8);
	}

	public boolean isBit16() {
		return hasBit(BIT_16);
	}

	/**
	 * True when any bit of the mask is set; for BIT_4 (value 4), flags 0x6 gives true and flags
	 * 0x3 gives false.
	 */
	public boolean hasBit(int bit) {
		return (getFlags() & bit) != 0;
	}

	/**
	 * Only the masked bits change: flags 0x5 with setBit(BIT_4, false) becomes 0x1, and with
	 * setBit(BIT_2, true) it becomes 0x7.
	 */
	public void setBit(int bit, boolean state) {
		int flags = getFlags();
		flags = state ? flags |  bit : flags & ~bit;
		setFlags(flags);
	}

	/**
	 * Returns the stored array itself, so writes into it change what the typed getters see.
	 */
	public byte[] getFillData() {
		return fillData;
	}
	
	public Padding getFillSolid() {
		// The kind code is the block's first four bytes, so at most one of the three fill getters
		// is non-null for a given code, and all three are null for any other code.
		return (FillStyleRecord.FILL_SOLID == LittleEndian.getInt(fillData, 0)) ? new Padding(fillData) : null;
	}
	
	public Rect2 getFillPattern() {
		return (FillStyleRecord.FILL_PATTERN == LittleEndian.getInt(fillData, 0)) ? new Rect2(fillData) : null;
	}
	
	public Insets getFillGradient() {
		return (FillStyleRecord.FILL_GRADIENT == LittleEndian.getInt(fillData, 0)) ? new Insets(fillData) : null;
	}
	
	public Bounds getLineSolid() {
		// Line and shadow blocks are tested only against LINE_SOLID (0) and FILL_GRADIENT (2), so
		// a code of 1 gives null from both of their getters.
		return (FillStyleRecord.LINE_SOLID == LittleEndian.getInt(lineData, 0)) ? new Bounds(lineData) : null;
	}
	
	public Insets getLineGradient() {
		return (FillStyleRecord.FILL_GRADIENT == LittleEndian.getInt(lineData, 0)) ? new Insets(lineData) : null;
	}
	
	public Bounds getShadowSolid() {
		return (FillStyleRecord.LINE_SOLID == LittleEndian.getInt(shadowData, 0)) ? new Bounds(shadowData) : null;
	}
	
	public Insets getShadowGradient() {
		return (FillStyleRecord.FILL_GRADIENT == LittleEndian.getInt(shadowData, 0)) ? new Insets(shadowData) : null;
	}

	public void setFillData(byte[] fillData) {
		this.fillData = fillData;
	}

	public byte[] getLineData() {
		return lineData;
	}

	public void setLineData(byte[] lineData) {
		this.lineData = lineData;
	}

	public byte[] getShadowData() {
		return shadowData;
	}

	public void setShadowData(byte[] shadowData) {
		this.shadowData = shadowData;
	}
	
	
}
