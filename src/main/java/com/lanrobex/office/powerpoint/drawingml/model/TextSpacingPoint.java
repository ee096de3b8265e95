package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Point Spacing. (Annotated)
 * <p>
 * This element is a DrawingML primitive type. This value is a measurement of
 * points in DrawingML. Every 1 point is equivalent to 1/72 of an inch.
 * </p>
 */
public class TextSpacingPoint extends ElementNode {
    public int points;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	    // val is required. A missing or non-integer value makes Integer.parseInt throw
	    // NumberFormatException. No unit conversion is done here.
	    this.points = Integer.parseInt(attributes.getValue("val")); // ST_TextSpacingPoint
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextSpacingPoint' sholdn't have child element '" + name + "'!");
	}
}
