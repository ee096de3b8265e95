/*
 * Reads a string animation value from the val attribute; child elements throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TLAnimVariantStringVal extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String attr = atts.getValue("val");
		// val is required: if it is absent, the String constructor receives null and throws
		// NullPointerException.
		value = new String(attr);
	}

	@Override
	public ElementNode startChild(String tag) {
		throw new RuntimeException("Element 'CT_TLAnimVariantStringVal' sholdn't have child element '" + tag + "'!");
	}
}
