/*
 * Holds a relationship id, read from the id attribute in the namespace given by nsURI rather than
 * from an unprefixed id. There is no default, and any child element makes createChild throw
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelId extends ElementNode
{
	public String relId;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
		String value;
		String nsURI = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
		value = attributes.getValue(nsURI, "id");
		relId = new String(value);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element " + "'CT_RelId' sholdn't have child element '" + name + "'!");
	}
}
