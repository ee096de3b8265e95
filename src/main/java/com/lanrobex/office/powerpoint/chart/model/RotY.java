/*
 * Holds a Y rotation as a long that defaults to 0 and is replaced by the val attribute when
 * present, parsed with Long.parseLong. Unlike RotX it is stored as a long. Any child element
 * throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RotY extends ElementNode
{
	public long value;

	public RotY()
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
			this.value = Long.parseLong(value);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element " + "'CT_RotY' sholdn't have child element '" + name + "'!");
	}
}
