/*
 * Records the relationship id of one slide reference. The element takes no children, so any child
 * tag throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideRelationshipListEntry extends ElementNode {

	public String relId;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// Looked up by namespace and local name. A missing attribute makes the String constructor
		// throw NullPointerException.
		String value = atts.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		relId = new String(value);
	}

	@Override
	public ElementNode startChild(String tag) {
		throw new RuntimeException(
				"Element 'CT_SlideRelationshipListEntry' sholdn't have child element '"
						+ tag + "'!");
	}
}
