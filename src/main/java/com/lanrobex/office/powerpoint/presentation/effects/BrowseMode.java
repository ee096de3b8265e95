/*
 * Reads the optional showStatus flag of a browse mode element, defaulting to true, and accepts no
 * children.
 */
package com.lanrobex.office.powerpoint.presentation.effects;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BrowseMode extends ElementNode {
    public boolean showStatus = true;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String temp;
		if ((temp = attrs.getValue("", "showStatus")) != null) {
			// "true" in any letter case or "1" gives true; any other text, such as "0" or "false",
			// gives false.
			showStatus = Boolean.parseBoolean(temp) || "1".equals(temp);
		}
		
	}

	@Override
	public ElementNode findChild(String nsURI, String localName) {
		throw new RuntimeException(
				"Element 'CT_BrowseMode' sholdn't have child element '"
						+ localName + "'!");
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
