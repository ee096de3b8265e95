/*
 * Builds a three-part shape with a pointed tip at (midX, 0): a fill-only outline of arc commands
 * and straight edges, a fill-only DarkenLess region, and an unfilled outline that retraces both.
 * update clamps adj2 against a limit from x, adj1 to 0..100000 on its own, and adj3 against a
 * limit derived from both. It then stores every value that getPaths, buildGuides, buildHandles and
 * getPath read, so it must run first after any change. Angles are in 60000ths of a degree, so
 * 5400000 is 90 degrees.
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

public class TripleAdjustGeometryTwo extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";

	public static final double DEFAULT_ADJ1 = 25000.0;
	public static final double DEFAULT_ADJ2 = 50000.0;
	public static final double DEFAULT_ADJ3 = 25000.0;

	/**
	 * Every field after the three adjust values is set by update. innerY and midY hold horizontal
	 * positions and arcRadius a vertical one, as their use in getPaths shows.
	 */
	private double
		adj1 = DEFAULT_ADJ1,
		adj2 = DEFAULT_ADJ2,
		adj3 = DEFAULT_ADJ3,

		outerX,
		maxAdj2,
		maxAdj3,
		adj2Clamped,
		innerY,
		rightInnerX,
		centerX,
		adj1Pixels,
		arcRadius,
		angleAlt,
		angleLow,
		angleHigh,
		halfAdj1,
		angleBase,
		angleDiff,
		cornerY,
		midX,
		midY;


	public TripleAdjustGeometryTwo(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public TripleAdjustGeometryTwo() {
		// empty
	}

	/**
	 * A null map throws NullPointerException. Each key is read on its own, and a missing or null
	 * entry keeps its default.
	 */
	public TripleAdjustGeometryTwo(Map<String, Double> properties) {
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

		// The adj1 and adj2 handles adjust along X and the adj3 handle along Y. Their upper limits
		// are adj2Clamped, maxAdj2 and maxAdj3 from update, which itself limits adj1 to 0..100000.
		AdjustableShape adjustableShape1 = new AdjustableShape(outerX, outerX);
		adjustableShape1.setAdjustX(adj1);
		adjustableShape1.setMinX(0);
		adjustableShape1.setMaxX(adj2Clamped);
		handles.add(adjustableShape1);

		AdjustableShape adjustableShape2 = new AdjustableShape(innerY, innerY);
		adjustableShape2.setAdjustX(adj2);
		adjustableShape2.setMinX(0);
		adjustableShape2.setMaxX(maxAdj2);
		handles.add(adjustableShape2);

		AdjustableShape adjustableShape3 = new AdjustableShape(x, x);
		adjustableShape3.setAdjustY(adj3);
		adjustableShape3.setMinY(0);
		adjustableShape3.setMaxY(maxAdj3);
		handles.add(adjustableShape3);

		return handles;
	}

	public List<ConnectionSite> buildGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();

		// The points are the tip, one tip base point, halfway along 0..adj1Pixels at the top, midY
		// on the bottom edge, and the other tip base point.
		guides.add(new ConnectionSite(5400000 * 3, midX, 0));
		guides.add(new ConnectionSite(5400000 * 3, innerY, cornerY));
		guides.add(new ConnectionSite(5400000 * 3, halfAdj1, 0));
		guides.add(new ConnectionSite(5400000, midY, y));
		guides.add(new ConnectionSite(0, rightInnerX, cornerY));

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
		p1.setExtrusionOk(false);
		p1.setStroke(false);
		// p1 only fills. It runs from the tip to the cornerY row, through two arc commands, and
		// back to (innerY, cornerY) before closing.
		p1.addCommand(new MoveTo(midX, 0));
		p1.addCommand(new LineTo(rightInnerX, cornerY));
		p1.addCommand(new LineTo(outerX, cornerY));
		p1.addCommand(new ArcToCommand(centerX, y, angleLow, angleHigh));
		p1.addCommand(new ArcToCommand(centerX, y, angleAlt, angleDiff));
		p1.addCommand(new LineTo(innerY, cornerY));
		p1.addCommand(new CloseCommand());

		paths.add(p1);

		Path2 p2 = new Path2();
		p2.setExtrusionOk(false);
		p2.setFill(Path2.FillMode.DarkenLess);
		p2.setStroke(false);
		// p2 starts at (centerX, y), arcs, draws a straight edge to (adj1Pixels, 0) and arcs
		// again. It only fills, with DarkenLess.
		p2.addCommand(new MoveTo(centerX, y));
		p2.addCommand(new ArcToCommand(centerX, y, 5400000, 5400000));
		p2.addCommand(new LineTo(adj1Pixels, 0));
		p2.addCommand(new ArcToCommand(centerX, y, 5400000 * 2, 0 - 5400000));
		p2.addCommand(new CloseCommand());

		paths.add(p2);

		Path2 p3 = new Path2();
		p3.setExtrusionOk(false);
		p3.setFill(Path2.FillMode.None);
		// p3 sets no fill and is not closed. It retraces p1's tip and arcs, ending its second arc
		// at angleBase rather than angleHigh, and then p2's edges.
		p3.addCommand(new MoveTo(midY, arcRadius));
		p3.addCommand(new ArcToCommand(centerX, y, angleAlt, angleDiff));
		p3.addCommand(new LineTo(innerY, cornerY));
		p3.addCommand(new LineTo(midX, 0));
		p3.addCommand(new LineTo(rightInnerX, cornerY));
		p3.addCommand(new LineTo(outerX, cornerY));
		p3.addCommand(new ArcToCommand(centerX, y, angleLow, angleBase));
		p3.addCommand(new LineTo(centerX, y));
		p3.addCommand(new ArcToCommand(centerX, y, 5400000, 5400000));
		p3.addCommand(new LineTo(adj1Pixels, 0));
		p3.addCommand(new ArcToCommand(centerX, y, 5400000 * 2, 0 - 5400000));

		paths.add(p3);

		return paths;
	}

	// derives the guide values from the shape size and the clamped adjust values
	@Override
	public void update() {
		// Example with x = 800, y = 400 and defaults: the minimum is 400, maxAdj2 = 100000 and
		// adj2Clamped = 50000, so adj1Pixels = 100 and math2 = 200.
		maxAdj2 = 50000 * x / Math.min(x, y);
		adj2Clamped = adj2 < 0 ? 0 : adj2 > maxAdj2 ? maxAdj2 : adj2;

		double math1 = adj1 < 0 ? 0 : adj1 > 100000 ? 100000 : adj1;
		adj1Pixels = math1 * Math.min(x, y) / 100000.0;

		double math2 = Math.min(x, y) * adj2Clamped / 100000.0;

		double math3 = (adj1Pixels + math2) / 4;
		// centerX = 400 - 300 / 4 = 325. math5 = sqrt(650^2 - 100^2) * 400 / 650 ≈ 395.2, so
		// maxAdj3 ≈ 98809.
		centerX = x / 2.0 + 0 - math3;
		double twiceCenter = centerX * 2.0 / 1.0;
		double math5 = Math.sqrt(twiceCenter * twiceCenter / 1.0 + 0 - adj1Pixels * adj1Pixels / 1.0) * y / twiceCenter;

		maxAdj3 = 100000 * math5 / Math.min(x, y);

		double math4;
		// A negative adj3 gives 0 and anything above maxAdj3 gives maxAdj3. 25000 passes through,
		// so math6 and cornerY are both 100.
		if (adj3 < 0) {
			math4 = 0;
		} else if (adj3 > maxAdj3) {
			math4 = maxAdj3;
		} else {
			math4 = adj3;
		}
		double math6 = Math.min(x, y) * math4 / 100000;

		double math = centerX + adj1Pixels - 0;
		// arcOffset is the horizontal half-chord of an ellipse with radii centerX and y, at
		// vertical distance math6 from its centre. sqrt(160000 - 10000) * 325 / 400 ≈ 314.7, so
		// math2x ≈ 639.7 and outerX ≈ 739.7.
		double arcOffset = Math.sqrt(y * y / 1.0 + 0 - math6 * math6 / 1.0) * centerX / y;
		double math2x = centerX + arcOffset - 0;
		outerX = math + arcOffset - 0;

		// halfGap = (200 - 100) / 2 = 50, giving innerY ≈ 589.7, rightInnerX ≈ 789.7 and midX =
		// 800 - 100 = 700.
		double halfGap = (0 + math2 - adj1Pixels) * 1.0 / 2.0;
		innerY = math2x + 0 - halfGap;
		rightInnerX = halfGap + outerX - 0;
		midX = x + 0 - math2 * 1.0 / 2.0;
		cornerY = 0 + math6 - 0;
		// atan2(314.7, 100) ≈ 72.4 degrees ≈ 4342000 in 60000ths. angleLow is 90 degrees minus it.
		angleBase = 60000 * Math.toDegrees(Math.atan2(arcOffset, math6));
		double negAngleBase = 0 - angleBase;
		arcRadius = 0 + math5 - 0;
		midY = (centerX + math) / 2;
		halfAdj1 = adj1Pixels * 1.0 / 2.0;
		// halfAngle = atan2(50, 395.2) ≈ 7.2 degrees. In the example angleDiff ≈ -65.2 degrees,
		// angleHigh ≈ 79.6 degrees and angleAlt ≈ 82.8 degrees.
		double halfAngle = 60000 * Math.toDegrees(Math.atan2(halfAdj1, math5));
		angleDiff = 0 + halfAngle - angleBase;
		double negAngleDiff = 0 - angleDiff;
		angleLow = 5400000 - angleBase;
		angleHigh = angleBase + halfAngle - 0;
		angleAlt = 5400000 - halfAngle;
	}

}
