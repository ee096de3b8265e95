/*
 * Reads a solid fill by creating a node for whichever color child appears (scRGB, sRGB, HSL,
 * system, scheme or preset), storing it in the matching field and returning it for the caller to
 * fill. The element has no attributes, and other children throw.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SolidColorFill extends ElementNode
{
	/**
	 * There is one field per color kind, and unused kinds stay null. Nothing clears the other
	 * fields, so a consumer has to check each one to find the color that was given.
	 */
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor prstColor;
	
	@Override
	public void readAttributes(Attributes attributes) throws SAXException
	{
	}

	@Override
	public ElementNode startChild(String name)
	{
		ElementNode child;
		
		if ("scrgbClr".equals(name))
		{
			scRgbColor = new ScRgbColor();
			child = scRgbColor;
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
			throw new RuntimeException("Element 'CT_SolidColorFillProperties' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

}
