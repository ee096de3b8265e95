/*
 * A font spec that looks its value up in the scheme by index at resolve time, so the result
 * follows whatever the scheme holds; the optional colour is stored and returned unchanged.
 */
package com.lanrobex.office.powerpoint.fonttype;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;

public class IndexedFontSpec extends FontSpec {
	private static final long serialVersionUID = 6228593963585453636L;

	private int index;
	private Color2 color;

	public IndexedFontSpec(int idx) {
		this(idx, null);

	}

	public IndexedFontSpec(int idx, Color2 c) {
		index = idx;
		color = c;
	}

	@Override
	public PropertyValue2 resolve(FontScheme scheme) {
		return scheme.getFillStyle(index);
	}

	@Override
	public Color2 getColor() {
		return color;
	}
}
