/*
 * Draws a closed outline made of two cubic curves. The first curve runs from (x/2, y/4) to (x/2,
 * y) with control points on the right, and the second returns with control points on the left.
 * There are no adjust values. update() derives the control points and text bounds from x and y,
 * and the getters read those cached fields, so update() must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

public class QuarterArcShapeGeometry extends Shape {

	private double rightX;
	private double leftX;
	private double topY;
	private double cornerY1;
	private double cornerX2;
	private double cornerX1;
	private double cornerX3;
	private double cornerY3;

	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<Coordinate>();
	}

	public List<ConnectionSite> getGuidePoints() {
		
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// The two sites are the outline's start point and its lowest point.
		result.add(new ConnectionSite(16200000, x / 2, y / 4));
		result.add(new ConnectionSite(5400000, x / 2, y));

		return result;
	}

	@Override
	public Rect2 getPath() {
		// The bounds span (x/6, y/4) to (5x/6, 2y/3) through leftX, rightX and topY.
		return new Rect2((int) leftX, (int) (y / 4), (int) rightX, (int) topY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo((x / 2), (y / 4)));
		// cornerY1 equals −y/3, so the first and last control points sit above the box.
		path.addCommand(new CubicBezToCommand(cornerX1, cornerY1, cornerX2, (y / 4), (x / 2), y));
		// The second curve takes its control x values from cornerX3 and cornerY3, both derived
		// from x, and mirrors the first curve about x/2.
		path.addCommand(new CubicBezToCommand(cornerX3, (y / 4), cornerY3, cornerY1, (x / 2), (y / 4)));
		path.addCommand(new CloseCommand());

		result.add(path);
		return result;
	}

	@Override
	public void update() {

		// Control points of the two cubic curves, derived from the shape width
		double wt1 = x * 49 / 48;
		// Example with x = 48000: wt1 = 49000 and ht1 = 10000. That gives cornerX1 = 34000,
		// cornerX2 = 73000, cornerX3 = −25000 and cornerY3 = 14000.
		double ht1 = x * 10 / 48;
		cornerX3 = x / 2 + 0 - wt1;
		cornerY3 = x / 2 + 0 - ht1;
		cornerX1 = ht1 + x / 2 - 0;
		cornerX2 = wt1 + x / 2 - 0;
		cornerY1 = 0 - y / 3;
		leftX = x * 1 / 6;
		rightX = x * 5 / 6;
		topY = y * 2 / 3;
	}
}
