/*
 * Draws one open elliptical arc in the x-by-y box and returns no bounding rectangle, connection
 * sites or handles. update() maps the clamped adjustment, an angle in 1/60000-degree steps as the
 * sin and cos conversions show, to a start angle, a sweep and the arc's start point on the
 * ellipse. getPaths only reads those cached fields, so update must run first.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PieShape extends Shape {
	public static final double DEFAULT_ADJ = 0.0;
	public static final String ADJ_KEY = "adj";
	private double startAngle;
	private double sweepAngle;
	private double startY;
	private double startX;
	private double centerY;
	private double centerX;
	/**
	 * Raw adjustment; it is clamped to 0..21599999 only inside update().
	 */
	private double adjustment = DEFAULT_ADJ;

	public PieShape(final Map<String, Double> adjustments) {
		this();
		final Double adj = adjustments.get("adj");
		if (adj != null) {
			this.adjustment = adj;
		}
	}

	public PieShape(final double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public PieShape() {}

	public List<Coordinate> getAdjustHandles() {
		final List<Coordinate> ret = new ArrayList<Coordinate>();
		// the handle is configured but not added, so the returned list stays empty
		final AdjustableShape a = new AdjustableShape(this.centerX, this.centerX);
		a.setAdj4(this.adjustment);
		a.setAdj5(0.0);
		a.setAdj6(21599999.0);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		return ret;
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		final List<Path2> ret = new ArrayList<Path2>();
		final Path2 path = new Path2();
		// One MoveTo to the start point, then one arc built from the half extents x/2 and y/2 and
		// the angles computed by update(); the path is not closed.
		path.addCommand(new MoveTo(this.startX, this.startY));
		path.addCommand(new ArcToCommand(this.x / 2.0, this.y / 2.0, this.startAngle, this.sweepAngle));
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		final double adjustment = (this.adjustment < 0.0) ? 0.0 : ((this.adjustment > 21599999.0) ? 21599999.0 : this.adjustment);
		// Up to 10800000 the start angle is 10800000 - adj, in 0..10800000; above that start turns
		// negative and 32400000 - adj is used instead, so adj = 12000000 gives startAngle
		// 20400000.
		final double start = 10800000.0 - adjustment;
		this.startAngle = !(0.0 - start > 0.0) ? start : 32400000.0 - adjustment;
		final double sweep = 0.0 + adjustment - this.startAngle;
		final double sweepWrapped = 0.0 + sweep - 21600000.0;
		// Below 5400000 the plain sweep adj - startAngle is used; from 5400000 up to, but not
		// including, 10800000 the wrapped sweep - 21600000; from 10800000 below 16200000 the plain
		// sweep; from 16200000 on the wrapped one. adj = 0 gives -10800000, and adj = 12000000
		// gives 12000000 - 20400000 = -8400000.
		final double sweepAngle = !(5400000.0 - adjustment > 0.0)
				? ((start > 0.0) ? sweepWrapped : ((16200000.0 - adjustment > 0.0) ? sweep : sweepWrapped))
				: sweep;
		// A start angle of 0, reached only at adj = 10800000, forces the sweep to -10800000.
		this.sweepAngle = !(this.startAngle > 0.0) ? -10800000.0 : sweepAngle;
		// the handle position is taken from the unclamped adjustment
		final double adjx = this.x / 2.0 * Math.sin(Math.toRadians(this.adjustment / 60000.0));
		final double adjy = this.y / 2.0 * Math.cos(Math.toRadians(this.adjustment / 60000.0));
		// Projects the angle onto the ellipse with radii x/2 and y/2 around (x/2, y/2); adj = 0
		// gives atan2(0, y/2) = 0, so centerX = x and centerY = y/2.
		final double rx = this.x / 2.0 * Math.cos(Math.atan2(adjx, adjy));
		final double ry = this.y / 2.0 * Math.sin(Math.atan2(adjx, adjy));
		this.centerX = this.x / 2.0 + rx - 0.0;
		this.centerY = ry + this.y / 2.0 - 0.0;
		// The start point uses the same projection on startAngle; adj = 0 gives startAngle
		// 10800000, i.e. 180 degrees, so startX ≈ 0 and startY ≈ y/2.
		final double adjst = this.x / 2.0 * Math.sin(Math.toRadians(this.startAngle / 60000.0));
		final double adjet = this.y / 2.0 * Math.cos(Math.toRadians(this.startAngle / 60000.0));
		final double sx = this.x / 2.0 * Math.cos(Math.atan2(adjst, adjet));
		final double sy = this.y / 2.0 * Math.sin(Math.atan2(adjst, adjet));
		this.startX = this.x / 2.0 + sx - 0.0;
		this.startY = sy + this.y / 2.0 - 0.0;
	}
}
