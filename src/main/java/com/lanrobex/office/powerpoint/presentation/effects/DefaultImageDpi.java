/*
 * Reads the required val attribute of a default image DPI element as a long and rejects every
 * child.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DefaultImageDpi extends ElementNode {
    public long dpi ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp = attrs.getValue("", "val");
		// A missing or non-numeric val throws NumberFormatException; "150" parses to 150.
		dpi = Long.parseLong(temp) ;
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_DefaultImageDpi' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
