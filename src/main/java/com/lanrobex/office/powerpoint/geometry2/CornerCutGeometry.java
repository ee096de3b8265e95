/*
 * Draws a quadratic curve between the two top corners and a straight line along the bottom, with
 * the curve's depth taken from one adjustment value. A constructor stores the value, update()
 * computes the curve's control height yAnchor, and getPaths() uses it. Call update() before
 * getPaths(), or yAnchor stays 0 and the curve lies flat on the top edge.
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
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

/**
 * Geometry with a curved top edge whose depth follows the "adj" value and a
 * straight bottom edge.
 */
public class CornerCutGeometry extends Shape {

	public static final String ADJUSTMENT_KEY = "adj";
	public static final double DEFAULT_ADJUSTMENT = 50000;

	/** 调整系数 */
	private double adjValue = DEFAULT_ADJUSTMENT;
	/**
	 * insetX ends up equal to the curve depth, and update() sets yAnchor to twice that depth.
	 */
	private double insetX;
	private double yAnchor;

	public CornerCutGeometry(double adj) {
		this();
		this.adjValue = adj;
	}

	public CornerCutGeometry() {
		super();
	}

	public CornerCutGeometry(Map<String, Double> adjs) {
		this();
		Double adjVal = adjs.get(ADJUSTMENT_KEY);
		if (adjVal != null) {
			this.adjValue = adjVal;
		}
	}

	/**
	 * The handle at (x / 2, x / 2) passes the raw adjValue together with the bounds 0 and 93750
	 * that update() clamps to.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(x / 2, x / 2);
		adjShape.setAdj4(adjValue);
		adjShape.setAdj5(0);
		adjShape.setAdj6(93750);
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
		path1.addCommand(new MoveTo(0, 0));
		// The curve runs from (0, 0) to (x, 0) with its control point at (x / 2, yAnchor), so its
		// midpoint lies at yAnchor / 2.
		path1.addCommand(new QuadBezToCommand(x / 2, yAnchor, x, 0));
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
		// Capping the value at 93750 keeps the curve's deepest point at no more than 0.9375 of y,
		// just short of the bottom line.
		if (adjVal < 0) {
			adjVal = 0;
		} else if (adjVal > 93750) {
			adjVal = 93750;
		}

		// For example, y 200 and the default 50000 give a depth of 100 and a yAnchor of 200, so
		// the curve's midpoint dips to 100.
		double depth = adjVal * y / 100000;
		insetX = 0 + depth - 0;
		// control point at twice the depth so the curve's midpoint reaches it
		yAnchor = depth + insetX - 0;
	}

}
