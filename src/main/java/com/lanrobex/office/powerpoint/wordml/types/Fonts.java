/*
 * Parse node for CT_Fonts that has only attributes. Each of the nine attributes is optional, is
 * read from the wordprocessingml namespace, and is copied into its string field only when present,
 * so absent ones stay null. Child elements are not accepted.
 */
package com.lanrobex.office.powerpoint.wordml.types;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class Fonts extends ElementNode {

	public String hint;

	public String ascii;

	public String hAnsi;

	public String eastAsia;

	public String cs;

	public String asciiTheme;

	public String hAnsiTheme;

	public String eastAsiaTheme;

	public String cstheme;

	/**
	 * The blocks run in a fixed order, but no field depends on another, so reordering them changes
	 * nothing.
	 */
	@Override
	public void readAttributes(Attributes attributes) throws SAXException {
		// getValue already returns a String; the Object temp and the cast only serve the null
		// check, and the copy gives the field its own String instance.
		Object hintTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hint");
		if (hintTemp != null) {
			hint = (String) hintTemp;
			hint = new String(hint);
		}
		// Each read is independent, so a missing ascii does not stop hAnsi or the later attributes
		// from being read.
		Object asciiTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ascii");
		if (asciiTemp != null) {
			ascii = (String) asciiTemp;
			ascii = new String(ascii);
		}
		Object hAnsiTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnsi");
		if (hAnsiTemp != null) {
			hAnsi = (String) hAnsiTemp;
			hAnsi = new String(hAnsi);
		}
		Object eastAsiaTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"eastAsia");
		if (eastAsiaTemp != null) {
			eastAsia = (String) eastAsiaTemp;
			eastAsia = new String(eastAsia);
		}
		Object csTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "cs");
		if (csTemp != null) {
			cs = (String) csTemp;
			cs = new String(cs);
		}
		Object asciiThemeTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"asciiTheme");
		if (asciiThemeTemp != null) {
			asciiTheme = (String) asciiThemeTemp;
			asciiTheme = new String(asciiTheme);
		}
		Object hAnsiThemeTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"hAnsiTheme");
		if (hAnsiThemeTemp != null) {
			hAnsiTheme = (String) hAnsiThemeTemp;
			hAnsiTheme = new String(hAnsiTheme);
		}
		Object eastAsiaThemeTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"eastAsiaTheme");
		if (eastAsiaThemeTemp != null) {
			eastAsiaTheme = (String) eastAsiaThemeTemp;
			eastAsiaTheme = new String(eastAsiaTheme);
		}
		// Attribute names are matched exactly and case-sensitively, and this one is the
		// all-lowercase cstheme, unlike the camel-cased names above.
		Object csthemeTemp = attributes
				.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"cstheme");
		if (csthemeTemp != null) {
			cstheme = (String) csthemeTemp;
			cstheme = new String(cstheme);
		}
	}

	/**
	 * Any child element throws, because this node is built from attributes alone.
	 */
	@Override
	public ElementNode startChild(String name) {
		throw new RuntimeException("Element 'CT_Fonts' sholdn't have child element '" + name
				+ "'!");
	}

}
