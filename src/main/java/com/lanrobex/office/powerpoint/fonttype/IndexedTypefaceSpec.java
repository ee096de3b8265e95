/*
 * A typeface spec that reads the font at its index from the scheme when resolved and wraps it in a
 * new property chain, carrying an optional colour that defaults to null.
 */
package com.lanrobex.office.powerpoint.fonttype;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.TextProperties2;

public class IndexedTypefaceSpec extends TypefaceSpec {
	private static final long serialVersionUID = -8915973448932255739L;

	private int index;
	private Color2 color;

	public IndexedTypefaceSpec(int idx) {
		this(idx, null);
	}

	public IndexedTypefaceSpec(int idx, Color2 c) {
		index = idx;
		color = c;
	}

	@Override
	public PropertyChain resolve(FontScheme scheme) {
		// A missing font at this index yields null rather than an empty chain.
		TextProperties2 p = scheme.getFont(index);
		return p == null ? null : new PropertyChain(p);
	}

	@Override
	public Color2 getColor() {
		return color;
	}
}
