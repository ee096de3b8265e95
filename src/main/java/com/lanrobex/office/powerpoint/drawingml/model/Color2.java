/*
 * Wraps one color given in any of six notations. createChild fills the field for the notation
 * named by the child element and leaves the other five null.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Color2 extends ElementNode {

	public HslColor hslColor;

	public PresetColor presetColor;

	public SchemeColor schemeColor;

	public ScRgbColor scrgbColor;

	public SrgbColor srgbColor;

	public SysColor sysColor;

	public Color2() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementNode createChild(String localName) {
		// Fields are never cleared. If two differently named color children appear, both fields
		// stay set; a second child of the same notation replaces the first.
		ElementNode child;
		if ("scrgbClr".equals(localName)) {
			this.scrgbColor = new ScRgbColor();
			child = this.scrgbColor;

		} else if ("srgbClr".equals(localName)) {
			this.srgbColor = new SrgbColor();
			child = this.srgbColor;

		} else if ("hslClr".equals(localName)) {
			this.hslColor = new HslColor();
			child = this.hslColor;

		} else if ("sysClr".equals(localName)) {
			this.sysColor = new SysColor();
			child = this.sysColor;

		} else if ("schemeClr".equals(localName)) {
			this.schemeColor = new SchemeColor();
			child = this.schemeColor;

		} else if ("prstClr".equals(localName)) {
			this.presetColor = new PresetColor();
			child = this.presetColor;

		} else {
			// Unknown child names throw RuntimeException.
			throw new RuntimeException(
					"Element 'CT_Color' sholdn't have child element '"
							+ localName + "'!");
		}

		return child;
	}
}
