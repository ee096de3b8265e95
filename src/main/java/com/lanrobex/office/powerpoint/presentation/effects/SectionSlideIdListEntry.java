/*
 * Reads the unqualified id attribute of a section slide id entry as a long and accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SectionSlideIdListEntry extends ElementNode {

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// A missing or non-numeric id throws NumberFormatException, so the entry needs the
		// attribute.
		id = Long.parseLong(attrs.getValue("", "id"));
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_SectionSlideIdListEntry' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}

	public long id;
}
