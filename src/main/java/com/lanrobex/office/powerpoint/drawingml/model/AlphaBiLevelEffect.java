/*
 * Holds the single integer threshold read from the thresh attribute and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_AlphaBiLevelEffect
 */
public class AlphaBiLevelEffect extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException 
	{
		// Integer.parseInt throws NumberFormatException if thresh is absent or is not a plain
		// decimal integer.
		threshold = Integer.parseInt(atts.getValue("thresh"));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_AlphaBiLevelEffect' sholdn't have child element '" + name + "'!");
	}

    public int threshold;
}
