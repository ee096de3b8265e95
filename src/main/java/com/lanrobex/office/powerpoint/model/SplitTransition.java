/*
 * Reads a split transition's orientation and direction attributes, keeping "horz" and "out" when
 * they are absent. Any child element is rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SplitTransition extends ElementNode {
	public String orientation = "horz";
	public String direction = "out";

	@Override
	public void readAttributes(Attributes atts) throws SAXException {
		// The text is stored as given, without checking it against a set of allowed values.
		String value = atts.getValue("orient");
		if (value != null) {
			orientation = new String(value);
		}

		value = atts.getValue("dir");
		if (value != null) {
			direction = new String(value);
		}
	}

	@Override
	public ElementNode startChild(String tag) {
		throw new RuntimeException(
				"Element 'CT_SplitTransition' sholdn't have child element '"
						+ tag + "'!");
	}

}
