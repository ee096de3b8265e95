/*
 * Builds an L-shaped outline from the shape's x and y extent and two adjustment values. update
 * turns the adjustments into clamped guide values kept in fields that adjustHandles, guides,
 * getPath and getPaths only read. So update must run after any change to x, y or the adjustments,
 * and until it runs those fields are zero.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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

public class Bevel extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	
	public static final double DEFAULT_ADJ1 = 50000;
	public static final double DEFAULT_ADJ2 = 50000;
	
	private double rectRight;
	private double rectTop;
	private double halfInnerWidth;
	private double midY;
	private double innerWidth;
	private double innerBottom;
	
	/**
	 * Adjustments are in 100000ths of min(x, y); the map constructor keeps these defaults for keys
	 * that are absent or map to null.
	 */
	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double maxAdjust1;
	private double maxAdjust2;
	
	public Bevel(double adj1, double adj2) {
		this();
		adjust1 = adj1;
		adjust2 = adj2;
	}
	
	public Bevel() {
	}
	
	public Bevel(Map<String, Double> adjMap) {
		this();
		Double tmp = adjMap.get(ADJ1_KEY);
		if (tmp != null) {
			adjust1 = tmp;
		}
		tmp = adjMap.get(ADJ2_KEY);
		if (tmp != null) {
			adjust2 = tmp;
		}
	}
	
	/**
	 * Handles report the stored, unclamped values: adjust1 at the origin with range 0 to
	 * maxAdjust1, and adjust2 at (innerWidth, innerWidth) with range 0 to maxAdjust2.
	 */
	public List<Coordinate> adjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape position = new AdjustableShape(0, 0);
		position.setAdj4(adjust1);
		position.setAdj5(0d);
		position.setAdj6(maxAdjust1);
		result.add(position);
		
		position = new AdjustableShape(innerWidth, innerWidth);
		position.setAdj1(adjust2);
		position.setAdj2(0d);
		position.setAdj3(maxAdjust2);
		result.add(position);
		return result;
	}

	public List<ConnectionSite> guides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(0, x, midY));
		result.add(new ConnectionSite(5400000, x / 2.0, y));
		result.add(new ConnectionSite(10800000, 0, y / 2.0));
		result.add(new ConnectionSite(16200000, halfInnerWidth, 0));
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, (int) rectTop, (int) rectRight, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();

		// L-shaped outline
		Path2 path1 = new Path2();
		path1.addCommand(new MoveTo(0d, 0d));
		path1.addCommand(new LineTo(innerWidth, 0d));
		path1.addCommand(new LineTo(innerWidth, innerBottom));
		path1.addCommand(new LineTo(x, innerBottom));
		path1.addCommand(new LineTo(x, y));
		path1.addCommand(new LineTo(0d, y));
		path1.addCommand(new CloseCommand());
		result.add(path1);

		return result;
	}

	@Override
	public void update() {
		// With x = 200 and y = 100 the caps are 100000 and 200000, so each arm can reach the full
		// side. If x or y is zero these divisions give infinity or NaN; NaN fails both clamp
		// tests, so the raw value is kept.
		maxAdjust1 = y * 100000.0 / Math.min(x, y);
		maxAdjust2 = x * 100000.0 / Math.min(x, y);
		double a1;
		if (adjust1 < 0) {
			a1 = 0;
		} else if (adjust1 > maxAdjust1) {
			a1 = maxAdjust1;
		} else {
			a1 = adjust1;
		}
		
		double a2;
		if (adjust2 < 0) {
			a2 = 0;
		} else if (adjust2 > maxAdjust2) {
			a2 = maxAdjust2;
		} else {
			a2 = adjust2;
		}
		// The defaults with x = 200 and y = 100 give innerWidth 50, innerBottom 50, halfInnerWidth
		// 25 and midY 75.
		innerWidth = a2 * Math.min(x, y) / 100000.0;
		double dy1 = a1 * Math.min(x, y) / 100000.0;
		innerBottom = y + 0.0 - dy1;
		halfInnerWidth = innerWidth * 1d / 2.0;
		midY = (innerBottom + y) / 2.0;
		// A shape wider than tall takes the horizontal arm as the rectangle (top 50, right 200 in
		// the example); otherwise it takes the vertical arm. getPath truncates these values to
		// int.
		if (x + 0.0 - y > 0) {
			rectTop = innerBottom;
			rectRight = x;
		} else {
			rectTop = 0;
			rectRight = innerWidth;
		}
	}

}
