/*
 * Parses a container's children from the body after its 8-byte header and keeps links to three
 * kinds of child: a ShapeTextFlagsAtom, a PropertyEntry and a ShapeTextContainer. Each link holds
 * the last matching child in order, or stays null when none occurs. The setters replace a link
 * without touching the children array.
 */
package com.lanrobex.office.powerpoint.h.a.b.a;

import com.lanrobex.office.powerpoint.format.ppt.record.base.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.record.base.PptRecordItem;

public class ShapeClientContainer extends ContainerRecord{

	public final static int RECORD_VERSION = 0;
	public final static int RECORD_TYPE = 61745;

	@Override
	public long getRecordType() {
		return RECORD_TYPE;
	}
	public ShapeClientContainer(byte []buf,int offset,int recLen){
		this.readHeader(buf, offset);

		this.children = PptRecordItem.createRecords(buf, (offset+8), (recLen-8));
		// The else-if chain stores each child in at most one field. A child that matches none of
		// the three types is reachable only through children.
		for (int i= 0; i != children.length; i++) {
			if(children[i] instanceof ShapeTextFlagsAtom){
				shapeFlags = (ShapeTextFlagsAtom)children[i];
			}
			else if(children[i] instanceof PropertyEntry){
				property = (PropertyEntry) children[i];
			}
			else if(children[i] instanceof ShapeTextContainer){
				clientExtra = (ShapeTextContainer) children[i];
			}
		}
	}



	private ShapeTextFlagsAtom shapeFlags;
	private PropertyEntry property;
	private ShapeTextContainer clientExtra;
	/**
	 * @return the shapeFlags
	 */
	public ShapeTextFlagsAtom getShapeFlags() {
		return shapeFlags;
	}
	/**
	 * @param shapeFlags the shapeFlags to set
	 */
	public void setShapeFlags(ShapeTextFlagsAtom shapeFlags) {
		this.shapeFlags = shapeFlags;
	}
	/**
	 * @return the property
	 */
	public PropertyEntry getProperty() {
		return property;
	}
	/**
	 * @param property the property to set
	 */
	public void setProperty(PropertyEntry property) {
		this.property = property;
	}
	/**
	 * @return the clientExtra
	 */
	public ShapeTextContainer getClientExtra() {
		return clientExtra;
	}
	/**
	 * @param clientExtra the clientExtra to set
	 */
	public void setClientExtra(ShapeTextContainer clientExtra) {
		this.clientExtra = clientExtra;
	}

}
