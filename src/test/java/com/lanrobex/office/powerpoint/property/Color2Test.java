package com.lanrobex.office.powerpoint.property;

import static org.junit.Assert.assertEquals;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.property.common.PresetColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Color2Test {

	/** A scheme colour is looked up in the scheme it is resolved against, then its alpha applied. */
	@Test
	public void schemeColourResolvesThroughSchemeWithAlpha() {
		ColorScheme scheme = new ColorScheme() {
			@Override
			public Color2 resolveColor(SchemeColor ref) {
				return ref == SchemeColor.Accent1 ? Color2.fromRgb(0x4F81BD) : Color2.BLACK;
			}
		};
		assertEquals(0xFF4F81BD, Color2.fromScheme(ColorScheme.SchemeColor.Accent1).resolveArgb(scheme));
		assertEquals(0x804F81BD, Color2.withTransforms(Color2.fromScheme(ColorScheme.SchemeColor.Accent1),
				com.google.common.collect.ImmutableList.of(new com.lanrobex.office.color.filter.AlphaSet(50196)))
				.resolveArgb(scheme));
	}
}
