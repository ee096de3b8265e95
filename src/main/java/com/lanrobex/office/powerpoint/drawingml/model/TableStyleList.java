/*
 * Collects the table styles of a style list in the order their tblStyle children arrive, together
 * with the default style identifier taken from the def attribute.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableStyleList extends ElementNode {
	public String defaultStyleId;

	public List<TableStyle> styles;

	public TableStyleList() {
		// The list is created up front so createChild can append without a null check, and a list
		// with no tblStyle children stays empty.
		styles = new ArrayList<TableStyle>();
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		if ("tblStyle".equals(name)) {
			TableStyle style = new TableStyle();
			styles.add(style);
			child = style;
		} else {
			throw new RuntimeException("Element 'CT_TableStyleList' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String def = attrs.getValue("def");
		// def is read without a null check, so a missing attribute passes null to the String
		// constructor, which throws NullPointerException.
		defaultStyleId = new String(def);
	}
}
