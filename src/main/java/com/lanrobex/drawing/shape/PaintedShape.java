/*
 * Text record that reads bounds, a graphics mode and two float scales, then lets its text object
 * read the rest of the record. attach passes the text object, mode and scales to the renderer's
 * drawText.
 */
package com.lanrobex.drawing.shape;

import android.graphics.Rect;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;
import com.lanrobex.b.wmf.objects.BitmapData;

import java.io.IOException;

public abstract class PaintedShape extends AbstractRecord {
	protected Rect bounds;
	protected int graphicsMode;
	protected BitmapData text;
	protected float exScale;
	protected float eyScale;

	protected PaintedShape(int type) {
		super(type);
	}
	
	@Override
	public void attach(GraphicsSink renderer) {
		renderer.drawText(getText(), graphicsMode, exScale, eyScale);
	}
	
	public BitmapData getText() {
		return this.text;
	}

	@Override
	public void read(RecordReader in, int size) throws IOException {
		bounds = in.readBounds();

		graphicsMode = in.readInt32();
		exScale = in.readFloat();
		eyScale = in.readFloat();

		// The text object reads the remaining data with the same size value. text is never
		// assigned in this class, so a subclass must set it before read runs.
		getText().read(in, size);
	}

	@Override
	public String toString() {
		return super.toString() + " " + text.getText();
	}
}
