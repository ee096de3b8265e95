/*
 * Parses a bubble size scale number from the val attribute of a leaf element that permits no
 * children.
 */
package com.lanrobex.office.powerpoint.chart.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_BubbleScale (Bubble Scale)
 *
 */
public class BubbleScale extends ElementNode {

	/**
	 * val attribute, 100 when absent
	 */
	public long scale = 100L;

	public BubbleScale() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String val = attributes.getValue("", "val");
		if (val != null) {
			// Long.parseLong accepts only a plain decimal integer, so "150" yields 150. "150%",
			// "1.5" or a value beyond the long range throws NumberFormatException and leaves scale
			// unchanged.
			scale = Long.parseLong(val);
		}
	}

	@Override
	public ElementNode createChild(String qname) {
		throw new RuntimeException("Element 'CT_BubbleScale' sholdn't have child element '" + qname + "'!");
	}
}
