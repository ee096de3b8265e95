/*
 * Draws an unfilled five-segment zigzag from (0, 0) to (x, y): across to x1, down to y1, across to
 * x3, down to the bottom, then across to x. update scales adjust1 and adjust3 by x and adjust2 by
 * y, each in 100000ths. It stores the results that getPaths and getAdjustHandles read, so update
 * must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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

public class ThreeAdjustShape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";

	public static final double ADJ1_DEFAULT = 50000.0;
	public static final double ADJ2_DEFAULT = 50000.0;
	public static final double ADJ3_DEFAULT = 50000.0;

	private double adjust1 = ADJ1_DEFAULT;
	private double adjust2 = ADJ2_DEFAULT;
	private double adjust3 = ADJ3_DEFAULT;

	private double xMid;
	private double x1;
	private double halfY1;
	private double y1;
	private double x3;
	private double halfY2;

	public ThreeAdjustShape(double adjust1, double adjust2, double adjust3) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
	}

	public ThreeAdjustShape() {

	}

	/**
	 * Keys missing from the map leave that adjust at 50000.
	 */
	public ThreeAdjustShape(Map<String, Double> adjusts) {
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
	}

	/**
	 * The handles sit at x1, at xMid for the middle adjust, and at x3. Each takes the whole int
	 * range as bounds, since no adjust is clamped.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape coordinate = new AdjustableShape(x1, x1);
		coordinate.setAdj1(adjust1);
		coordinate.setAdj2(-2147483647.0 );
		coordinate.setAdj3(2147483647.0 );
		coordinates.add(coordinate);

		AdjustableShape coordinate3 = new AdjustableShape(xMid, xMid);
		coordinate3.setAdj4(adjust2);
		coordinate3.setAdj5(-2147483647.0 );
		coordinate3.setAdj6(2147483647.0 );
		coordinates.add(coordinate3);

		AdjustableShape coordinate2 = new AdjustableShape(x3, x3);
		coordinate2.setAdj1(adjust3);
		coordinate2.setAdj2(-2147483647.0);
		coordinate2.setAdj3(2147483647.0 );
		coordinates.add(coordinate2);
		return coordinates;
	}

	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		return list;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path2 = new Path2();
		path2.setFill(Path2.FillMode.None);
		path2.addCommand(new MoveTo(0.0, 0.0));
		path2.addCommand(new LineTo(x1, 0.0));
		path2.addCommand(new LineTo(x1, y1));
		// x3 may lie left of x1, and then this segment runs leftward.
		path2.addCommand(new LineTo(x3, y1));
		path2.addCommand(new LineTo(x3,y));
		path2.addCommand(new LineTo(super.x, super.y));
		list.add(path2);
		return list;
	}

	@Override
	public void update() {
		// With x 200, y 100 and all defaults, x1, x3 and xMid are all 100 and y1 is 50. Both
		// vertical segments then lie on one line, and the path reads as a single step.
		x1 = x * adjust1 / 100000.0;
		x3 = x * adjust3 / 100000.0;
		xMid = (x1 + x3) / 2.0;
		y1 = y * adjust2 / 100000.0;
		halfY1 = (0.0 + y1) / 2.0;
		halfY2 = (y + y1) / 2.0;
	}
}
