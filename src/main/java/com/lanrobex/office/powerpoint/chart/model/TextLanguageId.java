/*
 * Holds a language id string read from the val attribute. The element accepts no child elements.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextLanguageId extends ElementNode {

	public String value;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String t = atts.getValue("", "val");
		// val has no default here. If it is absent, t is null and new String(t) throws
		// NullPointerException.
		value = new String(t);
	}

	@Override
	public ElementNode createChild(String qName) {
		throw new RuntimeException(
				"Element 'CT_TextLanguageID' sholdn't have child element '"
						+ qName + "'!");

	}

}
