/*
 * Captures the relationship id of one embedded font variant from the id attribute in the
 * relationships namespace; child elements are rejected.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EmbeddedFontDataId extends ElementNode {
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// An absent attribute makes new String throw NullPointerException, so the element must
		// carry it.
		relationshipId = new String(
				attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id"));
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_EmbeddedFontDataId' sholdn't have child element '"
						+ localName + "'!");
	}

	public String relationshipId;
}
