/*
 * Wraps the single image child of a picture bullet. A second blip element replaces the first, and
 * any other child name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextBlipBullet extends ElementNode {
	public Blip blip;

	public TextBlipBullet() {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("blip".equals(name)) {
			blip = new Blip();
			child = blip;
		} else {
			throw new RuntimeException("Element 'CT_TextBlipBullet' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	/**
	 * No attributes are read; any that are passed in are ignored.
	 */
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}
}
