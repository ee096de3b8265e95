/*
 * Reads an inner shadow's blur radius, distance and direction from its attributes. It creates one
 * color node for each recognised color child element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_InnerShadowEffect
 */
public class InnerShadow extends ElementNode {
	/**
	 * All three stay 0 when their attribute is absent. blurRad and dist are parsed as long and dir
	 * as int; a non-numeric value throws NumberFormatException.
	 */
	public long blurRadius = 0;
	public long distance = 0;
	public int direction = 0;
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			String tmp = attrs.getValue("blurRad");
			if (tmp != null) {
				this.blurRadius = Long.parseLong(tmp);
			}
		}
		{
			String tmp = attrs.getValue("dist");
			if (tmp != null) {
				this.distance = Long.parseLong(tmp);
			}
		}
		{
			String tmp = attrs.getValue("dir");
			if (tmp != null) {
				this.direction = Integer.parseInt(tmp);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode node;
		// Each color kind has its own field, so a scheme color and an sRGB color can both be set
		// at once; a repeat of the same kind replaces the earlier node.
		if ("scrgbClr".equals(name)) {
			this.scRgbColor = new ScRgbColor();
			node = this.scRgbColor;
		} else if ("srgbClr".equals(name)) {
			this.srgbColor = new SrgbColor();
			node = this.srgbColor;
		} else if ("hslClr".equals(name)) {
			this.hslColor = new HslColor();
			node = this.hslColor;
		} else if ("sysClr".equals(name)) {
			this.sysColor = new SysColor();
			node = this.sysColor;
		} else if ("schemeClr".equals(name)) {
			this.schemeColor = new SchemeColor();
			node = this.schemeColor;
		} else if ("prstClr".equals(name)) {
			this.presetColor = new PresetColor();
			node = this.presetColor;
		} else {
			throw new RuntimeException("Element 'CT_InnerShadowEffect' sholdn't have child element '" + name + "'!");
		}
		return node;
	}

}
