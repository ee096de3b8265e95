/*
 * Builds one closed seven-vertex polygon whose points lie at fixed fractions of a half-width and
 * half-height, scaled by the hf and vf factors in 1/100000 units. The constructors only set the
 * two factors. update() turns the inherited x and y extents into cached coordinates, which
 * getPaths, getGuidePoints and getPath then read. For that reason update() has to run after any
 * size or factor change and before those getters; before the first run every cached coordinate is
 * zero.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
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

public class FlipAdjustShapeGeometry extends Shape {

	public static final String hfKey = "hf";
	public static final String vfKey = "vf";
	/**
	 * These defaults stay in force when the factor is neither passed in nor found in the map.
	 */
	public static final double defaultHf = 102572;
	public static final double defaultVf = 105210;

	private double hfValue = defaultHf;
	private double vfValue = defaultVf;
	private double yBarTop;
	private double xRight;
	private double xBarInner;
	private double xLeft;
	private double xCenterLeft;
	private double xInnerRight;
	private double yBarBottom;
	private double xBarLeft;
	private double yBottom;
	private double yTop;
	
	public FlipAdjustShapeGeometry(double hf, double vf) {
		this();
		hfValue = hf;
		vfValue = vf;
	}

	public FlipAdjustShapeGeometry() {
		super();
	}

	/**
	 * A key that is missing or maps to null keeps its default; a null map throws
	 * NullPointerException at the first get.
	 */
	public FlipAdjustShapeGeometry(Map<String, Double> formulaValues) {
		this();
		Double hf = formulaValues.get(hfKey);
		if(hf != null) {
			hfValue = hf.doubleValue();
		}
		Double vf = formulaValues.get(vfKey);
		if(vf != null) {
			vfValue = vf.doubleValue();
		}
	}

	/**
	 * This shape has no adjust handles; each call returns a new empty list.
	 */
	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<Coordinate>();
	}

	public List<ConnectionSite> getGuidePoints() {
		
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// Six sites reuse vertices of the outline, and the last one is its apex at (x/2, 0).
		result.add(new ConnectionSite(0, xRight, yTop));
		result.add(new ConnectionSite(0, xBarLeft, yBarTop));
		result.add(new ConnectionSite(5400000, xBarInner, yBarBottom));
		result.add(new ConnectionSite(5400000, xInnerRight, yBarBottom));
		result.add(new ConnectionSite(10800000, xCenterLeft, yBarTop));
		result.add(new ConnectionSite(10800000, xLeft, yTop));
		result.add(new ConnectionSite(16200000, x / 2, 0));

		return result;
	}

	@Override
	public Rect2 getPath() {
		// The bounds run from (xLeft, yTop) to (xRight, yBottom), each truncated toward zero by
		// the int cast.
		return new Rect2((int) xLeft, (int) yTop, (int) xRight, (int) yBottom);
	}

	@Override
	public List<Path2> getPaths() {

		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		// Vertices go from the left bar corner, up the left side to the apex at (x/2, 0), down the
		// right side, then along the bottom bar before closing.
		path.addCommand(new MoveTo(xCenterLeft, yBarTop));
		path.addCommand(new LineTo(xLeft, yTop));
		path.addCommand(new LineTo((x / 2), 0));
		path.addCommand(new LineTo(xRight, yTop));
		path.addCommand(new LineTo(xBarLeft, yBarTop));
		path.addCommand(new LineTo(xBarInner, yBarBottom));
		path.addCommand(new LineTo(xInnerRight, yBarBottom));
		path.addCommand(new CloseCommand());

		result.add(path);
		return result;
	}

	@Override
	public void update() {

		// Corner points are placed on an ellipse scaled by the hf and vf factors
		double ww = (x / 2) * hfValue / 100000;
		double hh = (y / 2) * vfValue / 100000;
		// ib holds the same value as hh and serves as the vertical centre the points are offset
		// from.
		double ib = (y / 2) * vfValue / 100000;
		// Example with x = y = 200000 and the defaults: ww = 102572, so lM ≈ 100000.5, mid1 ≈
		// 80195 and mid2 ≈ 44504, which puts xCenterLeft near 0 and xBarLeft near 200000.
		double lM = ww * 97493 / 100000;
		double mid1 = ww * 78183 / 100000;
		double mid2 = ww * 43388 / 100000;
		
		xCenterLeft = x / 2 + 0 - lM;
		xLeft = x / 2 + 0 - mid1;
		xInnerRight = x / 2 + 0 - mid2;
		xBarInner = x / 2 + mid2 - 0;
		xRight = x / 2 + mid1 - 0;
		xBarLeft = x / 2 + lM - 0;
		// With the same numbers, hh = 105210, so yTop ≈ 105210 − 65597 ≈ 39613.
		yTop = 0 + ib - 62349 * hh / 100000;
		yBarTop = ib + (22252 * hh / 100000) - 0;
		yBarBottom = ib + (hh * 90097 / 100000) - 0;
		// yBottom mirrors yTop about y/2, which keeps the bounds vertically symmetric.
		yBottom = y + 0 - yTop;
	}
}
