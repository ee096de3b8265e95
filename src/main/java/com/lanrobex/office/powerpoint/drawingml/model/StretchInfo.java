/*
 * Reads a stretch element whose only accepted child is fillRect, kept as a RelativeRect; it has no
 * attributes, and any other child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StretchInfo extends ElementNode
{
	public RelativeRect fillRect;
	
	public StretchInfo()
	{
		
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{

	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;
		
		// fillRect stays null when the child is absent, and a repeated fillRect replaces the
		// earlier node.
		if ("fillRect".equals(name))
		{
			fillRect = new RelativeRect();
			child = fillRect;
		}
		else
		{
			throw new RuntimeException("Element 'CT_StretchInfoProperties' sholdn't have child element '" + name + "'!");
		}

		return child;
	}
}
