/*
 * Forwards each lookup to the scheme the provider returns at call time, so results follow
 * whichever scheme it currently supplies.
 */
package com.lanrobex.office.powerpoint.drawing2;

import com.lanrobex.office.powerpoint.property.Color2;

public class ProviderColorScheme implements ColorScheme {

	private ColorSchemeProvider provider;
	
	public ProviderColorScheme(ColorSchemeProvider provider) {
		this.provider = provider;
	}
	
	@Override
	public Color2 resolveColor(SchemeColor ref) {
		return provider.getColorScheme().resolveColor(ref);
	}
}
