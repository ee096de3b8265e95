/*
 * Holds a period count that starts at 2 and is replaced by the unprefixed val attribute when
 * present, parsed with Long.parseLong. Any child element makes createChild throw RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Period extends ElementNode
{
	public long value;

	public Period()
	{
		value = 2;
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
		throw new RuntimeException("Element " + "'CT_Period' sholdn't have child element '" + name + "'!");
	}
}
