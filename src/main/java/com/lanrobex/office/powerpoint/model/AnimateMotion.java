/*
 * Holds the parsed form of a motion-animation element. readAttributes copies string attributes as
 * they are and parses the rotation as an int. createChild creates the common-behavior child or one
 * of four Point2 children (by, from, to, rotation centre) and stores it in its own field. A
 * repeated child overwrites the earlier one, and an unrecognised name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimateMotion extends ElementNode {
	public String origin;
	public String path;
	public String pathEditMode;
	public int rotation;
	public String pointTypes;
	public CommonBehavior behavior;
	public Point2 from;
	public Point2 to;
	public Point2 rotationCenter;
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
		} else if ("rCtr".equals(name)) {
			rotationCenter = new Point2();
			return rotationCenter;
		}
		throw new RuntimeException("Element 'CT_TLAnimateMotionBehavior' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String val = atts.getValue("origin");
		if (val != null) {
			origin = new String(val);
		}
		val = atts.getValue("path");
		if (val != null) {
			path = new String(val);
		}
		val = atts.getValue("pathEditMode");
		if (val != null) {
			pathEditMode = new String(val);
		}
		// rAng must be a plain decimal integer: "5400000" gives rotation 5400000, while "1.5"
		// makes Integer.parseInt throw NumberFormatException. When the attribute is absent,
		// rotation keeps its default of 0.
		val = atts.getValue("rAng");
		if (val != null) {
			rotation = Integer.parseInt(val);
		}
		val = atts.getValue("ptsTypes");
		if (val != null) {
			pointTypes = new String(val);
		}
	}

}
