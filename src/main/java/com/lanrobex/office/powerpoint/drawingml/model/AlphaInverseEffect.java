/*
 * Holds the one color an alpha inverse effect element carries: readAttributes reads nothing, and
 * createChild builds a color node for each recognised child name, stores it in the matching field
 * and returns it for the caller to fill.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AlphaInverseEffect extends ElementNode {
	public ScRgbColor scrgbColor;

	public SrgbColor srgbColor;

	public HslColor hslColor;

	public SysColor sysColor;

	public SchemeColor schemeColor;

	public PresetColor presetColor;

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// no attributes in this element
	}

	@Override
	public ElementNode createChild(String qname) {
		// Each branch overwrites its field, so a repeated child of one kind keeps only the last,
		// and fields for kinds never seen stay null.
		ElementNode c;
		if ("scrgbClr".equals(qname)) {
			scrgbColor = new ScRgbColor();
			c = scrgbColor;
		} else if ("srgbClr".equals(qname)) {
			srgbColor = new SrgbColor();
			c = srgbColor;
		} else if ("hslClr".equals(qname)) {
			hslColor = new HslColor();
			c = hslColor;
		} else if ("sysClr".equals(qname)) {
			sysColor = new SysColor();
			c = sysColor;
		} else if ("schemeClr".equals(qname)) {
			schemeColor = new SchemeColor();
			c = schemeColor;
		} else if ("prstClr".equals(qname)) {
			presetColor = new PresetColor();
			c = presetColor;
		} else {
			throw new RuntimeException("Element 'CT_AlphaInverseEffect' sholdn't have child element '" + qname + "'!");
		}
		return c;
	}
}
