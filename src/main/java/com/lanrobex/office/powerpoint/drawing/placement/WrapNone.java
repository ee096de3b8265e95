/*
 * Parse-tree node marking that no text wrapping applies; it has no attributes and no children.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * wrapNone (No Wrapping)
 */
public class WrapNone extends ElementNode {
	public WrapNone() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {
		// Every child name throws, so this element must be empty.
		throw new RuntimeException("Element 'CT_WrapNone' sholdn't have child element '"+qName+"'!");
	}
}
