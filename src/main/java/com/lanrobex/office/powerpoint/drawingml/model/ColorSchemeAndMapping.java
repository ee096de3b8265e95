/*
 * Pairs a color scheme with a color map, the form each entry of ExtraColorSchemeList takes. A
 * "clrScheme" child fills colorScheme, a "clrMap" child fills colorMap, and any other name throws.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorSchemeAndMapping extends ElementNode {

	/**
	 * Either field stays null if its child never appears.
	 */
	public ColorScheme colorScheme;
	public ColorMap colorMap;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementNode startChild(String uri) {
		ElementNode result;
		if ("clrScheme".equals(uri)) {
			colorScheme = new ColorScheme();
			result = colorScheme;
		} else if ("clrMap".equals(uri)) {
			colorMap = new ColorMap();
			result = colorMap;
		} else {
			throw new RuntimeException("Element 'CT_ColorSchemeAndMapping' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
