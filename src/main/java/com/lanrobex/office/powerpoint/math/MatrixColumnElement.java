package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * One matrix column group (mc) with its optional properties.
 */
public class MatrixColumnElement extends ElementNode {

	public MatrixColumnProperties properties;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated single child replaces the
	 * earlier one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("mcPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.properties = new MatrixColumnProperties();
			return this.properties;
		} else {
			throw new RuntimeException("Element 'CT_MC' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
