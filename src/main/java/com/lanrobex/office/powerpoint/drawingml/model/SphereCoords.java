/*
 * Reads three required integer attributes, lat, lon and rev, for a leaf element that accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SphereCoords extends ElementNode
{
	public int lat;
	public int lon;
	public int rev;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		// A missing or non-integer value makes Integer.parseInt throw NumberFormatException before
		// the later fields are set. For example, an error on lon leaves lat set while lon and rev
		// stay 0.
		lat = Integer.parseInt(attributes.getValue("lat"));
		lon = Integer.parseInt(attributes.getValue("lon"));
		rev = Integer.parseInt(attributes.getValue("rev"));
	}

	@Override
	public ElementNode startChild(String name)
	{
		throw new RuntimeException("Element 'CT_SphereCoords' sholdn't have child element '" + name + "'!");
	}
}
