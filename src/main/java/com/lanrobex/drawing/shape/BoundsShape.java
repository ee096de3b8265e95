package com.lanrobex.drawing.shape;

import android.graphics.Rect;

import com.lanrobex.drawing.io.RecordReader;
import com.lanrobex.drawing.record.Record;

import java.io.IOException;

public class BoundsShape extends Record {
	protected Rect bounds;

	protected BoundsShape(int type) {
		super(type);
	}

	@Override
	public void read(RecordReader in, int size) throws IOException {
		bounds = in.readRect();
	}

	@Override
	public String toString() {
		return super.toString()
				+ String.format(" w: %1$d h: %2$d", bounds.width(),
						bounds.height());
	}
}
