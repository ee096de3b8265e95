/*
 * Reads the optional 'val' and 'null' attributes of a level text element into strings; any child
 * element is rejected.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class LevelText extends ElementNode {
	public String value;
	/**
	 * Raw text of the 'null' attribute, separate from Java null; the field is Java null only when
	 * the attribute is absent.
	 */
	public String nullValue;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'val' attribute
		String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// Checked for null, so a level text element without 'val' is accepted and leaves value
		// null.
		if (val != null)
			value = new String(val);

		// read 'null' attribute
		String nullStrValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "null");
		if (nullStrValue != null)
			nullValue = new String(nullStrValue);
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_LevelText' sholdn't have child element '" + localName + "'!");
	}
}
