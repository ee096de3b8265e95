/*
 * Parse node for CT_FontFamily that keeps its required w:val attribute as text and allows no child
 * elements.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FontFamily extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Without val, getValue returns null and the new String call throws NullPointerException.
		value = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		value = new String(value);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'CT_FontFamily' sholdn't have child element '" + name
				+ "'!");
	}

}
