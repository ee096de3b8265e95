/*
 * Holds only a ColorTransform tag given at construction; HslColor creates it with Inverse for the
 * inv element. Attributes are ignored, and any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.common.ColorTransform;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_InverseTransform
 */
public class InverseTransform extends ElementNode {
	public ColorTransform type;

	public InverseTransform(ColorTransform type) {
		this.type = type;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_InverseTransform' sholdn't have child element '" + name + "'!");
	}

}
