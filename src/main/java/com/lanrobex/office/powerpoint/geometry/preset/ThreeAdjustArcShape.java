/*
 * Describes an arc-shaped band cut from the ellipse filling the box, with angles in 60000ths of a
 * degree and 21600000 as a full turn. Three adjust values set the start angle, the end angle and
 * the band thickness, the last in 100000ths of the shorter side. update clamps them and derives
 * every cached point, sweep, bound and connection angle. getPaths, getPath and getConnectionSites
 * only read that cache, so update must run first and again after x, y or an adjust value changes.
 * getPaths traces the outer arc forward and the inner arc backward to close the band.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Preset shape with 3 adjustment fields.
 */
public class ThreeAdjustArcShape extends Shape {

	/**
	 * Sets start angle, end angle and thickness in order; clamping happens later, in update.
	 */
	public ThreeAdjustArcShape(double adjust1, double adjust2, double adjust3) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
	}

	public ThreeAdjustArcShape() {
	}

	/**
	 * Keys that are missing or mapped to null keep their defaults; a null map throws
	 * NullPointerException.
	 */
	public ThreeAdjustArcShape(Map<String, Double> adjustMap) {
		this();
		Double d;
		d = adjustMap.get(KEY_ADJ1);
		if (d != null) {
			this.adjust1 = d.doubleValue();
		}
		d = adjustMap.get(KEY_ADJ2);
		if (d != null) {
			this.adjust2 = d.doubleValue();
		}
		d = adjustMap.get(KEY_ADJ3);
		if (d != null) {
			this.adjust3 = d.doubleValue();
		}
	}

	public List<Coordinate> getHandles() {
		ArrayList<Coordinate> handles = new ArrayList<Coordinate>();
		AdjustableShape pos;
		pos = new AdjustableShape(startX, startX);
		pos.setAdj4(adjust1);
		pos.setAdj5(0);
		pos.setAdj6(21599999);
		pos = new AdjustableShape(endX, endX);
		pos.setAdj1(adjust3);
		pos.setAdj2(0);
		pos.setAdj3(50000);
		pos.setAdj4(adjust2);
		pos.setAdj5(0);
		pos.setAdj6(21599999);
		return handles;
	}

	/**
	 * The first two sites sit halfway across the band at its start and end edges, with angles
	 * turned a quarter turn (5400000) back and forward. The third sits at the box centre, at the
	 * mean of those two angles.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(startAngleAdjusted, midX1, midY1));
		connectionSites.add(new ConnectionSite(endAngleAdjusted, midX2, midY2));
		connectionSites.add(new ConnectionSite(midAngle, x/2, y/2));
		return connectionSites;
	}

	/**
	 * Rectangle built from the bounds computed in update, each truncated to int.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2((int)boundLeft, (int)boundTop, (int)boundRight, (int)boundBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		path = new Path2();
		// Starts at the outer start point, arcs with the outer half-extents by sweepAngle, steps
		// inward to the inner end point, then arcs back with the inner radii by the negative
		// sweep.
		path.addCommand(new MoveTo(startX, startY));
		path.addCommand(new ArcToCommand(x/2, y/2, startAngle, sweepAngle));
		path.addCommand(new LineTo(endX, endY));
		path.addCommand(new ArcToCommand(innerRadiusX, innerRadiusY, endAngle, reverseSweep));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Angles are clamped to [0, 21599999] and thickness to [0, 50000], so a band can be at
		// most half the shorter side thick.
		startAngle = adjust1 < 0 ? 0 : adjust1 > 21599999 ? 21599999 : adjust1;
		endAngle = adjust2 < 0 ? 0 : adjust2 > 21599999 ? 21599999 : adjust2;
		double adj3 = adjust3 < 0 ? 0 : adjust3 > 50000 ? 50000 : adjust3;
		// Sweep runs from start to end and wraps by a full turn when not positive. With the
		// defaults, start 10800000 and end 0 give -10800000, so the sweep is 10800000, a half
		// turn.
		double sw = endAngle + 0 - startAngle;
		sweepAngle = sw > 0 ? sw : sw + 21600000 - 0;
		reverseSweep = 0 - sweepAngle;
		// Points at the start and end angles on the outer ellipse. With x = y = 400 and the
		// defaults, start lands at (0, 200) and the outer end at (400, 200).
		double x1 = x / 2.0
				* Math.sin(Math.toRadians(startAngle / 60000.0));
		double y1 = y / 2.0
				* Math.cos(Math.toRadians(startAngle / 60000.0));
		double x2 = x / 2.0
				* Math.sin(Math.toRadians(endAngle / 60000.0));
		double y2 = y / 2.0
				* Math.cos(Math.toRadians(endAngle / 60000.0));
		// offsets from the center of the points on the outer ellipse
		double dx1 = x / 2.0 * Math.cos(Math.atan2(x1, y1));
		double dy1 = y / 2.0 * Math.sin(Math.atan2(x1, y1));
		double dx2 = x / 2.0 * Math.cos(Math.atan2(x2, y2));
		double dy2 = y / 2.0 * Math.sin(Math.atan2(x2, y2));
		startX = x / 2.0 + dx1 - 0;
		startY = y / 2.0 + dy1 - 0;
		double outerEndX = x / 2.0 + dx2 - 0;
		double outerEndY = y / 2.0 + dy2 - 0;
		// Thickness is adj3/100000 of min(x, y), and innerRadiusX and innerRadiusY are the
		// half-sizes reduced by it. For 400 by 400 with adj3 = 25000, that is 100, so the inner
		// radii are 100.
		double innerRadius = adj3 * Math.min(x, y) / 100000.0;
		innerRadiusX = x / 2.0 + 0 - innerRadius;
		innerRadiusY = y / 2.0 + 0 - innerRadius;
		// Same construction on the inner ellipse, with the angles swapped: endX and endY follow
		// endAngle, while innerEndX and innerEndY follow startAngle. With the example above, that
		// gives (300, 200) and (100, 200).
		x1 = innerRadiusX * Math.sin(Math.toRadians(endAngle / 60000.0));
		y1 = innerRadiusY * Math.cos(Math.toRadians(endAngle / 60000.0));
		x2 = innerRadiusX * Math.sin(Math.toRadians(startAngle / 60000.0));
		y2 = innerRadiusY * Math.cos(Math.toRadians(startAngle / 60000.0));
		// offsets from the center of the points on the inner ellipse
		dx1 = innerRadiusX * Math.cos(Math.atan2(x1, y1));
		dy1 = innerRadiusY * Math.sin(Math.atan2(x1, y1));
		dx2 = innerRadiusX * Math.cos(Math.atan2(x2, y2));
		dy2 = innerRadiusY * Math.sin(Math.atan2(x2, y2));
		endX = x / 2.0 + dx1 - 0;
		endY = y / 2.0 + dy1 - 0;
		double innerEndX = x / 2.0 + dx2 - 0;
		double innerEndY = y / 2.0 + dy2 - 0;
		// Each bound checks whether the sweep passes an axis direction measured from startAngle: 0
		// for the right, then 5400000 for the bottom, 10800000 for the left and 16200000 for the
		// top. If it does, the bound is the box edge; otherwise it is the extreme of the four band
		// corners.
		double sa = 21600000.0 - startAngle;
		double sw2 = 0.0 + sweepAngle - sa;
		double bounds;
		bounds = Math.max(Math.max(startX, endX), Math.max(outerEndX, innerEndX));
		boundRight = sw2 > 0 ? x : bounds;
		// When startAngle is already past the axis angle, a full turn is added so the distance
		// stays positive. For the default start of 10800000, the bottom distance becomes 16200000,
		// larger than the sweep, so boundBottom is the corner maximum, 200 in the example.
		sa = 5400000.0 - startAngle;
		sa = sa > 0 ? sa : 27000000 - startAngle;
		sw2 = sweepAngle + 0 - sa;
		bounds = Math.max(Math.max(startY, endY), Math.max(outerEndY, innerEndY));
		boundBottom = sw2 > 0 ? y : bounds;
		sa = 10800000.0 - startAngle;
		sa = sa > 0 ? sa : 32400000.0 - startAngle;
		sw2 = sweepAngle + 0 - sa;
		bounds = Math.min(Math.min(startX, endX), Math.min(outerEndX, innerEndX));
		boundLeft = sw2 > 0 ? 0 : bounds;
		sa = 16200000.0 - startAngle;
		sa = sa > 0 ? sa : 37800000.0 - startAngle;
		sw2 = sweepAngle + 0 - sa;
		bounds = Math.min(Math.min(startY, endY), Math.min(outerEndY, innerEndY));
		boundTop = sw2 > 0 ? 0 : bounds;
		// Midpoints across the band at its start edge and at its end edge, used by
		// getConnectionSites.
		midX1 = (startX + innerEndX)/2.0;
		midY1 = (startY + innerEndY)/2.0;
		midX2 = (endX + outerEndX)/2.0;
		midY2 = (endY + outerEndY)/2.0;
		// With the defaults, both adjusted angles are 5400000, so midAngle is 5400000 as well.
		startAngleAdjusted = startAngle + 0 - 5400000;
		endAngleAdjusted = endAngle + 5400000 - 0;
		midAngle = (startAngleAdjusted + endAngleAdjusted)/2.0;
	}

	/**
	 * Cache filled only by update, in the same units as x and y or as angles in 60000ths of a
	 * degree.
	 */
	private double startAngle;
	private double sweepAngle;
	private double innerRadiusX;
	private double innerRadiusY;
	private double endAngle;
	private double reverseSweep;
	private double startX;
	private double startY;
	private double endX;
	private double endY;
	private double midX1;
	private double midY1;
	private double startAngleAdjusted;
	private double midX2;
	private double midY2;
	private double endAngleAdjusted;
	private double midAngle;
	private double boundLeft;
	private double boundTop;
	private double boundRight;
	private double boundBottom;
	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double adjust3 = DEFAULT_ADJ3;

	/**
	 * Defaults give the upper half of the ellipse, from 10800000 round to 0, with a thickness of a
	 * quarter of the shorter side.
	 */
	public static final double DEFAULT_ADJ1 = 10800000;
	public static final double DEFAULT_ADJ2 = 0;
	public static final double DEFAULT_ADJ3 = 25000;

	public static final String KEY_ADJ1 = "adj1";
	public static final String KEY_ADJ2 = "adj2";
	public static final String KEY_ADJ3 = "adj3";
}
