package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Keeps the value as text; nothing parses it as a number.
 */
public class CyType extends ElementNode
{
	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
		// Taken from the attribute with an empty name; a missing attribute makes new String throw
		// NullPointerException.
		String val = attrs.getValue("");
		this.value = new String(val);
	}

	@Override
	public ElementNode createChild(String localname)
	{
		throw new RuntimeException("Element 'ST_CyType' sholdn't have child element '" + localname + "'!");
	}
}
