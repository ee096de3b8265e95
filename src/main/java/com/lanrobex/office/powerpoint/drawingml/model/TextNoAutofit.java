/*
 * A marker node for a text body that is not auto-fitted. It reads no attributes and rejects any
 * child element with an unchecked exception.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextNoAutofit extends ElementNode {
	public TextNoAutofit() {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_TextNoAutofit' sholdn't have child element '" + (name) + "'!");
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}
}
