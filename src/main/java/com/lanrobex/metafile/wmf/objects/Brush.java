package com.lanrobex.metafile.wmf.objects;

import android.graphics.Color;
import android.graphics.Paint;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.metafile.PenStyle;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * The pen of META_CREATEPENINDIRECT: style, width and colour.
 */
public class Brush implements RenderObject {

	private int style;
	private int width;
	private int color;

	public void read(RecordReader reader) throws IOException {
		style = reader.readUInt16();
		width = reader.readInt16();
		// the height of the width point is not used
		reader.readInt16();
		color = reader.readColor();
	}

	@Override
	public void attach(GraphicsSink painter) {
		Paint paint = new Paint();
		if (PenStyle.fromValue(style & 0x0F) != PenStyle.PS_NULL) {
			paint.setColor(color);
		} else {
			paint.setColor(Color.TRANSPARENT);
		}
		paint.setStrokeWidth(width);
		paint.setStrokeCap(PenStyle.toCap(style));
		paint.setStrokeJoin(PenStyle.toJoin(style));
		paint.setPathEffect(PenStyle.toDashEffect(style));
		paint.setStyle(Paint.Style.STROKE);
		painter.setPenPaint(paint);
	}
}
