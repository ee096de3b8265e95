/*
 * Reads a style matrix. readAttributes keeps the optional name attribute. startChild creates the
 * fill, line, effect and background fill style list nodes, storing each in its own field and
 * returning it. Unknown children throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StyleMatrix extends ElementNode
{
	/**
	 * Null when the name attribute is absent.
	 */
	public String name;
	public FillStyleList fillStyleList;
	public LineStyleList lineStyleList;
	public EffectStyleList effectStyleList;
	public BackgroundFillStyleList bgFillStyleList;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
		String nameVal = attributes.getValue("name");
		
		if (nameVal != null)
		{
			name = new String(nameVal);
		}
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;
		
		// The parameter name shadows the field of the same name, so these comparisons and the
		// error message use the child element's name, never the matrix name; reaching the field
		// inside this method needs this.name.
		if ("fillStyleLst".equals(name))
		{
			fillStyleList = new FillStyleList();
			child = fillStyleList;
		}
		else if ("lnStyleLst".equals(name))
		{
			lineStyleList = new LineStyleList();
			child = lineStyleList;
		}
		else if ("effectStyleLst".equals(name))
		{
			effectStyleList = new EffectStyleList();
			child = effectStyleList;
		}
		else if ("bgFillStyleLst".equals(name))
		{
			bgFillStyleList = new BackgroundFillStyleList();
			child = bgFillStyleList;
		}
		else
		{
			throw new RuntimeException("Element 'CT_StyleMatrix' sholdn't have child element '" + name + "'!");
		}

		return child;
	}
}
