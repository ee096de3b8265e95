/*
 * Collects picture options for a chart from child elements only; no attributes are read.
 * createChild builds the node for each of the five known names, stores it in its field and returns
 * it. Any other name throws RuntimeException that names the element.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureOptions extends ElementNode
{
	public BooleanValue applyToFront;
	public BooleanValue applyToSides;
	public BooleanValue applyToEnd;
	public PictureFormat pictureFormat;
	public PictureStackUnit pictureStackUnit;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		// If a name repeats, the newer node replaces the field and the earlier one is no longer
		// referenced here.
		ElementNode result = null;
		if ("applyToFront".equals(name))
		{
			applyToFront = new BooleanValue();
			result = applyToFront;
		}
		else if ("applyToSides".equals(name))
		{
			applyToSides = new BooleanValue();
			result = applyToSides;
		}
		else if ("applyToEnd".equals(name))
		{
			applyToEnd = new BooleanValue();
			result = applyToEnd;
		}
		else if ("pictureFormat".equals(name))
		{
			pictureFormat = new PictureFormat();
			result = pictureFormat;
		}
		else if ("pictureStackUnit".equals(name))
		{
			pictureStackUnit = new PictureStackUnit();
			result = pictureStackUnit;
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_PictureOptions' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
