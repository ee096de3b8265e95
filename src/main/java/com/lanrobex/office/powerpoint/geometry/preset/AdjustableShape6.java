/*
 * Draws a filled, unstroked rectangle covering the whole box plus an unfilled three-point polyline
 * whose vertices come from six adjustment values in units of 1/100000 of the shape size.
 * Odd-numbered values scale the height into y1..y3, and even-numbered ones scale the width into
 * x1..x3. update() derives these and must run before getPaths() or buildHandles(), which read
 * them. Values come from defaults, the positional constructor or a map, and may lie outside
 * 0..100000, placing points beyond the box.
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

public class AdjustableShape6 extends Shape {

	/**
	 * Each adjustment starts at its default, so the map constructor overrides only the keys that
	 * are present.
	 */
	private double adj1Value = defaultAdj1;
	private double adj2Value = defaultAdj2;
	private double adj3Value = defaultAdj3;
	private double adj4Value = defaultAdj4;
	private double adj5Value = defaultAdj5;
	private double adj6Value = defaultAdj6;

	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;

	public static final double defaultAdj1 = 18750;
	/**
	 * Negative defaults place the polyline's x coordinates left of the box: with x = 300, adj2 of
	 * -8333 gives x1 of about -25.
	 */
	public static final double defaultAdj2 = -8333;
	public static final double defaultAdj3 = 18750;
	public static final double defaultAdj4 = -16667;
	public static final double defaultAdj5 = 112500;
	public static final double defaultAdj6 = -46667;

	public static final String adjKey1 = "adj1";
	public static final String adjKey2 = "adj2";
	public static final String adjKey3 = "adj3";
	public static final String adjKey4 = "adj4";
	public static final String adjKey5 = "adj5";
	public static final String adjKey6 = "adj6";

	public AdjustableShape6(double adj1Value2, double adj2Value2,
			double adj3Value2, double adj4Value2, double adj5Value2,
			double adj6Value2) {
		this();
		this.adj1Value = adj1Value2;
		this.adj2Value = adj2Value2;
		this.adj3Value = adj3Value2;
		this.adj4Value = adj4Value2;
		this.adj5Value = adj5Value2;
		this.adj6Value = adj6Value2;
	}

	public AdjustableShape6() {
		super();
	}

	/**
	 * Missing keys or null values keep the defaults; a null map throws NullPointerException on the
	 * first get.
	 */
	public AdjustableShape6(Map<String, Double> map) {
		this();
		Double adj1Given = map.get(adjKey1);
		if (adj1Given != null)
			adj1Value = adj1Given;
		Double adj2Given = map.get(adjKey2);
		if (adj2Given != null)
			adj2Value = adj2Given;
		Double adj3Given = map.get(adjKey3);
		if (adj3Given != null)
			adj3Value = adj3Given;
		Double adj4Given = map.get(adjKey4);
		if (adj4Given != null)
			adj4Value = adj4Given;
		Double adj5Given = map.get(adjKey5);
		if (adj5Given != null)
			adj5Value = adj5Given;
		Double adj6Given = map.get(adjKey6);
		if (adj6Given != null)
			adj6Value = adj6Given;
	}

	public List<Coordinate> buildHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		// Each handle sits at (xN, xN) and pairs the value driving xN (setAdj1) with the value
		// driving yN (setAdj4); bounds of plus and minus Integer.MAX_VALUE leave both effectively
		// unbounded.
		AdjustableShape newShape = new AdjustableShape(x1, x1);
		newShape.setAdj1(adj2Value);
		newShape.setAdj2(-Integer.MAX_VALUE);
		newShape.setAdj3(Integer.MAX_VALUE);
		newShape.setAdj4(adj1Value);
		newShape.setAdj5(-Integer.MAX_VALUE);
		newShape.setAdj6(Integer.MAX_VALUE);
		handles.add(newShape);
		newShape = new AdjustableShape(x2, x2);
		newShape.setAdj1(adj4Value);
		newShape.setAdj2(-Integer.MAX_VALUE);
		newShape.setAdj3(Integer.MAX_VALUE);
		newShape.setAdj4(adj3Value);
		newShape.setAdj5(-Integer.MAX_VALUE);
		newShape.setAdj6(Integer.MAX_VALUE);
		handles.add(newShape);
		newShape = new AdjustableShape(x3, x3);
		newShape.setAdj1(adj6Value);
		newShape.setAdj2(-Integer.MAX_VALUE);
		newShape.setAdj3(Integer.MAX_VALUE);
		newShape.setAdj4(adj5Value);
		newShape.setAdj5(-Integer.MAX_VALUE);
		newShape.setAdj6(Integer.MAX_VALUE);
		handles.add(newShape);
		return handles;
	}

	public List<ConnectionSite> buildConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		// Midpoints of the right, bottom, left and top edges; they depend only on x and y, not on
		// update().
		connectionSites.add(new ConnectionSite(0, x, (y / 2.0f)));
		connectionSites.add(new ConnectionSite(5400000, (x / 2.0f), y));
		connectionSites.add(new ConnectionSite(10800000, 0, (y / 2.0f)));
		connectionSites.add(new ConnectionSite(16200000, (x / 2.0f), 0));
		return connectionSites;
	}

	@Override
	public Rect2 getPath() {
		// Full box, with x and y truncated to int.
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setStroke(false);
		// Background rectangle, filled but not stroked, so only the polyline below draws a line.
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, 0));
		path.addCommand(new LineTo(x, y));
		path.addCommand(new LineTo(0, y));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(Path2.FillMode.None);
		// Unfilled polyline; it stays open because no CloseCommand follows, so the first and last
		// points are not joined.
		path.addCommand(new MoveTo(x1, y1));
		path.addCommand(new LineTo(x2, y2));
		path.addCommand(new LineTo(x3, y3));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// With defaults and x = 300, y = 200 the points are about (-25, 37.5), (-50, 37.5) and
		// (-140, 225). The float divisor is widened to double and is exact, so no float rounding
		// enters.
		y1 = (y * adj1Value) / 100000.0f;
		x1 = (x * adj2Value) / 100000.0f;
		y2 = (y * adj3Value) / 100000.0f;
		x2 = (x * adj4Value) / 100000.0f;
		y3 = (y * adj5Value) / 100000.0f;
		x3 = (x * adj6Value) / 100000.0f;
	}

}
