/*
 * Stands for an element with neither attributes nor content: readAttributes ignores everything and
 * createChild throws for any child name.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EmptyElement extends ElementNode {
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Empty' sholdn't have child element '" + localName
						+ "'!");
	}
}
