/*
 * Builds the outline of two horizontal bars crossed by a slanted stroke, sized to the inherited
 * width and height. The constructors only store adjustment values, and update() clamps them and
 * fills every coordinate field. getPaths, getConnectionSites, getPath and getAdjustHandles only
 * read those fields, so update() must run after the size is set and before any of them, or they
 * see 0.0.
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

public class MathNotEqualShape extends Shape {
	public static final double DEFAULT_ADJ1 = 23520;// (clamp 0,50000)
	public static final double DEFAULT_ADJ2 = 6600000;// (clamp 4200000,6600000)
	public static final double DEFAULT_ADJ3 = 11760;// (clamp 0,maxAdj3)
	// maxAdj3 = 100000 – 2 * adj1 / 1.0
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape p1 = new AdjustableShape(0, 0);
		p1.setAdj4(adj1);
		p1.setAdj5(0);
		p1.setAdj6(50000);
		result.add(p1);
		AdjustableShape p2 = new AdjustableShape(tangentX, tangentX);
		p2.setAdj4(adj2);
		p2.setAdj5(4200000);
		p2.setAdj6(6600000);
		AdjustableShape p3 = new AdjustableShape(width, width);
		p3.setAdj4(adj3);
		p3.setAdj5(0);
		p3.setAdj6(adj3Max);
		result.add(p3);
		return result;
	}

	/**
	 * Angles are in 60000ths of a degree; the sites sit midway along each bar's outer ends and at
	 * the middle of the stroke's two end caps.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(0, rightX, midLeftY));
		result.add(new ConnectionSite(0, rightX, midRightY));
		result.add(new ConnectionSite(5400000, midBottomX, midBottomY));
		result.add(new ConnectionSite(10800000, leftX, midLeftY));
		result.add(new ConnectionSite(10800000, leftX, midRightY));
		result.add(new ConnectionSite(16200000, midTopX, midTopY));
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) leftX, (int) upperY, (int) rightX,
				(int) lowerY);
	}

	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;
	private double adj3 = DEFAULT_ADJ3;
	private double leftX;
	private double midLeftY;
	private double leftArcMidY;
	private double upperY;
	private double leftArcTopY;
	private double midTopX;
	private double topArcX;
	private double tangentX;
	private double topY;
	private double rightX;
	private double topArcY;
	private double tangentY;
	private double midTopY;
	private double leftArcBottomY;
	private double bottomArcX;
	private double bottomY;
	private double rightArcX;
	private double rightArcBottomY;
	private double midBottomY;
	private double innerLeftX;
	private double innerRightX;
	private double midRightY;
	private double lowerY;
	private double slashUpperLeftX;
	private double rightArcMidY;
	private double innerBottomY;
	private double midBottomX;
	private double innerTopY;
	private double adj3Max;

	public MathNotEqualShape() {
	}

	public MathNotEqualShape(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	/**
	 * Absent keys keep the defaults; values are clamped only later, in update().
	 */
	public MathNotEqualShape(Map<String, Double> gdMap) {
		this();
		Double adj1 = gdMap.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = gdMap.get(ADJ2_KEY);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = gdMap.get(ADJ3_KEY);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	public static final String ADJ1_KEY = "adj1"; //$NON-NLS-1$
	public static final String ADJ2_KEY = "adj2"; //$NON-NLS-1$
	public static final String ADJ3_KEY = "adj3"; //$NON-NLS-1$

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 p = new Path2();
		// A single closed outline runs along the upper bar's top edge with a detour round the
		// stroke's top cap, then down the right bar ends and the stroke's right edge through the
		// gap. It goes round the bottom cap and back up the left side the same way.
		p.addCommand(new MoveTo(leftX, upperY));
		p.addCommand(new LineTo(slashUpperLeftX, upperY));
		p.addCommand(new LineTo(tangentX, tangentY));
		p.addCommand(new LineTo(topArcX, topArcY));
		p.addCommand(new LineTo(leftArcTopY, upperY));
		p.addCommand(new LineTo(rightX, upperY));
		p.addCommand(new LineTo(rightX, topY));
		p.addCommand(new LineTo(leftArcBottomY, topY));
		p.addCommand(new LineTo(rightArcX, bottomY));
		p.addCommand(new LineTo(rightX, bottomY));
		p.addCommand(new LineTo(rightX, lowerY));
		p.addCommand(new LineTo(rightArcBottomY, lowerY));
		p.addCommand(new LineTo(innerRightX, innerBottomY));
		p.addCommand(new LineTo(innerLeftX, innerTopY));
		p.addCommand(new LineTo(rightArcMidY, lowerY));
		p.addCommand(new LineTo(leftX, lowerY));
		p.addCommand(new LineTo(leftX, bottomY));
		p.addCommand(new LineTo(bottomArcX, bottomY));
		p.addCommand(new LineTo(leftArcMidY, topY));

		p.addCommand(new LineTo(leftX, topY));
		p.addCommand(new CloseCommand());
		result.add(p);
		return result;
	}

	@Override
	public void update() {
		// guide Variable : <a:gd name="adj1lim" fmla="pin 0 adj1 50000" />
		double adj1lim;
		// For example, adj1 = 60000 is pinned to 50000 here, while the field keeps 60000.
		if (adj1 < 0) {
			adj1lim = 0;
		} else if (adj1 > 50000) {
			adj1lim = 50000;
		} else {
			adj1lim = adj1;
		}
		// guide Variable : <a:gd name="adj2lim" fmla="pin 4200000 adj2
		// 6600000" />
		double adj2lim;
		if (adj2 < 4200000) {
			adj2lim = 4200000;
		} else if (adj2 > 6600000) {
			adj2lim = 6600000;
		} else {
			adj2lim = adj2;
		}
		// The limit comes from the clamped adj1: upperY stays at or above 0 exactly when 2*adj1lim
		// + a3 <= 100000, and the default 23520 gives 52960.
		adj3Max = 100000 - 2 * adj1lim / 1;
		// <a:gd name="a3" fmla="pin 0 adj3 maxAdj3" />
		double a3;
		if (adj3 < 0) {
			a3 = 0;
		} else if (adj3 > adj3Max) {
			a3 = adj3Max;
		} else {
			a3 = adj3;
		}
		// thickness of each bar
		double dy1 = height * adj1lim / 100000;
		// half the gap between the bars
		double dy2 = height * a3 / 200000;
		// half the length of the bars
		double dy3d = width * 73490 / 200000;
		// Example with width 200, height 100 and the defaults: dy1 = 23.52, dy2 = 5.88 and dy3d =
		// 73.49, so the bars span x 26.51 to 173.49, at y 20.6 to 44.12 and 55.88 to 79.4.
		leftX = width / 2 + 0 - dy3d;
		rightX = dy3d + width / 2 - 0;
		topY = height / 2 + 0 - dy2;
		bottomY = dy2 + height / 2 - 0;
		upperY = topY + 0 - dy1;
		lowerY = bottomY + dy1 - 0;
		// slash angle measured from the vertical
		double da3 = 0 + adj2lim - 5400000;
		// dx7 is the stroke's horizontal drift over half the height: adj2 = 6600000 gives da3 =
		// 1200000 (20 degrees) and dx7 ≈ 18.2, while da3 < 0 makes the stroke lean the other way.
		double dx7 = height / 2 * Math
				.tan(Math.toRadians((da3) / 60000));
		double u4 = Math.sqrt(dx7 * dx7 + height / 2
				* (height / 2) + 0);
		// horizontal width of the slash
		double u5 = u4 * dy1 / (height / 2);
		// x13 is the stroke's left edge at y = 0, and the lines below evaluate that edge at each
		// bar boundary. At y = height/2 it gives width/2 - u5/2, which centres the stroke.
		double x13 = (width / 2 + dx7 - 1 * u5 / 2);
		slashUpperLeftX = 0 + x13 - upperY * dx7 / (height / 2);
		leftArcMidY = 0 + x13 - topY * dx7 / (height / 2);
		bottomArcX = 0 + x13 - bottomY * dx7 / (height / 2);
		rightArcMidY = 0 + x13 - lowerY * dx7 / (height / 2);
		double x14 = x13 + u5 - 0;
		leftArcTopY = slashUpperLeftX + u5 - 0;
		leftArcBottomY = leftArcMidY + u5 - 0;
		rightArcX = bottomArcX + u5 - 0;
		rightArcBottomY = rightArcMidY + u5 - 0;
		double x15 = u5 + (0 + x13 - 2 * dx7 / 1) - 0;
		// The stroke ends are cut square to its direction. The sign of da3 picks which cap corner
		// stays on y = 0, and the other lies |x16| lower, where x16 = dy1*dx7/u4.
		double dy7 = height / 2 * dy1 / u4;
		tangentX = x13 + u5 - dy7;
		topArcX = (da3 > 0) ? x13 + dy7 : x13 + u5;
		tangentX = (da3 > 0) ? x13 : tangentX;
		double x16 = dy1 * dx7 / u4;
		tangentY = (da3 > 0) ? 0 : 0 - x16;
		topArcY = (da3 > 0) ? x16 : 0;

		// The bottom cap corners mirror the top ones through the centre: (x, y) becomes (width -
		// x, height - y).
		innerLeftX = width + 0 - topArcX;
		innerRightX = width + 0 - tangentX;
		innerBottomY = height + 0 - tangentY;
		innerTopY = height + 0 - topArcY;
		midTopX = (topArcX + tangentX) / 2;
		midBottomX = (innerRightX + innerLeftX) / 2;
		midTopY = (topArcY + tangentY) / 2;
		midLeftY = (upperY + topY) / 2;
		midRightY = (bottomY + lowerY) / 2;
		midBottomY = (innerBottomY + innerTopY) / 2;
	}

}
