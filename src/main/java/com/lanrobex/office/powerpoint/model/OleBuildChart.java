/*
 * Reads an OLE chart build element, which has only attributes: spid and grpId are required, while
 * uiExpand, bld and animBg replace the field defaults only when present. Any child element raises
 * a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OleBuildChart extends ElementNode {
	
	// Attributes:
	public String shapeId;
	public long groupId;
	public boolean expand = false;
	public String build = "allAtOnce";
	public boolean animBg = true;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// spid [1..1]
		String attrValue = attributes.getValue("spid");
		// spid and grpId are required: a missing spid makes new String throw NullPointerException,
		// and a missing grpId makes Long.parseLong throw NumberFormatException before the optional
		// attributes are read.
		this.shapeId = new String(attrValue);
		
		// grpId [1..1]
		long value = Long.parseLong(attributes.getValue("grpId"));
		this.groupId = value;
		
		// uiExpand [0..1]
		attrValue = attributes.getValue("uiExpand");
		if(attrValue != null)
			this.expand = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
		
		// bld [0..1]
		attrValue = attributes.getValue("bld");
		if(attrValue != null)
			this.build = new String(attrValue);
		
		// animBg [0..1]
		attrValue = attributes.getValue("animBg");
		// animBg defaults to true, so only a present value other than "1" or "true" turns it off.
		if(attrValue != null)
			this.animBg = Boolean.parseBoolean(attrValue) || "1".equals(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TLOleBuildChart' sholdn't have child element '" + name + "'!");
	}

}
