package com.lanrobex.metafile.common.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_POLYGON: a closed figure outlined with the pen and filled with the brush.
 */
public abstract class StringRecordBase extends Record {

	protected int count;
	protected Point[] points;

	protected StringRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		Path path = toPath(points, count, true);
		path.setFillType(painter.getFillType());
		painter.drawPath(path, false);
	}

	protected static Path toPath(Point[] points, int count, boolean closed) {
		Path path = new Path();
		for (int i = 0; i < count && i < points.length; i++) {
			if (i == 0) {
				path.moveTo(points[i].x, points[i].y);
			} else {
				path.lineTo(points[i].x, points[i].y);
			}
		}
		if (closed) {
			path.close();
		}
		return path;
	}
}
