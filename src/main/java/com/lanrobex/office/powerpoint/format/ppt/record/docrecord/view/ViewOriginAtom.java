/*
 * Reads a type 1019 atom whose body holds two ints, origin x then origin y, each read with
 * LittleEndian.readInt; ViewContainer collects every such child in order.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ViewOriginAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 1019;

	/**
	 * Mode
	 */
	public static final int MODE = 0x07;

	/** origin x */
	private int originX;

	/** origin y */
	private int originY;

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
	public ViewOriginAtom(byte[] value, int offset, int length) {
		readHeader(value, offset);

		// For offset 200, originX comes from bytes 208 to 211 and originY from 212 to 215, so
		// value must hold at least offset + 16 bytes.
		originX = LittleEndian.readInt(value, offset + 0 + 8);
		originY = LittleEndian.readInt(value, offset + 4 + 8);
	}

	public int getOriginY() {
		return originY;
	}

	public void setOriginY(int originY) {
		this.originY = originY;
	}

	public int getOriginX() {
		return originX;
	}

	public void setOriginX(int originX) {
		this.originX = originX;
	}
}
