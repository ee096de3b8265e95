/*
 * Reads a connection endpoint from its "id" and "idx" attributes into shapeId and siteIndex, and
 * rejects any child element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Connection extends ElementNode {

	public long shapeId;
	public long siteIndex;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Long.parseLong throws NumberFormatException if either attribute is missing or not a
		// whole number, such as "3.0".
		shapeId = Long.parseLong(attrs.getValue("id"));
		siteIndex = Long.parseLong(attrs.getValue("idx"));
	}

	@Override
	public ElementNode startChild(String uri) {
		throw new RuntimeException("Element 'CT_Connection' sholdn't have child element '"+uri+"'!");
	}

}
