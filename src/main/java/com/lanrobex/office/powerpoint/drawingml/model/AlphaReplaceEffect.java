/*
 * Reads the "a" attribute into an int and throws a RuntimeException for any child element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlphaReplaceEffect extends ElementNode {
	public int alpha;

	@Override
	public void parseAttributes(Attributes attrs) throws SAXException {
		// There is no default, so "a" must be present: when it is absent getValue returns null and
		// Integer.parseInt throws NumberFormatException.
		alpha = Integer.parseInt(attrs.getValue("a"));
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_AlphaReplaceEffect' sholdn't have child element '" + name + "'!");
	}
}
