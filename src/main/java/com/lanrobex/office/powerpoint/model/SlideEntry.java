/*
 * Holds one slide list entry: its numeric id and its relationship id, both read from attributes,
 * plus an optional extension list child.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideEntry extends ElementNode {

	public long id;
	public String relId;
	public ExtensionList extLst;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		// Both attributes are required: without id, Long.parseLong(null) throws
		// NumberFormatException.
		value = atts.getValue("id");
		id = Long.parseLong(value);
		value = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		relId = new String(value);
	}

	@Override
	public ElementNode createChild(String name) {
		if ("extLst".equals(name)) {
			extLst = new ExtensionList();
			return extLst;
		}

		throw new RuntimeException("Element 'CT_SlideIdListEntry' sholdn't have child element '" + name + "'!");
	}

}
