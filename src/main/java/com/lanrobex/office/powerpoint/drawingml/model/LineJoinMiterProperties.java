/*
 * Reads the miter join limit from the lim attribute and rejects any child element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LineJoinMiterProperties
 */
public class LineJoinMiterProperties extends ElementNode {
	/**
	 * Stays 0 when lim is absent; a non-integer value makes parseInt throw NumberFormatException.
	 */
	public int limit;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String tmp = attrs.getValue("lim");
		if (tmp != null) {
			this.limit = Integer.parseInt(tmp);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_LineJoinMiterProperties' sholdn't have child element '" + name + "'!");
	}

}
