/*
 * Node for an element that carries neither attributes nor children. readAttributes does nothing,
 * and createChild always throws a RuntimeException naming the child.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Empty extends ElementNode {
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException(
				"Element 'CT_Empty' sholdn't have child element '" + name
						+ "'!");
	}

}
