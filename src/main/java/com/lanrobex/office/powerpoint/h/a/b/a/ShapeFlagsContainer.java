/*
 * Parses a container of type 0xF132 into child records and keeps, by class, one shape-flags atom,
 * one property entry and one shape-text container. Unlike the line-style and lock containers, it
 * does not look at an entry's instance number.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class ShapeFlagsContainer extends ContainerRecord
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F132;
	
	private ShapeFlagsRecord shapeFlags;
	private PropertyEntry options;
	private ShapeTextContainer animation;

	public ShapeFlagsContainer(byte[] data, int offset, final int length) {
		readHeader(data, offset);
		// The body is the length - 8 bytes after the 8-byte header.
		this.children = PptRecordItem.parseRecords(data, offset + 8, length - 8);
		// Children are scanned in order, so when several property entries appear, only the last is
		// kept in options; absent kinds stay null.
		for(int i=0; i!=children.length; i++)
		{
			if(children[i] instanceof ShapeFlagsRecord){
				shapeFlags = (ShapeFlagsRecord) children[i];
			} else if(children[i] instanceof PropertyEntry){
				options = (PropertyEntry) children[i];
			} else if(children[i] instanceof ShapeTextContainer){
				animation = (ShapeTextContainer) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public ShapeFlagsRecord getShapeFlags() {
		return shapeFlags;
	}

	public void setShapeFlags(ShapeFlagsRecord shapeFlags) {
		this.shapeFlags = shapeFlags;
	}

	public PropertyEntry getOptions() {
		return options;
	}

	public void setOptions(PropertyEntry options) {
		this.options = options;
	}

	public ShapeTextContainer getAnimation() {
		return animation;
	}

	public void setAnimation(ShapeTextContainer animation) {
		this.animation = animation;
	}
}
