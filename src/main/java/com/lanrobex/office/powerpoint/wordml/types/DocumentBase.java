/*
 * Reduced form of the document root that accepts only a background child, stored in background.
 * Every other child name throws, and attributes are ignored.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocumentBase extends ElementNode {
	/* tag name: background */
	public Background background;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {

		ElementNode ret;
		if ("background".equals(name)) {
			// A second background replaces the first.
			ret = background = new Background();
		} else
			throw new RuntimeException(
					"Element 'CT_DocumentBase' sholdn't have child element '"
							+ name + "'!");
		return ret;
	}

}
