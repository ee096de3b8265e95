/*
 * Serializable base for typeface specs that resolve against a font scheme into a property chain,
 * or null. The factories choose between looking the font up by scheme index, with or without a
 * colour, and wrapping fixed text properties.
 */
package com.lanrobex.office.powerpoint.fonttype;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.TextProperties2;

import java.io.Serializable;

public abstract class TypefaceSpec implements Serializable {
	private static final long serialVersionUID = -5043046511657476768L;

	public static TypefaceSpec ofIndex(final int idx) {
		return new IndexedTypefaceSpec(idx);
	}

	public static TypefaceSpec ofIndexAndColor(final int idx, final Color2 c) {
		return new IndexedTypefaceSpec(idx, c);
	}

	public static TypefaceSpec ofTypeface(final TextProperties2 p) {
		return new DirectTypefaceSpec(p);
	}

	public abstract PropertyChain resolve(final FontScheme p0);

	public abstract Color2 getColor();
}
