/*
 * Accepts the same three scheme children as the base styles holder but no extension list, so an
 * "extLst" child throws like any other unknown name.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class BaseStylesOverride extends ElementNode {
	public ColorScheme colorScheme;
	public FontScheme fontScheme;
	public StyleMatrix formatScheme;

	@Override
	public void parseAttributes(Attributes attrs) throws SAXException {
	}

	@Override
	public ElementNode createChild(String name) {
		// Each call creates a new node and overwrites the field, so only the last child with a
		// given name is kept.
		ElementNode res;
		if ("clrScheme".equals(name)) {
			colorScheme = new ColorScheme();
			res = colorScheme;
		} else if ("fontScheme".equals(name)) {
			fontScheme = new FontScheme();
			res = fontScheme;
		} else if ("fmtScheme".equals(name)) {
			formatScheme = new StyleMatrix();
			res = formatScheme;
		} else {
			throw new RuntimeException("Element 'CT_BaseStylesOverride' sholdn't have child element '" + name + "'!");
		}
		return res;
	}
}
