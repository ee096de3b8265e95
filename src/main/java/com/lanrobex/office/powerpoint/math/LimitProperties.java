package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Settings of a lower or upper limit; only ctrlPr is allowed.
 */
public class LimitProperties extends ElementNode {

	public ControlProperties ctrlPr;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {

	}

	/**
	 * Returns a new node for a known child and stores it; a repeated single child replaces the
	 * earlier one.
	 */
	@Override
	public ElementNode getChild(String namespaceURI, String localName) {
		if ("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.ctrlPr = new ControlProperties();
			return this.ctrlPr;
		} else {
			throw new RuntimeException("Element 'CT_LimLowPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
