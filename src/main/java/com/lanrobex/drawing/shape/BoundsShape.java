/*
 * Record whose payload is a single rectangle read through readRect. toString reports its width and
 * height, so read must have run first or bounds is still unset.
 */
package com.lanrobex.drawing.shape;

import android.graphics.Rect;

import com.lanrobex.wmf.stream.RecordReader;
import com.lanrobex.metafile.wmf.AbstractRecord;

import java.io.IOException;

public class BoundsShape extends AbstractRecord {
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
