/*
 * Reads a container of type 0xF125 that starts with an embedded rectangle record. Depending on
 * that rectangle's left value, an anchor container is read after it.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;

public class ShapeRecord extends ContainerRecord  
{
	public static final int TYPE_CODE 		= 0x0000F125;
	
	private RectangleRecord rectangle;
	private ShapeGroupContainer2 childAnchor;

	public ShapeRecord(byte[] data, int offset, final int length) {
		readHeader(data,offset);
		// The rectangle is parsed as a full 24-byte record whose own header begins at offset + 8.
		// The anchor, when read, therefore starts 32 bytes in and gets getSize() less those 24
		// bytes.
		rectangle = new RectangleRecord(data, offset + 0 + 8, 24);
		// the anchor after the 24-byte rectangle is only read when its first value is 1
		if(1 == rectangle.getLeft())
		{
			childAnchor = new ShapeGroupContainer2(data, offset + 24 + 8, getSize() - 24);
		}
		else
		{
			childAnchor = null;
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public RectangleRecord getRectangle() {
		return rectangle;
	}

	public void setRectangle(RectangleRecord rectangle) {
		this.rectangle = rectangle;
	}

	public ShapeGroupContainer2 getChildAnchor() {
		return childAnchor;
	}

	public void setChildAnchor(ShapeGroupContainer2 childAnchor) {
		this.childAnchor = childAnchor;
	}
}
