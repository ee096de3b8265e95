/*
 * Stores an integer from the val attribute together with the ColorTransform passed at
 * construction, and takes no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.common.ColorTransform;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FixedPercentage
 */
public class FixedPercentage extends ElementNode 
{
	public FixedPercentage(ColorTransform ctx) {
		context = ctx;
	}

	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
		// A missing or non-integer val makes Integer.parseInt throw NumberFormatException.
		value = Integer.parseInt(atts.getValue("val"));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_FixedPercentage' sholdn't have child element '" + name + "'!");
	}

    public int value;

    /**
     * Set only by the constructor.
     */
    public ColorTransform context;
}
