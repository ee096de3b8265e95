/*
 * Builds a fill-only rectangle of width x and height y, with an unfilled straight line between two
 * points on top of it. update() converts the four adjust values into x1, y1, x2 and y2 and must
 * run after any size or adjust change. getPaths() and getAdjustHandles() only read those fields
 * and see 0.0 before the first update(). Values are not clamped, so the line may extend outside
 * the rectangle.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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
 * Rectangle with a single line whose two end points are set by four adjust
 * values, given in 1/100000 of the width and height.
 */
public class TwoAdjustArrowShape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";

	/**
	 * @default 18750
	 */
	public static final double DEFAULT_ADJ1 = 18750;
	/**
	 * @default -8333
	 */
	public static final double DEFAULT_ADJ2 = -8333;
	/**
	 * @default 112500
	 */
	public static final double DEFAULT_ADJ3 = 112500;
	/**
	 * @default -38333
	 */
	public static final double DEFAULT_ADJ4 = -38333;

	/**
	 * adjValue1 and adjValue3 set y1 and y2, while adjValue2 and adjValue4 set x1 and x2.
	 */
	private double adjValue1 = DEFAULT_ADJ1;
	private double adjValue2 = DEFAULT_ADJ2;
	private double adjValue3 = DEFAULT_ADJ3;
	private double adjValue4 = DEFAULT_ADJ4;

	private double x1;
	private double y1;
	private double x2;
	private double y2;

	public TwoAdjustArrowShape(double adjValue1, double adjValue2, double adjValue3, double adjValue4) {
		this();
		this.adjValue1 = adjValue1;
		this.adjValue2 = adjValue2;
		this.adjValue3 = adjValue3;
		this.adjValue4 = adjValue4;
	}

	public TwoAdjustArrowShape() {
	}

	/**
	 * Only keys present with a non-null value replace the defaults. A null map throws
	 * NullPointerException.
	 */
	public TwoAdjustArrowShape(Map<String, Double> map) {
		this();

		Double adj1 = map.get(ADJ1_KEY);
		if (adj1 != null) {
			adjValue1 = adj1;
		}
		Double adj2 = map.get(ADJ2_KEY);
		if (adj2 != null) {
			adjValue2 = adj2;
		}
		Double adj3 = map.get(ADJ3_KEY);
		if (adj3 != null) {
			adjValue3 = adj3;
		}
		Double adj4 = map.get(ADJ4_KEY);
		if (adj4 != null) {
			adjValue4 = adj4;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> adjList = new ArrayList<Coordinate>();

		// setAdj1 receives the value that drives the point's x coordinate and setAdj4 the one that
		// drives its y. ±2147483647.0, the magnitude of Integer.MAX_VALUE, goes to setAdj2/setAdj3
		// and setAdj5/setAdj6.
		AdjustableShape coord = new AdjustableShape(x1, x1);
		coord.setAdj1(adjValue2);
		coord.setAdj2(-2147483647.0);
		coord.setAdj3(2147483647.0);
		coord.setAdj4(adjValue1);
		coord.setAdj5(-2147483647.0);
		coord.setAdj6(2147483647.0);
		adjList.add(coord);

		coord = new AdjustableShape(x2, x2);
		coord.setAdj1(adjValue4);
		coord.setAdj2(-2147483647.0);
		coord.setAdj3(2147483647.0);
		coord.setAdj4(adjValue3);
		coord.setAdj5(-2147483647.0);
		coord.setAdj6(2147483647.0);
		adjList.add(coord);

		return adjList;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// The sites are the four edge midpoints, in the order right, bottom, left, top.
		sites.add(new ConnectionSite(0, x, y / 2));
		sites.add(new ConnectionSite(5400000.0, x / 2, y));
		sites.add(new ConnectionSite(10800000.0, 0, y / 2));
		sites.add(new ConnectionSite(16200000.0, x / 2, 0));
		return sites;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.setExtrusionOk(false);
		// Stroke is off, so the rectangle is filled but not outlined. The line path turns fill off
		// instead.
		p1.setStroke(false);

		p1.addCommand(new MoveTo(0, 0));
		p1.addCommand(new LineTo(x, 0));
		p1.addCommand(new LineTo(x, y));
		p1.addCommand(new LineTo(0, y));
		p1.addCommand(new CloseCommand());

		paths.add(p1);

		Path2 p2 = new Path2();
		p2.setExtrusionOk(false);
		p2.setFill(Path2.FillMode.None);
		// Two points with no CloseCommand make a single open segment.
		p2.addCommand(new MoveTo(x1, y1));
		p2.addCommand(new LineTo(x2, y2));
		paths.add(p2);

		return paths;
	}

	@Override
	public void update() {
		// Example with x = 1000, y = 800 and the defaults: y1 = 150, x1 = -83.33, y2 = 800 *
		// 112500 / 100000 = 900, x2 = 1000 * -38333 / 100000 = -383.33. Both ends lie left of the
		// box, and the second also lies below it.
		y1 = (y * adjValue1) / 100000;
		x1 = (x * adjValue2) / 100000;
		y2 = (y * adjValue3) / 100000;
		x2 = (x * adjValue4) / 100000;
	}
}
