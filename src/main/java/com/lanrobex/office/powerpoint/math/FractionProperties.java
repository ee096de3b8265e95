/*
 * Keeps a fraction's optional type and control properties. Each accepted child element creates a
 * node stored in its field and returned to the parser. An absent child leaves its field null, and
 * an unexpected child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FractionProperties extends ElementNode {

	public FractionType type;
	public ControlProperties controlProperties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}
	
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("type".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			// A repeated 'type' element replaces the earlier FractionType, so only the last value
			// is kept.
			this.type= new FractionType();
			return this.type;
		} else if ("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.controlProperties= new ControlProperties();
			return this.controlProperties;
		} else {
			// Unknown children are never skipped; parsing stops here.
			throw new RuntimeException("Element 'CT_FPr' sholdn't have child element '" + localName + "'!");
		}
	}
	
	@Override
	public ElementNode getChild(String qName) {
		// Uses a null namespace, deferring to matchesNamespace.
		return getChild(null, qName);
	}

}
