/*
 * Wraps a single graphicData child. createChild creates and stores a GraphicData node for that
 * name and throws for any other.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GraphicalObject
 */
public class GraphicalObject extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		if ("graphicData".equals(name)) 
		{
			graphicData = new GraphicData();
		}
		else
		{
			throw new RuntimeException("Element 'CT_GraphicalObject' sholdn't have child element '" + name + "'!");
		}

		// Returning the field directly works because the only path that reaches this line has just
		// assigned it.
		return graphicData;
	}

	public GraphicData graphicData;
}
