/*
 * Outlines one closed shape: a band rising from the bottom edge, bending right through rounded
 * corners into a horizontal band that ends in a triangular head with its tip at (x, y1). update
 * clamps the four adjusts, scales them by min(x, y) / 100000 and fills the coordinate fields.
 * getPaths, getAdjustHandles and getGuidePoints read those fields, so update must run first.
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

public class QuadAdjustShape2 extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";

	public static final double ADJ1_DEFAULT = 25000.0;
	public static final double ADJ2_DEFAULT = 25000.0;
	public static final double ADJ3_DEFAULT = 25000.0;
	public static final double ADJ4_DEFAULT = 43750.0;

	/**
	 * The upper bound for adjust1, which update sets to twice the clamped adjust2.
	 */
	private double adjustMax;
	private double x1;
	private double y1;
	private double halfX1;
	private double yMid;
	/**
	 * The upper bound for adjust4, in 100000ths of min(x, y), which update sets.
	 */
	private double adjustLimit;
	private double x4;
	private double y4;
	private double x2;
	private double y2;
	private double x3;
	private double xDelta;
	private double y3;

	private double adjust1 = ADJ1_DEFAULT;
	private double adjust2 = ADJ2_DEFAULT;
	private double adjust3 = ADJ3_DEFAULT;
	private double adjust4 = ADJ4_DEFAULT;

	public QuadAdjustShape2(double adjust1, double adjust2, double adjust3, double adjust4) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
	}

	public QuadAdjustShape2() {

	}

	public QuadAdjustShape2(Map<String, Double> adjusts) {
		this();

		Double adj1 = adjusts.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adjust1 = adj1;
		}
		Double adj2 = adjusts.get(ADJ2_KEY);
		if (adj2 != null) {
			this.adjust2 = adj2;
		}
		Double adj3 = adjusts.get(ADJ3_KEY);
		if (adj3 != null) {
			this.adjust3 = adj3;
		}
		Double adj4 = adjusts.get(ADJ4_KEY);
		if (adj4 != null) {
			this.adjust4 = adj4;
		}
	}

	/**
	 * Each handle carries its raw adjust with 0 and the upper bound that update clamps it to, so
	 * adjustMax and adjustLimit must be current.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape coordinate = new AdjustableShape(x1, x1);
		coordinate.setAdj1(adjust1);
		coordinate.setAdj2(0.0);
		coordinate.setAdj3(adjustMax);
		coordinates.add(coordinate);

		AdjustableShape coordinate2 = new AdjustableShape(super.x, super.x);
		coordinate2.setAdj4(adjust2);
		coordinate2.setAdj5(0.0);
		coordinate2.setAdj6(50000.0);
		coordinates.add(coordinate2);

		AdjustableShape coordinate3 = new AdjustableShape(x4, x4);
		coordinate3.setAdj1(adjust3);
		coordinate3.setAdj2(0.0);
		coordinate3.setAdj3(50000.0);
		coordinates.add(coordinate3);

		AdjustableShape coordinate4 = new AdjustableShape(x2, x2);
		coordinate4.setAdj1(adjust4);
		coordinate4.setAdj2(0.0);
		coordinate4.setAdj3(adjustLimit);
		coordinates.add(coordinate4);
		return coordinates;
	}

	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// The sites are the head's top and bottom corners, the middle of the band's foot at x1/2
		// on the bottom edge, and the tip, each with its outward angle.
		list.add(new ConnectionSite(270.0 * 60000.0, x4, 0.0));
		list.add(new ConnectionSite(90.0 * 60000.0 , x4, y4));
		list.add(new ConnectionSite(90.0 * 60000.0 , halfX1, super.y));
		list.add(new ConnectionSite(0.0 * 60000.0 , super.x, y1));
		return list;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) super.x, (int) super.y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();

		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0.0, super.y));
		path2.addCommand(new LineTo(0.0, y2));
		// The outer corner is a quarter arc of radius x2 starting at 180 degrees. It runs from (0,
		// y2) up to (x2, yMid), because y2 is yMid + x2.
		path2.addCommand(new ArcToCommand(x2, x2, 180.0 * 60000.0, 90.0 * 60000.0));
		path2.addCommand(new LineTo(x4, yMid));
		// (x4, 0), (x, y1) and (x4, y4) form the head. y4 works out to 2 * y1, so the head is
		// centred on y1.
		path2.addCommand(new LineTo(x4, 0.0));
		path2.addCommand(new LineTo(super.x, y1));
		path2.addCommand(new LineTo(x4, y4));
		path2.addCommand(new LineTo(x4, y3));
		path2.addCommand(new LineTo(x3, y3));
		// The inner corner turns back 90 degrees with radius xDelta and ends at (x1, y3 + xDelta).
		// When x2 <= x1, xDelta is 0 and the corner is sharp.
		path2.addCommand(new ArcToCommand(xDelta, xDelta, 270.0 * 60000.0, -90.0 * 60000.0));
		path2.addCommand(new LineTo(x1, super.y));
		path2.addCommand(new CloseCommand());
		list.add(path2);
		return list;
	}

	@Override
	public void update() {
		final double clampedAdjust2 = adjust2 < 0.0 ? 0.0 : ((adjust2 > 50000.0) ? 50000.0 : adjust2);
		// Capping adjust1 at twice adjust2 keeps the band thickness x1 within the head height 2 *
		// y1.
		adjustMax = (2.0 * clampedAdjust2 / 1.0);
		final double clampedAdjust1 = adjust1 < 0.0 ? 0.0 : ((adjust1 > adjustMax) ? adjustMax : adjust1);
		final double clampedAdjust3 = adjust3 < 0.0 ? 0.0 : ((adjust3 > 50000.0) ? 50000.0 : adjust3);
		x1 = clampedAdjust1 * Math.min(super.x, super.y) / 100000.0;
		y1 = clampedAdjust2 * Math.min(super.x, super.y) / 100000.0;
		halfX1 = x1 * 1.0 / 2.0;
		// yMid is the top of the horizontal band, which is x1 thick and centred on y1; y3 below is
		// its bottom.
		yMid = y1 + 0.0 - halfX1;
		final double headLength = Math.min(super.x, super.y) * clampedAdjust3 / 100000.0;
		// The limit keeps the corner radius x2 short of the head and of the band's drop to the
		// bottom. With x 200, y 100 and the defaults, min is 100, x1 and y1 are 25, yMid is 12.5
		// and headLength is 25. That gives a limit of min(175, 87.5) * 1000 = 87500, so x2 is
		// 43.75.
		adjustLimit = Math.min(super.x + 0.0 - headLength, super.y + 0.0 - yMid) * 100000.0 / Math.min(super.x, super.y);
		x2 = ((adjust4 < 0.0) ? 0.0 : ((adjust4 > adjustLimit) ? adjustLimit : adjust4)) * Math.min(super.x, super.y) / 100000.0;
		// Continuing the example, xDelta is 18.75, x3 is 43.75, x4 is 175, y3 is 37.5, y4 is 50
		// and y2 is 56.25.
		xDelta = Math.max(x2 + 0.0 - x1, 0.0);
		x3 = x1 + xDelta - 0.0;
		x4 = super.x + 0.0 - headLength;
		y3 = yMid + x1 - 0.0;
		y4 = y3 + yMid - 0.0;
		y2 = yMid + x2 - 0.0;
		final double innerArcEndY = y3 + xDelta - 0.0;
	}
}
