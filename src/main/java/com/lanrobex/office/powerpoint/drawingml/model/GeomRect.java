/*
 * Reads the l, t, r and b attributes of a rectangle as strings, leaves them unparsed, and rejects
 * children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GeomRect
 */
public class GeomRect extends ElementNode 
{	
	@Override
	public void parseAttributes(Attributes atts) throws SAXException 
	{
		// All four attributes are treated as required. If any is absent, new String throws a
		// NullPointerException and the edges after it are not read.
		String left = atts.getValue("l");
		this.left = new String(left);

		String top = atts.getValue("t");
		this.top = new String(top);

		String right = atts.getValue("r");
		this.right = new String(right);

		String bottom = atts.getValue("b");
		this.bottom = new String(bottom);
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_GeomRect' sholdn't have child element '" + name + "'!");
	}

	public String left;
	public String top;
	public String right;
	public String bottom;
}
