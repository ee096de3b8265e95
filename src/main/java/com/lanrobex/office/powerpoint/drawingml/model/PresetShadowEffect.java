/*
 * Parses a preset shadow. readAttributes takes the required preset name and the optional distance
 * and direction, and createChild builds the color child, stores it in the field for its kind and
 * returns it for the caller to fill.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresetShadowEffect extends ElementNode {
	public String preset;
	/**
	 * Distance and direction default to 0 and keep that value when dist or dir is absent.
	 */
	public long distance = 0;
	public int direction = 0;
	public ScRgbColor scrgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// required attribute:
		String presetValue = attributes.getValue("prst");
		// A missing prst makes new String(null) throw NullPointerException before dist and dir are
		// read.
		preset = new String(presetValue);

		String distValue = attributes.getValue("dist");
		if (distValue != null) {
			distance = Long.parseLong(distValue);
		}

		String dirValue = attributes.getValue("dir");
		if (dirValue != null) {
			direction = Integer.parseInt(dirValue);
		}
	}

	@Override
	public ElementNode createChild(String qname) {
		ElementNode c;
		// A repeated color child of the same kind replaces the earlier one, while children of
		// different kinds can all be set at once.
		if ("scrgbClr".equals(qname)) {
			scrgbColor = new ScRgbColor();
			c = scrgbColor;
		} else if ("srgbClr".equals(qname)) {
			srgbColor = new SrgbColor();
			c = srgbColor;
		} else if ("hslClr".equals(qname)) {
			hslColor = new HslColor();
			c = hslColor;
		} else if ("sysClr".equals(qname)) {
			sysColor = new SysColor();
			c = sysColor;
		} else if ("schemeClr".equals(qname)) {
			schemeColor = new SchemeColor();
			c = schemeColor;
		} else if ("prstClr".equals(qname)) {
			presetColor = new PresetColor();
			c = presetColor;
		} else {
			throw new RuntimeException("Element 'CT_PresetShadowEffect' sholdn't have child element '" + qname + "'!");
		}
		return c;
	}
}
