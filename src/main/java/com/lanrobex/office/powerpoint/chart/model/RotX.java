/*
 * Holds an X rotation as an int that defaults to 0 and takes the unprefixed val attribute when
 * present. Integer.parseInt rejects non-numeric or out-of-range text with NumberFormatException,
 * and child elements are refused.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RotX extends ElementNode
{
	public int value;

	public RotX()
	{
		value = 0;
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
		String value;
		String nsURI = "";
		value = attributes.getValue(nsURI, "val");
		if (value != null)
			this.value = Integer.parseInt(value);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element " + "'CT_RotX' sholdn't have child element '" + name + "'!");
	}
}
