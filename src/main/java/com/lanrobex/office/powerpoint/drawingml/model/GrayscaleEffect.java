package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * grayscl (Grayscale)
 * This element specifies a gray scale effect. No properties are defined for this element. Thus, the presence of the
 * empty element indicates that the effect is applied.
 */
public class GrayscaleEffect extends ElementNode {

	/**
	 * No attributes are read, and any that are present are ignored.
	 */
	@Override
	public void parseAttributes(Attributes attributes)
			throws SAXException {

	}

	/**
	 * The element is defined as empty, so any child throws a RuntimeException.
	 */
	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_GrayscaleEffect' sholdn't have child element '" + name + "'!");
	}
}
