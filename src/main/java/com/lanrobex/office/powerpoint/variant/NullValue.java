package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Null Value
 * This class describes special null value.
 * 
 * This element is empty.
 * 
 */
public class NullValue extends ElementNode
{
	/**
	 * Nothing to read: only the element's presence is recorded.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String localname)
	{
		// Any child stops parsing, since the element must be empty.
		throw new RuntimeException("Element 'CT_Null' sholdn't have child element '" + localname + "'!");
	}
}
