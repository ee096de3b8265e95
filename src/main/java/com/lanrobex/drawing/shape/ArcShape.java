/*
 * Base for arc records holding a bounding rectangle and two end points. Subclasses call
 * computeAngles to turn the points into a start angle and a sweep in radians, and setArc replaces
 * all three values at once.
 */
package com.lanrobex.drawing.shape;

import android.graphics.Point;
import android.graphics.RectF;

import com.lanrobex.b.a.GraphicsSink;
import com.lanrobex.metafile.wmf.AbstractRecord;

public abstract class ArcShape extends AbstractRecord {
	protected RectF bounds;
	protected Point startPoint;
	protected Point endPoint;

	protected ArcShape(int type, RectF bounds, Point s, Point e) {
		super(type);
		this.bounds = bounds;
		this.startPoint = s;
		this.endPoint = e;
	}

	/**
	 * The renderer's arc direction picks which point the sweep begins at. Each angle comes from
	 * the point's own coordinates, not from the centre of bounds. Example with start (1,0) and end
	 * (0,1): direction 2 gives s = 0 and e = PI/2, so the result is {PI, PI/2}; any other
	 * direction swaps them, giving {1.5*PI, -PI/2}.
	 */
	protected float[] computeAngles(GraphicsSink renderer) {
		float s, e;
		if (renderer.getArcDirection() != 2) {
			s = (float) Math.atan2(endPoint.y, endPoint.x);
			e = (float) Math.atan2(startPoint.y, startPoint.x);
		} else {
			s = (float) Math.atan2(startPoint.y, startPoint.x);
			e = (float) Math.atan2(endPoint.y, endPoint.x);
		}

		// the sweep is measured from the unshifted start angle
		return new float[] { (float) (Math.PI + s), e - s };
	}

	public void setArc(RectF bounds, Point p1, Point p2) {
		this.bounds = bounds;
		this.startPoint = p1;
		this.endPoint = p2;
	}
}
