/*
 * Parse-tree node for a simple type with no attributes, no children and no stored value.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * ST_PositionOffset (Simple Type)
 */
public class PositionOffsetEnum extends ElementNode {
	public PositionOffsetEnum() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {
		// Rejects every child element, so only an empty element parses through this node.
		throw new RuntimeException("Element 'ST_PositionOffset' sholdn't have child element '"+qName+"'!");
	}
}
