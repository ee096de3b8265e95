/*
 * A typeface spec wrapping fixed text properties: resolve ignores the scheme and wraps the stored
 * properties in a new property chain, or returns null when none were given, and it never carries a
 * colour.
 */
package com.lanrobex.office.powerpoint.fonttype;

import com.lanrobex.office.powerpoint.drawing2.document.FontScheme;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.TextProperties2;

public class DirectTypefaceSpec extends TypefaceSpec {
	private static final long serialVersionUID = -508693281280858373L;

	private TextProperties2 typeface;

	public DirectTypefaceSpec(TextProperties2 tp) {
		typeface = tp;
	}

	@Override
	public PropertyChain resolve(FontScheme scheme) {
		return typeface == null ? null : new PropertyChain(typeface);
	}

	@Override
	public Color2 getColor() {
		return null;
	}
}
