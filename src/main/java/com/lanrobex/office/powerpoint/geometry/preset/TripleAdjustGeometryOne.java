/*
 * Builds a three-part shape from three adjust values. The first part is a fill-only outline of arc
 * commands joined through a pointed tip at (x, lowerY), and the second is a fill-only DarkenLess
 * region. The third is an unfilled outline that retraces both. update clamps the values in a
 * chain: adj2 against a limit from x and y, adj1 against clamped adj2, and adj3 against a length
 * derived from both. It stores every value that getPaths, buildGuides, buildHandles and getPath
 * read, so it must run first after any change. Angles are in 60000ths of a degree, so 5400000 is
 * 90 degrees.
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

public class TripleAdjustGeometryOne extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";

	public static final double DEFAULT_ADJ1 = 25000.0;
	public static final double DEFAULT_ADJ2 = 50000.0;
	public static final double DEFAULT_ADJ3 = 25000.0;

	/**
	 * Every field after the three adjust values is set by update. outerX, rightInnerX and midX
	 * hold vertical positions, as their use in getPaths and buildGuides shows.
	 */
	private double
		adj1 = DEFAULT_ADJ1,
		adj2 = DEFAULT_ADJ2,
		adj3 = DEFAULT_ADJ3,

		rightX,
		maxAdj2,
		maxAdj3,
		lowerY,
		adj2Clamped,
		outerX,
		centerY,
		angle,
		midX,
		innerY,
		rightInnerX,
		angleB,
		adj1Pixels,
		negAngle,
		angleLow,
		angleHigh,
		topY,
		halfAdj1,
		angleEnd;


	public TripleAdjustGeometryOne(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public TripleAdjustGeometryOne() {
		// empty
	}

	/**
	 * A null map throws NullPointerException. Each key is read on its own, and a missing or null
	 * entry keeps its default.
	 */
	public TripleAdjustGeometryOne(Map<String, Double> properties) {
		this();
		final Double adj1 = properties.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		final Double adj2 = properties.get(ADJ2_KEY);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		final Double adj3 = properties.get(ADJ3_KEY);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	public List<Coordinate> buildHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// The upper limits come from update: adj2Clamped for adj1, maxAdj2 for adj2 and maxAdj3
		// for adj3, matching the clamps there. The adjust values passed are the raw ones.
		AdjustableShape adjustableShape1 = new AdjustableShape(rightX, rightX);
		adjustableShape1.setAdjustY(adj1);
		adjustableShape1.setMinY(0);
		adjustableShape1.setMaxY(adj2Clamped);
		handles.add(adjustableShape1);

		AdjustableShape adjustableShape2 = new AdjustableShape(x, x);
		adjustableShape2.setAdjustY(adj2);
		adjustableShape2.setMinY(0);
		adjustableShape2.setMaxY(maxAdj2);
		handles.add(adjustableShape2);

		AdjustableShape adjustableShape3 = new AdjustableShape(rightX, rightX);
		adjustableShape3.setAdjustX(adj3);
		adjustableShape3.setMinX(0);
		adjustableShape3.setMaxX(maxAdj3);
		handles.add(adjustableShape3);

		return handles;
	}

	public List<ConnectionSite> buildGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();

		guides.add(new ConnectionSite(5400000 * 2, 0, midX));
		guides.add(new ConnectionSite(5400000, rightX, rightInnerX));
		guides.add(new ConnectionSite(0, x, lowerY));
		guides.add(new ConnectionSite(0, rightX, innerY));
		guides.add(new ConnectionSite(0, x, halfAdj1));

		return guides;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		// p1 only fills. It starts at (0, centerY), arcs, passes through the three tip points and
		// arcs back before closing.
		p1.setExtrusionOk(false);
		p1.setStroke(false);
		p1.addCommand(new MoveTo(0, centerY));
		p1.addCommand(new ArcToCommand(x, centerY, 5400000 * 2, negAngle));
		p1.addCommand(new LineTo(rightX, innerY));
		p1.addCommand(new LineTo(x, lowerY));
		p1.addCommand(new LineTo(rightX, rightInnerX));
		p1.addCommand(new LineTo(rightX, outerX));
		p1.addCommand(new ArcToCommand(x, centerY, angleB, angle));
		p1.addCommand(new CloseCommand());

		paths.add(p1);

		Path2 p2 = new Path2();
		p2.setExtrusionOk(false);
		p2.setFill(Path2.FillMode.DarkenLess);
		p2.setStroke(false);
		p2.addCommand(new MoveTo(x, adj1Pixels));
		p2.addCommand(new ArcToCommand(x, centerY, 5400000 * 3, angleLow));
		p2.addCommand(new ArcToCommand(x, centerY, angleHigh, angleEnd));
		p2.addCommand(new CloseCommand());

		paths.add(p2);

		Path2 p3 = new Path2();
		p3.setExtrusionOk(false);
		// p3 sets no fill and leaves stroke as is. It retraces p1's edges and then p2's first arc,
		// and is not closed.
		p3.setFill(Path2.FillMode.None);
		p3.addCommand(new MoveTo(0, centerY));
		p3.addCommand(new ArcToCommand(x, centerY, 5400000 * 2, negAngle));
		p3.addCommand(new LineTo(rightX, innerY));
		p3.addCommand(new LineTo(x, lowerY));
		p3.addCommand(new LineTo(rightX, rightInnerX));
		p3.addCommand(new LineTo(rightX, outerX));
		p3.addCommand(new ArcToCommand(x, centerY, angleB, angle));
		p3.addCommand(new LineTo(0, centerY));
		p3.addCommand(new ArcToCommand(x, centerY, 5400000 * 2, 5400000));
		p3.addCommand(new LineTo(x, adj1Pixels));
		p3.addCommand(new ArcToCommand(x, centerY, 5400000 * 3, angleLow));

		paths.add(p3);

		return paths;
	}

	// derives the guide values from the shape size and the clamped adjust values
	@Override
	public void update() {
		// Example with x = 400, y = 800 and defaults: the minimum is 400, maxAdj2 = 100000 and
		// adj2Clamped = 50000.
		maxAdj2 = 50000 * y / Math.min(x, y);
		adj2Clamped = adj2 < 0 ? 0 : adj2 > maxAdj2 ? maxAdj2 : adj2;

		// adj1 is capped by clamped adj2, giving adj1Pixels = 100 and math2 = 200 in the example.
		double math1 = adj1 < 0 ? 0 : adj1 > adj2Clamped ? adj2Clamped : adj1;
		adj1Pixels = math1 * Math.min(x, y) / 100000.0;

		double math2 = Math.min(x, y) * adj2Clamped / 100000.0;

		double math3 = (adj1Pixels + math2) / 4;
		// centerY = 400 - (100 + 200) / 4 = 325. math5 = sqrt(650^2 - 100^2) * 400 / 650 ≈ 395.2,
		// so maxAdj3 ≈ 98809.
		centerY = y / 2.0 + 0 - math3;
		double twiceCenter = centerY * 2.0 / 1.0;
		double math5 = Math.sqrt(twiceCenter * twiceCenter / 1.0 + 0 - adj1Pixels * adj1Pixels / 1.0) * x / twiceCenter;

		maxAdj3 = 100000 * math5 / Math.min(x, y);

		double math6 = adj3 < 0 ? 0 : adj3 > maxAdj3 ? maxAdj3 : adj3;
		double math7 = Math.min(x, y) * math6 / 100000.0;

		double innerEdge = centerY + adj1Pixels - 0;
		// arcOffset is the vertical half-chord of an ellipse with radii x and centerY, at
		// horizontal distance math7 from its centre. sqrt(160000 - 10000) * 325 / 400 ≈ 314.7, so
		// topY ≈ 639.7 and outerX ≈ 739.7.
		double arcOffset = Math.sqrt(x * x / 1.0 + 0 - math7 * math7 / 1.0) * centerY / x;
		topY = centerY + arcOffset - 0;
		outerX = innerEdge + arcOffset - 0;

		// math8 = (200 - 100) / 2 = 50, giving innerY ≈ 589.7 and rightInnerX ≈ 789.7; lowerY =
		// 700 and rightX = 300.
		double math8 = (0 + math2 - adj1Pixels) * 1.0 / 2.0;
		innerY = topY + 0 - math8;
		rightInnerX = math8 + outerX - 0;
		lowerY = y + 0 - math2 * 1.0 / 2.0;
		rightX = x + 0 - math7;

		// atan2(314.7, 100) ≈ 72.4 degrees ≈ 4342000 in 60000ths. angleB is 180 degrees minus it,
		// and negAngle is its negation.
		angle = Math.toDegrees(Math.atan2(arcOffset, math7)) * 60000;
		angleB = 5400000 * 2 - angle;
		negAngle = 0 - angle;

		double leftGap = x + 0 - math5;
		midX = (centerY + innerEdge) / 2.0;

		halfAdj1 = adj1Pixels * 1.0 / 2;
		// halfAngle = atan2(50, 395.2) ≈ 7.2 degrees. angleLow = halfAngle - 90 degrees, angleEnd
		// = 90 degrees + halfAngle and angleHigh = 180 degrees - halfAngle.
		double halfAngle = 60000 * Math.toDegrees(Math.atan2(halfAdj1, math5));
		angleLow = 0 + halfAngle - 5400000;
		angleEnd = 5400000 + halfAngle - 0;
		angleHigh = 5400000 * 2 - halfAngle;
	}

}
