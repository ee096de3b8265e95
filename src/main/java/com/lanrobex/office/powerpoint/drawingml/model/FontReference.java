/*
 * Pairs a required idx attribute with a color child. createChild builds one of six color node
 * kinds by element name, stores it in its own field and returns it, and throws for other names.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_FontReference
 */
public class FontReference extends ElementNode 
{
	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
		String idx = atts.getValue("idx");
		// idx is kept as a string, not parsed, and an absent idx makes new String throw a
		// NullPointerException.
		index = new String(idx);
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
			throw new RuntimeException("Element 'CT_FontReference' sholdn't have child element '" + name + "'!");
		}

		return child;
	}

    /**
     * Each color child sets only the field of its kind, so a single srgbClr child leaves the other
     * five null.
     */
    public String index;
    public ScRgbColor scrgbColor;
    public SrgbColor srgbColor;
    public HslColor hslColor;
    public SysColor sysColor;
    public SchemeColor schemeColor;
    public PresetColor prstColor;
}
