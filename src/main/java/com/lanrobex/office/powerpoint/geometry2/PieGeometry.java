/*
 * Builds a pie outline from x, y and one angle: an arc, a horizontal line through the centre and a
 * second arc. update() splits the clamped angle into start angles and swings with the same case
 * logic as the block arc, then converts the start angles into points on the ellipse centred at
 * (x/2, y/2). getPaths() reads only those fields, so update() must run after any change to x, y or
 * angle. Angles are in 60000ths of a degree.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PieGeometry extends Shape {
	public static final String ADJ_KEY = "adj";

	private double startX;
	private double startY;
	private double endX;
	private double endY;
	private double anchorX;
	private double anchorY;

	public static final double DEFAULT_ADJ = 10800000;
	private double angle = DEFAULT_ADJ;
	private double startAngle;
	private double sweepAngle;
	private double endAngle;
	private double sweepEndY;

	public PieGeometry(double angle) {
		this();
		this.angle = angle;
	}

	public PieGeometry() {
	}

	/**
	 * A missing key keeps DEFAULT_ADJ.
	 */
	public PieGeometry(Map<String, Double> adj) {
		this();
		Double value = adj.get(ADJ_KEY);
		if (value != null) {
			this.angle = value;
		}
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	public List<Coordinate> getGuides() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		//$adj = val 10800000 $pang = pin 0 $adj 21599999
		AdjustableShape c4 = new AdjustableShape(anchorX, anchorX);
		// The limits 0 and 21599999 match the clamp update() applies, and the handle reads anchorX
		// from the last update().
		c4.setAdj4(angle);
		c4.setAdj5(0);
		c4.setAdj6(21599999);

		return result;
	}

	public List<ConnectionSite> getConnections() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();

		Path2 path1 = new Path2();
		path1.addCommand(new MoveTo(startX, startY));
		path1.addCommand(new ArcToCommand(x / 2d, y / 2d, startAngle, endAngle));
		result.add(path1);

		Path2 path2 = new Path2();
		// The line spans the full width at y/2, through the ellipse centre.
		path2.addCommand(new MoveTo(0, y / 2d));
		path2.addCommand(new LineTo(x, y / 2d));
		result.add(path2);

		Path2 path3 = new Path2();
		path3.addCommand(new MoveTo(endX, endY));
		path3.addCommand(new ArcToCommand(x / 2d, y / 2d, sweepAngle,
				sweepEndY));
		result.add(path3);

		return result;
	}

	@Override
	public void update() {
		// clamp the adjusted angle to one full turn
		double pang = angle < 0 ? 0 : (angle > 21599999 ? 21599999 : angle);
		double toQuarter;
		// Worked case with the default 10800000: toQuarter −5400000, toHalf 0, toThreeQuarter
		// 5400000 and toFull 10800000. Then misspan and dspan are 10800000 and misspan1 is
		// −10800000.
		toQuarter = 5400000 - pang;
		double toHalf = 10800000 - pang;
		double toThreeQuarter = 16200000 - pang;
		double toFull = 21600000 - pang;

		// start and swing of the two arcs on either side of the adjusted angle
		double misspan = toThreeQuarter > 0 ? pang : 0;
		misspan = toHalf > 0 ? 10800000 : misspan;
		misspan = toQuarter > 0 ? toFull : misspan;
		misspan = pang > 0 ? misspan : 0;
		double dspan = misspan > 0 ? 21600000 - misspan : 0;
		double quarterSwing = 2 * toQuarter / 1;
		double threeQuarterSwing = 2 * toThreeQuarter / 1;
		double negThreeQuarterSwing = 0 - threeQuarterSwing;
		double qtrspan = toThreeQuarter > 0 ? negThreeQuarterSwing : -10800000;
		qtrspan = toHalf > 0 ? 10800000 : qtrspan;
		double misspan1 = toQuarter > 0 ? quarterSwing : qtrspan;
		misspan1 = pang > 0 ? misspan1 : 10800000;
		double specang = 0 - misspan1;

		// Because toHalf is 0 at the default, startAngle = misspan, sweepAngle = dspan, endAngle =
		// specang and sweepEndY = misspan1. This gives 10800000, 10800000, 10800000 and −10800000,
		// so both arcs start at 180 degrees with opposite signs. With angle 0, both start angles
		// are 0 and misspan1 becomes 10800000.
		startAngle = toHalf > 0 ? dspan : misspan;
		sweepAngle = toHalf > 0 ? misspan : dspan;
		endAngle = toHalf > 0 ? misspan1 : specang;
		sweepEndY = toHalf > 0 ? specang : misspan1;

		double o1;
		double o2;
		double i1;
		double i2;

		// atan2(rx·sinθ, ry·cosθ) yields φ with tan φ = (rx/ry)·tan θ, so (rx·cos φ, ry·sin φ)
		// sits on the ellipse along the ray at θ. For example, 0 gives (x, y/2) and 5400000 gives
		// (x/2, y).
		o1 = x / 2d * Math.sin(Math.toRadians(startAngle / 60000));
		o2 = y / 2d * Math.cos(Math.toRadians(startAngle / 60000));
		i1 = x / 2d * Math.cos(Math.atan2(o1, o2));
		i2 = y / 2d * Math.sin(Math.atan2(o1, o2));
		this.startX = (i1 + x / 2d - 0);
		this.startY = (i2 + y / 2d - 0);

		o1 = x / 2d * Math.sin(Math.toRadians(sweepAngle / 60000));
		o2 = y / 2d * Math.cos(Math.toRadians(sweepAngle / 60000));
		i1 = x / 2d * Math.cos(Math.atan2(o1, o2));
		i2 = y / 2d * Math.sin(Math.atan2(o1, o2));
		this.endX = (i1 + x / 2d - 0);
		this.endY = (i2 + y / 2d - 0);

		// The raw angle is used here, but since sin and cos are periodic, an unclamped value still
		// yields a point on the ellipse.
		o1 = x / 2d * Math.sin(Math.toRadians(angle / 60000));
		o2 = y / 2d * Math.cos(Math.toRadians(angle / 60000));
		i1 = x / 2d * Math.cos(Math.atan2(o1, o2));
		i2 = y / 2d * Math.sin(Math.atan2(o1, o2));
		this.anchorX = (i1 + x / 2d - 0);
		this.anchorY = (i2 + y / 2d - 0);
	}
}
