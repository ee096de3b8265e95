/*
 * Holds one layout id entry: a numeric id and a relationship id read from attributes, plus an
 * optional extension list child.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SlideLayoutIdListEntry extends ElementNode {

	public long id;
	public String relId;
	public ExtensionList extensions;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value = atts.getValue("id");
		if (value != null) {
			// A non-numeric id makes Long.parseLong throw NumberFormatException, while a missing
			// id leaves 0.
			id = Long.parseLong(value);
		}

		// Looked up by namespace URI and local name, so the prefix in the XML does not matter. If
		// the attribute is absent, the String constructor receives null and throws
		// NullPointerException.
		value = atts.getValue(
				"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
				"id");
		relId = new String(value);
	}

	@Override
	public ElementNode startChild(String tag) {
		if ("extLst".equals(tag)) {
			extensions = new ExtensionList();
			return extensions;
		}
		throw new RuntimeException(
				"Element 'CT_SlideLayoutIdListEntry' sholdn't have child element '"
						+ tag + "'!");
	}
}
