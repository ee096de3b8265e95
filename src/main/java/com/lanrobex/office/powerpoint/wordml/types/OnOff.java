/*
 * Stores the optional val attribute of a childless element as raw text, without converting it to a
 * boolean.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OnOff extends ElementNode {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		final String val = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		// Unlike the other single-value types here, a missing val is allowed and leaves value
		// null.
		if (val != null) {
			this.value = new String(val);
		}
	}

	@Override
	public ElementNode createChild(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_OnOff' sholdn't have child element '" + nodeName
						+ "'!");
	}

}
