package com.lanrobex.metafile.common.records;

import android.graphics.Path;
import android.graphics.Point;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.common.Record;

/**
 * META_POLYPOLYGON: closed figures outlined with the pen and filled with the brush.
 */
public abstract class PolyPointsRecordBase extends Record {

	protected int[] counts;
	protected Point[][] polygons;

	protected PolyPointsRecordBase(int id) {
		super(id);
	}

	@Override
	public void render(GraphicsSink painter) {
		Path path = new Path();
		path.setFillType(painter.getFillType());
		for (int i = 0; i < counts.length; i++) {
			path.addPath(StringRecordBase.toPath(polygons[i], counts[i], true));
		}
		painter.drawPath(path, false);
	}
}
