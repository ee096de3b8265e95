/*
 * Computes and draws an upright bevel from three adjust values and the inherited extents x and y.
 * The constructors store the values unclamped. update() clamps them and caches every guide
 * coordinate in fields, which getPaths, getPath, getConnectionSites and getAdjustHandles read
 * unchanged. Calls must therefore follow the order: set values or size, run update(), then query
 * geometry.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BevelShape extends Shape {

	/**
	 * Held unclamped; update() derives the clamped copies the geometry uses.
	 */
	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;
	private double adj3 = DEFAULT_ADJ3;
	
	public final static String ADJ1_KEY = "adj1";
	public final static String ADJ2_KEY = "adj2";
	public final static String ADJ3_KEY = "adj3";
	public final static double DEFAULT_ADJ1 = 25000.0;
	public final static double DEFAULT_ADJ2 = 50000.0;
	public final static double DEFAULT_ADJ3 = 12500.0;
	
	public BevelShape(double anAdj1, double anAdj2, double anAdj3) {
		this();
		adj1 = anAdj1;
		adj2 = anAdj2;
		adj3 = anAdj3;
	}
	
	public BevelShape() {
	}
	
	/**
	 * Missing or null-valued keys keep the defaults; a null map throws NullPointerException at the
	 * first get.
	 */
	public BevelShape(Map<String, Double> tones) {
		this();
		Double adj1 = tones.get(ADJ1_KEY);
		Double adj2 = tones.get(ADJ2_KEY);
		Double adj3 = tones.get(ADJ3_KEY);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	/**
	 * Positions and bounds come from fields set by update(); handle2 is bounded to the same
	 * [25000, 75000] range update() clamps adj2 to.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> adjHandles = new ArrayList<Coordinate>();

		AdjustableShape handle1 = new AdjustableShape(x / 2.0, x / 2.0);
		handle1.setAdj4(adj1);
		handle1.setAdj5(0);
		handle1.setAdj6(100000.0);
		adjHandles.add(handle1);
		
		AdjustableShape handle2 = new AdjustableShape(xLeft, xLeft);
		handle2.setAdj1(adj2);
		handle2.setAdj2(25000.0);
		handle2.setAdj3(75000.0);
		adjHandles.add(handle2);
		
		AdjustableShape handle3 = new AdjustableShape(0.0, 0.0);
		handle3.setAdj4(adj3);
		handle3.setAdj5(adjLimit);
		handle3.setAdj6(clampedAdj1);
		adjHandles.add(handle3);
		
		return adjHandles;
	}

	/**
	 * Example x = 800, y = 400 with defaults: sites at (400, 100), (100, 171.875), (400, 400) and
	 * (700, 171.875).
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		
		result.add(new ConnectionSite(16200000, x / 2.0, yTop));
		result.add(new ConnectionSite(10800000, x / 8.0, yMid));
		result.add(new ConnectionSite(5400000, x / 2.0, y));
		result.add(new ConnectionSite(0, xRightEdge, yMid));
		
		return result;
	}

	@Override
	public void update() {
		
		// guide values from the current size and adjust values
		clampedAdj1 = adj1 < 0 ? 0 : (adj1 > 100000.0 ? 100000.0 : adj1);
		
		double clampedAdj2 = adj2 < 25000 ? 25000 : (adj2 > 75000.0 ? 75000.0 : adj2);

		// adjLimit = 1.5·clampedAdj1 − 50000 floored at 0, so the defaults give 0 and adj3 is
		// clamped into [0, 25000].
		double halfWidthLimit = (100000.0 - clampedAdj1) * 1.0 / 2.0;
		adjLimit = 0 + clampedAdj1 - halfWidthLimit;
		adjLimit = Math.max(0, adjLimit);
		
		double clampedAdj3 = adj3 < adjLimit ? adjLimit : (adj3 > clampedAdj1 ? clampedAdj1 : adj3);
		
		// xOffset = 800·50000/200000 = 200 puts xLeft at 200 and xRight at 600, symmetric about
		// x/2.
		double xOffset = x * clampedAdj2 / 200000.0;
		xLeft = x / 2.0 + 0 - xOffset;
		
		xLeftInner = xLeft + x / 8.0 - 0;
		
		xRightInner = x + 0 - xLeftInner;
		
		xRight = x + 0 - xLeft;
		
		xRightEdge = x + 0 - x / 8.0;
		
		// dy1 = 400·12500/100000 = 50 and slope = 4·50/800 = 0.25.
		double dy1 = y * clampedAdj3 / 100000.0;
		
		double slope = 4.0 * dy1 / x;
		
		double curveOffset1 = 0 + (xLeftInner * xLeftInner) / x;
		yTop = curveOffset1;
		
		// yInner = 0.25·(300 − 300²/800) = 46.875 is the depth of the top curve at the inner
		// corners.
		double dy2 = slope * (xLeftInner + 0 - curveOffset1) / 1.0;
		yInner = 0 + dy2;
		
		xHalfW = xLeftInner * 1.0 / 2.0;
		double dyHalfW = slope * xHalfW / 1.0;
		yHalfW = 0 + dyHalfW;
		
		xRightHalf = x + 0 - xHalfW;
		
		// yTop = 100 and yBottom = 300 are the top and bottom of the front face; dy3 = yTop − dy1
		// = 50.
		yTop = y * clampedAdj1 / 100000;
		
		double dy3 = yTop + 0 - dy1;
		
		double curveOffset2 = 0 + (xLeft * xLeft) / x;
		double dy4 = slope * (xLeft + 0 - curveOffset2) / 1.0;
		
		// yLower = dy4 + dy3 = 37.5 + 50 = 87.5; yLowerMid = 50 + 50 − 87.5 + 50 + 50 = 112.5 is
		// the control point of the upper middle curve.
		yLower = dy4 + dy3 - 0;
		
		yLowerMid = dy1 + dy3 - yLower + dy1 - 0 + dy3 - 0;
		yBottom = y + 0 - yTop;
		
		double dy5 = 14.0 * dy1 / 16.0;
		// yMid = (300 + 14·50/16)/2 = 171.875.
		yMid = (yBottom + dy5) / 2.0;
		yLowerRight = yBottom + dy4 - 0;
		// yLowerRight = 337.5 and yBottomEdge = 387.5; yBottomMid = 412.5 pulls the lowest curve
		// down to 400 at x/2.
		yBottomEdge = yBottom + yLower - 0;
		
		xMidHalf = xLeft * 1.0 / 2.0;
		
		double dyMidHalf = slope * xMidHalf / 1.0;
		yCurve = yBottom + dyMidHalf - 0;
		
		xRightMid = x + 0 - xMidHalf;
		
		yBottomMid = yBottom + yLowerMid - 0;
		
		// yInnerBottom = 96.875 and yMirror = 200 − 96.875 = 103.125 close the darkened face.
		yInnerBottom = yInner + dy3 - 0;
		
		yMirror = yTop + yTop - yInnerBottom;
		
		yInset = y + 0 - dy1;
	}

	/**
	 * Guide cache written only by update(); each field is 0.0 until then.
	 */
	private double yBottom;
	private double xRightInner;
	private double yInnerBottom;
	private double xLeftInner;
	private double clampedAdj1;
	private double xRightEdge;
	private double xRightMid;
	private double yCurve;
	private double yLowerRight;
	private double xMidHalf;
	private double yBottomMid;
	private double yLowerMid;
	private double yLower;
	private double yInner;
	private double yHalfW;
	private double xRightHalf;
	private double xHalfW;
	private double xRight;
	private double yBottomEdge;
	private double yMirror;
	private double xLeft;
	private double yMid;
	private double adjLimit;
	private double yTop;
	private double yInset;
	
	@Override
	public Rect2 getPath() {
		// Truncates to int: the example gives (200, 100) to (600, 387).
		return new Rect2((int) xLeft, (int) yTop, (int) xRight, (int) yBottomEdge);
	}
	
	@Override
	public List<Path2> getPaths() {
		// Result order: filled unstroked body, a DarkenLess face, and an outline with fill None.
		List<Path2> result = new ArrayList<Path2>();
		
		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setStroke(false);
		
		// Starts at the top-left corner (0, 0), dips through the inner points, runs down the right
		// side and bottom curves, and returns up the left side to (x/8, yMid).
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new QuadBezToCommand(xHalfW, yHalfW, xLeftInner, yInner));
		path.addCommand(new LineTo(xLeft, yLower));
		path.addCommand(new QuadBezToCommand(x / 2.0, yLowerMid, xRight, yLower));
		path.addCommand(new LineTo(xRightInner, yInner));
		path.addCommand(new QuadBezToCommand(xRightHalf, yHalfW, x, 0));
		path.addCommand(new LineTo(xRightEdge, yMid));
		path.addCommand(new LineTo(x, yBottom));
		path.addCommand(new QuadBezToCommand(xRightMid, yCurve, xRight, yLowerRight));
		path.addCommand(new LineTo(xRight, yBottomEdge));
		path.addCommand(new QuadBezToCommand(x / 2.0, yBottomMid, xLeft, yBottomEdge));
		path.addCommand(new LineTo(xLeft, yLowerRight));
		path.addCommand(new QuadBezToCommand(xMidHalf, yCurve, 0, yBottom));
		path.addCommand(new LineTo(x / 8.0, yMid));
		path.addCommand(new CloseCommand());
		
		result.add(path);
		
		Path2 topFacePath = new Path2();
		topFacePath.setExtrusionOk(false);
		topFacePath.setFill(Path2.FillMode.DarkenLess);
		topFacePath.setStroke(false);
		
		topFacePath.addCommand(new MoveTo(xLeftInner, yInnerBottom));
		topFacePath.addCommand(new LineTo(xLeftInner, yInner));
		topFacePath.addCommand(new LineTo(xLeft, yLower));
		topFacePath.addCommand(new QuadBezToCommand(x / 2.0, yLowerMid, xRight, yLower));
		topFacePath.addCommand(new LineTo(xRightInner, yInner));
		topFacePath.addCommand(new LineTo(xRightInner, yInnerBottom));
		topFacePath.addCommand(new QuadBezToCommand(x / 2.0, yMirror, xLeftInner, yInnerBottom));
		topFacePath.addCommand(new CloseCommand());
		
		result.add(topFacePath);
		
		Path2 lnPath = new Path2();
		
		lnPath.setExtrusionOk(false);
		lnPath.setFill(Path2.FillMode.None);
		
		lnPath.addCommand(new MoveTo(0, 0));
		lnPath.addCommand(new QuadBezToCommand(xHalfW, yHalfW, xLeftInner, yInner));
		lnPath.addCommand(new LineTo(xLeft, yLower));
		lnPath.addCommand(new QuadBezToCommand(x / 2.0, yLowerMid, xRight, yLower));
		lnPath.addCommand(new LineTo(xRightInner, yInner));
		lnPath.addCommand(new QuadBezToCommand(xRightHalf, yHalfW, x, 0));
		lnPath.addCommand(new LineTo(xRightEdge, yMid));
		lnPath.addCommand(new LineTo(x, yBottom));
		lnPath.addCommand(new QuadBezToCommand(xRightMid, yCurve, xRight, yLowerRight));
		lnPath.addCommand(new LineTo(xRight, yBottomEdge));
		lnPath.addCommand(new QuadBezToCommand(x / 2.0, yBottomMid, xLeft, yBottomEdge));
		lnPath.addCommand(new LineTo(xLeft, yLowerRight));
		lnPath.addCommand(new QuadBezToCommand(xMidHalf, yCurve, 0, yBottom));
		lnPath.addCommand(new LineTo(x / 8.0, yMid));
		lnPath.addCommand(new CloseCommand());
		
		// Four detached vertical segments mark the bevel edges at xLeft, xRight, xLeftInner and
		// xRightInner.
		lnPath.addCommand(new MoveTo(xLeft, yLowerRight));
		lnPath.addCommand(new LineTo(xLeft, yLower));
		lnPath.addCommand(new MoveTo(xRight, yLower));
		lnPath.addCommand(new LineTo(xRight, yLowerRight));
		lnPath.addCommand(new MoveTo(xLeftInner, yInner));
		lnPath.addCommand(new LineTo(xLeftInner, yInnerBottom));
		lnPath.addCommand(new MoveTo(xRightInner, yInnerBottom));
		lnPath.addCommand(new LineTo(xRightInner, yInner));
		
		result.add(lnPath);
		
		return result;
	}
}
