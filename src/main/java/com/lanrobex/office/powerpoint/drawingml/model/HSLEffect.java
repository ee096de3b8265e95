package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * hsl (Hue Saturation Luminance Effect)
 * This element specifies a Hue / Saturation / Luminance effect to be applied to the referenced object.
 */
public class HSLEffect extends ElementNode {

	/**
	 * Hue shift
	 */
	public int hue = 0;

	/**
	 * Saturation shift
	 */
	public int saturation = 0;

	/**
	 * Luminance shift
	 */
	public int luminance = 0;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException {
		{
			String value = attributes.getValue("hue");
			if (value != null) {
				// Values are stored as read, with no scaling. Non-numeric text throws
				// NumberFormatException, and an absent attribute leaves the shift at 0.
				hue = Integer.parseInt(value);
			}
		}
		{
			String value = attributes.getValue("sat");
			if (value != null) {
				saturation = Integer.parseInt(value);
			}
		}
		{
			String value = attributes.getValue("lum");
			if (value != null) {
				luminance = Integer.parseInt(value);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// Any child element throws a RuntimeException.
		throw new RuntimeException("Element 'CT_HSLEffect' sholdn't have child element '" + name + "'!");
	}
}
