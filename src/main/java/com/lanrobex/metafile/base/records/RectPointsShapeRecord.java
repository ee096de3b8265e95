package com.lanrobex.metafile.base.records;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.drawing.shape.ArcShape;

/**
 * META_ARC: an elliptical arc from a start to an end radial, drawn with the pen.
 */
public abstract class RectPointsShapeRecord extends ArcShape {

	protected RectPointsShapeRecord(int id, RectF bounds, Point start, Point end) {
		super(id, bounds, start, end);
	}

	public void setShape(RectF bounds, Point start, Point end) {
		setArc(bounds, start, end);
	}

	@Override
	public void attach(GraphicsSink painter) {
		float[] angles = computeAngles(painter);
		Path path = new Path();
		path.addArc(bounds, (float) Math.toDegrees(angles[0]), (float) Math.toDegrees(angles[1]));
		painter.strokePath(path);
	}
}
