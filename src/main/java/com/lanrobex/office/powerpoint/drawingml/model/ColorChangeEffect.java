/*
 * Describes changing one color into another. clrFrom and clrTo each become a Color2, and the useA
 * attribute sets whether alpha is used.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorChangeEffect extends ElementNode {

	public Color2 colorFrom;

	public Color2 colorTo;

	/**
	 * Use alpha property (Use Alpha)
	 */
	public boolean useAlpha = true;

	public ColorChangeEffect() {

	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// useAlpha starts true and changes only when useA is present. "1", or "true" in any case,
		// keeps it true; "0" or any other text sets it false.
		String value = attributes.getValue("useA");
		if (value != null) {
			useAlpha = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementNode createChild(String localName) {
		ElementNode child;
		// A repeated clrFrom or clrTo replaces the earlier color, and any other child throws
		// RuntimeException.
		if ("clrFrom".equals(localName)) {
			colorFrom = new Color2();
			child = colorFrom;

		} else if ("clrTo".equals(localName)) {
			this.colorTo = new Color2();
			child = this.colorTo;

		} else {
			throw new RuntimeException(
					"Element 'CT_ColorChangeEffect' sholdn't have child element '"
							+ localName + "'!");
		}

		return child;
	}
}
