/*
 * Reads a linear shade's angle and scaled flag and accepts no child elements.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_LinearShadeProperties
 */
public class LinearGradient2 extends ElementNode {
	/**
	 * angle stays 0 and scaled stays false when their attributes are absent; ang is parsed as an
	 * int with no unit conversion.
	 */
	public int angle;
	public boolean scaled;

	public LinearGradient2() {
		super();
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		{
			String tmp = attrs.getValue("ang");
			if (tmp != null) {
				this.angle = Integer.parseInt(tmp);
			}
		}
		{
			String tmp = attrs.getValue("scaled");
			if (tmp != null) {
				// true in any letter case or 1 gives true; any other value gives false.
				this.scaled = Boolean.parseBoolean(tmp) || "1".equals(tmp);
			}

		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_LinearShadeProperties' sholdn't have child element '" + name + "'!");
	}
}
