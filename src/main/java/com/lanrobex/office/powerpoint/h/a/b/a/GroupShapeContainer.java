/*
 * Parses a container record in three steps: it reads the header, has PptRecordItem.createRecords
 * build the children from the body bytes, and then keeps links to a ShapeFlagsAtom child and a
 * ShapeTextContainer child. The setters replace those links without changing the children array.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class GroupShapeContainer  extends ContainerRecord{
	public final static int RECORD_VERSION = 0;
	public final static int RECORD_TYPE = 61743;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}


	public GroupShapeContainer(byte []buf,int offset,int recLen){
		this.readHeader(buf, offset);
		// The body begins after the 8-byte header, so its length is recLen minus 8.
		this.children = PptRecordItem.createRecords(buf, (offset+8), (recLen-8));
		// When a type occurs more than once, each later child overwrites the earlier one, so the
		// last one wins. A type that never occurs leaves its field null.
		for (int i= 0; i != children.length; i++) {
			if(children[i] instanceof ShapeFlagsAtom){
				groupRecord = (ShapeFlagsAtom)children[i];
			}
			else if(children[i] instanceof ShapeTextContainer){
				groupAnchor = (ShapeTextContainer) children[i];
			}
		}
	}


	private ShapeFlagsAtom groupRecord;
	private ShapeTextContainer groupAnchor;
	/**
	 * @return the groupRecord
	 */
	public ShapeFlagsAtom getGroupRecord() {
		return groupRecord;
	}

	/**
	 * @param groupRecord the groupRecord to set
	 */
	public void setGroupRecord(ShapeFlagsAtom groupRecord) {
		this.groupRecord = groupRecord;
	}

	/**
	 * @return the groupAnchor
	 */
	public ShapeTextContainer getGroupAnchor() {
		return groupAnchor;
	}

	/**
	 * @param groupAnchor the groupAnchor to set
	 */
	public void setGroupAnchor(ShapeTextContainer groupAnchor) {
		this.groupAnchor = groupAnchor;
	}

}
