/*
 * Reads a 2D scale element whose sx and sy children each become a Ratio node, stored in scaleX or
 * scaleY and returned; the element has no attributes of its own, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Scale2D extends ElementNode
{
	public Ratio scaleX;
	public Ratio scaleY;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;
		
		// Either field stays null when its child is absent, and a repeated child replaces the
		// earlier Ratio.
		if ("sx".equals(name))
		{
			scaleX = new Ratio();
			child = scaleX;
		}
		else if ("sy".equals(name))
		{
			scaleY = new Ratio();
			child = scaleY;
		}
		else
		{
			throw new RuntimeException("Element 'CT_Scale2D' sholdn't have child element '" + name + "'!");
		}
		
		return child;
	}
}
