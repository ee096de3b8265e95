/*
 * Reads an atom of type 0xF128 holding four little-endian ints, read in order as left, top, right
 * and bottom from the body after the 8-byte header. Its setters change only the fields; nothing is
 * written back to the byte array.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.format.ppt.record.base.Atom;
import com.lanrobex.office.powerpoint.format.binary.geometry.constants.RectangleProperties;

public class RectangleRecord extends Atom implements RectangleProperties 
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F128;

	private int left;
	private int top;
	private int right;
	private int bottom;

	public RectangleRecord(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// The four ints span body bytes 0 to 15, so with the header the record is 24 bytes.
		// ShapeRecord relies on that size when it reads a rectangle at its own body start.
		this.left = LittleEndian.getInt(data, offset + 0 + 8);
		this.top = LittleEndian.getInt(data, offset + 4 + 8);
		this.right = LittleEndian.getInt(data, offset + 8 + 8);
		this.bottom = LittleEndian.getInt(data, offset + 12 + 8);
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
}
