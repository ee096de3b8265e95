/*
 * Parses a leaf element's text into a BigInteger; child elements throw and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.schema.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

public class UnsignedLongValue extends ElementNode implements SchemaElementHandler {

	/**
	 * BigInteger holds values up to 18446744073709551615, beyond long's maximum of
	 * 9223372036854775807.
	 */
	public BigInteger value;

	@Override
	public void setText(String text) {
		// Malformed or blank text throws NumberFormatException.
		value = new BigInteger(text);
	}

	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'unsignedLongType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

}
