/*
 * Draws text with its glyph top aligned to a rectangle's top edge, or centered in the rectangle,
 * using the paint's font metrics.
 */
package com.lanrobex.sdk.view.excel.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Rect;

public class TextDrawUtil {

	/**
	 * Shared by every drawCentered call, which refills it each time.
	 */
	private static FontMetricsInt scratchMetrics = new FontMetricsInt();

	public static void drawCentered(Canvas g, Paint p, String text, Rect container) {
		int w = (int) (.5 + p.measureText(text));
		p.getFontMetricsInt(scratchMetrics);
		int h = scratchMetrics.descent - scratchMetrics.ascent;
		// For example, a 100x40 container and text 60 wide and 20 high give x = 21 and y = 11.
		// Offsets are clamped at 0 when the text is larger than the container.
		int x = (container.width() - w + 2) / 2;
		if (x < 0) {
			x = 0;
		}
		int y = (container.height() - h + 2) / 2;
		if (y < 0) {
			y = 0;
		}
		// The ascent is negative, so this moves from the text's top to its baseline.
		y += -scratchMetrics.ascent;
		x += container.left;
		y += container.top;
		g.drawText(text, x, y, p);
	}

	public static void drawAtTop(Canvas g, Paint p, String text, Rect container) {
		FontMetricsInt fm = p.getFontMetricsInt();
		g.drawText(text, container.left, container.top - fm.ascent, p);
	}

}
