/*
 * Reads the embed child of an OLE object: the followColorScheme attribute, defaulting to "none",
 * and an optional extension list as its only child.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OleObjectEmbed extends ElementNode {

	public ExtensionList extensionList;

	public String followColorScheme = "none";

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_followColorScheme = attrs.getValue("followColorScheme");
		if (value_followColorScheme != null) {
			// Kept as the raw text; no check limits it to particular values, so any string passes
			// through.
			followColorScheme = new String(value_followColorScheme);
		}
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_OleObjectEmbed' sholdn't have child element '"
						+ localName + "'!");
	}

}
