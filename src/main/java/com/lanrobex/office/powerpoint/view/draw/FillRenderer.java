/*
 * Decides once, at construction, how a font fill is applied to OpenGL ES color state. The fill is
 * resolved against the slide. A null or NoFill result marks the renderer invisible, a solid color
 * reference gets a SolidColorFill, and any other fill gets a strategy that does nothing. Callers
 * must check isVisible first, because applyFill and restoreFill throw IllegalStateException when
 * there is no fill.
 */
package com.lanrobex.office.powerpoint.view.draw;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.StyleColorScheme;
import com.lanrobex.office.powerpoint.fonttype.FontSpec;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.view.chart.LayoutContext;

import javax.microedition.khronos.opengles.GL10;

public class FillRenderer {
	private boolean hasFill;
	/**
	 * Set only when hasFill is true, so it stays null for invisible fills.
	 */
	private FillStrategy strategy;

	public FillRenderer(FontSpec fontFill, LayoutContext layoutContext) {
		PropertyValue2 fill = fontFill.resolve(layoutContext.getSlide());
		Color2 color = fontFill.getColor();
		ColorScheme colorSource = layoutContext.getStyle();
		// The font fill's own color, if present, is layered onto the layout's style scheme before
		// any color is resolved.
		if (color != null) {
			colorSource = new StyleColorScheme(colorSource, color);
		}
		if (fill == null || PropertyValue2.NoFill.class.isInstance(fill)) {
			hasFill = false;
		} else {
			hasFill = true;
			if (PropertyValue2.ColorReference.class.isInstance(fill)) {
				strategy = new SolidColorFill((PropertyValue2.ColorReference) fill, colorSource);
			} else {
				strategy = new NoFillStrategy();
			}
		}
	}

	public boolean isVisible() {
		return hasFill;
	}

	/**
	 * Delegates to the strategy chosen in the constructor.
	 */
	public void applyFill(GL10 gl) {
		if (!hasFill) {
			throw new IllegalStateException("No Fill");
		}
		strategy.applyFill(gl);
	}

	public void restoreFill(GL10 gl) {
		if (!hasFill) {
			throw new IllegalStateException("No Fill");
		}
		strategy.restoreFill(gl);
	}

	private static interface FillStrategy {
		void applyFill(GL10 gl);

		void restoreFill(GL10 gl);
	}

	private static class SolidColorFill implements FillStrategy {
		private PropertyValue2.ColorReference solidFill;
		private ColorScheme colorSource;

		private SolidColorFill(PropertyValue2.ColorReference solidFill, ColorScheme colorSource) {
			this.solidFill = solidFill;
			this.colorSource = colorSource;
		}

		@Override
		public void applyFill(GL10 gl) {
			int color = solidFill.getColor().resolveArgb(colorSource);
			// Channels are scaled from 0..255 to 0..1 (red 128 becomes about 0.502), and alpha is
			// always 1, so the resolved color's own alpha is dropped.
			gl.glColor4f(Color.red(color) / 255.0f, Color.green(color) / 255.0f, Color.blue(color) / 255.0f, 1f);
		}

		@Override
		public void restoreFill(GL10 gl) {
		}

	}

	/**
	 * Leaves GL state untouched, so a fill that is neither NoFill nor a solid color draws with
	 * whatever color is current.
	 */
	private static class NoFillStrategy implements FillStrategy {

		@Override
		public void applyFill(GL10 gl) {
		}

		@Override
		public void restoreFill(GL10 gl) {
		}

	}
}
