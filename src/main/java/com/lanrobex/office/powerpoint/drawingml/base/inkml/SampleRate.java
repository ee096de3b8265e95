/*
 * Reads the uniform flag and the required numeric value of a sampleRate element, and rejects any
 * child element with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.base.inkml;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SampleRate extends ElementNode {
	/**
	 * Stays true when the uniform attribute is absent.
	 */
	public boolean uniform = true;
	public BigDecimal value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value;
		value = attributes.getValue("", "uniform");
		if (value != null) {
			// Treats "true" in any letter case, or "1", as true. Any other text, such as "0" or
			// "yes", sets the flag to false.
			this.uniform = Boolean.parseBoolean(value) || ("1".equals(value));
		}
		value = attributes.getValue("", "value");
		// The value attribute is required: a missing one makes Double.parseDouble throw
		// NullPointerException. Because the value passes through a double, "100.0" is stored as
		// 100.0 and "60.50" as 60.5.
		this.value = BigDecimal.valueOf(Double.parseDouble(value));
	}

	@Override
	public ElementNode createChild(String uri, String qName) {
		throw new RuntimeException("Element 'SampleRateType' sholdn't have child element '" + qName + "'!");
	}

	@Override
	public ElementNode createUnqualifiedChild(String qName) {
		return createChild(null, qName);
	}

}
