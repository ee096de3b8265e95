/*
 * Serializable base for font specs that turn into a property value against a font scheme. The
 * static factories pick the concrete kind: an index into the scheme, optionally with a colour, or
 * a directly held value.
 */
package com.lanrobex.office.powerpoint.fonttype;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;

import java.io.Serializable;

public abstract class FontSpec implements Serializable {
	private static final long serialVersionUID = -178500160147986953L;

	public static FontSpec ofIndex(int idx) {
		return new IndexedFontSpec(idx);
	}

	public static FontSpec ofIndexAndColor(int idx, Color2 c) {
		return new IndexedFontSpec(idx, c);
	}

	public static FontSpec ofDirect(PropertyValue2 val) {
		return new DirectFontSpec(val);
	}

	public abstract PropertyValue2 resolve(FontScheme scheme);

	public abstract Color2 getColor();
}
