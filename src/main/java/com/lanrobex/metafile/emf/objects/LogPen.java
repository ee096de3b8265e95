/*
 * Holds a basic pen's style, width and color and, on attach, converts them into a stroke Paint
 * whose cap, join and dash pattern all come from the style value.
 */
package com.lanrobex.metafile.emf.objects;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.metafile.PenStyle;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

public class LogPen implements RenderObject {
	protected int penStyle;
	protected int color;
	protected int width;

	/**
	 * Leaves every field at zero, to be filled by read.
	 */
	public LogPen() {}

	public LogPen(int penStyle, int color) {
		this.penStyle = penStyle;
		this.color = color;
		// Pens built from only a style and a color get a width of one.
		this.width = 1;
	}

	@Override
	public void attach(GraphicsSink graphicsSink) {
		Paint paint = new Paint();
		// A null pen keeps its width but draws in transparent, so its strokes are invisible.
		if (PenStyle.fromValue(this.penStyle) != PenStyle.PS_NULL)
			paint.setColor(this.color);
		else {
			paint.setColor(Color.TRANSPARENT);
		}
		paint.setStrokeWidth(this.width);

		paint.setStrokeCap(PenStyle.toCap(this.penStyle));
		paint.setStrokeJoin(PenStyle.toJoin(this.penStyle));
		paint.setPathEffect(PenStyle.toDashEffect(this.penStyle));

		paint.setStyle(Style.STROKE);
		paint.setDither(false);
		graphicsSink.setPenPaint(paint);
	}

	public void read(RecordReader in, int length) throws IOException {
		this.penStyle = in.readDWord();

		this.width = in.readDWord();
		// Skipped before the color so the stream stays aligned.
		in.readDWord();

		this.color = in.readColor();
	}
}
