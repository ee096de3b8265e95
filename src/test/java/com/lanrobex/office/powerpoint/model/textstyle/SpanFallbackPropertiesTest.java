package com.lanrobex.office.powerpoint.model.textstyle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.property.BooleanValue;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpanFallbackPropertiesTest {

	private static final ColorScheme SCHEME = new ColorScheme() {
		@Override
		public Color2 resolveColor(SchemeColor ref) {
			return Color2.BLACK;
		}
	};

	/** A run's own values win; what it leaves out comes from the shared text defaults. */
	@Test
	public void runValuesFallBackToDefaults() {
		TextRegistry run = new TextRegistry();
		run.setProperty(105, BooleanValue.TRUE);
		run.setProperty(104, Measure.of(3, 2400));
		run.setProperty(107, new PropertyValue2.ColorReference(Color2.fromRgb(0x336699)));
		SpanFallbackProperties span = new SpanFallbackProperties(run);

		assertTrue(span.isBold());
		assertFalse(span.isItalic());
		assertEquals(2400, span.getFontSize());
		assertEquals(0xFF336699, span.getColor(SCHEME));
		// No underline fill of its own: the underline takes the text colour.
		assertEquals(0xFF336699, span.getUnderlineColor(SCHEME));
		assertEquals(1800, new SpanFallbackProperties(new TextRegistry()).getFontSize());
	}
}
