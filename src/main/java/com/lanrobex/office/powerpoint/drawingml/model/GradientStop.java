/*
 * Represents one gradient stop. The required pos attribute becomes an integer position, and
 * createChild turns one of six color element names into a stored, returned color node, throwing a
 * RuntimeException for other names.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GradientStop
 */
public class GradientStop extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException 
	{
		// Integer.parseInt throws NumberFormatException when pos is missing or not an integer, so
		// a stop cannot be built without a position.
		position = Integer.parseInt(atts.getValue("pos"));
	}

	@Override
	public ElementNode createChild(String name) 
	{
		ElementNode child;

		if ("scrgbClr".equals(name))
		{
			scrgbColor = new ScRgbColor();
			child = scrgbColor;
		}
		else if ("srgbClr".equals(name))
		{
			srgbColor = new SrgbColor();
			child = srgbColor;
		}
		else if ("hslClr".equals(name))
		{
			hslColor = new HslColor();
			child = hslColor;
		}
		else if ("sysClr".equals(name))
		{
			sysColor = new SysColor();
			child = sysColor;
		}
		else if ("schemeClr".equals(name))
		{
			schemeColor = new SchemeColor();
			child = schemeColor;
		}
		else if ("prstClr".equals(name))
		{
			prstColor = new PresetColor();
			child = prstColor;
		}
		else
		{
			throw new RuntimeException("Element 'CT_GradientStop' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	/**
	 * Each color child sets only its own field, leaving the other five null.
	 */
	public int position;
	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor prstColor;
}
