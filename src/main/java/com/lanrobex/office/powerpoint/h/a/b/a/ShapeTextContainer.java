/*
 * Parses a container of type 0xF12A into child records and keeps, by class, a FlagRecord, a
 * property-list container and two kinds of group container. The fill-style, line-style, flags and
 * lock containers each hold one of these as a child, so it appears nested inside them.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class ShapeTextContainer extends ContainerRecord   
{
	public static final int VERSION_ZERO	= 0;
	public static final int TYPE_CODE 		= 0x0000F12A;

	private FlagRecord textData;
	private PropertyListContainer shapeOptions;
	private ShapeGroupContainer clientData;
	private ShapeGroupContainer2 childAnchor;
	
	public ShapeTextContainer(byte[] data, int offset, final int length) {
		readHeader(data,offset);
		// The body is the length - 8 bytes after the 8-byte header.
		this.children = PptRecordItem.parseRecords(data, offset + 8, length - 8);
		// The else-if chain checks ShapeGroupContainer before ShapeGroupContainer2, so a child
		// that is an instance of both would be stored only as clientData. Repeated kinds keep the
		// last one, and absent kinds stay null.
		for(int i=0; i!=children.length; i++)
		{
			if(children[i] instanceof FlagRecord){
				textData = (FlagRecord) children[i];
			} else if(children[i] instanceof PropertyListContainer){
				shapeOptions = (PropertyListContainer) children[i];
			} else if(children[i] instanceof ShapeGroupContainer){
				clientData = (ShapeGroupContainer) children[i];
			} else if(children[i] instanceof ShapeGroupContainer2){
				childAnchor = (ShapeGroupContainer2) children[i];
			}
		}
	}

	@Override
	public long getRecordType() {
		return TYPE_CODE;
	}

	public FlagRecord getTextData() {
		return textData;
	}

	public void setTextData(FlagRecord textData) {
		this.textData = textData;
	}

	public PropertyListContainer getShapeOptions() {
		return shapeOptions;
	}

	public void setShapeOptions(PropertyListContainer shapeOptions) {
		this.shapeOptions = shapeOptions;
	}

	public ShapeGroupContainer getClientData() {
		return clientData;
	}

	public void setClientData(ShapeGroupContainer clientData) {
		this.clientData = clientData;
	}

	public ShapeGroupContainer2 getChildAnchor() {
		return childAnchor;
	}

	public void setChildAnchor(ShapeGroupContainer2 childAnchor) {
		this.childAnchor = childAnchor;
	}
}
