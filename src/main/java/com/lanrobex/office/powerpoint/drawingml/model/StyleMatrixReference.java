/*
 * Holds a style-matrix reference: readAttributes takes the required idx as a long, and startChild
 * maps each of six colour element names to a new colour node kept in its own field. Each kind has
 * a separate field, so several can be set at once. A repeated kind replaces the earlier node, and
 * unknown names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class StyleMatrixReference extends ElementNode {
	public long index;
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	@Override
	public void readAttributes(Attributes attr) throws SAXException {
		// A missing idx passes null to Long.parseLong, which throws NumberFormatException; any
		// non-numeric text throws the same way.
		this.index = Long.parseLong(attr.getValue("idx"));
	}

	@Override
	public ElementNode startChild(String nodeName) {
		ElementNode node;
		if ("scrgbClr".equals(nodeName)) {
			node = new ScRgbColor();
			this.scRgbColor = (ScRgbColor) node;
		} else if ("srgbClr".equals(nodeName)) {
			node = new SrgbColor();
			this.srgbColor = (SrgbColor) node;
		} else if ("hslClr".equals(nodeName)) {
			node = new HslColor();
			this.hslColor = (HslColor) node;
		} else if ("sysClr".equals(nodeName)) {
			node = new SysColor();
			this.sysColor = (SysColor) node;
		} else if ("schemeClr".equals(nodeName)) {
			node = new SchemeColor();
			this.schemeColor = (SchemeColor) node;
		} else if ("prstClr".equals(nodeName)) {
			node = new PresetColor();
			this.presetColor = (PresetColor) node;
		} else {
			throw new RuntimeException("Element 'CT_StyleMatrixReference' sholdn't have child element '" + nodeName
					+ "'!");
		}
		return node;
	}
}
