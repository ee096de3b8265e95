/*
 * Gathers custom tab stops: each tab child becomes a new TabStop appended to tabs in document
 * order, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Tabs extends ElementNode {
	// Children definition
	/**
	 * Custom Tab Stop - tab
	 */
	public List<TabStop> tabs = new ArrayList<>();
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// No attributes
	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode node;

		// Elements
		if ("tab".equals(localName)) {
			node = new TabStop();
			tabs.add((TabStop) node);
		} else {
			throw new RuntimeException(
					"Element 'CT_Tabs' sholdn't have child element '"
							+ localName + "'!");
		}

		// The returned node is the same object held in tabs, so anything later set on it is
		// visible through the list.
		return node;
	}
}
