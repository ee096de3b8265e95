/*
 * Reads a line end's type, width and length attributes as raw strings and accepts no child
 * elements. ArtFillModel uses it for both headEnd and tailEnd.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LineEndProperties
 */
public class LineEndProperties extends ElementNode {
	public String type;
	public String width;
	public String length;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			String tmp = attrs.getValue("type");
			if (tmp != null) {
				this.type = new String(tmp);
			}
		}
		{
			// w and len are kept as strings, not numbers, and each field stays null when its
			// attribute is absent.
			String tmp = attrs.getValue("w");
			if (tmp != null) {
				this.width = new String(tmp);
			}
		}
		{
			String tmp = attrs.getValue("len");
			if (tmp != null) {
				this.length = new String(tmp);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_LineEndProperties' sholdn't have child element '" + name + "'!");
	}

}
