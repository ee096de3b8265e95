/*
 * Builds an outline with arrow points on the left and right edges and arcs along its top and
 * bottom runs, from three adjust values that update clamps against the inherited x and y. update
 * must run before getPaths, getGuides, getPath and getAdjustHandles, because each of them reads
 * derived fields that are zero until update fills them. getPaths returns three layers: a fill with
 * stroke off, a DarkenLess fill between innerRightX and the upper arcs with stroke off, and an
 * unfilled path that retraces the first outline and adds two short open segments.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class TripleAdjustGeometryOne2 extends Shape {
    public final static String ADJ1_KEY = "adj1";
    public final static String ADJ2_KEY = "adj2";
    public final static String ADJ3_KEY = "adj3";

    public final static double ADJ1_DEFAULT = 50000.0;
    public final static double ADJ2_DEFAULT = 50000.0;
    public final static double ADJ3_DEFAULT = 16667.0;

	/**
	 * These hold the values exactly as given. update clamps local copies and never writes back, so
	 * getAdjustHandles reports the unclamped numbers.
	 */
	private double adj1Value = ADJ1_DEFAULT; // 0 - maxAdj1
	private double adj2Value = ADJ2_DEFAULT; // 0 - maxAdj2
	private double adj3Value = ADJ3_DEFAULT; // 0 - 33333
	/**
	 * These bounds are set in update: maxAdj1 = 100000 minus the clamped adj3, and maxAdj2 = (x/2
	 * - x/32) * 100000 / min(x, y).
	 */
	private double maxAdj1;
	private double maxAdj2;
	private double leftX;
	private double rightX;
	private double upperY;
	private double midY;
	private double lowerBoundY;
	private double innerLeftX;
	private double innerRightX;
	private double innerTopY;
	private double innerBottomY;
	private double bottomY;
	private double lowerY;
	private double bottomCenterY;
	private double cornerOffset;

	private double textTopX;
	private double textBottomY;

	public TripleAdjustGeometryOne2(double adj1, double adj2, double adj3) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
		this.adj3Value = adj3;
	}

	public TripleAdjustGeometryOne2() {
	}

	/**
	 * Only keys that are present with a non-null value replace the defaults. A null map throws
	 * NullPointerException at the first get.
	 */
	public TripleAdjustGeometryOne2(Map<String, Double> adjustValues) {
		this();
		Double value = adjustValues.get(ADJ1_KEY);
		if (value != null)
			this.adj1Value = value;
		value = adjustValues.get(ADJ2_KEY);
		if (value != null)
			this.adj2Value = value;
		value = adjustValues.get(ADJ3_KEY);
		if (value != null)
			this.adj3Value = value;
	}

	/**
	 * Bounds come from the last update. q1 carries adj1 through setAdj4-6 with range 0 to maxAdj1,
	 * q2 carries adj2 through setAdj1-3 with range 0 to maxAdj2, and q3 carries adj3 with the
	 * fixed range 0 to 33333.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		final double yHandleRatio = adj1Value;

		AdjustableShape q1 = new AdjustableShape(rightX, rightX);
		q1.setAdj4(yHandleRatio);
		q1.setAdj5(0);
		q1.setAdj6(maxAdj1);
		result.add(q1);

		AdjustableShape q2 = new AdjustableShape(leftX, leftX);
		q2.setAdj1(adj2Value);
		q2.setAdj2(0);
		q2.setAdj3(maxAdj2);
		result.add(q2);

		AdjustableShape q3 = new AdjustableShape(innerRightX, innerRightX);
		q3.setAdj4(adj3Value);
		q3.setAdj5(0);
		q3.setAdj6(33333);
		result.add(q3);
		return result;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
		guides.add(new ConnectionSite(0, x, bottomY));
		guides.add(new ConnectionSite(5400000, rightX, y));
		guides.add(new ConnectionSite(5400000, leftX, bottomCenterY));
		guides.add(new ConnectionSite(10800000, 0, midY));
		guides.add(new ConnectionSite(16200000, leftX, 0));
		guides.add(new ConnectionSite(16200000, rightX, lowerY));

		return guides;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) leftX, (int) upperY, (int) rightX,
				(int) lowerBoundY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();

		// path 1:
		Path2 p1 = new Path2();
		// p3 repeats this exact command list with fill off, so any change to the outline here must
		// be mirrored there.
		p1.setExtrusionOk(false);
		p1.setStroke(false);

		p1.addCommand(new MoveTo(0, midY));
		p1.addCommand(new LineTo(leftX, 0));

		p1.addCommand(new LineTo(leftX, upperY));
		p1.addCommand(new LineTo(x / 2, upperY));
		// Two arcs with radii x/32 and cornerOffset, the second swept in the opposite direction,
		// bend the top run before it reaches (rightX, innerTopY).
		p1.addCommand(new ArcToCommand(x / 32, cornerOffset, 16200000, 10800000));
		p1.addCommand(new ArcToCommand(x / 32, cornerOffset, 16200000,
				-10800000));

		p1.addCommand(new LineTo(rightX, innerTopY));
		p1.addCommand(new LineTo(rightX, lowerY));
		p1.addCommand(new LineTo(x, bottomY));
		p1.addCommand(new LineTo(rightX, y));

		p1.addCommand(new LineTo(rightX, lowerBoundY));
		p1.addCommand(new LineTo(x / 2, lowerBoundY));
		p1.addCommand(new ArcToCommand(x / 32, cornerOffset, 5400000, 5400000));

		p1.addCommand(new LineTo(innerLeftX, innerBottomY));
		p1.addCommand(new LineTo(leftX, innerBottomY));
		p1.addCommand(new LineTo(leftX, bottomCenterY));
		p1.addCommand(new CloseCommand());
		result.add(p1);

		Path2 p2 = new Path2();
		p2.setExtrusionOk(false);
		// This shaded region starts at (innerRightX, textTopX), follows the same two arc radii and
		// closes back at (innerRightX, innerTopY).
		p2.setFill(FillMode.DarkenLess);
		p2.setStroke(false);

		p2.addCommand(new MoveTo(innerRightX, textTopX));
		p2.addCommand(new ArcToCommand(x / 32, cornerOffset, 0, 5400000));
		p2.addCommand(new ArcToCommand(x / 32, cornerOffset, 16200000,
				-10800000));

		p2.addCommand(new LineTo(innerRightX, innerTopY));
		p2.addCommand(new CloseCommand());
		result.add(p2);

		// line
		Path2 p3 = new Path2();
		p3.setExtrusionOk(false);
		p3.setFill(FillMode.None);

		p3.addCommand(new MoveTo(0, midY));
		p3.addCommand(new LineTo(leftX, 0));

		p3.addCommand(new LineTo(leftX, upperY));
		p3.addCommand(new LineTo(x / 2, upperY));
		p3.addCommand(new ArcToCommand(x / 32, cornerOffset, 16200000, 10800000));
		p3.addCommand(new ArcToCommand(x / 32, cornerOffset, 16200000,
				-10800000));

		p3.addCommand(new LineTo(rightX, innerTopY));
		p3.addCommand(new LineTo(rightX, lowerY));
		p3.addCommand(new LineTo(x, bottomY));
		p3.addCommand(new LineTo(rightX, y));

		p3.addCommand(new LineTo(rightX, lowerBoundY));
		p3.addCommand(new LineTo(x / 2, lowerBoundY));
		p3.addCommand(new ArcToCommand(x / 32, cornerOffset, 5400000, 5400000));

		p3.addCommand(new LineTo(innerLeftX, innerBottomY));
		p3.addCommand(new LineTo(leftX, innerBottomY));
		p3.addCommand(new LineTo(leftX, bottomCenterY));
		p3.addCommand(new CloseCommand());

		// These two open segments follow the closed outline and mark the inner edges at
		// innerRightX and innerLeftX; they belong only to this unfilled layer.
		p3.addCommand(new MoveTo(innerRightX, textTopX));
		p3.addCommand(new LineTo(innerRightX, innerTopY));

		p3.addCommand(new MoveTo(innerLeftX, textBottomY));
		p3.addCommand(new LineTo(innerLeftX, innerBottomY));

		result.add(p3);
		return result;
	}

	@Override
	public void update() {
		// adj3 is clamped first because maxAdj1 depends on it. With the default 16667, maxAdj1 =
		// 83333.
		final double adj3L = adj3Value < 0 ? 0
				: adj3Value > 33333 ? 33333 : adj3Value;
		maxAdj1 = 50000 * 2 - adj3L;

		double adj1 = adj1Value < 0 ? 0
				: adj1Value > maxAdj1 ? maxAdj1 : adj1Value;
		// This cap keeps leftX at most x/2 - x/32, which is innerLeftX. With x = y = 3200 the cap
		// is 1500 * 100000 / 3200 = 46875, so the default 50000 is cut to 46875, giving leftX =
		// 1500 and rightX = 1700.
		maxAdj2 = (0 + x / 2 - x / 32) * 100000 / Math.min(x, y);

		double adj2 = adj2Value < 0 ? 0
				: adj2Value > maxAdj2 ? maxAdj2 : adj2Value;
		leftX = (0 + adj2 * Math.min(x, y) / 100000);

		rightX = 0 + x - leftX;

		// delta3 is negative for any positive adj3. With x = y = 3200 and the defaults, delta1 =
		// 800 and delta3 is about -266.7, so upperY is about 533.3, lowerBoundY about 2666.7 and
		// midY about 1333.3. Each later value is built from earlier ones, so the order of these
		// statements matters.
		double delta1 = adj1 * y / 200000;
		double delta3 = y * (-adj3L) / (200000);
		upperY = (0 + (y / 2) + delta3 - delta1);
		lowerBoundY = 0 + (y / 2) + delta1 - delta3;
		midY = upperY + delta1 - 0;
		bottomY = 0 + y - midY;
		bottomCenterY = 0 + 2 * midY / 1;
		lowerY = 0 + y - bottomCenterY;
		innerBottomY = 0 + bottomCenterY - upperY;
		innerTopY = 0 + y - innerBottomY;
		// cornerOffset is the second arc radius; with the defaults and min(x, y) = 3200 it is
		// about 133.3. textTopX adds it to upperY, and textBottomY subtracts it from innerTopY.
		cornerOffset = adj3L * Math.min(x, y) / 400000;
		innerLeftX = 0 + x / 2 - x / 32;
		innerRightX = 0 + x / 2 + x / 32;
		textTopX = upperY + cornerOffset - 0;
		textBottomY = innerTopY + 0 - cornerOffset;
	}
}
