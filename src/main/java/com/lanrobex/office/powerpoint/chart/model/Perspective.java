/*
 * Holds a perspective amount that defaults to 30 and is overwritten by the unprefixed val
 * attribute when present. A non-numeric val throws NumberFormatException, and any child element
 * throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Perspective extends ElementNode
{
	public long value;

	public Perspective()
	{
		value = 30;
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
		String value;
		String nsURI = "";
		value = attributes.getValue(nsURI, "val");
		if (value != null)
			this.value = Long.parseLong(value);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element " + "'CT_Perspective' sholdn't have child element '" + name + "'!");
	}
}
