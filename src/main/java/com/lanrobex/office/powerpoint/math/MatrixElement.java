package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parsed matrix element (m): optional properties and the rows in document order.
 */
public class MatrixElement extends ElementNode {

	public MatrixProperties properties;
	public List<MatrixRowElement> rows = new ArrayList<MatrixRowElement>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated single child replaces the
	 * earlier one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("mPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.properties = new MatrixProperties();
			return this.properties;
		} else if ("mr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			MatrixRowElement child = new MatrixRowElement();
			this.rows.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_M' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
