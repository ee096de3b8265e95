package com.lanrobex.metafile.common.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.ArcShape;

/**
 * META_CHORD: an arc closed by the line between its ends, outlined and filled.
 */
public abstract class RectPathRecordBase extends ArcShape {

	protected RectPathRecordBase(int id, RectF bounds, Point start, Point end) {
		super(id, bounds, start, end);
	}

	public void setGeometry(RectF bounds, Point start, Point end) {
		setArc(bounds, start, end);
	}

	@Override
	public void attach(GraphicsSink painter) {
		float[] angles = computeAngles(painter);
		Path path = new Path();
		path.setFillType(painter.getFillType());
		path.arcTo(bounds, (float) Math.toDegrees(angles[0]), (float) Math.toDegrees(angles[1]), true);
		path.close();
		painter.drawPath(path, false);
	}
}
