/*
 * Draws four paths across the box: a straight top line, two quadratic curves and a straight bottom
 * line. update() clamps one adjustment value, fixes the curves' end heights at 45% and 55% of y,
 * and places their control points so the curve midpoints sit t above and below insetX. getPaths()
 * only reads the computed fields, so update() has to run before it.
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
 * Geometry with a straight top and bottom edge and two curved lines in
 * between whose depth follows the "adj" value.
 */
public class SingleFoldGeometry extends Shape {

	public static final String ADJUSTMENT_KEY = "adj";
	public static final double DEFAULT_ADJUSTMENT = 35000;

	/** 调整系数 */
	private double adjValue = DEFAULT_ADJUSTMENT;
	private double insetX;
	/**
	 * yFirst and ySecond are the curves' end heights; yFirstCtrl and ySecondCtrl are their control
	 * heights.
	 */
	private double yFirst;
	private double yFirstCtrl;
	private double ySecond;
	private double ySecondCtrl;

	public SingleFoldGeometry(double adj) {
		this();
		this.adjValue = adj;
	}

	public SingleFoldGeometry() {
		super();
	}

	public SingleFoldGeometry(Map<String, Double> adjs) {
		this();
		Double adjVal = adjs.get(ADJUSTMENT_KEY);
		if (adjVal != null) {
			this.adjValue = adjVal;
		}
	}

	/**
	 * The handle at (x / 2, x / 2) reports the unclamped adjValue with the bounds 5000 and 95000
	 * used in update().
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(x / 2, x / 2);
		adjShape.setAdj4(adjValue);
		adjShape.setAdj5(5000);
		adjShape.setAdj6(95000);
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
		path1.addCommand(new LineTo(x, 0));
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0, yFirst));
		path2.addCommand(new QuadBezToCommand(x / 2, yFirstCtrl, x, yFirst));
		paths.add(path2);

		Path2 path3 = new Path2();
		path3.addCommand(new MoveTo(0, ySecond));
		path3.addCommand(new QuadBezToCommand(x / 2, ySecondCtrl, x, ySecond));
		paths.add(path3);

		Path2 path4 = new Path2();
		path4.addCommand(new MoveTo(0, y));
		path4.addCommand(new LineTo(x, y));
		paths.add(path4);
		return paths;
	}

	@Override
	public void update() {
		double adj = adjValue;
		// At the 5000 minimum, insetX equals t, so the upper curve's midpoint reaches exactly 0,
		// the top edge; at 95000, the lower midpoint reaches y.
		if (adj < 5000) {
			adj = 5000;
		} else if (adj > 95000) {
			adj = 95000;
		}

		insetX = adj * y / 100000;
		// half of the gap between the two curved lines
		double t = y * 5 / 100;
		// The end heights stay fixed, and only the control heights move with the adjustment.
		yFirst = y * 45 / 100;
		ySecond = y * 55 / 100;

		// control points are placed so that each curve's midpoint reaches
		// the target height
		yFirstCtrl = insetX + 0 - t;
		// The control height is twice the target midpoint minus the end height. For example, with
		// y 1000 and adj 35000, insetX is 350 and t is 50, so yFirstCtrl is 2 × 300 − 450 = 150
		// and the midpoint is (450 + 150) / 2 = 300.
		yFirstCtrl = yFirstCtrl + yFirstCtrl - yFirst;

		ySecondCtrl = t + insetX - 0;
		// With adj 50000, insetX is 500, and both control heights equal their end heights (450 and
		// 550), so both curves become straight lines.
		ySecondCtrl = ySecondCtrl + ySecondCtrl - ySecond;
	}

}
