/*
 * Reads a single integer threshold from the thresh attribute; the element takes no children.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BiLevelEffect extends ElementNode {

	public int threshold; // (Threshold)

	public BiLevelEffect() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("thresh");
		// Integer.parseInt throws NumberFormatException when thresh is absent (null) or is not an
		// integer, as with "50.5".
		threshold = Integer.parseInt(value);
	}

	@Override
	public ElementNode createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_BiLevelEffect' sholdn't have child element '"
						+ localName + "'!");
	}
}
