/*
 * Parses one grid column: readAttributes reads the required w as a long, and the only allowed
 * child is an extension list, so anything else throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableCol extends ElementNode {
	public long width;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// An absent w reaches Long.parseLong as null, which throws NumberFormatException.
		this.width = Long.parseLong(attr.getValue("w"));
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("extLst".equals(nodeName)) {
			node = new ExtensionList();
			this.extensionList = (ExtensionList) node;
		} else {
			throw new RuntimeException("Element 'CT_TableCol' sholdn't have child element '" + nodeName + "'!");
		}
		return node;
	}
}
