/*
 * Reads a type 1037 atom whose body is two ints, scaleX and scaleY, stored just after the 8-byte
 * header.
 */
package com.lanrobex.office.powerpoint.format.ppt.record.docrecord.view;

import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;

public class ViewScaleAtom extends Atom {

	/**
	 * Type
	 */
	public static final int TYPE = 1037;

	/**
	 * None
	 */
	public static final int NONE = 0;

	/** scale x */
	private int scaleX;

	/** scale y */
	private int scaleY;

	@Override
	public long getRecordType() {
		return TYPE;
	}

	/**
	 * Constructor
	 * 
	 * @param value
	 * @param start
	 * @param length
	 */
	public ViewScaleAtom(byte[] value, int start, int length) {
		readHeader(value, start);

		// NONE is 0 here, so scaleX is read at start + 8 and scaleY at start + 12; for start 0 the
		// two values take bytes 8 to 15.
		scaleX = LittleEndian.readInt(value, start + NONE + 8);
		scaleY = LittleEndian.readInt(value, start + 4 + 8);
	}

	public int getScaleX() {
		return scaleX;
	}

	public void setScaleX(int scaleX) {
		this.scaleX = scaleX;
	}

	public int getScaleY() {
		return scaleY;
	}

	public void setScaleY(int scaleY) {
		this.scaleY = scaleY;
	}
}
