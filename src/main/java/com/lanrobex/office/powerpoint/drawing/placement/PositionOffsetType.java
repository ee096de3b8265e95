package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * ST_PositionOffsetType (Simple Type)
 */
public class PositionOffsetType extends ElementNode {
	public int offsetValue;
	
	public PositionOffsetType() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		int val = Integer.parseInt(attributes.getValue("", ""));
		this.offsetValue = val;
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException("Element 'ST_PositionOffsetType' sholdn't have child element '"+qName+"'!");
	}
}
