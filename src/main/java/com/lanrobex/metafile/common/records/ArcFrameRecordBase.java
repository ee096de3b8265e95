package com.lanrobex.metafile.common.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.ArcShape;

/**
 * META_PIE: an arc closed through the centre, outlined and filled.
 */
public abstract class ArcFrameRecordBase extends ArcShape {

	protected ArcFrameRecordBase(int id, RectF bounds, Point start, Point end) {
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
		path.moveTo(bounds.centerX(), bounds.centerY());
		path.arcTo(bounds, (float) Math.toDegrees(angles[0]), (float) Math.toDegrees(angles[1]));
		path.close();
		painter.drawPath(path, false);
	}
}
