/*
 * Draws a rectangle over the x by y area whose top-left corner is rounded by adj1 and whose
 * top-right corner is cut diagonally by adj2. The constructors only store the values. update
 * clamps both to 0..50000 and derives the corner radius x1, the cut fields y1 and x2, and the x3
 * and x4 values that getPath uses. getPaths, getAdjustHandles and getPath read those fields, so
 * update must run first.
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
 * 左上角为圆角、右上角为切角的矩形
 */
public class TwoAdjustShape extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	public static final double DEFAULT_ADJ1 = 16667;
	public static final double DEFAULT_ADJ2 = 16667;

	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;

	private double x1;
	private double x2;
	private double y1;
	private double x3;
	private double x4;

	public TwoAdjustShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public TwoAdjustShape() {
		super();
	}

	public TwoAdjustShape(Map<String, Double> adjValues) {
		this();

		Double adj1Value = adjValues.get(ADJ1_KEY);
		if (adj1Value != null) {
			adj1 = adj1Value;
		}
		Double adj2Value = adjValues.get(ADJ2_KEY);
		if (adj2Value != null) {
			adj2 = adj2Value;
		}
	}

	/**
	 * The two handles sit at (x1, x1) and (x2, x2) and carry the raw adj1 and adj2 together with 0
	 * and 50000, the limits update uses.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		AdjustableShape handle1 = new AdjustableShape(x1, x1);
		handle1.setAdj1(adj1);
		handle1.setAdj2(0);
		handle1.setAdj3(50000);
		handles.add(handle1);

		AdjustableShape handle2 = new AdjustableShape(x2, x2);
		handle2.setAdj1(adj2);
		handle2.setAdj2(0);
		handle2.setAdj3(50000);
		handles.add(handle2);

		return handles;
	}

	public List<ConnectionSite> getPathCommands() {
		// The four sites sit at the edge midpoints, so they do not move when adj1 or adj2 change.
		List<ConnectionSite> commands = new ArrayList<ConnectionSite>();
		commands.add(new ConnectionSite(0, x, y / 2));
		commands.add(new ConnectionSite(5400000, x / 2, y));
		commands.add(new ConnectionSite(10800000, 0, y / 2));
		commands.add(new ConnectionSite(16200000, x / 2, 0));
		return commands;
	}

	@Override
	public Rect2 getPath() {
		// For x=400 and y=200 with the defaults, x3≈9.76 and x4≈383.3, so the rectangle is built
		// from 9, 9, 383, 200.
		return new Rect2((int) x3, (int) x3, (int) x4, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		// The path runs along the top from the end of the rounding to the start of the cut, down
		// the diagonal to (x, y1), round the bottom, and up the left side to (0, x1). The final
		// arc uses x1 as both radii, so the rounding grows with adj1.
		Path2 path = new Path2();
		path.addCommand(new MoveTo(x1, 0));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(x, y1));
		path.addCommand(new LineTo(x, y));
		path.addCommand(new LineTo(0, y));
		path.addCommand(new LineTo(0, x1));
		path.addCommand(new ArcToCommand(x1, x1, 10800000, 5400000));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// 将调整值限制在 0 到 50000 之间
		double adj1Fit = adj1 < 0 ? 0 : adj1 > 50000 ? 50000 : adj1;
		double adj2Fit = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;
		// Both sizes are measured against the shorter side, so 50000 gives at most half of it.
		// With x=400, y=200 and both values at 16667, x1≈33.3, y1≈33.3 and x2≈366.7.
		x1 = adj1Fit * Math.min(x, y) / 100000;
		y1 = Math.min(x, y) * adj2Fit / 100000;
		x2 = x + 0 - y1;
		x3 = x1 * 29289 / 100000;
		x4 = (x2 + x) / 2;
	}

}
