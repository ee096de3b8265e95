/*
 * Keeps the optional val attribute of a GUID element as text, without checking its format; no
 * children are allowed.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Guid extends ElementNode {

	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// When val is absent, value stays null instead of the read failing.
		if (value != null) {
			this.value = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_Guid' sholdn't have child element '" + uri + "'!");
	}

}
