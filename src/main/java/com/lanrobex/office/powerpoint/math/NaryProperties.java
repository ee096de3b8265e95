package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * N-ary operator settings; every field stays null unless its child element appears.
 */
public class NaryProperties extends ElementNode {

	public CharValue chr;
	public StringValue limLoc;
	public OnOff grow;
	public OnOff subHide;
	public OnOff supHide;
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
		if ("chr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.chr = new CharValue();
			return this.chr;
		} else if ("limLoc".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.limLoc = new StringValue();
			return this.limLoc;
		} else if ("grow".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.grow = new OnOff();
			return this.grow;
		} else if ("subHide".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.subHide = new OnOff();
			return this.subHide;
		} else if ("supHide".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.supHide = new OnOff();
			return this.supHide;
		} else if ("ctrlPr".equals(localName) && matchesNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI)) {
			this.ctrlPr = new ControlProperties();
			return this.ctrlPr;
		} else {
			throw new RuntimeException("Element 'CT_NaryPr' sholdn't have child element '" + localName + "'!");
		}
	}

	@Override
	public ElementNode getChild(String qName) {
		return getChild(null, qName);
	}

}
