/*
 * Holds one string point. Its index comes from the idx attribute and its text from the v child
 * element.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StrVal extends ElementNode {

	public long index;

	public XstringTypeElement value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// idx has no default, so a missing or non-numeric value makes Long.parseLong throw
		// NumberFormatException.
		index = Long.parseLong(atts.getValue("", "idx"));
	}

	@Override
	public ElementNode createChild(String qName) {

		if ("v".equals(qName)) {
			value = new XstringTypeElement();
			return value;
		} else {
			throw new RuntimeException(
					"Element 'CT_StrVal' sholdn't have child element '"
							+ qName + "'!");
		}

	}

}
