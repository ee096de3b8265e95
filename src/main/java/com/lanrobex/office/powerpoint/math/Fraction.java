/*
 * Represents a fraction made of optional properties, a numerator and a denominator, each created
 * when the parser reaches the matching child. The numerator and denominator are separate fields,
 * not a list, so a second 'num' or 'den' element overwrites the first. Any other child element
 * throws a RuntimeException and stops parsing.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Fraction extends ElementNode {
	
	public FractionProperties properties;
	/**
	 * Stays null if the input has no 'num' child, so code rendering the fraction has to allow for
	 * a missing part.
	 */
	public MathArg numerator;
	public MathArg denominator;
	

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("fPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// Each accepted child is stored before it is returned, so the parser fills the very
			// object that this fraction keeps.
			this.properties= new FractionProperties();
			return this.properties;
		} else if ("num".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.numerator= new MathArg();
			return this.numerator;
		} else if ("den".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.denominator= new MathArg();
			return this.denominator;
		} else {
			throw new RuntimeException("Element 'CT_F' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		// Forwards to the two-argument version with a null namespace.
		return getChild(null, qName);
	}
	
}
