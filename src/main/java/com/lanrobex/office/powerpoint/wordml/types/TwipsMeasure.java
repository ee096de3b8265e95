package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A measurement in twips, read from the val attribute.
 */
public class TwipsMeasure extends ElementNode {

	// Element Attributes
	/** attribute val (required) - original name: w:val */
	public BigInteger value;

	/**
	 * The value is required and is kept as a BigInteger, although it is parsed through long.
	 */
	public TwipsMeasure() {
	}

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
		String longval = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// A missing or non-numeric value, or one that does not fit in a long, throws
		// NumberFormatException.
		value = BigInteger.valueOf(Long.parseLong(longval));
	}

	@Override
	public ElementNode createChild(final String elementName) {
		throw new RuntimeException("Element 'CT_TwipsMeasure' sholdn't have child element '" + elementName + "'!");
	}

}
