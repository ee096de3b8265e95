package com.lanrobex.metafile.wmf.objects;

import android.graphics.Bitmap;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.b.a.RenderObject;
import com.lanrobex.office.drawing.bitmap.BitmapConverter;
import com.lanrobex.wmf.stream.RecordReader;

import java.io.IOException;

/**
 * The pattern brush of META_DIBCREATEPATTERNBRUSH: a device-independent bitmap tiled by fills.
 */
public class ClipPath implements RenderObject {

	private int style;
	private int colorUsage;
	private Bitmap bitmap;

	public void read(RecordReader reader, int size) throws IOException {
		style = reader.readUInt16();
		colorUsage = reader.readUInt16();
		bitmap = BitmapConverter.decode(reader.readBytes(size - 4));
	}

	@Override
	public void attach(GraphicsSink painter) {
		if (bitmap != null) {
			painter.setFillBitmap(bitmap);
		}
	}

	@Override
	public String toString() {
		return "pattern " + (bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight());
	}
}
