/*
 * Collects the text of a cy element into one string; attributes are ignored and any child element
 * throws.
 */
package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CyType extends ElementNode implements SchemaElementHandler
{
	/**
	 * Stays null if the element has no text; the text is stored unparsed, not as a number.
	 */
	public String value;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public void setText(String text)
	{
		// Taken from the element's text; chunks from several character callbacks are joined.
		this.value = this.value != null ? this.value + text : text;
	}

	@Override
	public ElementNode createChild(String localname)
	{
		throw new RuntimeException("Element 'ST_CyType' sholdn't have child element '" + localname + "'!");
	}
}
