/*
 * Holds the parsed form of a scale-animation element: the zoomContents flag, plus a
 * common-behavior child and by, from and to points that createChild creates and stores. Any other
 * child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimateScale extends ElementNode {
	public CommonBehavior behavior;
	public boolean zoomContents;
	public Point2 from;
	public Point2 to;
	public Point2 by;

	@Override
	public ElementNode createChild(String name) {
		if ("cBhvr".equals(name)) {
			behavior = new CommonBehavior();
			return behavior;
		} else if ("by".equals(name)) {
			by = new Point2();
			return by;
		} else if ("from".equals(name)) {
			from = new Point2();
			return from;
		} else if ("to".equals(name)) {
			to = new Point2();
			return to;
		}
		throw new RuntimeException("Element 'CT_TLAnimateScaleBehavior' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String val = atts.getValue("zoomContents");
		if (val != null) {
			// Accepts "true" in any letter case or "1" as true. Every other value, such as "0" or
			// "yes", gives false, and an absent attribute also leaves false.
			zoomContents = Boolean.parseBoolean(val) || "1".equals(val);
		}
	}

}
