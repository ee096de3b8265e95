package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Column settings of a matrix (mcs), one mc per column group in document order.
 */
public class MatrixColumns extends ElementNode {

	public List<MatrixColumnElement> columns = new ArrayList<MatrixColumnElement>();

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated single child replaces the
	 * earlier one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("mc".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			MatrixColumnElement child = new MatrixColumnElement();
			this.columns.add(child);
			return child;
		} else {
			throw new RuntimeException("Element 'CT_MCS' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
