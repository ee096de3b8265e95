/*
 * Records chart protection switches, each a BooleanValue created when its child element appears.
 * Fields for absent children stay null, so a null field means the child was never present, and
 * callers must check before reading. createChild throws RuntimeException for names other than the
 * five it knows, and no attributes are read.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Protection extends ElementNode
{
	public BooleanValue chartObject;
	public BooleanValue data;
	public BooleanValue formatting;
	public BooleanValue selection;
	public BooleanValue userInterface;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode result = null;
		if ("chartObject".equals(name))
		{
			chartObject = new BooleanValue();
			result = chartObject;
		}
		else if ("data".equals(name))
		{
			data = new BooleanValue();
			result = data;
		}
		else if ("formatting".equals(name))
		{
			formatting = new BooleanValue();
			result = formatting;
		}
		else if ("selection".equals(name))
		{
			selection = new BooleanValue();
			result = selection;
		}
		else if ("userInterface".equals(name))
		{
			userInterface = new BooleanValue();
			result = userInterface;
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_Protection' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
