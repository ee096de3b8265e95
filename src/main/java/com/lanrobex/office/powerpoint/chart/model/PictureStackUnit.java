/*
 * Holds a stack unit as a double read from the val attribute, with no default. val is required:
 * Double.parseDouble throws NullPointerException when val is missing and NumberFormatException
 * when it is not numeric.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureStackUnit extends ElementNode
{
	public double value;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
		String nsURI = "";
		value = Double.parseDouble(attributes.getValue(nsURI, "val"));
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element " + "'CT_PictureStackUnit' sholdn't have child element '" + name + "'!");
	}
}
