/*
 * Represents a color transform marker with no attributes. Its only data is the ColorTransform tag
 * that the creating parent passes in, and it throws on any child element.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.common.ColorTransform;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * CT_InverseGammaTransform
 */
public class InverseGammaTransform extends ElementNode {
	public ColorTransform type;

	public InverseGammaTransform(ColorTransform type) {
		this.type = type;
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_InverseGammaTransform' sholdn't have child element '" + name + "'!");
	}

}
