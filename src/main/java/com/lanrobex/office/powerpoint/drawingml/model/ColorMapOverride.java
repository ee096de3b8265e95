/*
 * Records which of two children was given: masterClrMapping, stored as an empty marker, or
 * overrideClrMapping, which carries a full ColorMap.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorMapOverride extends ElementNode {

	/**
	 * MASTER_CLR_MAPPING (Use Master Color Mapping) Don’t override master
	 * mapping
	 * 
	 * OVERRIDE_CLR_MAPPING (Use Override Color Mapping) Override inherited
	 * color mapping
	 */
	public EmptyElement masterMapping;
	public ColorMap overrideMapping;

	public ColorMapOverride() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode child;
		// The two fields are independent and neither is cleared, so a reader tells the cases apart
		// by which field is non-null. If both children appear, both stay set.
		if ("masterClrMapping".equals(localName)) {
			this.masterMapping = new EmptyElement();
			child = this.masterMapping;

		} else if ("overrideClrMapping".equals(localName)) {
			this.overrideMapping = new ColorMap();
			child = this.overrideMapping;

		} else {
			throw new RuntimeException(
					"Element 'CT_ColorMappingOverride' sholdn't have child element '"
							+ localName + "'!");
		}

		return child;
	}
}
