/*
 * Builds an equation array node: optional properties plus any number of row arguments, each
 * created when the parser reports the matching child element. Every 'e' child adds a new MathArg
 * to the list, and 'eqArrPr' sets the properties. Any other child ends parsing with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EquationArray extends ElementNode {

	public EquationArrayProperties properties;
	/**
	 * Rows are stored in document order; for three 'e' children the list has size 3, with the top
	 * row at index 0. It is empty, never null, when no rows appear.
	 */
	public List<MathArg> elements= new ArrayList<MathArg>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}
	
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("eqArrPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// A repeated 'eqArrPr' replaces the earlier properties object.
			this.properties= new EquationArrayProperties();
			return this.properties;
		} else if ("e".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			MathArg tmp= new MathArg();		
			this.elements.add(tmp);
			return tmp;
		} else {
			throw new RuntimeException("Element 'CT_EqArr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		// A null namespace is passed, so the result for an unqualified name follows
		// matchesNamespace.
		return getChild(null, qName);
	}

}
