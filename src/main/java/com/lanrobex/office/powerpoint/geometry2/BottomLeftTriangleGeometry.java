/*
 * Draws two straight lines across the box, each running from the left edge to the right edge, with
 * their left ends set by one adjustment value. A constructor stores the value. update() turns it
 * and the inherited y into the heights yBottom and yInset. getPaths() reads those two fields, so
 * update() must run before it, or both lines start at height 0.
 */
package com.lanrobex.office.powerpoint.geometry2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

/**
 * Geometry with two slanted lines whose left ends are inset from the top and
 * bottom by the "adj" value.
 */
public class BottomLeftTriangleGeometry extends Shape {

	public static final String ADJUSTMENT_KEY = "adj";
	public static final double DEFAULT_ADJUSTMENT = 33333;

	/** 调整系数 */
	private double adjValue = DEFAULT_ADJUSTMENT;
	/**
	 * Only update() sets these two fields, and their values sum to y.
	 */
	private double yBottom;
	private double yInset;

	public BottomLeftTriangleGeometry(double adj) {
		this();
		this.adjValue = adj;
	}

	public BottomLeftTriangleGeometry() {
		super();
	}

	public BottomLeftTriangleGeometry(Map<String, Double> adjs) {
		this();
		Double adjVal = adjs.get(ADJUSTMENT_KEY);
		if (adjVal != null) {
			this.adjValue = adjVal;
		}
	}

	/**
	 * The handle carries the raw adjValue and the bounds 0 and 49999, the same range update()
	 * clamps a local copy to; adjValue itself stays unclamped.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(0,0);
		adjShape.setAdj4(adjValue);
		adjShape.setAdj5(0);
		adjShape.setAdj6(49999);
		list.add(adjShape);
		return list;
	}

	public List<ConnectionSite> getGuides() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path1 = new Path2();
		path1.addCommand(new MoveTo(0, yBottom));
		path1.addCommand(new LineTo(x, 0));
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0, yInset));
		path2.addCommand(new LineTo(x, y));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double adjVal = adjValue;
		// The upper bound keeps insetX under half of y, so for a positive y, yBottom stays below
		// yInset and the two start points never swap.
		if (adjVal < 0) {
			adjVal = 0;
		} else if (adjVal > 49999) {
			adjVal = 49999;
		}

		// For example, adj 33333 and y 300 give insetX 99.999, so yBottom is about 100 and yInset
		// about 200.
		double insetX = adjVal * y / 100000;
		double t = 0;

		yBottom = t + insetX - 0;
		yInset = t + y - insetX;
	}

}
