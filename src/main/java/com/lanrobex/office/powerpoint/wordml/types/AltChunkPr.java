/*
 * Parse node for the CT_AltChunkPr element: it reads no attributes and accepts one kind of child,
 * matchSrc, which it keeps in an OnOff node.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AltChunkPr extends ElementNode {

	public OnOff matchSrc;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode startChild(String name) {
		// A second matchSrc replaces the earlier node, and any other child name throws.
		if ("matchSrc".equals(name)) {
			matchSrc = new OnOff();
			return matchSrc;
		} else
			throw new RuntimeException(
					"Element 'CT_AltChunkPr' sholdn't have child element '" + name + "'!");
	}

}
