/*
 * Parse-tree node for a simple type that carries no attributes and holds no value of its own.
 */
package com.lanrobex.office.powerpoint.drawing.placement;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * ST_AlignH (Simple Type)
 */
public class AlignHEnum extends ElementNode {
	public AlignHEnum() {
		super();
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String qName) {
		// Every child name is rejected, so this element must contain no nested elements at all.
		throw new RuntimeException("Element 'ST_AlignH' sholdn't have child element '"+qName+"'!");
	}
}
