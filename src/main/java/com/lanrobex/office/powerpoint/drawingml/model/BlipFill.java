/*
 * Collects the settings for filling with a picture: optional dpi and rotate-with-shape values from
 * attributes, and at most one each of the picture, source rectangle, tile and stretch children.
 * When a child kind repeats, the last one wins.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BlipFill extends ElementNode {

	/**
	 * DPI property
	 */
	public long dpi;

	/**
	 * Rotate with shape
	 */
	public boolean rotWithShape;

	public Blip blip;

	public RelativeRect srcRect;

	public TileInfoProperties tile;

	public StretchInfo stretch;

	public BlipFill() {

	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		String value = attributes.getValue("dpi");
		// dpi stays 0 when absent; a present value must fit a long or Long.parseLong throws
		// NumberFormatException.
		if (value != null) {
			dpi = Long.parseLong(value);
		}

		value = attributes.getValue("rotWithShape");
		if (value != null) {
			// "true" in any letter case or "1" gives true; "0", "false" and any other text give
			// false. rotWithShape stays false when the attribute is absent.
			rotWithShape = Boolean.parseBoolean(value) || "1".equals(value);
		}

	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode element;
		if ("blip".equals(localName)) {
			blip = new Blip();
			element = this.blip;

		} else if ("srcRect".equals(localName)) {
			this.srcRect = new RelativeRect();
			element = this.srcRect;

		} else if ("tile".equals(localName)) {
			this.tile = new TileInfoProperties();
			element = this.tile;

		} else if ("stretch".equals(localName)) {
			this.stretch = new StretchInfo();
			element = this.stretch;
		} else {
			throw new RuntimeException(
					"Element 'CT_BlipFillProperties' sholdn't have child element '"
							+ localName + "'!");
		}

		return element;
	}
}
