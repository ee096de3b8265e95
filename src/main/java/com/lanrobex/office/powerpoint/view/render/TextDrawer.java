package com.lanrobex.office.powerpoint.view.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.office.powerpoint.common.FontEffects;
import com.lanrobex.office.powerpoint.view.measure.TextPainter;

/**
 * Draws text runs and their strike lines on a canvas with the current state of a text painter.
 */
public class TextDrawer {

	private final TextPainter painter;

	private final Paint linePaint = new Paint();

	private Canvas canvas;

	public TextDrawer(TextPainter painter) {
		this.painter = painter;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public void drawText(CharSequence text, int start, int end, float x, float y) {
		canvas.drawText(text, start, end, x, y, painter.getPaint());
	}

	public void drawString(String text, float x, float y) {
		canvas.drawText(text, x, y, painter.getPaint());
	}

	/**
	 * One line through the middle of the lower-case letters, or two around it for a double strike.
	 */
	public void drawStrikeLine(float x, float y, float width) {
		float stroke = Math.max(1f, painter.getPaint().getTextSize() / 18f);
		linePaint.setColor(painter.getColor());
		linePaint.setStrokeWidth(stroke);
		float middle = y - painter.getAscent() / 3f;
		if (painter.getShadowType() == FontEffects.StrikeMode.Double) {
			canvas.drawLine(x, middle - stroke, x + width, middle - stroke, linePaint);
			canvas.drawLine(x, middle + stroke, x + width, middle + stroke, linePaint);
		} else {
			canvas.drawLine(x, middle, x + width, middle, linePaint);
		}
	}
}
