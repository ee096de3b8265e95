/*
 * Draws a five-vertex outline: a rectangle from x = 0 to leftX, then a point at (x, y/2). The adj
 * value, in 1/100000 of min(x, y), sets how far leftX sits back from the right edge. update()
 * clamps adj to [0, maxAdj] and caches leftX, centerX, halfLeftX and maxAdj, so it must run before
 * the getters. getAdjustHandles reports the unclamped value together with the range 0 to maxAdj.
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

public class SingleAdjustShapeGeometry extends Shape {

	public static final String adjKey = "adj";
	public static final double defaultAdj = 50000;

	private double adjValue = defaultAdj;
	private double maxAdj;
	private double centerX;
	private double halfLeftX;
	private double leftX;

	public SingleAdjustShapeGeometry(double adj) {
		this();
		adjValue = adj;
	}

	public SingleAdjustShapeGeometry() {
		super();
	}

	/**
	 * A missing or null "adj" entry keeps the default of 50000; a null map throws
	 * NullPointerException.
	 */
	public SingleAdjustShapeGeometry(Map<String, Double> formulaValues) {
		this();
		Double adj = formulaValues.get(adjKey);
		if(adj != null) {
			adjValue = adj.doubleValue();
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();

		// Both constructor arguments are leftX. The handle stores the raw adjValue, not the
		// clamped one, followed by 0 and maxAdj.
		AdjustableShape value1 = new AdjustableShape(leftX, leftX);
		value1.setAdj1(adjValue);
		value1.setAdj2(0);
		value1.setAdj3(maxAdj);

		result.add(value1);

		return result;
	}

	public List<ConnectionSite> getGuidePoints() {
		
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// The sites are the top at halfLeftX, the left middle, the bottom at leftX, and the point
		// at (x, y/2).
		result.add(new ConnectionSite(16200000, halfLeftX, 0));
		result.add(new ConnectionSite(10800000, 0, y / 2));
		result.add(new ConnectionSite(5400000, leftX, y));
		result.add(new ConnectionSite(0, x, y / 2));

		return result;
	}

	@Override
	public Rect2 getPath() {
		// The bounds end at centerX, halfway between leftX and the point.
		return new Rect2(0, 0, (int) centerX , (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(leftX, 0));
		path.addCommand(new LineTo(x, y / 2));
		path.addCommand(new LineTo(leftX, y));
		path.addCommand(new LineTo(0, y));
		path.addCommand(new CloseCommand());

		result.add(path);
		return result;
	}


	@Override
	public void update() {

		// The adjust value is clamped to [0, maxAdj] before being scaled to the shape size
		maxAdj = x * 100000 / Math.min(x, y);
		double a = ((adjValue < 0) ? 0 : ((adjValue > maxAdj) ? maxAdj : adjValue));
		// Example with x = 200000 and y = 100000: maxAdj = 200000, and adj 50000 gives x2 = 50000,
		// leftX = 150000, centerX = 175000 and halfLeftX = 75000.
		double x2 = (a * Math.min(x, y)) / 100000;
		leftX = 0 + x - x2;
		centerX = (leftX + x) / 2;
		halfLeftX = (leftX * 1) / 2;
	}

}
