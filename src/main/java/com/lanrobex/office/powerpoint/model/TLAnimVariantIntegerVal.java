/*
 * Reads an integer animation value from the val attribute; child elements throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TLAnimVariantIntegerVal extends ElementNode {

	public int value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// A missing, non-integer or out-of-int-range val throws NumberFormatException; for
		// example, "-5" gives -5.
		value = Integer.parseInt(atts.getValue("val"));
	}

	@Override
	public ElementNode startChild(String tag) {
		throw new RuntimeException(
				"Element 'CT_TLAnimVariantIntegerVal' sholdn't have child element '"
						+ tag + "'!");
	}
}
