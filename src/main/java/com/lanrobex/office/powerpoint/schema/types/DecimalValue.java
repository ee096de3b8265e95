/*
 * Parses a leaf element's text as an exact BigDecimal; child elements throw and attributes are
 * ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigDecimal;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class DecimalValue extends ElementNode implements SchemaElementHandler {

	public BigDecimal value;

	@Override
	public void setText(String text) {
		// Keeps the written scale, so "1.50" stays distinct from "1.5" under equals; blank or
		// malformed text throws NumberFormatException.
		value = new BigDecimal(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'decimalType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}
}
