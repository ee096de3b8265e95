/*
 * Holds a gradient fill. Two optional attributes give the flip string and the rotWithShape flag.
 * createChild builds the stop list, the linear or path shading, or the tile rectangle by element
 * name, and throws for any other name.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GradientFillProperties
 */
public class GradientFillProperties extends ElementNode
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException 
	{
		String flip = atts.getValue("flip");
		if (flip != null)
		{
			this.flip = new String(flip);
		}

		String rotWithShape = atts.getValue("rotWithShape");
		if (rotWithShape != null)
		{
			// Accepts true in any case, or 1. An absent attribute leaves the field false, and
			// values such as 0 or false also give false.
			this.rotWithShape = Boolean.parseBoolean(rotWithShape) || "1".equals(rotWithShape);
		}
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode child;

		if ("gsLst".equals(name))
		{
			gradientStops = new GradientStopList();
			child = gradientStops;
		}
		else if ("lin".equals(name))
		{
			linear = new LinearGradient2();
			child = linear;
		}
		else if ("path".equals(name))
		{
			path = new PathShadeProperties();
			child = path;
		}
		else if ("tileRect".equals(name))
		{
			tileRect = new RelativeRect();
			child = tileRect;
		}
		else
		{
			throw new RuntimeException("Element 'CT_GradientFillProperties' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	/**
	 * Stays null when no flip attribute is given.
	 */
	public String flip;
	public boolean rotWithShape;
	
	public GradientStopList gradientStops;
	public LinearGradient2 linear;
	public PathShadeProperties path;
	public RelativeRect tileRect;
}
