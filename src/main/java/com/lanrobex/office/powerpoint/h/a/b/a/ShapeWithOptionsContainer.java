/*
 * Parses a container's children after its 8-byte header and keeps links to a ShapeOptionsAtom
 * child and a ShapeTextContainer child. For each type the last child found wins, and a missing
 * type leaves its field null. The setters change only these links, not children.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class ShapeWithOptionsContainer extends ContainerRecord {
	public final static int RECORD_VERSION = 0;
	public final static int RECORD_TYPE = 61744;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	public ShapeWithOptionsContainer(byte []buf,int offset,int recLen){
		this.readHeader(buf, offset);
		// The body length is recLen minus 8 because the 8-byte header comes before the children.
		this.children = PptRecordItem.createRecords(buf, (offset+8), (recLen-8));
		for (int i= 0; i != children.length; i++) {
			if(children[i] instanceof ShapeOptionsAtom){
				optionsRecord = (ShapeOptionsAtom)children[i];
			}
			else if(children[i] instanceof ShapeTextContainer){
				shapeAnchor = (ShapeTextContainer) children[i];
			}
		}
	}

	private ShapeOptionsAtom optionsRecord;
	private ShapeTextContainer shapeAnchor;
	/**
	 * @return the optionsRecord
	 */
	public ShapeOptionsAtom getOptionsRecord() {
		return optionsRecord;
	}
	/**
	 * @param optionsRecord the optionsRecord to set
	 */
	public void setOptionsRecord(ShapeOptionsAtom optionsRecord) {
		this.optionsRecord = optionsRecord;
	}
	/**
	 * @return the shapeAnchor
	 */
	public ShapeTextContainer getShapeAnchor() {
		return shapeAnchor;
	}
	/**
	 * @param shapeAnchor the shapeAnchor to set
	 */
	public void setShapeAnchor(ShapeTextContainer shapeAnchor) {
		this.shapeAnchor = shapeAnchor;
	}

}
