/*
 * Collects the optional settings of a delimiter: the begin, separator and end characters, the grow
 * flag, the shape and the control properties. Each recognised child element creates a fresh value
 * node, stores it in the matching field and returns it to the parser for filling. Fields whose
 * element never appears stay null, so readers must treat null as "not given". Any unrecognised
 * child makes getChild throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DelimiterProperties extends ElementNode {
	
	/**
	 * Begin, separator and end characters are separate CharValue nodes, so a delimiter can set any
	 * subset of the three.
	 */
	public CharValue beginChar;
	public CharValue separatorChar;
	public CharValue endChar;
	public OnOff grow;
	public ShapeValue shape;
	public ControlProperties controlProperties;		
	
	/**
	 * This element carries no attributes of its own; all data arrives through the child elements
	 * handled in getChild.
	 */
	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}
	
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("begChr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// If 'begChr' occurs twice, the second node overwrites the first, so the last
			// occurrence wins; the other branches behave the same way.
			this.beginChar= new CharValue();
			return this.beginChar;
		} else if ("sepChr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.separatorChar= new CharValue();
			return this.separatorChar;
		} else if ("endChr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.endChar= new CharValue();
			return this.endChar;
		} else if ("grow".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.grow= new OnOff();
			return this.grow;
		} else if ("shp".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.shape= new ShapeValue();
			return this.shape;
		} else if ("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.controlProperties= new ControlProperties();
			return this.controlProperties;
		} else {
			// Throwing here aborts the whole parse rather than skipping the unknown child, so
			// adding support for a new child means adding a branch above.
			throw new RuntimeException("Element 'CT_DPr' sholdn't have child element '" + localName + "'!");
		}
	}
	
	@Override
	public ElementNode getChild(String qName) {
		// Delegates with a null namespace, leaving the namespace check to matchesNamespace.
		return getChild(null, qName);
	}
}
