/*
 * Marks that a bullet takes its size from the text; the class has no fields and reads no
 * attributes.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextBulletSizeFollowText extends ElementNode {
	public TextBulletSizeFollowText() {
	}

	@Override
	public ElementNode createChild(String name) {
		// Any child element is rejected with an unchecked exception that names it.
		throw new RuntimeException("Element 'CT_TextBulletSizeFollowText' sholdn't have child element '" + (name)
				+ "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}
}
