package com.lanrobex.metafile.wmf.objects;

import android.graphics.Color;
import android.graphics.Paint;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.metafile.BrushStyle;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * The brush of META_CREATEBRUSHINDIRECT: style, colour and hatch.
 */
public class Pen implements RenderObject {

	private BrushStyle style;
	private int color;
	private int hatch;

	public void read(RecordReader reader, int size) throws IOException {
		style = BrushStyle.fromValue(reader.readUInt16());
		color = reader.readColor();
		hatch = reader.readUInt16();
	}

	@Override
	public void attach(GraphicsSink painter) {
		Paint paint = new Paint();
		if (style == BrushStyle.BS_NULL) {
			paint.setColor(Color.TRANSPARENT);
		} else {
			// hatched brushes are filled with their colour
			paint.setColor(color);
		}
		paint.setStyle(Paint.Style.FILL);
		painter.setBrushPaint(paint);
	}
}
