/*
 * Records the text formatting of a table style: bold and italic flags kept as raw attribute
 * strings, a font or font reference, one field per colour model, and an extension list.
 * createChild fills the field that matches each child name, and readAttributes overwrites the
 * flags only when their attributes are present.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableStyleTextStyle extends ElementNode {
	/**
	 * Stays "def" when the b attribute is absent; any value that is given, such as "on", is stored
	 * unchanged rather than parsed as a boolean.
	 */
	public String bold = "def";

	public String italic = "def";

	public FontCollection font;

	public FontReference fontRef;

	public ScRgbColor scrgbColor;

	public SrgbColor srgbColor;

	public HslColor hslColor;

	public SysColor sysColor;

	public SchemeColor schemeColor;

	public PresetColor presetColor;

	public ExtensionList extList;

	public TableStyleTextStyle() {
	}

	@Override
	public ElementNode createChild(String name) {
		ElementNode child;

		// A repeated child name replaces the earlier node. Different colour children can all be
		// set at once, because nothing here clears the others.
		if ("font".equals(name)) {
			font = new FontCollection();
			child = font;
		} else if ("fontRef".equals(name)) {
			fontRef = new FontReference();
			child = fontRef;
		} else if ("scrgbClr".equals(name)) {
			scrgbColor = new ScRgbColor();
			child = scrgbColor;
		} else if ("srgbClr".equals(name)) {
			srgbColor = new SrgbColor();
			child = srgbColor;
		} else if ("hslClr".equals(name)) {
			hslColor = new HslColor();
			child = hslColor;
		} else if ("sysClr".equals(name)) {
			sysColor = new SysColor();
			child = sysColor;
		} else if ("schemeClr".equals(name)) {
			schemeColor = new SchemeColor();
			child = schemeColor;
		} else if ("prstClr".equals(name)) {
			presetColor = new PresetColor();
			child = presetColor;
		} else if ("extLst".equals(name)) {
			extList = new ExtensionList();
			child = extList;
		} else {
			throw new RuntimeException("Element 'CT_TableStyleTextStyle' sholdn't have child element '" + (name) + "'!");
		}

		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		String bol = attrs.getValue("b");
		if (bol != null) {
			bold = new String(bol);
		}
		String ita = attrs.getValue("i");
		if (ita != null) {
			italic = new String(ita);
		}
	}
}
