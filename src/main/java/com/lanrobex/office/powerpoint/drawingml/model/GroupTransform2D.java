/*
 * Reads a group's 2D transform: rotation and flips from attributes, then the group's own offset
 * and extent plus the child offset and extent, from four child elements. Each child kind fills its
 * own field, a repeat replaces the earlier one, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GroupTransform2D (2D transform for grouped objects)
 */
public class GroupTransform2D extends ElementNode {

	/**
	 * technically a ST_Angle
	 */
	public int rotation = 0;

	public boolean flipH = false;

	public boolean flipV = false;

	/**
	 * This element contains the offset from the group container's parent
	 */
	public Point2D offset;

	public PositiveSize2D extent;

	public Point2D childOffset;

	public PositiveSize2D childExtent;

	@Override
	public void parseAttributes(Attributes attributes) throws SAXException {
		{
			String value = attributes.getValue("rot");
			if (value != null) {
				// rot="5400000" gives 5400000. A non-integer value, or one outside int range,
				// makes Integer.parseInt throw NumberFormatException. If the attribute is missing,
				// rotation stays 0.
				rotation = Integer.parseInt(value);
			}
		}
		{
			String value = attributes.getValue("flipH");
			if (value != null) {
				flipH = Boolean.parseBoolean(value) || "1".equals(value);
			}
		}
		{
			String value = attributes.getValue("flipV");
			if (value != null) {
				flipV = Boolean.parseBoolean(value) || "1".equals(value);
			}
		}
	}

	@Override
	public ElementNode createChild(String name) {
		// off and ext describe the group itself, and chOff and chExt describe the child coordinate
		// space. Offsets use Point2D and extents use PositiveSize2D.
		if ("off".equals(name)) {
			offset = new Point2D();
			return offset;
		} else if ("ext".equals(name)) {
			extent = new PositiveSize2D();
			return extent;
		} else if ("chOff".equals(name)) {
			childOffset = new Point2D();
			return childOffset;
		} else if ("chExt".equals(name)) {
			childExtent = new PositiveSize2D();
			return childExtent;
		}
		throw new RuntimeException("Element 'CT_GroupTransform2D' sholdn't have child element '" + name + "'!");
	}
}
