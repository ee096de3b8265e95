/*
 * Holds page setup values for printing a chart. Each value starts at a constructor default and is
 * overwritten only when parseAttributes finds the matching unprefixed attribute. Numeric
 * attributes go through Long.parseLong or Integer.parseInt, so non-numeric text raises
 * NumberFormatException. The element takes no children, and createChild always throws.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PageSetup extends ElementNode
{
	public long paperSize;
	public long firstPageNumber;
	public String orientation;
	public boolean blackAndWhite;
	public boolean draft;
	public boolean useFirstPageNumber;
	public int horizontalDpi;
	public int verticalDpi;
	public long copies;

	/**
	 * Defaults apply whenever an attribute is absent: a pageSetup with only copies="3" keeps
	 * paperSize 1, orientation "default" and 600 by 600 dpi.
	 */
	public PageSetup()
	{
		paperSize = 1;
		firstPageNumber = 1;
		orientation = "default";
		blackAndWhite = false;
		draft = false;
		useFirstPageNumber = false;
		horizontalDpi = 600;
		verticalDpi = 600;
		copies = 1;
	}

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException
	{
		String value;
		// An empty namespace URI matches attributes written without a prefix; SAX getValue returns
		// null for an absent one, and that leaves the default in place.
		String nsURI = "";
		value = attributes.getValue(nsURI, "paperSize");
		if (value != null)
			paperSize = Long.parseLong(value);

		value = attributes.getValue(nsURI, "firstPageNumber");
		if (value != null)
			firstPageNumber = Long.parseLong(value);

		value = attributes.getValue(nsURI, "orientation");
		if (value != null)
			orientation = new String(value);

		value = attributes.getValue(nsURI, "blackAndWhite");
		if (value != null)
			blackAndWhite = Boolean.parseBoolean(value) || "1".equals(value);

		value = attributes.getValue(nsURI, "draft");
		if (value != null)
			draft = Boolean.parseBoolean(value) || "1".equals(value);

		value = attributes.getValue(nsURI, "useFirstPageNumber");
		if (value != null)
			useFirstPageNumber = Boolean.parseBoolean(value) || "1".equals(value);

		value = attributes.getValue(nsURI, "horizontalDpi");
		if (value != null)
			horizontalDpi = Integer.parseInt(value);

		value = attributes.getValue(nsURI, "verticalDpi");
		if (value != null)
			verticalDpi = Integer.parseInt(value);

		value = attributes.getValue(nsURI, "copies");
		if (value != null)
			copies = Long.parseLong(value);
	}

	@Override
	public ElementNode createChild(String name)
	{
		throw new RuntimeException("Element " + "'CT_PageSetup' sholdn't have child element '" + name + "'!");
	}
}
