package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Description of type: CT_Column
 */
public class Column extends ElementNode {
	/**
	 * Value of the w attribute, or null when absent.
	 */
	public BigInteger width;

	/**
	 * Value of the space attribute, or null when absent.
	 */
	public BigInteger space;

	/**
	 * Both attributes are optional. A present value must fit in a long, or Long.parseLong throws
	 * NumberFormatException, and a value like "1.5" or "" throws as well.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value_width = attributes.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"w");
		if (value_width != null) {
			width = BigInteger.valueOf(Long.parseLong(value_width));
		}
		String value_space = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"space");
		if (value_space != null) {
			space = BigInteger.valueOf(Long.parseLong(value_space));
		}
	}

	/**
	 * Any child element aborts the parse with a RuntimeException, because CT_Column is handled as
	 * an empty element.
	 */
	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException("Element 'CT_Column' sholdn't have child element '" + localName + "'!");
	}

}
