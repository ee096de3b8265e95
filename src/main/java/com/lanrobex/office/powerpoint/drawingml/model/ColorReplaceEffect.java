/*
 * Holds the replacement color of a color-replace effect. startChild maps each of six color element
 * names to its own field, stores a new node there and returns it. readAttributes reads nothing,
 * and any unknown child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorReplaceEffect extends ElementNode {

	/**
	 * There is one field per color kind, so a repeated child of the same kind replaces the earlier
	 * node, while children of different kinds leave several fields set at once.
	 */
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("scrgbClr".equals(uri)) {
			scRgbColor = new ScRgbColor();
			result = scRgbColor;
		} else if ("srgbClr".equals(uri)) {
			srgbColor = new SrgbColor();
			result = srgbColor;
		} else if ("hslClr".equals(uri)) {
			hslColor = new HslColor();
			result = hslColor;
		} else if ("sysClr".equals(uri)) {
			sysColor = new SysColor();
			result = sysColor;
		} else if ("schemeClr".equals(uri)) {
			schemeColor = new SchemeColor();
			result = schemeColor;
		} else if ("prstClr".equals(uri)) {
			presetColor = new PresetColor();
			result = presetColor;
		} else {
			throw new RuntimeException("Element 'CT_ColorReplaceEffect' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
