/*
 * Holds the two parts of a clipboard style sheet, theme elements and a color map. Each is stored
 * in its own field when its child element appears; the element has no attributes to read.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ClipboardStyleSheet extends ElementNode {

	public ColorMap colorMapping;

	public BaseStyles themeElements;

	public ClipboardStyleSheet() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode child;
		// Children are accepted in any order. A repeated child overwrites the stored node, and any
		// other name throws RuntimeException.
		if ("themeElements".equals(localName)) {
			this.themeElements = new BaseStyles();
			child = this.themeElements;

		} else if ("clrMap".equals(localName)) {
			this.colorMapping = new ColorMap();
			child = this.colorMapping;

		} else {
			throw new RuntimeException(
					"Element 'CT_ClipboardStyleSheet' sholdn't have child element '"
							+ localName + "'!");
		}

		return child;
	}
}
