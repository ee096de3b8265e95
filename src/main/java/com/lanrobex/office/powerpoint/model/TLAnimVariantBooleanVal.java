/*
 * Reads a boolean animation value from the val attribute; no children are allowed.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TLAnimVariantBooleanVal extends ElementNode {

	public boolean value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String attr = atts.getValue("val");
		// Boolean.parseBoolean returns false on null, so a missing val gives false; "true" in any
		// case or "1" gives true.
		value = Boolean.parseBoolean(attr) || "1".equals(attr);
	}

	@Override
	public ElementNode startChild(String tag) {
		throw new RuntimeException(
				"Element 'CT_TLAnimVariantBooleanVal' sholdn't have child element '"
						+ tag + "'!");
	}

}
