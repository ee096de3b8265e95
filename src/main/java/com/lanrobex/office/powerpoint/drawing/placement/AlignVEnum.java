/*
 * Parse-tree node for a simple type with no attributes and no stored value.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * ST_AlignV (Simple Type)
 */
public class AlignVEnum extends ElementNode {
	public AlignVEnum() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {
		// Any child name throws, so the element has to be empty for parsing to go on.
		throw new RuntimeException("Element 'ST_AlignV' sholdn't have child element '"+qName+"'!");
	}
}
