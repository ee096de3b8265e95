package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Empty value
 * This class describes special empty value.
 * 
 * This element is empty.
 * 
 */
public class EmptyValue extends ElementNode
{
	/**
	 * Nothing to read: the element carries no attributes, so its presence alone is the value.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String localname)
	{
		// Any child stops parsing, since the element must be empty.
		throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '" + localname + "'!");
	}
}
