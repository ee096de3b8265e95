/*
 * Holds a wheel transition's spoke count, read from the spokes attribute with a default of 4. Any
 * child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WheelTransitionParser extends ElementNode {

	public long spokes;
	// Wheel/@spokes
	public WheelTransitionParser() {
		super();
		// 4 is used when the spokes attribute is absent.
		spokes = 4L;

	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value;
		if ((value = attrs.getValue("spokes")) != null) {
			// The value must be a decimal long. For example, "8" gives 8, while "eight" makes
			// Long.parseLong throw NumberFormatException. No range check is applied.
			spokes = Long.parseLong(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// No child name is accepted.
		throw new RuntimeException("Element 'CT_WheelTransition' sholdn't have child element '" + name + "'!");
	}

}
