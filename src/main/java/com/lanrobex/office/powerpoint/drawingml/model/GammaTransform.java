/*
 * Records the ColorTransform given at construction as its owner. It reads no attributes and
 * accepts no child elements, so its presence is its only data.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.common.ColorTransform;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_GammaTransform
 */
public class GammaTransform extends ElementNode 
{
	public GammaTransform(ColorTransform ctx) {
		owner = ctx;
	}

	@Override
	public void parseAttributes(Attributes atts) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_GammaTransform' sholdn't have child element '" + name + "'!");
	}

	/**
	 * Fixed by the constructor.
	 */
	public ColorTransform owner;
}
