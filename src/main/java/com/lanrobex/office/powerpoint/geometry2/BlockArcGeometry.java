/*
 * Builds a block arc outline from x, y and two adjustments: update() turns adj1 and adj2 into arc
 * start points, arc angles, inner radii and two horizontal chords, all stored in fields, and
 * getPaths() reads those fields to make six paths. getPaths() uses only what update() last stored,
 * so update() must run after any change to x, y, adj1 or adj2. Angles are in 60000ths of a degree,
 * so 21600000 is a full turn.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArcGeometry extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	/**
	 * 10800000 is half a turn; 50000 becomes an inner radius ratio of 0.5 in update().
	 */
	public static final double DEFAULT_ADJ1 = 10800000;
	public static final double DEFAULT_ADJ2 = 50000;

	private double arcEndX;
	private double arcEndY;
	private double pointAX;
	private double pointAY;
	private double pointBX;
	private double pointBY;
	private double angleA;
	private double radiusA;
	private double pointCX;
	private double pointCY;
	private double radiusX;
	private double radiusY;
	private double leftX;
	private double midY;
	private double rightX;
	private double bottomY;
	private double pointDX;
	private double pointDY;
	/**
	 * angleA and angleB hold arc start angles; radiusA and radiusB hold angle values such as
	 * ±10800000, not lengths.
	 */
	private double angleB;
	private double radiusB;

	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;

	public BlockArcGeometry(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public BlockArcGeometry() {
	}

	/**
	 * A key missing from the map keeps its default; the map itself is dereferenced, so it must not
	 * be null.
	 */
	public BlockArcGeometry(Map<String, Double> adj) {
		this();
		Double value = adj.get(ADJ1_KEY);
		if (value != null) {
			this.adj1 = value;
		}
		value = adj.get(ADJ2_KEY);
		if (value != null) {
			this.adj2 = value;
		}
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	/**
	 * adj1 is passed with 0 and 21599999, the same limits update() clamps it to.
	 */
	public List<Coordinate> getGuides() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape c4 = new AdjustableShape(pointAX, pointAX);
		c4.setAdj1(adj2);
		c4.setAdj2(0);
		c4.setAdj3(100000);
		c4.setAdj4(adj1);
		c4.setAdj5(0);
		c4.setAdj6(21599999);
		return result;
	}

	public List<ConnectionSite> getConnections() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public List<Path2> getPaths() {
		// Paths 1 and 6 follow the outer ellipse with radii x/2 and y/2, paths 2 and 5 the inner
		// one with radiusX and radiusY, and paths 3 and 4 are the chords; each arc begins at the
		// point update() computed for its start angle.
		List<Path2> result = new ArrayList<Path2>();

		// path 1
		Path2 path1 = new Path2();
		path1.addCommand(new MoveTo(pointBX, pointBY));
		path1.addCommand(new ArcToCommand(x / 2d, y / 2d, angleA, radiusA));
		result.add(path1);

		// path 2
		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(pointCX, pointCY));
		path2.addCommand(new ArcToCommand(radiusX, radiusY, angleA, radiusA));
		result.add(path2);

		// path 3
		Path2 path3 = new Path2();
		path3.addCommand(new MoveTo(leftX, midY));
		path3.addCommand(new LineTo(rightX, midY));
		result.add(path3);

		// path 4
		Path2 path4 = new Path2();
		path4.addCommand(new MoveTo(leftX, bottomY));
		path4.addCommand(new LineTo(rightX, bottomY));
		result.add(path4);

		// path 5
		Path2 path5 = new Path2();
		path5.addCommand(new MoveTo(pointDX, pointDY));
		path5.addCommand(new ArcToCommand(radiusX, radiusY, angleB, radiusB));
		result.add(path5);

		// path 6
		Path2 path6 = new Path2();
		path6.addCommand(new MoveTo(arcEndX, arcEndY));
		path6.addCommand(new ArcToCommand(x / 2d, y / 2d, angleB, radiusB));
		result.add(path6);

		return result;
	}

	@Override
	public void update() {
		// clamp the adjusted angle to one full turn
		double pang = adj1 < 0 ? 0 : (adj1 > 21599999 ? 21599999 : adj1);
		// Only the signs of these differences are used below; for the default 10800000 they are
		// -5400000, 0, 5400000 and 10800000.
		double toQuarter = 5400000 - pang;
		double toHalf = 10800000 - pang;
		double toThreeQuarter = 16200000 - pang;
		double toFull = 21600000 - pang;

		// start and swing of the arcs on either side of the adjusted angle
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

		// At the default, toHalf is 0, so angleA = misspan = 10800000, angleB = dspan = 10800000,
		// radiusA = specang = 10800000 and radiusB = misspan1 = -10800000. With pang 0, both start
		// angles are 0 and misspan1 is forced to 10800000.
		this.angleA = toHalf > 0 ? dspan : misspan;
		this.angleB = toHalf > 0 ? misspan : dspan;
		this.radiusA = toHalf > 0 ? misspan1 : specang;
		this.radiusB = toHalf > 0 ? specang : misspan1;

		double o1;
		double o2;
		double i1;
		double i2;

		// path 1: outer arc start
		o1 = x / 2d * Math.sin(Math.toRadians(angleA / 60000));
		o2 = y / 2d * Math.cos(Math.toRadians(angleA / 60000));
		i1 = x / 2d * Math.cos(Math.atan2(o1, o2));
		i2 = y / 2d * Math.sin(Math.atan2(o1, o2));
		this.pointBX = i1 + x / 2d - 0;
		this.pointBY = i2 + y / 2d - 0;

		// path 6: outer arc start
		o1 = x / 2d * Math.sin(Math.toRadians(angleB / 60000));
		o2 = y / 2d * Math.cos(Math.toRadians(angleB / 60000));
		i1 = x / 2d * Math.cos(Math.atan2(o1, o2));
		i2 = y / 2d * Math.sin(Math.atan2(o1, o2));
		this.arcEndX = i1 + x / 2d - 0;
		this.arcEndY = i2 + y / 2d - 0;

		// inner ellipse radii from the clamped second adjustment
		double ratio = (adj2 < 40000 ? 40000 : adj2 > 99000 ? 99000
				: adj2)
				* 1d / 100000d;

		// With adj2 50000, x 200 and y 100, the ratio is 0.5, so radiusX is 50 and radiusY is 25.
		this.radiusX = x / 2d * ratio / 1;
		this.radiusY = ratio * (y / 2d) / 1;

		// path 2: inner arc start
		o1 = radiusX * Math.sin(Math.toRadians(angleA / 60000));
		o2 = radiusY * Math.cos(Math.toRadians(angleA / 60000));
		i1 = radiusX * Math.cos(Math.atan2(o1, o2));
		i2 = radiusY * Math.sin(Math.atan2(o1, o2));
		this.pointCX = i1 + x / 2d - 0;
		this.pointCY = i2 + y / 2d - 0;

		// path 5: inner arc start
		o1 = radiusX * Math.sin(Math.toRadians(angleB / 60000));
		o2 = radiusY * Math.cos(Math.toRadians(angleB / 60000));
		i1 = radiusX * Math.cos(Math.atan2(o1, o2));
		i2 = radiusY * Math.sin(Math.atan2(o1, o2));
		this.pointDX = i1 + x / 2d - 0;
		this.pointDY = i2 + y / 2d - 0;

		// path 3, 4: horizontal lines halfway between the inner and outer ellipse
		double halfGap = (y / 2d + 0 - radiusY) * 1 / 2;
		this.midY = y / 2d + 0 - halfGap;
		this.bottomY = y / 2d + halfGap - 0;

		// This is radiusX·sqrt(1 − (halfGap/radiusY)²), the inner ellipse's half-width at that
		// height: 50·sqrt(0.75) ≈ 43.3, giving leftX ≈ 56.7 and rightX ≈ 143.3. The 0.4 ratio
		// floor keeps halfGap/radiusY at most 0.75.
		double halfWidth = Math.sqrt((1 - halfGap * halfGap / 1 * 1
				/ (radiusY * radiusY / 1))
				* (radiusX * radiusX / 1) / 1);
		this.leftX = x / 2d + 0 - halfWidth;
		this.rightX = halfWidth + x / 2d - 0;

		// handle position on the inner ellipse at the raw angle
		o1 = radiusX * Math.sin(Math.toRadians(adj1 / 60000));
		o2 = radiusY * Math.cos(Math.toRadians(adj1 / 60000));
		i1 = radiusX * Math.cos(Math.atan2(o1, o2));
		i2 = radiusY * Math.sin(Math.atan2(o1, o2));
		this.pointAX = i1 + x / 2d - 0;
		this.pointAY = i2 + y / 2d - 0;
	}
}
