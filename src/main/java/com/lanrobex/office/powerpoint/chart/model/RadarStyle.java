/*
 * Holds the radar style string, which defaults to "standard" and is replaced by the unprefixed val
 * attribute when present. The text is stored as given, without checking it against any set of
 * styles. Any child element throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RadarStyle extends ElementNode 
{
	public String value;

	public RadarStyle()
	{
		value = "standard";
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
		String value;
		String nsURI = "";
		value = attributes.getValue(nsURI, "val");
		if (value != null)
			this.value = new String(value);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element " + "'CT_RadarStyle' sholdn't have child element '" + name + "'!");
	}
}
