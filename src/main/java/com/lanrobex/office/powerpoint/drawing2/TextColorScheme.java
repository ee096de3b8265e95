/*
 * Only TextColor short-circuits to the stored color. StyleColor and all other references go to the
 * base, so this can wrap a StyleColorScheme.
 */
package com.lanrobex.office.powerpoint.drawing2;

import com.lanrobex.office.powerpoint.property.Color2;

/**
 * 负责用特定的颜色代替 TextColor
 * */
public class TextColorScheme implements ColorScheme {

	private ColorScheme base;

	private Color2 color;

	public TextColorScheme(ColorScheme base, Color2 color) {
		this.base = base;
		this.color = color;
	}

	@Override
	public Color2 resolveColor(SchemeColor ref) {
		if (ref == SchemeColor.TextColor) {
			return this.color;
		}

		return base.resolveColor(ref);
	}

}
