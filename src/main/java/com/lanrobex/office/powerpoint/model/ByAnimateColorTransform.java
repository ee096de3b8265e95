/*
 * Holds the "by" part of a color animation, which may carry an rgb child, an hsl child, or both,
 * each stored in its own field. The element has no attributes, and other child names throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ByAnimateColorTransform extends ElementNode {
	public ByRgbColorTransform rgbTransform;
	public ByHslColorTransform hslTransform;

	@Override
	public ElementNode createChild(String name) {
		// A second rgb or hsl child replaces the first.
		if ("rgb".equals(name)) {
			rgbTransform = new ByRgbColorTransform();
			return rgbTransform;
		} else if ("hsl".equals(name)) {
			hslTransform = new ByHslColorTransform();
			return hslTransform;
		}
		throw new RuntimeException("Element 'CT_TLByAnimateColorTransform' sholdn't have child element '" + name
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
	}

}
