/*
 * Holds the parsed form of a rotation-animation element: a single common-behavior child and three
 * integer attributes, each parsed independently. Any child other than cBhvr throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimateRotation extends ElementNode {
	public CommonBehavior behavior;
	public int by;
	public int from;
	public int to;

	@Override
	public ElementNode createChild(String name) {
		if ("cBhvr".equals(name)) {
			behavior = new CommonBehavior();
			return behavior;
		}
		throw new RuntimeException("Element 'CT_TLAnimateRotationBehavior' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// Absent attributes leave their field at 0, so a stored 0 cannot be told apart from a
		// missing attribute. A non-integer value throws NumberFormatException.
		String val = atts.getValue("by");
		if (val != null) {
			by = Integer.parseInt(val);
		}
		val = atts.getValue("from");
		if (val != null) {
			from = Integer.parseInt(val);
		}
		val = atts.getValue("to");
		if (val != null) {
			to = Integer.parseInt(val);
		}
	}

}
