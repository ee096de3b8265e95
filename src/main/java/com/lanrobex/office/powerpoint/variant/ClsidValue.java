/*
 * Node that keeps no data: its attributes are ignored, and any child element throws a
 * RuntimeException naming it.
 */
package com.lanrobex.office.powerpoint.variant;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ClsidValue extends ElementNode
{
	@Override
	public void readAttributes(Attributes attrs) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String localname)
	{
		throw new RuntimeException("Element 'ST_Clsid' sholdn't have child element '" + localname + "'!");
	}
}
