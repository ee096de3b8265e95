package com.lanrobex.drawing.shape;

import android.graphics.Rect;

import com.lanrobex.drawing.core.Renderer;
import com.lanrobex.drawing.io.RecordReader;
import com.lanrobex.drawing.record.Record;
import com.lanrobex.drawing.record.text.model.TextObject;

import java.io.IOException;

public abstract class PaintedShape extends Record {
	protected Rect bounds;
	protected int flags;
	protected TextObject paint;
	protected float offsetX;
	protected float offsetY;

	protected PaintedShape(int type) {
		super(type);
	}
	
	@Override
	public void draw(Renderer renderer) {
		renderer.drawText(getPaint(), flags, offsetX, offsetY);
	}
	
	public TextObject getPaint() {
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
