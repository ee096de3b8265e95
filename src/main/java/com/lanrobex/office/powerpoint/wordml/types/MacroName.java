/*
 * Keeps the text of the required val attribute in value; this element may not contain child
 * elements.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MacroName extends ElementNode {
	public String value;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		final String val = attributes
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		// getValue returns null for an absent val, and the String constructor then throws
		// NullPointerException, so val must be present.
		this.value = new String(val);
	}

	@Override
	public ElementNode createChild(String nodeName) {
		throw new RuntimeException(
				"Element 'CT_MacroName' sholdn't have child element '"
						+ nodeName + "'!");
	}

}
