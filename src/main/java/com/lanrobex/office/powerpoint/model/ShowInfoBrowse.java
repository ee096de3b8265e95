/*
 * Reads one flag, showScrollbar, which stays true unless the attribute is present with a value
 * other than true (in any letter case) or 1; every child element is refused with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ShowInfoBrowse extends ElementNode {

	public boolean showScrollbar = true;

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		String value;
		value = atts.getValue("showScrollbar");
		if (value != null) {
			showScrollbar = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String name) {

		throw new RuntimeException("Element 'CT_ShowInfoBrowse' sholdn't have child element '" + name + "'!");
	}

}
