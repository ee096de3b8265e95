/*
 * Reads a CT_Shd element's attributes, looked up by WordprocessingML namespace URI plus local
 * name, so attributes without that namespace are not found. Color and fill values stay as text,
 * tint and shade values become byte arrays, and any child element is rejected.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

/** Corresponding Type: complexType CT_Shd. */
public class Shading extends ElementNode {
	public String val;
	public String color;
	public String themeColor;
	public byte[] themeTint;
	public byte[] themeShade;
	public String fill;
	public String themeFill;
	public byte[] themeFillTint;
	public byte[] themeFillShade;

	@Override
	public void readAttributes(org.xml.sax.Attributes attrs) throws org.xml.sax.SAXException {
		String attrbuteVal;
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// val is copied without a null check. When the attribute is absent, getValue returns null
		// and new String(null) throws NullPointerException.
		val = new String(attrbuteVal);
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "color");
		// Every optional attribute leaves its field null when absent.
		if ( attrbuteVal != null ) {
			color = new String(attrbuteVal);
		}
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeColor");
		if ( attrbuteVal != null ) {
			themeColor = new String(attrbuteVal);
		}
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeTint");
		if ( attrbuteVal != null ) {
			// Tint and shade values are kept as the bytes of their text in the platform default
			// charset, not decoded as numbers. For example, with an ASCII-compatible charset, text
			// 80 becomes the two bytes 0x38 and 0x30.
			themeTint = new String(attrbuteVal).getBytes();
		}
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeShade");
		if ( attrbuteVal != null ) {
			themeShade = new String(attrbuteVal).getBytes();
		}
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fill");
		if ( attrbuteVal != null ) {
			fill = new String(attrbuteVal);
		}
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFill");
		if ( attrbuteVal != null ) {
			themeFill = new String(attrbuteVal);
		}
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFillTint");
		if ( attrbuteVal != null ) {
			themeFillTint = new String(attrbuteVal).getBytes();
		}
		attrbuteVal = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "themeFillShade");
		if ( attrbuteVal != null ) {
			themeFillShade = new String(attrbuteVal).getBytes();
		}
	}

	@Override
	public ElementNode createChild(String name) {
		throw new RuntimeException("Element 'CT_Shd' sholdn't have child element '"+name+"'!");
	}
}
