/*
 * Draws six paths across the box: a straight top line, four quadratic curves and a straight bottom
 * line. update() clamps one adjustment value. It fixes the curves' end heights at set fractions of
 * y and computes each control height so that the curve's midpoint lands near insetX, for the upper
 * pair, or near y minus insetX, for the lower pair. getPaths() only reads these fields, so
 * update() must run before it.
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
 * Geometry with a straight top and bottom edge and two pairs of curved lines
 * in between whose depth follows the "adj" value.
 */
public class DoubleFoldGeometry extends Shape {

	public static final String ADJUSTMENT_KEY = "adj";
	public static final double DEFAULT_ADJUSTMENT = 25000;

	/** 调整系数 */
	private double adjValue = DEFAULT_ADJUSTMENT;
	private double insetX;
	/**
	 * Each yN is the height of a curve's two ends; each yNCtrl is that curve's control height.
	 */
	private double y1;
	private double y1Ctrl;
	private double y2;
	private double y2Ctrl;
	private double y3;
	private double y3Ctrl;
	private double y4;
	private double y4Ctrl;

	public DoubleFoldGeometry(double adj) {
		this();
		this.adjValue = adj;
	}

	public DoubleFoldGeometry() {
		super();
	}

	public DoubleFoldGeometry(Map<String, Double> adjs) {
		this();
		Double adjVal = adjs.get(ADJUSTMENT_KEY);
		if (adjVal != null) {
			this.adjValue = adjVal;
		}
	}

	/**
	 * The handle reports the raw adjValue together with the bounds 3000 and 47000 that update()
	 * clamps a local copy to.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(x / 2, x / 2);
		adjShape.setAdj4(adjValue);
		adjShape.setAdj5(3000);
		adjShape.setAdj6(47000);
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
		path2.addCommand(new MoveTo(0, y1));
		path2.addCommand(new QuadBezToCommand(x / 2, y1Ctrl, x, y1));
		paths.add(path2);

		Path2 path3 = new Path2();
		path3.addCommand(new MoveTo(0, y2));
		path3.addCommand(new QuadBezToCommand(x / 2, y2Ctrl, x, y2));
		paths.add(path3);

		Path2 path4 = new Path2();
		path4.addCommand(new MoveTo(0, y3));
		path4.addCommand(new QuadBezToCommand(x / 2, y3Ctrl, x, y3));
		paths.add(path4);

		Path2 path5 = new Path2();
		path5.addCommand(new MoveTo(0, y4));
		path5.addCommand(new QuadBezToCommand(x / 2, y4Ctrl, x, y4));
		paths.add(path5);

		Path2 path6 = new Path2();
		path6.addCommand(new MoveTo(0, y));
		path6.addCommand(new LineTo(x, y));
		paths.add(path6);
		return paths;
	}

	@Override
	public void update() {
		double adj = adjValue;
		// The lower bound 3000 equals the 3% gap t, so insetX minus t never drops below 0.
		if (adj < 3000) {
			adj = 3000;
		} else if (adj > 47000) {
			adj = 47000;
		}

		insetX = adj * y / 100000;
		// half of the gap between the lines of a pair
		double t = y * 3 / 100;

		// These end heights do not depend on the adjustment; only the control points move.
		y1 = y * 30 / 100;
		y2 = y * 36 / 100;
		y3 = y * 63 / 100;
		y4 = y * 70 / 100;

		// the lower pair is mirrored from the bottom edge
		double yMirror = y + 0 - insetX;

		// control points are placed so that each curve's midpoint reaches
		// the target height
		y1Ctrl = insetX + 0 - t;
		// A quadratic midpoint is the average of its end height and its control height, so the
		// control height is twice the target minus y1. For example, with y 1000 and adj 25000,
		// insetX is 250, t is 30 and y1 is 300, so y1Ctrl is 2 × 220 − 300 = 140, and the midpoint
		// is (300 + 140) / 2 = 220.
		y1Ctrl = y1Ctrl + y1Ctrl - y1;

		y2Ctrl = insetX + t - 0;
		y2Ctrl = y2Ctrl + y2Ctrl - y2;

		y3Ctrl = yMirror + 0 - t;
		// With the same numbers, yMirror is 750, y3 is 630 and y3Ctrl is 2 × 720 − 630 = 810,
		// which puts the midpoint at 720.
		y3Ctrl = y3Ctrl + y3Ctrl - y3;

		y4Ctrl = t + yMirror - 0;
		y4Ctrl = y4Ctrl + y4Ctrl - y4;
	}

}
