/*
 * Turns the val attribute of a discard-image-edit-data element into a boolean and accepts no child
 * elements.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DiscardImageEditData extends ElementNode {
    public boolean discard ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp = attrs.getValue("", "val");
		// "true" in any letter case or "1" yields true; "0", "false" or a missing attribute (null)
		// yields false.
		discard = Boolean.parseBoolean(temp) || "1".equals(temp) ;
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_DiscardImageEditData' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName) ;
	}
}
