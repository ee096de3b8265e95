/*
 * Holds the relationship id of a tags element, read from the namespaced id attribute; any child
 * element raises a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TagsData extends ElementNode {
	
	// Attributes:
	public String relId;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// r:id [1..1]
		String attrValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		// The lookup uses namespace URI plus local name, so the prefix written in the XML does not
		// matter; a missing attribute makes new String throw NullPointerException.
		this.relId = new String(attrValue);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TagsData' sholdn't have child element '" + name + "'!");
	}

}
