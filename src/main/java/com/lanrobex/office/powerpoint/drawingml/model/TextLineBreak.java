/*
 * Represents a line break, which may carry run properties in an rPr child; the break itself reads
 * no attributes.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextLineBreak extends ElementNode {
	public TextCharacterProperties runProperties;

	public TextLineBreak() {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("rPr".equals(name)) {
			runProperties = new TextCharacterProperties();
			// A second rPr replaces the first, and any other child name throws.
			child = runProperties;
		} else {
			throw new RuntimeException("Element 'CT_TextLineBreak' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}
}
