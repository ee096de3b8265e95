/*
 * Holds a blend mode string and one optional nested effect container, which is read from a cont
 * child.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BlendEffect extends ElementNode {

	public EffectDag content;
	public String blend; // (Blend Mode)

	public BlendEffect() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("blend");
		// blend is required; without it the String constructor throws NullPointerException.
		blend = new String(value);
	}

	@Override
	public ElementNode createChild(String localName) {
		// A second cont child replaces the first, so only the last one is kept.
		if ("cont".equals(localName)) {
			content = new EffectDag();
			return content;

		} else {
			throw new RuntimeException(
					"Element 'CT_BlendEffect' sholdn't have child element '"
							+ localName + "'!");
		}

	}
}
