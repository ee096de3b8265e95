/*
 * Reads a type 1045 atom whose 20-byte body holds four ints followed by four single bytes, and
 * offers bit tests over the last byte. The flag helpers go through getFlags and setFlags, so a
 * value stored by setFlags is what hasFlag and the isFlag methods see.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.ppt.record.block.BarStackBlock;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class NormalViewSetInfoAtom extends Atom implements BarStackBlock {

	/**
	 * Type
	 */
	public static final int TYPE = 1045;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/**
	 * FLAG One
	 */
	public static final int FLAG_ONE = 1;

	/**
	 * FLAG Two
	 */
	public static final int FLAG_TWO = 2;

	/** view type */
	private int viewType;

	/** Scale*/
	private int scale;
	
	/** offset x*/
	private int offsetX;
	
	/** offset y*/
	private int offsetY;
	
	/** Orientation*/
	private byte orientation;
	
	/** layout flag*/
	private byte layoutFlag;
	
	/** reserved*/
	private byte reserved;
	
	/** flag */
	private byte flags;
	
	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 * 
	 * @param value
	 * @param offset
	 * @param length
	 */
	public NormalViewSetInfoAtom(byte[] value, int offset, int length) {
		// Body layout after the 8-byte header is viewType at 0, scale at 4, offsetX at 8 and
		// offsetY at 12, then orientation, layoutFlag, reserved and flags at 16 to 19; the buffer
		// must hold at least offset + 28 bytes.
		readHeader(value, offset);

		viewType = LittleEndian.readInt(value, offset + NONE + 8);
		scale = LittleEndian.readInt(value, offset + 4 + 8);
		offsetX = LittleEndian.readInt(value, offset + 8 + 8);
		offsetY = LittleEndian.readInt(value, offset + 12 + 8);
		orientation = value[offset + 16 + 8];
		layoutFlag = value[offset + 17 + 8];
		reserved = value[offset + 18 + 8];
		flags = value[offset + 19 + 8];
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public byte getOrientation() {
		return orientation;
	}

	public void setOrientation(byte orientation) {
		this.orientation = orientation;
	}

	public byte getLayoutFlag() {
		return layoutFlag;
	}

	public void setLayoutFlag(byte layoutFlag) {
		this.layoutFlag = layoutFlag;
	}

	public byte getReserved() {
		return reserved;
	}

	public void setReserved(byte reserved) {
		this.reserved = reserved;
	}

	public byte getFlags() {
		return flags;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	/**
	 * Get Flag
	 * 
	 * @param flag
	 * @return
	 */
	public boolean hasFlag(int flag) {
		// The byte widens to int with sign extension, so when its top bit is set, masks above 0xFF
		// also test nonzero; for the low masks it is plain, e.g. flags 0x03 with FLAG_TWO gives 3
		// & 2 = 2, true.
		return (getFlags() & flag) != 0x00;
	}

	/**
	 * Set Flag
	 * 
	 * @param flag
	 * @param set
	 */
	public void setFlag(int flag, boolean set) {
		byte old = getFlags();
		// The result is cast back to byte, so bits above the low eight are dropped; with old 0x01,
		// setting FLAG_TWO gives 0x03, and clearing FLAG_ONE from 0x03 gives 0x02.
		setFlags(set ? (byte) (old | flag) : (byte) (old & ~flag));
	}

	/**
	 * Flag One
	 * 
	 * @return
	 */
	public boolean isFlagOne() {
		return hasFlag(FLAG_ONE);
	}

	/**
	 * Flag Two
	 * 
	 * @return
	 */
	public boolean isFlagTwo() {
		return hasFlag(FLAG_TWO);
	}

}
