package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parsed lower-limit element (limLow): optional properties, the base argument (numerator) and the
 * limit below it (denominator).
 */
public class LimitLowerElement extends ElementNode {

	public LimitProperties properties;
	public MathArg numerator;
	public MathArg denominator;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated single child replaces the
	 * earlier one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("limLowPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.properties = new LimitProperties();
			return this.properties;
		} else if ("e".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.numerator = new MathArg();
			return this.numerator;
		} else if ("lim".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.denominator = new MathArg();
			return this.denominator;
		} else {
			throw new RuntimeException("Element 'CT_LimLow' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
