/*
 * Holds the attributes of a WordprocessingML border element as read from SAX Attributes: val,
 * color, the theme colour data, sz, space, shadow and frame. readAttributes fills the fields, and
 * startChild rejects every child element with a RuntimeException, so the element is treated as
 * empty.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import java.math.BigInteger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Border extends ElementNode {

	public String value;
	public String color;
	public String themeColor;
	public byte[] themeTint;
	public byte[] themeShade;
	public BigInteger size;
	public BigInteger space;
	public String shadow;
	public String frame;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String tmp;
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is read without a null check. If the attribute is missing, new String(null) throws
		// NullPointerException. Every other attribute here is optional and leaves its field null.
		this.value = new String(tmp);
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
		if (tmp != null) {
			this.color = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
		if (tmp != null) {
			this.themeColor = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
		if (tmp != null) {
			// The tint text is not parsed: its characters are stored as bytes in the platform
			// default charset, and themeShade is handled the same way.
			this.themeTint = new String(tmp).getBytes();
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
		if (tmp != null) {
			this.themeShade = new String(tmp).getBytes();
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sz");
		if (tmp != null) {
			// sz and space go through Long.parseLong, so sz="4" gives BigInteger 4. Non-numeric
			// text, or a value outside the long range, throws NumberFormatException.
			this.size = BigInteger.valueOf(Long.parseLong(tmp));
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space");
		if (tmp != null) {
			this.space = BigInteger.valueOf(Long.parseLong(tmp));
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shadow");
		if (tmp != null) {
			this.shadow = new String(tmp);
		}
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "frame");
		if (tmp != null) {
			this.frame = new String(tmp);
		}
	}

	@Override
	public ElementNode startChild(String localpart) {
		throw new RuntimeException("Element 'CT_Border' sholdn't have child element '" + localpart + "'!");
	}
}
