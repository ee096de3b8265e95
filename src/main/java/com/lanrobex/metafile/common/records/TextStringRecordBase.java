package com.lanrobex.metafile.common.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_POLYLINE: connected lines drawn with the pen.
 */
public abstract class TextStringRecordBase extends Record {

	protected int count;
	protected Point[] points;

	protected TextStringRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		painter.strokePath(StringRecordBase.toPath(points, count, false));
	}
}
