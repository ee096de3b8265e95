/*
 * Keeps the optional type and clear attributes of a break element, leaving each null when absent.
 * The element accepts no children, and startChild throws for any local name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Break extends ElementNode {

	public String type;
	public String clear;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String tmp;
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type");
		if (tmp != null) {
			this.type = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clear");
		if (tmp != null) {
			this.clear = new String(tmp);
		}
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_Br' sholdn't have child element '" + localpart + "'!");
	}
}
