/*
 * Reads the four optional edge values l, t, r and b of a childless element into ints that default
 * to 0.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RelativeRect extends ElementNode {
	public int left = 0;
	public int top = 0;
	public int right = 0;
	public int bottom = 0;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// Absent edges keep 0, so l="10000" alone gives left 10000 while top, right and bottom
		// stay 0; each value is stored exactly as parsed, negatives included.
		String leftValue = attributes.getValue("l");
		if (leftValue != null)
			left = Integer.parseInt(leftValue);
		String topValue = attributes.getValue("t");
		if (topValue != null)
			top = Integer.parseInt(topValue);
		String rightValue = attributes.getValue("r");
		if (rightValue != null)
			right = Integer.parseInt(rightValue);
		String bottomValue = attributes.getValue("b");
		if (bottomValue != null)
			bottom = Integer.parseInt(bottomValue);
	}

	@Override
	public ElementNode createChild(String qname) {
		throw new RuntimeException("Element 'CT_RelativeRect' sholdn't have child element '" + qname + "'!");
	}
}
