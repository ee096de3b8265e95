/*
 * Parses a childless percentage element and tags it with the color transform it stands for.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.common.ColorTransform;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PositivePercentage extends ElementNode {
	public int value;
	public ColorTransform transform;
	/**
	 * The parent fixes the transform tag here, so one class serves several transforms, for example
	 * alpha and hue modulation.
	 */
	public PositivePercentage(ColorTransform transform) {
		super();
		this.transform=transform;
	}

	/**
	 * val is required: if it is missing, Integer.parseInt(null) throws NumberFormatException.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// required attribute:
		value = Integer.parseInt(attributes.getValue("val"));
	}

	@Override
	public ElementNode createChild(String qname) {
		
		throw new RuntimeException("Element 'CT_PositivePercentage' sholdn't have child element '" + qname + "'!");
	}
}
