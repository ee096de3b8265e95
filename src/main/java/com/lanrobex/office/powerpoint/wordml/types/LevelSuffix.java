/*
 * Keeps the 'val' attribute of a level suffix element as a string and accepts no children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LevelSuffix extends ElementNode {
	
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'val' attribute
		String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// The attribute is required: a missing 'val' makes new String(null) throw
		// NullPointerException.
		value = new String(val);
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_LevelSuffix' sholdn't have child element '" + localName + "'!");
	}
}
