/*
 * Holds the parsed form of a color-animation element. readAttributes copies the color-space and
 * direction attributes, and both stay null when absent. createChild builds a node for each
 * recognised child (common behavior, by-transform, from color, to color), stores it in the
 * matching field and returns it. A repeated child replaces the earlier one, and any other child
 * name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.model.Color2;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AnimateColor extends ElementNode {
	public String colorSpace;
	public String direction;
	public CommonBehavior behavior;
	public Color2 from;
	public Color2 to;
	public ByAnimateColorTransform by;

	@Override
	public ElementNode createChild(String name) {
		if ("cBhvr".equals(name)) {
			behavior = new CommonBehavior();
			return behavior;
		} else if ("by".equals(name)) {
			by = new ByAnimateColorTransform();
			return by;
		} else if ("from".equals(name)) {
			from = new Color2();
			return from;
		} else if ("to".equals(name)) {
			to = new Color2();
			return to;
		}
		throw new RuntimeException("Element 'CT_TLAnimateColorBehavior' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String val = atts.getValue("clrSpc");
		if (val != null) {
			colorSpace = new String(val);
		}
		val = atts.getValue("dir");
		if (val != null) {
			direction = new String(val);
		}
	}

}
