/*
 * Stores the relationship id taken from the id attribute in the officeDocument relationships
 * namespace; the element takes no children.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomerData extends ElementNode {
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// The lookup is namespace-qualified, and an absent attribute makes new String throw
		// NullPointerException.
		relationshipId = new String(
				attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id"));
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_CustomerData' sholdn't have child element '"
						+ localName + "'!");
	}

	public String relationshipId;
}
