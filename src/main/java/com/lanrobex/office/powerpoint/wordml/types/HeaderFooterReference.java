/*
 * Reads a header or footer reference, keeping two required text attributes: the relationship id
 * and the type.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HeaderFooterReference extends ElementNode {
	public String relationshipId;
	public String type;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The id is read from the relationships namespace, not the main one. If it is absent, new
		// String(null) throws NullPointerException; type behaves the same way.
		String id = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		this.relationshipId = new String(id);
		String type = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		this.type = new String(type);
	}

	@Override
	public ElementNode createChild(String uri) {
		throw new RuntimeException("Element 'CT_HdrFtrRef' sholdn't have child element '" + uri + "'!");
	}
}
