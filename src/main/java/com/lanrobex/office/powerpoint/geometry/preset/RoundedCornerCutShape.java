/*
 * Builds an outline of corner arcs and straight runs. At mid-height on the left and right sides it
 * adds pairs of arcs whose sweeps are negative, opposite in sign to those at the corners. update()
 * clamps the adjust value to 0..25000 and derives every position from width x and height y.
 * getPaths() and getPath() only read those fields, so update() must run first after any size or
 * adjust change. The first path fills the outline and the second strokes it with gaps.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

/**
 * Shape with rounded corner arcs; the adjust value, clamped to 0..25000,
 * sets the radius relative to the shorter side.
 */
public class RoundedCornerCutShape extends Shape {
	public static final String ADJ_KEY = "adj";
	/**
	 * @default 8333
	 */
	public static final double DEFAULT_ADJ = 8333;

	private double adjValue = DEFAULT_ADJ;

	/**
	 * Derived in update(); they remain 0.0 until it runs. cornerInset is twice cornerRadius, and
	 * yUpper and yMid lie cornerRadius above and below y / 2.
	 */
	private double cornerRadius;
	private double cornerInset;
	private double xInner;
	private double xOuter;
	private double yUpper;
	private double yMid;
	private double yLower;
	private double left;
	private double right;
	private double bottom;

	public RoundedCornerCutShape(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public RoundedCornerCutShape() {
	}

	public RoundedCornerCutShape(Map<String, Double> map) {
		this();

		Double adj = map.get(ADJ_KEY);
		if (adj != null) {
			adjValue = adj;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> adjList = new ArrayList<Coordinate>();
		// setAdj5 and setAdj6 get 0 and 25000, matching the clamp in update().
		AdjustableShape coord = new AdjustableShape(0, 0);
		coord.setAdj4(adjValue);
		coord.setAdj5(0.0);
		coord.setAdj6(25000.0);
		adjList.add(coord);
		return adjList;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000.0, x / 2, 0));
		sites.add(new ConnectionSite(10800000.0, 0, y / 2));
		sites.add(new ConnectionSite(5400000.0, x / 2, y));
		sites.add(new ConnectionSite(0, x, y / 2));
		return sites;
	}

	@Override
	public Rect2 getPath() {
		// The same value, left, serves as both the left and the top edge of the box.
		return new Rect2((int) left, (int) left, (int) right, (int) bottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.setExtrusionOk(false);
		p1.setStroke(false);

		// The fill starts cornerInset in from the left on the bottom edge. It runs through the
		// corner arcs and the paired mid-side arcs, and CloseCommand joins the end back to this
		// point.
		p1.addCommand(new MoveTo(cornerInset, y));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000.0, 5400000.0));
		p1.addCommand(new LineTo(cornerRadius, yMid));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0, -5400000.0));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000.0, -5400000.0));
		p1.addCommand(new LineTo(cornerRadius, cornerRadius));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 10800000.0,
				5400000.0));
		p1.addCommand(new LineTo(xInner, 0));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000.0,
				5400000.0));
		p1.addCommand(new LineTo(xOuter, yUpper));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 10800000.0,
				-5400000.0));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000.0,
				-5400000.0));
		p1.addCommand(new LineTo(xOuter, yLower));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0, 5400000.0));

		p1.addCommand(new CloseCommand());
		paths.add(p1);

		Path2 p2 = new Path2();
		p2.setFill(Path2.FillMode.None);

		p2.addCommand(new MoveTo(cornerInset, y));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000.0,
				5400000.0));
		p2.addCommand(new LineTo(cornerRadius, yMid));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0, -5400000.0));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000.0,
				-5400000.0));
		p2.addCommand(new LineTo(cornerRadius, cornerRadius));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 10800000.0,
				5400000.0));
		// A MoveTo takes the place of the LineTo used in the filled path, and no CloseCommand
		// follows. So the stroke skips the top run and the closing bottom run.
		p2.addCommand(new MoveTo(xInner, 0));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000.0,
				5400000.0));
		p2.addCommand(new LineTo(xOuter, yUpper));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 10800000.0,
				-5400000.0));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000.0,
				-5400000.0));
		p2.addCommand(new LineTo(xOuter, yLower));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0, 5400000.0));

		paths.add(p2);

		return paths;
	}

	@Override
	public void update() {
		double val;
		// Values below 0 become 0 and values above 25000 become 25000, so cornerRadius never
		// exceeds a quarter of the shorter side.
		val = adjValue < 0 ? 0 : (adjValue > 25000 ? 25000 : adjValue);

		// Example with x = 1200, y = 600 and adjust 8333: cornerRadius = 50.00, cornerInset =
		// 100.00, xInner = 1100.00, xOuter = 1150.00, yUpper = 250.00, yMid = 350.00, yLower =
		// 550.00, left = 29289 * 50.00 / 100000 + 50.00 = 64.64, right = 1135.36, bottom = 585.36.
		cornerRadius = (Math.min(x, y) * val) / 100000;
		cornerInset = (val * Math.min(x, y)) / 50000;
		xInner = 0 + x - cornerInset;
		xOuter = 0 + x - cornerRadius;
		yUpper = 0 + y / 2 - cornerRadius;
		yMid = 0 + y / 2 + cornerRadius;
		yLower = 0 + y - (cornerRadius);
		left = (29289 * cornerRadius) / 100000 + cornerRadius;
		right = 0 + x - left;
		bottom = 0 + y - (29289 * cornerRadius) / 100000;
	}
}
