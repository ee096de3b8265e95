/*
 * Draws an unfilled four-segment elbow from (0, 0) to (x, y): across to x1, down to y1, across to
 * the right edge, then down to the bottom corner. update scales adjust1 by x and adjust2 by y in
 * 100000ths. getPaths and getAdjustHandles read the results, so update must run first.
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

public class TwoAdjustShape2 extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	public static final double ADJ1_DEFAULT = 50000.0;
	public static final double ADJ2_DEFAULT = 50000.0;

	private double adjust1 = ADJ1_DEFAULT;
	private double adjust2 = ADJ2_DEFAULT;

	private double xMid;
	private double x1;
	private double y1;
	private double halfY1;

	public TwoAdjustShape2(double adjust1, double adjust2) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
	}

	public TwoAdjustShape2() {

	}

	/**
	 * Absent keys leave the default of 50000.
	 */
	public TwoAdjustShape2(Map<String, Double> adjusts) {
		this();

		Double adj1 = adjusts.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adjust1 = adj1;
		}
		Double adj2 = adjusts.get(ADJ2_KEY);
		if (adj2 != null) {
			this.adjust2 = adj2;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape coordinate = new AdjustableShape(x1, x1);
		coordinate.setAdj1(adjust1);
		coordinate.setAdj2(-2147483647.0 );
		coordinate.setAdj3(2147483647.0 );
		coordinates.add(coordinate);

		// The second handle sits at xMid, halfway along the segment at y1. Like the first, it
		// takes the whole int range as bounds.
		AdjustableShape coordinate2 = new AdjustableShape(xMid, xMid);
		coordinate2.setAdj4(adjust2);
		coordinate2.setAdj5(-2147483647.0 );
		coordinate2.setAdj6(2147483647.0 );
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
		path2.addCommand(new LineTo(x, y1));
		path2.addCommand(new LineTo(super.x, super.y));
		list.add(path2);
		return list;
	}

	@Override
	public void update() {
		// With x 200, y 100 and the defaults, x1 is 100, y1 is 50 and xMid is 150. No clamp
		// applies, so an adjust above 100000 puts its point beyond the box.
		x1 = x * adjust1 / 100000.0;
		xMid = (x1 + x) / 2.0;
		y1 = y * adjust2 / 100000.0;
		halfY1 = (0.0 + y1) / 2.0;
	}
}
