/*
 * Draws a shorter line along the top edge, inset equally from both sides by one adjustment value
 * taken as a fraction of x, and a straight line along the full bottom edge. update() computes the
 * top line's ends, xLeft and xInset. getPaths() and getAdjustHandles() both read them, so update()
 * must be called first; before that the top line is just the point (0, 0).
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
 * Geometry with a top edge inset on both sides by the "adj" value and a
 * full-width bottom edge.
 */
public class TopRightTriangleGeometry extends Shape {

	public static final String ADJUSTMENT_KEY = "adj";
	public static final double DEFAULT_ADJUSTMENT = 33333;

	/** 调整系数 */
	private double adjValue = DEFAULT_ADJUSTMENT;
	/**
	 * Only update() sets these two fields, and their values sum to x.
	 */
	private double xLeft;
	private double xInset;

	public TopRightTriangleGeometry(double adj) {
		this();
		this.adjValue = adj;
	}

	public TopRightTriangleGeometry() {
		super();
	}

	public TopRightTriangleGeometry(Map<String, Double> adjs) {
		this();
		Double adjVal = adjs.get(ADJUSTMENT_KEY);
		if (adjVal != null) {
			this.adjValue = adjVal;
		}
	}

	/**
	 * The handle at (xLeft, xLeft) reports the unclamped adjValue with the bounds 0 and 49999,
	 * using the setAdj1 to setAdj3 group.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(xLeft, xLeft);
		adjShape.setAdj1(adjValue);
		adjShape.setAdj2(0);
		adjShape.setAdj3(49999);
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
		path1.addCommand(new MoveTo(xLeft, 0));
		path1.addCommand(new LineTo(xInset, 0));
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0, y));
		path2.addCommand(new LineTo(x, y));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double adjVal = adjValue;
		// Staying below 50000 keeps xLeft left of xInset. A value of 0 makes the top line full
		// width.
		if (adjVal < 0) {
			adjVal = 0;
		} else if (adjVal > 49999) {
			adjVal = 49999;
		}

		// For example, x 900 and adj 33333 give an inset of 299.997, so the top line spans about
		// 300 to about 600.
		double insetX = adjVal * x / 100000;
		double t = 0;

		xLeft = t + insetX - 0;
		xInset = t + x - insetX;
	}

}
