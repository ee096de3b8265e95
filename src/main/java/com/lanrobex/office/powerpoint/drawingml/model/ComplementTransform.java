/*
 * Leaf node for a complement color transform that carries the ColorTransform given at
 * construction. It reads no attributes and throws on any child element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.common.ColorTransform;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ComplementTransform extends ElementNode {

	public ColorTransform transform;

	/**
	 * Stores the passed reference as is, so a null argument is kept as null.
	 */
	public ComplementTransform(ColorTransform transform) {
		this.transform = transform;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		throw new RuntimeException("Element 'CT_ComplementTransform' sholdn't have child element '"+uri+"'!");
	}

}
