/*
 * Reads a colour element: the required val string and the optional themeColor, themeTint and
 * themeShade. It takes no children; startChild throws for any name.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Color2 extends ElementNode {

	public String value;
	public String themeColor;
	public byte[] themeTint;
	public byte[] themeShade;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {

		String tmp;
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is required. A missing one throws NullPointerException here, before the theme
		// attributes are read.
		this.value = new String(tmp);
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
		if (tmp != null) {
			this.themeColor = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
		if (tmp != null) {
			// Tint and shade are kept as the bytes of the attribute text in the platform default
			// charset, not as parsed numbers.
			this.themeTint = new String(tmp).getBytes();
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
		if (tmp != null) {
			this.themeShade = new String(tmp).getBytes();
		}
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_Color' sholdn't have child element '" + localpart + "'!");
	}
}
