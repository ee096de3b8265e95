/*
 * Collects pivotFmt children into pivotFormats in the order they appear, creating and returning a
 * new PivotFormat for each. The list starts empty, no attributes are read, and any other child
 * name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PivotFormats extends ElementNode
{
	public List<PivotFormat> pivotFormats;

	public PivotFormats()
	{
		pivotFormats = new ArrayList<PivotFormat>();
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode result = null;
		if ("pivotFmt".equals(name))
		{
			result = new PivotFormat();
			pivotFormats.add((PivotFormat) result);
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_PivotFmts' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
