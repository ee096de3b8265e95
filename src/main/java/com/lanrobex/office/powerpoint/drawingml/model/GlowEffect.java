/*
 * Describes a glow by an optional radius and one color child. createChild maps six color element
 * names to new color nodes, keeps each in its matching field and returns it, and throws a
 * RuntimeException for other names.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GlowEffect
 */
public class GlowEffect extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException 
	{
		String rad = atts.getValue("rad");
		// An absent rad leaves radius at its initial 0. A present rad is parsed as a long, so a
		// non-numeric value throws NumberFormatException.
		if (rad != null)
		{
			radius = Long.parseLong(rad);
		}
	}

	@Override
	public ElementNode createChild(String name) {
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
			throw new RuntimeException("Element 'CT_GlowEffect' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

	/**
	 * Only the field for the color kind actually present is set.
	 */
	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor prstColor;

	public long radius = 0L;
}
