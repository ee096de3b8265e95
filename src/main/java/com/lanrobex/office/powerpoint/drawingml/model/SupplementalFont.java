/*
 * Reads a font element that has only attributes: script and typeface are copied as strings, and
 * any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SupplementalFont extends ElementNode {
	public String script;
	public String typeface;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		String value = attr.getValue("script");
		// Both attributes are required: if either is absent, new String(null) throws a
		// NullPointerException.
		this.script = new String(value);
		value = attr.getValue("typeface");
		this.typeface = new String(value);
	}

	@Override
	public ElementNode startChild(String nodeName) {
		throw new RuntimeException("Element 'CT_SupplementalFont' sholdn't have child element '" + nodeName + "'!");
	}
}
