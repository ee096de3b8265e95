/*
 * Parse node for CT_FrameLayout that keeps its required w:val attribute as text and rejects all
 * children.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FrameLayout2 extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// A missing val yields null from getValue, and the String copy then throws
		// NullPointerException.
		value = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		value = new String(value);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'CT_FrameLayout' sholdn't have child element '" + name
				+ "'!");
	}

}
