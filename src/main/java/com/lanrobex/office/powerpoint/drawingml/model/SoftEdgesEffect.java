/*
 * Reads a soft edges effect whose only data is the rad attribute, stored as a long; the element
 * accepts no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SoftEdgesEffect extends ElementNode
{
	public long radius;
	
	public SoftEdgesEffect()
	{
	}
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		String radiusVal = attributes.getValue("rad");
		
		// rad is required: a missing attribute gives null, and Long.parseLong then throws
		// NumberFormatException, as it also does for non-integer text.
		radius = Long.parseLong(radiusVal);
	}

	@Override
	public ElementNode startChild(String name)
	{
		throw new RuntimeException("Element 'CT_SoftEdgesEffect' sholdn't have child element '" + name + "'!");
	}
}
