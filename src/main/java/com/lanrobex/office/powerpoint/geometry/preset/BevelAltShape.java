/*
 * Computes and draws a bevel that is the upright bevel flipped top to bottom: each vertical guide
 * is the height y minus the matching upright value. The constructors store three adjust values
 * (defaults 25000, 50000, 12500). update() turns them and the inherited x and y into cached guide
 * fields. getPaths, getPath, getConnectionSites and getAdjustHandles only read those fields, so
 * update() must run after any size or adjust change and before them.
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

public class BevelAltShape extends Shape {

	/**
	 * Raw adjust values as supplied; nothing clamps them until update() derives its own clamped
	 * copies.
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
	
	public BevelAltShape(double anAdj1, double anAdj2, double anAdj3) {
		this();
		adj1 = anAdj1;
		adj2 = anAdj2;
		adj3 = anAdj3;
	}
	
	public BevelAltShape() {
	}
	
	/**
	 * Overrides a default only when its key maps to a non-null value, so a map without adj2 keeps
	 * 50000; a null map throws NullPointerException at the first get.
	 */
	public BevelAltShape(Map<String, Double> tones) {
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
	 * Handles take the raw adjust values but their positions and bounds come from xLeft, adjLimit
	 * and clampedAdj1, which are only current after update(); handle3's bounds follow adj1, so its
	 * legal range moves when adj1 changes.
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
		handle2.setAdj3(100000.0);
		adjHandles.add(handle2);
		
		AdjustableShape handle3 = new AdjustableShape(0.0, 0.0);
		handle3.setAdj4(adj3);
		handle3.setAdj5(adjLimit);
		handle3.setAdj6(clampedAdj1);
		adjHandles.add(handle3);
		
		return adjHandles;
	}

	/**
	 * With x = 800, y = 400 and default adjustments the sites are (400, 0), (100, 228.125), (400,
	 * 300) and (700, 228.125).
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		
		result.add(new ConnectionSite(16200000, x / 2.0, 0));
		result.add(new ConnectionSite(10800000, x / 8.0, yMid));
		result.add(new ConnectionSite(5400000, x / 2.0, yBottom));
		result.add(new ConnectionSite(0, xRightEdge, yMid));
		
		return result;
	}

	@Override
	public void update() {
		
		// same guides as the upright bevel, mirrored vertically
		clampedAdj1 = adj1 < 0 ? 0 : (adj1 > 100000.0 ? 100000.0 : adj1);
		
		// adj2 is held in [25000, 75000]; clampedAdj1, held in [0, 100000], is kept as a field
		// because handle3 uses it as a bound.
		double clampedAdj2 = adj2 < 25000 ? 25000 : (adj2 > 75000.0 ? 75000.0 : adj2);

		// adjLimit = clampedAdj1 − (100000 − clampedAdj1)/2, floored at 0, is positive only above
		// about 33333 (adj1 = 60000 gives 40000) and never exceeds clampedAdj1, so the adj3 range
		// stays non-empty.
		double halfWidthLimit = (100000.0 - clampedAdj1) * 1.0 / 2.0;
		adjLimit = 0 + clampedAdj1 - halfWidthLimit;
		adjLimit = Math.max(0, adjLimit);
		
		double clampedAdj3 = adj3 < adjLimit ? adjLimit : (adj3 > clampedAdj1 ? clampedAdj1 : adj3);
		
		// With x = 800 and adj2 = 50000 the offset is 200, giving xLeft = 200, xLeftInner = 300,
		// xRightInner = 500, xRight = 600, xRightEdge = 700.
		double xOffset = x * clampedAdj2 / 200000.0;
		xLeft = x / 2.0 + 0 - xOffset;
		
		xLeftInner = xLeft + x / 8.0 - 0;
		
		xRightInner = x + 0 - xLeftInner;
		
		xRight = x + 0 - xLeft;
		
		xRightEdge = x + 0 - x / 8.0;
		
		// innerDepth is adj3 as a share of y (50 for y = 400); slope = 4·50/800 = 0.25 scales
		// every curve depth below.
		innerDepth = y * clampedAdj3 / 100000.0;
		
		double slope = 4.0 * innerDepth / x;
		
		double curveOffset1 = 0 + (xLeftInner * xLeftInner) / x;
		yTop = curveOffset1;
		
		// The upright depth 0.25·(300 − 112.5) = 46.875 is stored flipped as yInner = 353.125.
		double dy2 = slope * (xLeftInner + 0 - curveOffset1) / 1.0;
		yInner = y + 0 - dy2;
		
		xHalfW = xLeftInner * 1.0 / 2.0;
		double dyHalfW = slope * xHalfW / 1.0;
		yHalfW = y + 0 - dyHalfW;
		
		xRightHalf = x + 0 - xHalfW;
		
		// yTop = 100 here; because of the flip the paths use yTop where the upright shape uses
		// yBottom, and yBottom = 300 where it uses yTop.
		yTop = y * clampedAdj1 / 100000;
		
		double dy3 = yTop + 0 - innerDepth;
		
		double curveOffset2 = 0 + (xLeft * xLeft) / x;
		double dy4 = slope * (xLeft + 0 - curveOffset2) / 1.0;
		
		// yOffset = 37.5 + 50 = 87.5 gives yLower = 312.5; lowerMidDepth = 112.5 puts the middle
		// control point at 287.5.
		double yOffset = dy4 + dy3 - 0;
		
		yLower = y + 0 - yOffset;
		double lowerMidDepth = innerDepth + dy3 - yOffset + innerDepth - 0 + dy3 - 0;
		yLowerMid = y + 0 - lowerMidDepth;
		yBottom = y + 0 - yTop;
		
		double dy5 = 14.0 * innerDepth / 16.0;
		// Side points sit at y − (300 + 43.75)/2 = 228.125.
		yMid = y + 0 - (yBottom + dy5) / 2.0;
		yLowerRight = y + 0 - (yBottom + dy4 - 0);
		yBottomEdge = y + 0 - (yBottom + yOffset - 0);
		
		xMidHalf = xLeft * 1.0 / 2.0;
		
		double dyMidHalf = slope * xMidHalf / 1.0;
		yCurve = y + 0 - (yBottom + dyMidHalf - 0);
		
		xRightMid = x + 0 - xMidHalf;
		
		// yBottomMid = −12.5 lies outside the box, but as a quadratic control point it only lifts
		// the curve's middle to y = 0.
		yBottomMid = y + 0 - (yBottom + lowerMidDepth - 0);
		
		// yInnerBottom = 303.125 and yMirror = 296.875 bound the darkened face below the inner
		// corners.
		double innerBottomDepth = dy2 + dy3 - 0;
		yInnerBottom = y + 0 - innerBottomDepth;
		
		yMirror = y + 0 - (yTop + yTop - innerBottomDepth);
	}

	/**
	 * Written only by update(); all read as 0.0 until it first runs.
	 */
	private double xLeftInner;
	private double xRightInner;
	private double xLeft;
	private double xRightEdge;
	private double xRightMid;
	private double xMidHalf;
	private double xHalfW;
	private double xRight;
	private double xRightHalf;
	
	private double yTop;
	private double yInnerBottom;
	private double yMid;
	private double yCurve;
	private double yMirror;
	private double yLowerMid;
	private double yLowerRight;
	private double yLower;
	private double yBottom;
	private double yInner;
	private double yHalfW;
	private double yBottomEdge;
	private double yBottomMid;

	private double clampedAdj1;
	private double adjLimit;
	private double innerDepth;
	
	@Override
	public Rect2 getPath() {
		// Truncates to int: the example box runs from (200, 12) to (600, 300).
		return new Rect2((int) xLeft, (int) yBottomEdge, (int) xRight, (int) yBottom);
	}
	
	@Override
	public List<Path2> getPaths() {
		// Result order: filled unstroked body, a DarkenLess face between the inner edges, then an
		// outline with fill None.
		List<Path2> result = new ArrayList<Path2>();
		
		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setStroke(false);
		
		path.addCommand(new MoveTo(0, y));
		path.addCommand(new QuadBezToCommand(xHalfW, yHalfW, xLeftInner, yInner));
		path.addCommand(new LineTo(xLeft, yLower));
		path.addCommand(new QuadBezToCommand(x / 2.0, yLowerMid, xRight, yLower));
		path.addCommand(new LineTo(xRightInner, yInner));
		path.addCommand(new QuadBezToCommand(xRightHalf, yHalfW, x, y));
		path.addCommand(new LineTo(xRightEdge, yMid));
		path.addCommand(new LineTo(x, yTop));
		path.addCommand(new QuadBezToCommand(xRightMid, yCurve, xRight, yLowerRight));
		path.addCommand(new LineTo(xRight, yBottomEdge));
		path.addCommand(new QuadBezToCommand(x / 2.0, yBottomMid, xLeft, yBottomEdge));
		path.addCommand(new LineTo(xLeft, yLowerRight));
		path.addCommand(new QuadBezToCommand(xMidHalf, yCurve, 0, yTop));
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
		
		// The outline walks the perimeter opposite to the body, going up the left side first.
		Path2 lnPath = new Path2();
		
		lnPath.setExtrusionOk(false);
		lnPath.setFill(Path2.FillMode.None);
		
		lnPath.addCommand(new MoveTo(0, y));
		lnPath.addCommand(new LineTo(x / 8.0, yMid));
		lnPath.addCommand(new LineTo(0, yTop));
		lnPath.addCommand(new QuadBezToCommand(xMidHalf, yCurve, xLeft, yLowerRight));
		lnPath.addCommand(new LineTo(xLeft, yBottomEdge));
		lnPath.addCommand(new QuadBezToCommand(x / 2.0, yBottomMid, xRight, yBottomEdge));
		lnPath.addCommand(new LineTo(xRight, yLowerRight));
		lnPath.addCommand(new QuadBezToCommand(xRightMid, yCurve, x, yTop));
		lnPath.addCommand(new LineTo(xRightEdge, yMid));
		lnPath.addCommand(new LineTo(x, y));
		lnPath.addCommand(new QuadBezToCommand(xRightHalf, yHalfW, xRightInner, yInner));
		lnPath.addCommand(new LineTo(xRight, yLower));
		lnPath.addCommand(new QuadBezToCommand(x / 2.0, yLowerMid, xLeft, yLower));
		lnPath.addCommand(new LineTo(xLeftInner, yInner));
		lnPath.addCommand(new QuadBezToCommand(xHalfW, yHalfW, 0, y));
		lnPath.addCommand(new CloseCommand());
		
		// Separate MoveTo/LineTo pairs draw four vertical edge lines without joining the closed
		// perimeter.
		lnPath.addCommand(new MoveTo(xLeft, yLower));
		lnPath.addCommand(new LineTo(xLeft, yLowerRight));
		lnPath.addCommand(new MoveTo(xRight, yLowerRight));
		lnPath.addCommand(new LineTo(xRight, yLower));
		lnPath.addCommand(new MoveTo(xLeftInner, yInnerBottom));
		lnPath.addCommand(new LineTo(xLeftInner, yInner));
		lnPath.addCommand(new MoveTo(xRightInner, yInner));
		lnPath.addCommand(new LineTo(xRightInner, yInnerBottom));
		
		result.add(lnPath);
		
		return result;
	}
}
