/*
 * Reads one named custom color: an optional "name" attribute and a color child of one of six
 * kinds. startChild stores each kind in its own field, and unknown child names throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.drawingml.model;

import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomColor extends ElementNode {

	/**
	 * A second child of the same kind replaces the first, while children of different kinds each
	 * set their own field.
	 */
	public ScRgbColor scRgbColor;
	public SrgbColor srgbColor;
	public HslColor hslColor;
	public SysColor sysColor;
	public SchemeColor schemeColor;
	public PresetColor presetColor;

	public String name;

	@Override
	public void readAttributes(Attributes attrs) throws SAXException {
		// Unlike ColorScheme, name is optional here: when the attribute is absent the field stays
		// null instead of throwing.
		String name = attrs.getValue("name");
		if (name != null) {
			this.name = new String(name);
		}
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
			throw new RuntimeException("Element 'CT_CustomColor' sholdn't have child element '"+uri+"'!");
		}
		return result;
	}

}
