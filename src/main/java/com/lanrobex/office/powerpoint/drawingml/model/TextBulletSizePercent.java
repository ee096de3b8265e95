/*
 * Holds the val attribute of a percentage bullet size as a plain integer; no children are allowed.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextBulletSizePercent extends ElementNode {
	public int value;

	public TextBulletSizePercent() {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextBulletSizePercent' sholdn't have child element '" + (name) + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String val = attrs.getValue("val");
		if (val != null) {
			// Stored unscaled. Without val the field stays 0, and a value such as "75.5" throws
			// NumberFormatException.
			value = Integer.parseInt(val);
		}
	}
}
