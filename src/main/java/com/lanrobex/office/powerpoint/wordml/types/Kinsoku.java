/*
 * Stores the 'lang' and 'val' attributes of a kinsoku element as strings; the element may have no
 * children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Kinsoku extends ElementNode {
	
	public String language;
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// read 'lang' attribute
		String lang = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lang");
		// No null check: a missing 'lang' throws NullPointerException, so 'val' is then never read
		// and both fields stay null.
		language = new String(lang);

		// read 'val' attribute
		String val = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// 'val' is required in the same way; a missing one throws after language is already set.
		value = new String(val);
	}
	
	@Override
	public ElementNode readChild(String localName) {
		throw new RuntimeException("Element 'CT_Kinsoku' sholdn't have child element '" + localName + "'!");
	}
}
