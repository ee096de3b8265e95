/*
 * Holds one numeric point: a required idx attribute, an optional per-point formatCode, and the
 * value text from a v child.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumVal extends ElementNode {
	public long index;
	public String formatCode;
	public XstringTypeElement value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// idx must be present: Long.parseLong(null) throws a NumberFormatException, as does
		// non-numeric text.
		index = Long.parseLong(attributes.getValue("", "idx"));
		String str = attributes.getValue("", "formatCode");
		// formatCode stays null when the attribute is absent.
		if (str != null)
			formatCode = new String(str);
	}

	@Override
	public ElementNode createChild(String elementName) {
		// The value is taken from the v child element rather than an attribute, and it is kept as
		// text, not parsed into a number.
		if ("v".equals(elementName)) {
			value = new XstringTypeElement();
			return value;
		} else
			throw new RuntimeException("Element 'CT_NumVal' sholdn't have child element '" + elementName + "'!");
	}

}
