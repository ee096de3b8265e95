/*
 * Builds the object for an alpha-modulate effect element during parsing: it reads no attributes
 * and accepts one child, 'cont', which becomes an EffectDag stored in container, while any other
 * child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlphaModulateEffect extends ElementNode {
	public EffectDag container;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("cont".equals(nodeName)) {
			node = new EffectDag();
			this.container = (EffectDag) node;
		} else {
			throw new RuntimeException("Element 'CT_AlphaModulateEffect' sholdn't have child element '" + nodeName
					+ "'!");
		}
		return node;
	}
}
