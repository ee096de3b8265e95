/*
 * Reads a floating-point animation value from the val attribute; child elements throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TLAnimVariantFloatVal extends ElementNode {
	public double value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String attr = atts.getValue("val");
		// A missing val makes Double.parseDouble throw NullPointerException, and malformed text
		// throws NumberFormatException; for example, "0.5" gives 0.5.
		value = Double.parseDouble(attr);
	}

	@Override
	public ElementNode startChild(String tag) {
		throw new RuntimeException(
				"Element 'CT_TLAnimVariantFloatVal' sholdn't have child element '"
						+ tag + "'!");
	}

}
