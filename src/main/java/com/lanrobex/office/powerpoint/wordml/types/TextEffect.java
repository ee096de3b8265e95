/*
 * Holds a text effect setting from the required val attribute; the element never has children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextEffect extends ElementNode {

	// attributes
	public String value;

	public TextEffect() {

	}

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String wordmlNs = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	            // val is required: when the attribute is absent, new String(null) throws
	            // NullPointerException. The value is stored unvalidated.
	            this.value = new String(attr.getValue(wordmlNs, "val"));
	}

	@Override
	public ElementNode createChild(String childName) {
        throw new RuntimeException("Element 'CT_TextEffect' sholdn't have child element '" + childName + "'!");
	}
}
