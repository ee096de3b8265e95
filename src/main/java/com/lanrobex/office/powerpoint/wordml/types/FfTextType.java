/*
 * Parse node for CT_FFTextType that keeps the text of its w:val attribute and rejects every child
 * element.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FfTextType extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// val is required here: when it is absent, getValue returns null and the String copy below
		// throws NullPointerException.
		value = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		value = new String(value);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'CT_FFTextType' sholdn't have child element '" + name
				+ "'!");
	}

}
