/*
 * Builds path commands for a closed rectangle of width x and height y, plus an open polyline
 * through four points that are each placed by a pair of adjust values scaled by ADJ_SCALE. The
 * constructors only store the eight adjust values. update() turns them into the point fields
 * x1..y4 from the current x and y, and getPaths() and getAdjustHandles() read those fields. So
 * update() must run after every size or adjust change and before either method is called. Adjust
 * values are never clamped, so points may fall outside the rectangle.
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
 * Rectangle with a three-segment line whose four points are set by eight
 * adjust values, given in 1/100000 of the width and height.
 */
public class QuadrantArcShape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";
	public static final String ADJ5_KEY = "adj5";
	public static final String ADJ6_KEY = "adj6";
	public static final String ADJ7_KEY = "adj7";
	public static final String ADJ8_KEY = "adj8";
	/**
	 * @default 18750
	 */
	public static final double DEFAULT_ADJ1 = 18750;
	/**
	 * @default -8333
	 */
	public static final double DEFAULT_ADJ2 = -8333;
	/**
	 * @default 18750
	 */
	public static final double DEFAULT_ADJ3 = 18750;
	/**
	 * @default -16667
	 */
	public static final double DEFAULT_ADJ4 = -16667;
	/**
	 * @default 100000
	 */
	public static final double ADJ_SCALE = 100000;
	/**
	 * @default -16667
	 */
	public static final double DEFAULT_ADJ4_ALT = -16667;
	/**
	 * @default 112963
	 */
	public static final double DEFAULT_ADJ7 = 112963;
	/**
	 * @default -8333
	 */
	public static final double DEFAULT_ADJ8 = -8333;

	/**
	 * Odd-numbered values set the y coordinates and even-numbered ones the x coordinates of the
	 * four points (adjValue1 gives y1, adjValue2 gives x1, and so on). adjValue5 starts at
	 * ADJ_SCALE, which puts y3 on the bottom edge.
	 */
	private double adjValue1 = DEFAULT_ADJ1;
	private double adjValue2 = DEFAULT_ADJ2;
	private double adjValue3 = DEFAULT_ADJ3;
	private double adjValue4 = DEFAULT_ADJ4;
	private double adjValue5 = ADJ_SCALE;
	private double adjValue6 = DEFAULT_ADJ4_ALT;
	private double adjValue7 = DEFAULT_ADJ7;
	private double adjValue8 = DEFAULT_ADJ8;

	/**
	 * These are derived only in update(). Until it first runs they hold 0.0, so an earlier
	 * getPaths() call collapses the polyline to the origin.
	 */
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;
	private double x4;
	private double y4;

	public QuadrantArcShape(double adjValue1, double adjValue2, double adjValue3, double adjValue4, 
			double adjValue5, double adjValue6, double adjValue7, double ajValue8) {
		this();
		this.adjValue1 = adjValue1;
		this.adjValue2 = adjValue2;
		this.adjValue3 = adjValue3;
		this.adjValue4 = adjValue4;
		this.adjValue5 = adjValue5;
		this.adjValue6 = adjValue6;
		this.adjValue7 = adjValue7;
		this.adjValue8 = ajValue8;
	}

	public QuadrantArcShape() {
	}

	/**
	 * A key that is missing, or mapped to null, leaves the matching default in place. A null map
	 * throws NullPointerException at the first get.
	 */
	public QuadrantArcShape(Map<String, Double> map) {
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
		Double adj5 = map.get(ADJ5_KEY);
		if (adj5 != null) {
			adjValue5 = adj5;
		}
		Double adj6 = map.get(ADJ6_KEY);
		if (adj6 != null) {
			adjValue6 = adj6;
		}
		Double adj7 = map.get(ADJ7_KEY);
		if (adj7 != null) {
			adjValue7 = adj7;
		}
		Double adj8 = map.get(ADJ8_KEY);
		if (adj8 != null) {
			adjValue8 = adj8;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> adjList = new ArrayList<Coordinate>();

		// Each handle passes, through setAdj1, the value that drives a point's x coordinate and,
		// through setAdj4, the value that drives its y. setAdj2/setAdj3 and setAdj5/setAdj6 get
		// ±2147483647.0, the magnitude of Integer.MAX_VALUE.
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

		coord = new AdjustableShape(x3, x3);
		coord.setAdj1(adjValue6);
		coord.setAdj2(-2147483647.0);
		coord.setAdj3(2147483647.0);
		coord.setAdj4(adjValue5);
		coord.setAdj5(-2147483647.0);
		coord.setAdj6(2147483647.0);
		adjList.add(coord);

		coord = new AdjustableShape(x4, x4);
		coord.setAdj1(adjValue8);
		coord.setAdj2(-2147483647.0);
		coord.setAdj3(2147483647.0);
		coord.setAdj4(adjValue7);
		coord.setAdj5(-2147483647.0);
		coord.setAdj6(2147483647.0);
		adjList.add(coord);

		return adjList;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// Sites sit at the midpoints of the right, bottom, left and top edges, with angle values
		// rising in steps of 5400000 in that order.
		sites.add(new ConnectionSite(0, x, y / 2));
		sites.add(new ConnectionSite(5400000.0, x / 2, y));
		sites.add(new ConnectionSite(10800000.0, 0, y / 2));
		sites.add(new ConnectionSite(16200000.0, x / 2, 0));
		return sites;
	}

	@Override
	public Rect2 getPath() {
		// Casting to int truncates toward zero, so a width of 1000.7 gives a right edge of 1000.
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		// The first path is the closed rectangle spanning the whole shape box, drawn under the
		// polyline.
		p1.setExtrusionOk(false);
		p1.addCommand(new MoveTo(0, 0));
		p1.addCommand(new LineTo(x, 0));
		p1.addCommand(new LineTo(x, y));
		p1.addCommand(new LineTo(0, y));
		p1.addCommand(new CloseCommand());
		paths.add(p1);

		// This path is an open, unfilled polyline through the four adjusted points; it has no
		// CloseCommand, so the last point is not joined back to the first.
		Path2 p2 = new Path2();
		p2.setExtrusionOk(false);
		p2.setFill(Path2.FillMode.None);
		p2.addCommand(new MoveTo(x1, y1));
		p2.addCommand(new LineTo(x2, y2));
		p2.addCommand(new LineTo(x3, y3));
		p2.addCommand(new LineTo(x4, y4));
		paths.add(p2);

		return paths;
	}

	@Override
	public void update() {
		// Example with x = 1000, y = 800 and the defaults: y1 = 800 * 18750 / 100000 = 150 and x1
		// = 1000 * -8333 / 100000 = -83.33, which is left of the box. y4 = 800 * 112963 / 100000 =
		// 903.70, which is below it. A value equal to ADJ_SCALE maps to the full width or height.
		y1 = (y * adjValue1) / ADJ_SCALE;
		x1 = (x * adjValue2) / ADJ_SCALE;
		y2 = (y * adjValue3) / ADJ_SCALE;
		x2 = (x * adjValue4) / ADJ_SCALE;
		y3 = (y * adjValue5) / ADJ_SCALE;
		x3 = (x * adjValue6) / ADJ_SCALE;
		y4 = (y * adjValue7) / ADJ_SCALE;
		x4 = (x * adjValue8) / ADJ_SCALE;
	}
}
