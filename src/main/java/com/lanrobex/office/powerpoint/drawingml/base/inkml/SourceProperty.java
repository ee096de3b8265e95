/*
 * Reads one sourceProperty element's name, numeric value and optional units. Any child element
 * causes a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SourceProperty extends ElementNode {
	public String name, units;
	public BigDecimal value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value;
		value = attributes.getValue("", "name");
		// name is required: without it, new String(null) throws NullPointerException.
		this.name = new String(value);
		value = attributes.getValue("", "value");
		// value is also required, and parseDouble throws on null or non-numeric text. The double
		// round-trip normalises the text, so "0.10" is stored as 0.1.
		this.value = BigDecimal.valueOf(Double.parseDouble(value));
		value = attributes.getValue("", "units");
		// units is optional and stays null when absent.
		if (value != null) {
			this.units = new String(value);
		}
	}

	@Override
	public ElementNode createChild(String uri, String qName) {
		throw new RuntimeException("Element 'SourcePropertyType' sholdn't have child element '" + qName + "'!");
	}

	@Override
	public ElementNode createUnqualifiedChild(String qName) {
		return createChild(null, qName);
	}

}
