package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Percentage Spacing. (Annotated)
 * <p>
 * This element is similar to all DrawingML elements that deal with percentages.
 * This value is assumed to be a unit-less value. This value represents a multiplier for the current font's line spacing value.
 * To determine the amount of reduction to apply for the line spacing (in text space) multiply this value with the line spacing value for the current font.
 * </p>
 * <p>
 * For example, Font has a line spacing of 1.32 and the spcPct value is 90500, then the resulting line spacing will be 1.32 * 90500 (90.5%) = 1.1946 in text space
 * </p>
 */
public class TextSpacingPercent extends ElementNode {
	public int percent;
	

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// val is required: a missing attribute passes null to Integer.parseInt, which throws
		// NumberFormatException. Example: val="150000" is 150%, one and a half times the font's
		// line spacing.
		this.percent = Integer.parseInt(attributes.getValue("val")); // ST_TextSpacingPercent
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextSpacingPercent' sholdn't have child element '" + name + "'!");
	}
}
