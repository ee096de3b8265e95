/*
 * Holds the optional 'val' attribute of a lock element as a string and rejects any child element.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Lock extends ElementNode {
	
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'val' attribute
		String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// A missing 'val' leaves value null instead of throwing, unlike Lang or Justification.
		if (val != null)
			value = new String(val);
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_Lock' sholdn't have child element '" + localName + "'!");
	}
	
}
