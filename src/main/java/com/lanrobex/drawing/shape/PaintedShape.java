package com.lanrobex.drawing.shape;

import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.b.wmf.objects.BitmapData;

import java.io.IOException;

public abstract class PaintedShape extends AbstractRecord {
	protected Rect bounds;
	protected int flags;
	protected BitmapData paint;
	protected float offsetX;
	protected float offsetY;

	protected PaintedShape(int type) {
		super(type);
	}
	
	@Override
	public void attach(GraphicsSink renderer) {
		renderer.drawText(getPaint(), flags, offsetX, offsetY);
	}
	
	public BitmapData getPaint() {
		return this.paint;
	}

	@Override
	public void read(RecordReader in, int size) throws IOException {
		bounds = in.readBounds();

		flags = in.readInt32();
		offsetX = in.readFloat();
		offsetY = in.readFloat();

		getPaint().read(in, size);
	}

	@Override
	public String toString() {
		return super.toString() + " " + paint.getText();
	}
}
