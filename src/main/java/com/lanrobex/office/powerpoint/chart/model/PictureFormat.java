/*
 * Carries the val attribute as a string with no default, so value stays null until parseAttributes
 * runs. Any child element makes createChild throw.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureFormat extends ElementNode
{
	public String value;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
		String value;
		String nsURI = "";
		value = attributes.getValue(nsURI, "val");
		// Stored as a separate String built from the attribute text.
		this.value = new String(value);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element " + "'CT_PictureFormat' sholdn't have child element '" + name + "'!");
	}
}
