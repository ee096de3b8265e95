/*
 * Records no data: readAttributes ignores all attributes and createChild rejects every child, so
 * only the node's existence is kept.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Follow text underline line.
 */
public class TextUnderlineLineFollowText extends ElementNode {

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// none
	}

	@Override
	public ElementNode createChild(String name) {
		// Throws for any name, with that name included in the message.
		throw new RuntimeException("Element 'CT_TextUnderlineLineFollowText' sholdn't have child element '" + name + "'!");
	}
}
