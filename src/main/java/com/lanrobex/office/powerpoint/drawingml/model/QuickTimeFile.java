/*
 * Reads a link attribute in the relationships namespace and an optional extLst child; any other
 * child throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class QuickTimeFile extends ElementNode {
	public String link;
	public ExtensionList extList;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// required attribute:
		String linkValue = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
		link = new String(linkValue);
	}

	@Override
	public ElementNode createChild(String qname) {
		if (!"extLst".equals(qname)) {
			throw new RuntimeException("Element 'CT_QuickTimeFile' sholdn't have child element '" + qname + "'!");
		}
		extList = new ExtensionList();
		return extList;
	}
}
