/*
 * Holds a logical brush's style, color and hatch, filled by read or by the constructor, and on
 * attach produces a fresh fill Paint for the sink. Only the solid and null styles render their own
 * color; any other style is drawn in red with a warning.
 */
package com.lanrobex.metafile.emf.objects;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.metafile.BrushStyle;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class LogBrush implements RenderObject {
	protected BrushStyle brushStyle;
	protected int color;
	protected int hatch;

	private Paint paint;

	public LogBrush() {
	}

	public LogBrush(BrushStyle brushStyle, int color, int hatch) {
		setup(brushStyle, color, hatch);
	}

	/**
	 * Rebuilt on every attach, so a color set through setColor after construction takes effect the
	 * next time the brush is attached.
	 */
	private void createPaint() {
		paint = new Paint();
		if (brushStyle == BrushStyle.BS_SOLID) {
			paint.setColor(color);
		} else if (brushStyle == BrushStyle.BS_NULL) {
			// A null brush keeps the default color with zero alpha, so its fills draw nothing.
			paint.setAlpha(0);
		} else {
			Log.w("RENDER", "Color not supported!!!");
			paint.setColor(Color.RED);
		}
	}

	private void setup(BrushStyle brushStyle, int color, int hatch) {
		this.brushStyle = brushStyle;
		setColor(color);
		this.hatch = hatch;
	}

	@Override
	public void attach(GraphicsSink graphicsSink) {
		createPaint();
		graphicsSink.setBrushPaint(paint);
	}

	public void read(RecordReader in, int length) throws IOException {
		int _brushStyle = in.readDWord();
		this.brushStyle = BrushStyle.fromValue(_brushStyle);
		// A style value that BrushStyle does not recognize falls back to solid, so the brush still
		// fills with its color.
		if (this.brushStyle == null) {
			Log.w("main", "unknown brush style: " + _brushStyle);
			this.brushStyle = BrushStyle.BS_SOLID;
		}

		setColor(in.readColor());

		// The hatch is stored, but createPaint never uses it.
		this.hatch = in.readDWord();
	}

	public void setColor(int color) {
		this.color = color;
	}

	@Override
	public String toString() {
		return "LogBrushEx color "
				+ String.format("%1$h", this.color)
				+ " style "
				+ brushStyle;
	}
}
