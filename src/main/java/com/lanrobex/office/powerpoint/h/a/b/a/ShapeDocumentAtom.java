/*
 * Reads an atom that reports type 0x0FF1 and decodes a fixed 36-byte layout. After the 8-byte
 * header come a 4-byte block kept as a ByteQuad, three ints (flags, group id, shape id ref), two
 * shorts for left and top, six single flag bytes and a closing short extent. The BITS constants
 * are two-bit masks over the flags int, tested by hasFlag and changed by setFlag. All values live
 * only in fields, and the setters do not update the source bytes.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.geometry.records.ByteQuad;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.FillProperties;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.GeometryProperties;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.ShapeProperties;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.TextProperties;

public class ShapeDocumentAtom extends Atom implements ShapeProperties, FillProperties, GeometryProperties, TextProperties
{
	public static final int SHAPE_TYPE_CODE	= 0x0FF1;
	
	// two-bit masks over the flags value
	public static final int BITS_0_1	 		= 0x3 << 0;
	public static final int BITS_2_3 			= 0x3 << 2;
	public static final int BITS_4_5 			= 0x3 << 4;
	public static final int BITS_6_7 			= 0x3 << 6;
	public static final int BITS_8_9			= 0x3 << 8;
	public static final int BITS_10_11	 		= 0x3 << 10;
	public static final int BITS_12_13	 		= 0x3 << 12;
	public static final int BITS_14_15	 		= 0x3 << 14;

	public static final int FLAG_NONE			= 0;
	
	private ByteQuad header;
	private int flags;
	private int groupId;
	private int shapeIdRef;
	private short left;
	private short top;
	private byte flagsA;
	private byte flagsB;
	private byte flagsC;
	private byte flagsD;
	private byte flagsE;
	private byte flagsF;
	private short extent;

	public ShapeDocumentAtom(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// The header bytes go into a fresh 4-byte array, so the ByteQuad is not handed the
		// caller's whole buffer.
		byte[] headerData = new byte[4];
		System.arraycopy(data, offset + 0 + 8, headerData, 0, headerData.length);
		this.header = new ByteQuad(headerData);
		// Body layout: ByteQuad bytes 0 to 3, ints at 4, 8 and 12, shorts at 16 and 18, flag bytes
		// 20 to 25, and a short at 26. length is not checked, so data must reach offset + 36.
		this.flags = LittleEndian.getInt(data, offset + 4 + 8);
		this.groupId = LittleEndian.getInt(data, offset + 8 + 8);
		this.shapeIdRef = LittleEndian.getInt(data, offset + 12 + 8);
		// The value is kept as a Java short and is therefore signed, so the bytes FF FF read as
		// -1.
		this.left = LittleEndian.getShort(data, offset + 16 + 8);
		this.top = LittleEndian.getShort(data, offset + 18 + 8);
		// Single bytes are stored as signed Java bytes, so 0x80 reads as -128; mask with 0xFF to
		// get the unsigned value.
		this.flagsA = data[offset + 20 + 8];
		this.flagsB = data[offset + 21 + 8];
		this.flagsC = data[offset + 22 + 8];
		this.flagsD = data[offset + 23 + 8];
		this.flagsE = data[offset + 24 + 8];
		this.flagsF = data[offset + 25 + 8];
		this.extent = LittleEndian.getShort(data, offset + 26 + 8);
	}

	@Override
	public long getRecordType() {
		return SHAPE_TYPE_CODE;
	}

	public ByteQuad getHeader() {
		return header;
	}

	public void setHeader(ByteQuad header) {
		this.header = header;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Each hasBits helper is true when either bit of its pair is set, so it cannot tell the
	 * patterns 01, 10 and 11 apart: flags 0x1, 0x2 or 0x3 all give true for hasBits01, and only
	 * 0x0 gives false.
	 */
	public boolean hasBits01() {
		return hasFlag(BITS_0_1);
	}

	public boolean hasBits23() {
		return hasFlag(BITS_2_3);
	}

	public boolean hasBits45() {
		return hasFlag(BITS_4_5);
	}

	public boolean hasBits67() {
		return hasFlag(BITS_6_7);
	}

	public boolean hasBits89() {
		return hasFlag(BITS_8_9);
	}

	public boolean hasBits1011() {
		return hasFlag(BITS_10_11);
	}

	public boolean hasBits1213() {
		return hasFlag(BITS_12_13);
	}

	public boolean hasBits1415() {
		return hasFlag(BITS_14_15);
	}

	/**
	 * This is an any-bit test against the mask; hasFlag(FLAG_NONE) is always false because that
	 * mask is 0.
	 */
	public boolean hasFlag(int flag) {
		return (getFlags() & flag) != 0;
	}

	/**
	 * With a two-bit mask, true sets both bits and false clears both: flags 0x1 with
	 * setFlag(BITS_0_1, true) becomes 0x3, and setFlag(BITS_2_3, false) on 0xF gives 0x3.
	 */
	public void setFlag(int flag, boolean state) {
		int flags = getFlags();
		flags = state ? flags |  flag : flags & ~flag;
		setFlags(flags);
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public int getShapeIdRef() {
		return shapeIdRef;
	}

	public void setShapeIdRef(int shapeIdRef) {
		this.shapeIdRef = shapeIdRef;
	}

	public short getLeft() {
		return left;
	}

	public void setLeft(short left) {
		this.left = left;
	}

	public short getTop() {
		return top;
	}

	public void setTop(short top) {
		this.top = top;
	}

	public byte getFlagsA() {
		return flagsA;
	}

	public void setFlagsA(byte flagsA) {
		this.flagsA = flagsA;
	}

	public byte getFlagsB() {
		return flagsB;
	}

	public void setFlagsB(byte flagsB) {
		this.flagsB = flagsB;
	}

	public byte getFlagsC() {
		return flagsC;
	}

	public void setFlagsC(byte flagsC) {
		this.flagsC = flagsC;
	}

	public byte getFlagsD() {
		return flagsD;
	}

	public void setFlagsD(byte flagsD) {
		this.flagsD = flagsD;
	}

	public byte getFlagsE() {
		return flagsE;
	}

	public void setFlagsE(byte flagsE) {
		this.flagsE = flagsE;
	}

	public byte getFlagsF() {
		return flagsF;
	}

	public void setFlagsF(byte flagsF) {
		this.flagsF = flagsF;
	}

	public short getExtent() {
		return extent;
	}

	public void setExtent(short extent) {
		this.extent = extent;
	}
}
