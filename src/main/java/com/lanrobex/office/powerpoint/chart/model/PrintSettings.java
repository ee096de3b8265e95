/*
 * Groups a chart's print settings from four possible children: headerFooter, pageMargins,
 * pageSetup and legacyDrawingHF. createChild creates, stores and returns the matching node, and a
 * repeated name overwrites the earlier one. Any other name throws RuntimeException.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PrintSettings extends ElementNode
{
	public HeaderFooter headerFooter;
	public PageMargins pageMargins;
	public PageSetup pageSetup;
	public RelId legacyDrawingHF;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode createChild(String name)
	{
		ElementNode result = null;
		if ("headerFooter".equals(name))
		{
			headerFooter = new HeaderFooter();
			result = headerFooter;
		}
		else if ("pageMargins".equals(name))
		{
			pageMargins = new PageMargins();
			result = pageMargins;
		}
		else if ("pageSetup".equals(name))
		{
			// PageSetup starts with its own defaults, so attributes missing from the pageSetup
			// element keep them.
			pageSetup = new PageSetup();
			result = pageSetup;
		}
		else if ("legacyDrawingHF".equals(name))
		{
			legacyDrawingHF = new RelId();
			result = legacyDrawingHF;
		}
		else
		{
			throw new RuntimeException("Element " + "'CT_PrintSettings' sholdn't have child element '" + name + "'!");
		}

		return result;
	}
}
