/*
 * Draws an unfilled three-segment elbow from (0, 0) to (x, y): across the top to x1, straight down
 * to the bottom, then across to the right corner. update turns adjust1, in 100000ths of x, into
 * x1, which getPaths and getAdjustHandles read, so update must run first.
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

public class StepShape extends Shape {
	public static final String ADJ1_KEY = "adj1";

	public static final double ADJ1_DEFAULT = 50000.0;

	private double adjust1 = 50000.0;

	private double x1;

	/**
	 * adjust1 is stored without any clamp.
	 */
	public StepShape(double adjust1) {
		this();
		this.adjust1 = adjust1;
	}

	public StepShape() {

	}

	/**
	 * A missing key leaves the default of 50000.
	 */
	public StepShape(Map<String, Double> adjusts) {
		this();

		Double adj1 = adjusts.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adjust1 = adj1;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape coordinate = new AdjustableShape(x1, x1);
		coordinate.setAdj1(adjust1);
		// The bounds span the whole int range, since update applies no clamp.
		coordinate.setAdj2(-2147483647.0 );
		coordinate.setAdj3(2147483647.0 );
		coordinates.add(coordinate);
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
		path2.addCommand(new LineTo(x1, y));
		path2.addCommand(new LineTo(super.x, super.y));
		list.add(path2);
		return list;
	}

	@Override
	public void update() {
		// With x 200 and the default 50000, x1 is 100. An adjust1 above 100000 or below 0 puts the
		// vertical segment outside 0..x.
		x1 = x * adjust1 / 100000.0;
	}
}
