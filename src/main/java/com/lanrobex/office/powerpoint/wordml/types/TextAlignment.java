/*
 * Holds the text alignment setting read from the required val attribute; the element never has
 * children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextAlignment extends ElementNode {

	// attributes
	public String value;

	public TextAlignment() {

	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String wordmlNs = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	            // val is required: if it is absent, new String(null) throws NullPointerException.
	            // The text is stored as given, with no check of its value.
	            this.value = new String(attr.getValue(wordmlNs, "val"));
	}

	@Override
	public ElementNode createChild(String childName) {
        throw new RuntimeException("Element 'CT_TextAlignment' sholdn't have child element '" + childName + "'!");
	}
}
