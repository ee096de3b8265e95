/*
 * Reads a handout master reference: the relationship id attribute and an optional extLst child,
 * with any other child throwing a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_HandoutMasterIdListEntry
 */
public class HandoutMasterIdListEntry extends ElementNode {
	public String relId;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// The id is looked up by namespace URI and local name, so any prefix works. A missing
		// attribute returns null, and new String(null) then throws NullPointerException.
		String str = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		relId = new String(str);	
	}

	
	@Override
	public ElementNode createChild(String name) {
		if ("extLst".equals(name)) {
			extensionList = new ExtensionList();
			return extensionList;
		} else {
			throw new RuntimeException("Element 'CT_HandoutMasterIdListEntry' sholdn't have child element '" + name + "'!");
		}
	}

}
