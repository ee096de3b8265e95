/*
 * Reads one list entry's relationship id from the relationships namespace and accepts an extension
 * list as its only child.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NotesMasterIdListEntry extends ElementNode {

	public String relationshipId;

	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String value_id = attrs.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		// The id is required; when the namespaced attribute is missing, value_id is null and new
		// String throws NullPointerException.
		relationshipId = new String(value_id);
	}

	@Override
	public ElementNode createChild(String localName)	{
		if ("extLst".equals(localName)) {
			extensionList = new ExtensionList();
			return extensionList;
		}
		throw new RuntimeException(
				"Element 'CT_NotesMasterIdListEntry' sholdn't have child element '"
						+ localName + "'!");
	}

}
