/*
 * Builds a crescent from two elliptical arcs. The outer half ellipse runs from (width, height)
 * round through (0, height/2) to (width, 0), and an inner arc returns, with radii and angles that
 * update() derives from the clamped adj. The constructors only store adj, and every other method
 * reads fields that update() fills, so update() must run after the size is set.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoonShape extends Shape {
	public static final double DEFAULT_ADJ = 50000;

	/**
	 * The handle sits at (leftX, leftX) with the raw adj and limits 0 and 87500.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape p = new AdjustableShape(leftX, leftX);
		p.setAdj1(adj);
		p.setAdj2(0);
		p.setAdj3(87500);
		result.add(p);
		return result;
	}

	/**
	 * The sites sit at the two tips, at the outer left point, and at leftX on the centre line.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(16200000, width, 0));
		result.add(new ConnectionSite(10800000, 0, height / 2));
		result.add(new ConnectionSite(5400000, width, height));
		result.add(new ConnectionSite(0, leftX, height / 2));
		return result;
	}

	@Override
	public Rect2 getPath() {
		// The text box spans from the outer-arc points at bottomX, topY and bottomY to the inner
		// point leftX.
		return new Rect2((int) bottomX, (int) topY, (int) leftX, (int) bottomY);
	}

	private double adj = DEFAULT_ADJ;

	private double leftX;
	private double bottomX;
	private double topY;
	private double bottomY;
	private double innerLeftX;
	private double innerMidY;
	private double startAngle;
	private double swingAngle;

	public MoonShape() {
	}

	public MoonShape(double adj) {
		this();
		this.adj = adj;
	}

	public MoonShape(Map<String, Double> gdMap) {
		this();
		Double adj = gdMap.get(ADJ_KEY);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 p = new Path2();
		p.addCommand(new MoveTo(width, height));
		p.addCommand(new ArcToCommand(width, height / 2, 5400000, 10800000));
		p.addCommand(new ArcToCommand(innerLeftX, innerMidY, startAngle,
				swingAngle));
		p.addCommand(new CloseCommand());
		result.add(p);
		return result;
	}

	@Override
	public void update() {
		// <a:gd name="a" fmla="pin 0 adj 87500" />
		double a;
		// Capping at 87500 keeps g2 = ss - g1 at least 12.5% of ss, so for a positive size the
		// divisions by g2 never divide by zero.
		if (adj < 0) {
			a = 0;
		} else if (adj > 87500) {
			a = 87500;
		} else {
			a = adj;
		}
		// <a:gd name="g1" fmla="*/ ss a 100000" />
		double g1 = a * Math.min(width, height) / 100000;
		// Example with width = height = 100 and the default adj: g1 = 50, leftX = 50, g2 = 50, g5
		// = 200, g6 = 50, g8 = 350, x3 = 300, innerMidY = 62.5 and innerLeftX = 125.
		leftX = width * g1 / Math.min(width, height);
		// <a:gd name="g2" fmla="+- ss 0 g1" />
		double g2 = Math.min(width, height) + 0 - g1;
		double g5 = Math.min(width, height)
				* Math.min(width, height) / g2;
		double g6 = g1 * g1 / g2;
		double g7 = g5 * 2 / 1;
		double g8 = g7 + 0 - g6;
		double x3 = (0 + g8 - g1) * width / Math.min(width, height);
		innerMidY = (g8 * 1 / 2 + 0 - g1) * (height / 2)
				/ Math.min(width, height);
		double y1 = height / 2 + 0 - innerMidY;
		double y2 = height / 2 + innerMidY - 0;
		// inset of the outer arc's connection points
		double dd = g1 * 9598 / 32768;
		bottomX = width * dd / Math.min(width, height);
		// In the same example, dd ≈ 14.645 = bottomX and g10 ≈ 26.05, so topY ≈ 23.95 and bottomY
		// ≈ 76.05.
		double g9 = Math.min(width, height) + 0 - dd;
		double g10 = Math.sqrt(Math.min(width, height)
				* Math.min(width, height) / 1 + 0 - g9 * g9 / 1)
				* (height / 2) / Math.min(width, height);
		topY = height / 2 + 0 - g10;
		bottomY = g10 + height / 2 - 0;
		innerLeftX = (0 + x3 - leftX) * 1 / 2;
		// d5 = width - leftX - innerLeftX, which is -75 in the example. atan2 then gives a start
		// angle of -146.31 degrees and a swing of 146.31 - 360 + 146.31 = -67.38 degrees, both
		// stored in 60000ths of a degree.
		double d5 = (leftX + innerLeftX - width) * -1 / 1;
		startAngle = Math.toDegrees(Math.atan2(height / 2 * -1 / 1, d5)) * 60000;
		swingAngle = Math.toDegrees(Math
				.atan2(height / 2, d5)) * 60000 + 0
				- 21600000 + 0 - startAngle;

	}

}
