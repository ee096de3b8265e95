/*
 * Stores the single val attribute of a target screen size element as raw text; no children are
 * accepted.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TargetScreenSize extends ElementNode {
	// Attribute definition
	/**
	 * Target Screen Size - val
	 */
	public String value;
	@Override
	public void readAttributes(Attributes att) throws SAXException {
		// Attributes
		String valueTmp = att.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

		// val is required here: without it, getValue returns null and new String throws
		// NullPointerException before the field is set.
		value = new String(valueTmp);

	}
	@Override
	public ElementNode createChild(String localName) {
		// No child elements
		throw new RuntimeException(
				"Element 'CT_TargetScreenSz' sholdn't have child element '"
						+ localName + "'!");
	}
}
