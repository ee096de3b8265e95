/*
 * Turns one adjust value into a rectangle centred on (x/2, y/2). update clamps adj1 to 0..100000
 * and caches the four edges; getPaths, getGuidePoints and getPath only read those fields, so
 * update must run after x, y or adj1 change and before any of them, or they see 0.0.
 * getPathCommands reports the raw adj1 with the same bounds update clamps to.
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
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 代表居中水平矩形形状的几何。
 *
 */
public class OneAdjustGeometry2 extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final double ADJ1_DEFAULT = 23520;

	private double adj1Value = ADJ1_DEFAULT;

	private double topY;
	private double bottomY;
	private double leftX;
	private double rightX;

	/**
	 * Stores adj1 as given; clamping waits until update.
	 */
	public OneAdjustGeometry2(double adj1) {
		this();
		adj1Value = adj1;
	}

	public OneAdjustGeometry2() {
	}

	/**
	 * A missing adj1 key keeps the default, while a null map throws NullPointerException.
	 */
	public OneAdjustGeometry2(Map<String, Double> adjustValues) {
		this();
		Double adj1 = adjustValues.get(ADJ1_KEY);
		if (adj1 != null)
			adj1Value = adj1;
	}

	@Override
	public void update() {
		double adj1 = adj1Value < 0 ? 0 : (adj1Value > 100000 ? 100000
				: adj1Value);
		// r and w are half the rectangle's height and width: with adj1 23520 and x = y = 100000, r
		// is 11760 and w is 36745, so topY is 38240, bottomY 61760, leftX 13255 and rightX 86745.
		double r = adj1 * y / 200000.0;
		double w = x * 73490.0 / 200000;

		topY = y / 2.0 + 0 - r;
		bottomY = r + y / 2.0 - 0;
		leftX = x / 2.0 + 0 - w;
		rightX = x / 2.0 + w - 0;
	}

	public List<Coordinate> getPathCommands() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		AdjustableShape q = new AdjustableShape(0, 0);
		q.setAdj4(adj1Value);
		q.setAdj5(0);
		q.setAdj6(100000);
		commands.add(q);
		return commands;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 outside = new Path2();
		outside.addCommand(new MoveTo(leftX, topY));
		outside.addCommand(new LineTo(rightX, topY));
		outside.addCommand(new LineTo(rightX, bottomY));
		outside.addCommand(new LineTo(leftX, bottomY));
		outside.addCommand(new CloseCommand());
		paths.add(outside);

		return paths;
	}

	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> guidePoints = new ArrayList<ConnectionSite>();
		// The four guide points are the midpoints of the rectangle's edges, since the rectangle is
		// centred on y/2 and x/2.
		guidePoints.add(new ConnectionSite(0, rightX, y / 2.0));
		guidePoints.add(new ConnectionSite(5400000, x / 2.0, bottomY));
		guidePoints.add(new ConnectionSite(10800000, leftX, y / 2.0));
		guidePoints.add(new ConnectionSite(16200000, x / 2.0, topY));
		return guidePoints;
	}

	@Override
	public Rect2 getPath() {
		// The int casts drop any fractional part of each edge.
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}
}
