/*
 * Keeps recently used colors in six notations, one list per notation. Each child color element is
 * created, appended to the list for its kind and returned; an unknown element name throws
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorMRU extends ElementNode {

	public List<HslColor> hslColors = new ArrayList<HslColor>();

	public List<PresetColor> presetColors = new ArrayList<PresetColor>();

	public List<SchemeColor> schemeColors = new ArrayList<SchemeColor>();

	public List<ScRgbColor> scrgbColors = new ArrayList<ScRgbColor>();

	public List<SrgbColor> srgbColors = new ArrayList<SrgbColor>();

	public List<SysColor> sysColors = new ArrayList<SysColor>();

	public ColorMRU() {
	}

	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementNode createChild(String localName) {
		// Example: children srgbClr, schemeClr, srgbClr give srgbColors two entries and
		// schemeColors one. Order is kept within a notation but lost across notations, so the
		// original sequence cannot be rebuilt from these fields.
		ElementNode n;
		if ("scrgbClr".equals(localName)) {
			n = new ScRgbColor();
			scrgbColors.add((ScRgbColor) n);
		} else if ("srgbClr".equals(localName)) {
			n = new SrgbColor();
			this.srgbColors.add((SrgbColor) n);
		} else if ("hslClr".equals(localName)) {
			n = new HslColor();
			hslColors.add((HslColor) n);
		} else if ("sysClr".equals(localName)) {
			n = new SysColor();
			sysColors.add((SysColor) n);
		} else if ("schemeClr".equals(localName)) {
			n = new SchemeColor();
			schemeColors.add((SchemeColor) n);
		} else if ("prstClr".equals(localName)) {
			n = new PresetColor();
			presetColors.add((PresetColor) n);
		} else {
			throw new RuntimeException(
					"Element 'CT_ColorMRU' sholdn't have child element '"
							+ localName + "'!");
		}
		return n;
	}
}
