package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Matrix column settings: the number of columns of the group and their justification.
 */
public class MatrixColumnProperties extends ElementNode {

	public IntegerValue255 count;
	public XAlignValue mcJc;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated single child replaces the
	 * earlier one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("count".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.count = new IntegerValue255();
			return this.count;
		} else if ("mcJc".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.mcJc = new XAlignValue();
			return this.mcJc;
		} else {
			throw new RuntimeException("Element 'CT_MCPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
