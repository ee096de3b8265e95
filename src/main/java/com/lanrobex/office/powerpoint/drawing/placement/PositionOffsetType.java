/*
 * Leaf node whose text content is parsed as a whole int into offsetValue; it reads no attributes
 * and accepts no children.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * ST_PositionOffsetType (Simple Type)
 */
public class PositionOffsetType extends ElementNode implements SchemaElementHandler {
	/**
	 * Remains 0 until setText runs.
	 */
	public int offsetValue;
	
	public PositionOffsetType() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public void setText(String text) {
		// Each call replaces the value: "-914400" yields -914400, while surrounding spaces,
		// non-digits or values outside int range throw NumberFormatException.
		int val = Integer.parseInt(text);
		this.offsetValue = val;
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException("Element 'ST_PositionOffsetType' sholdn't have child element '"+qName+"'!");
	}
}
