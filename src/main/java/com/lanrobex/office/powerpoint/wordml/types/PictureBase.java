/*
 * Has no attributes or children: readAttributes does nothing and createChild throws a
 * RuntimeException for every name, so no nested content can be attached.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PictureBase extends ElementNode {

	@Override
	public void readAttributes(final Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(final String name) {
		throw new RuntimeException("Element 'CT_PictureBase' sholdn't have child element '" + name + "'!");
	}
}
