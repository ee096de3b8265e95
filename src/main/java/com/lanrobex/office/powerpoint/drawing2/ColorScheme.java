/*
 * Contract for turning a SchemeColor reference into a concrete Color2; a provider supplies such a
 * scheme on request.
 */
package com.lanrobex.office.powerpoint.drawing2;

import com.lanrobex.office.powerpoint.property.Color2;

public interface ColorScheme {

	enum SchemeColor {
		Accent1,
		Accent2,
		Accent3,
		Accent4,
		Accent5,
		Accent6,
		Text1,
		Text2,
		Background1,
		Background2,
		Light1,
		Light2,
		Dark1,
		Dark2,
		HyperlinkFollowed,
		Hyperlink,
		// Special
		StyleColor,
		TextColor;
	}
	
	Color2 resolveColor(SchemeColor ref);
	
	public static interface ColorSchemeProvider {
		ColorScheme getColorScheme();
	}
}
