package com.lanrobex.office.powerpoint.drawingml.base;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Node for an element whose content is not modelled (mc:AlternateContent, extension payloads,
 * foreign roots). It accepts any attributes and any child, so the whole subtree is read and
 * dropped.
 */
public class ColorChoice extends ElementNode {
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		return new ColorChoice();
	}
}
