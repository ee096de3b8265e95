package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.common.ColorTransform;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * gray (Gray)
 * Gray color treatment for the color transform it belongs to. It has no attributes and no children.
 */
public class GrayTransform extends ElementNode {

	/**
	 * Set only by the constructor. It keeps the ColorTransform this node was created for.
	 */
	public ColorTransform context;
	
	public GrayTransform(ColorTransform ct) {
		context = ct;
	}
	
	@Override
	public void parseAttributes(Attributes attributes)
			throws SAXException {

	}

	/**
	 * Any child element throws a RuntimeException.
	 */
	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_GrayscaleTransform' sholdn't have child element '" + name + "'!");
	}

}
