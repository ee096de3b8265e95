/*
 * Parses a custom show element: the name and numeric id come from attributes, and the sldLst and
 * extLst children become a SlideRelationshipList and an ExtensionList that are returned for the
 * parser to fill.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomShow extends ElementNode {
	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Both attributes are required: a missing name makes new String throw
		// NullPointerException, and a missing or non-numeric id throws NumberFormatException.
		name = new String(attrs.getValue("name"));
		id = Long.parseLong(attrs.getValue("id"));
	}

	@Override
	public ElementNode createChild(String localName) {
		// A repeated sldLst or extLst replaces the earlier node, so only the last is kept.
		if ("sldLst".equals(localName)) {
			showList = new SlideRelationshipList();
			return showList;
		} else if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_CustomShow' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	public String name;

	public long id;

	public SlideRelationshipList showList;

	public ExtensionList extensionList;
}
