/*
 * Builds a closed ten-vertex outline whose points lie on an ellipse centred at (x/2, y/2), spaced
 * 36 degrees apart. The horizontal radius is x/2, and vertFactor scales the vertical radius.
 * update computes four distinct x coordinates and four distinct y coordinates, and getPaths,
 * buildGuides and getPath only read them. update must therefore run after x, y or vertFactor
 * change. The constructors only set vertFactor, and no handles are exposed.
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

public class PentagonGeometry extends Shape {

	public static final String VF_KEY = "vf";

	/**
	 * Scale for the vertical radius, in units of 1/100000 of y/2. The default makes vf about
	 * 1.05146 * y/2.
	 */
	public static final double DEFAULT_VF = 105146.0;

	private double
		vertFactor = DEFAULT_VF,

		leftX,
		topY,
		bottomY,
		rightX,
		lowerY,
		innerLeftX,
		innerRightX,
		upperY;


	public PentagonGeometry(double vertFactor) {
		this();
		this.vertFactor = vertFactor;
	}

	public PentagonGeometry() {
		// empty
	}

	/**
	 * A null map throws NullPointerException on get. A missing or null "vf" entry keeps
	 * DEFAULT_VF.
	 */
	public PentagonGeometry(Map<String, Double> properties) {
		this();
		final Double vertFactor = properties.get(VF_KEY);
		if (vertFactor != null) {
			this.vertFactor = vertFactor;
		}
	}

	public List<Coordinate> buildHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		return handles;
	}

	public List<ConnectionSite> buildGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();

		// All ten vertices of getPaths are listed. They are grouped by first argument: 0 for the
		// points right of centre, then multiples of 5400000 for the lower, left and upper points.
		guides.add(new ConnectionSite(0, leftX, topY));
		guides.add(new ConnectionSite(0, x, y / 2.0));
		guides.add(new ConnectionSite(0, leftX, bottomY));
		guides.add(new ConnectionSite(5400000, rightX, lowerY));
		guides.add(new ConnectionSite(5400000, innerLeftX, lowerY));
		guides.add(new ConnectionSite(5400000 * 2, innerRightX, bottomY));
		guides.add(new ConnectionSite(5400000 * 2, 0, y / 2.0));
		guides.add(new ConnectionSite(5400000 * 2, innerRightX, topY));
		guides.add(new ConnectionSite(5400000 * 3, innerLeftX, upperY));
		guides.add(new ConnectionSite(5400000 * 3, rightX, upperY));

		return guides;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) innerRightX, (int) topY, (int) leftX, (int) bottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.addCommand(new MoveTo(0, y / 2.0));
		p1.addCommand(new LineTo(innerRightX, topY));
		p1.addCommand(new LineTo(innerLeftX, upperY));
		p1.addCommand(new LineTo(rightX, upperY));
		p1.addCommand(new LineTo(leftX, topY));
		p1.addCommand(new LineTo(x, y / 2.0));
		p1.addCommand(new LineTo(leftX, bottomY));
		p1.addCommand(new LineTo(rightX, lowerY));
		p1.addCommand(new LineTo(innerLeftX, lowerY));
		p1.addCommand(new LineTo(innerRightX, bottomY));
		p1.addCommand(new CloseCommand());

		paths.add(p1);

		return paths;
	}

	@Override
	public void update() {
		// vf is the vertical radius. For y = 200 and the default factor, it is 100 * 1.05146 =
		// 105.146.
		double vf = y / 2.0 * vertFactor / 100000.0;

		// math1 and math2 are the horizontal offsets of the 36- and 72-degree points from the
		// centre. For positive x, leftX and rightX lie right of centre and innerLeftX and
		// innerRightX lie left of it, with leftX > rightX and innerRightX < innerLeftX.
		double math1 = x / 2.0 * Math.cos(Math.toRadians(36));
		double math2 = x / 2.0 * Math.cos(Math.toRadians(72));

		double innerRight = x / 2.0 + 0 - math1;
		innerRightX = innerRight;
		double innerLeft = x / 2.0 + 0 - math2;
		innerLeftX = innerLeft;

		double right = math2 + x / 2.0 - 0;
		rightX = right;

		double left = math1 + x / 2.0 - 0;
		leftX = left;

		// With the default factor, vf * sin 72 is close to y/2 (105.146 * 0.951 ≈ 100 for y =
		// 200). upperY therefore comes out near 0 and lowerY near y, while topY and bottomY use
		// the smaller sin 36 offset.
		double math3 = vf * Math.sin(Math.toRadians(72));
		double math4 = vf * Math.sin(Math.toRadians(36));
		double upper = y / 2.0 + 0 - math3;
		upperY = upper;

		double top = y / 2.0 + 0 - math4;
		topY = top;

		double bottom = math4 + y / 2.0 - 0;
		bottomY = bottom;

		double lower = y / 2.0 + math3 - 0;
		lowerY = lower;

	}

}
