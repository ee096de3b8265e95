/*
 * Builds an in-memory delimiter element during parsing: when the parser reports a child element,
 * getChild creates the matching node, keeps it on this object and returns it so the parser can
 * fill it. Properties and arguments in the math namespace are accepted, and any other child stops
 * parsing with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Delimiter extends ElementNode {

	public DelimiterProperties properties;
	/**
	 * Arguments are appended in the order the parser meets them, so index 0 is the first 'e'
	 * child. The list starts empty rather than null, so callers can iterate it even when no
	 * argument appears.
	 */
	public List<MathArg> elements= new ArrayList<MathArg>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("dPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// A second 'dPr' child replaces the earlier properties object instead of merging with
			// it.
			this.properties = new DelimiterProperties();
			return this.properties;
		} else if ("e".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {			
			MathArg tmp = new MathArg();
			elements.add(tmp);
			return tmp;
		} else {
			throw new RuntimeException("Element 'CT_D' sholdn't have child element '" + localName + "'!");	
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		// Passes null as the namespace, so whether an unqualified name is accepted depends on how
		// matchesNamespace treats null.
		return getChild(null, qName);
	}	
}
