/*
 * Turns the val attribute of a show-media-controls element into the enabled flag and rejects child
 * elements.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShowMediaControls extends ElementNode {
    public boolean enabled ;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp = attrs.getValue("", "val");
		// "1" or "true" in any letter case enables; "0", "false" or an absent attribute leaves
		// enabled false.
		enabled = Boolean.parseBoolean(temp) || "1".equals(temp) ;
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_ShowMediaControls' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
