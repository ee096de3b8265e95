/*
 * Builds one closed outline with three arrow points, at the top centre and on the left and right
 * edges at bottomY, from three adjust values that update clamps against the inherited x and y. The
 * upward shaft joins a horizontal bar, and every point is mirrored about x / 2. update must run
 * before getPaths, getGuides, getPath and getAdjustHandles, since they read the fields it fills.
 * topInnerY is also used as an x coordinate in the path.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class TripleAdjustGeometryTwo2 extends Shape {
    public final static String ADJ1_KEY = "adj1";
    public final static String ADJ2_KEY = "adj2";
    public final static String ADJ3_KEY = "adj3";

    public final static double ADJ1_DEFAULT = 25000.0;
    public final static double ADJ2_DEFAULT = 25000.0;
    public final static double ADJ3_DEFAULT = 25000.0;

	/**
	 * These stay raw. update clamps local copies and stores only the bounds maxAdj1 and maxAdj3
	 * for the handles.
	 */
	private double adj1Value = ADJ1_DEFAULT; // 0 - maxAdj1
	private double adj2Value = ADJ2_DEFAULT; // 0 - 50000
	private double adj3Value = ADJ3_DEFAULT; // 0 - maxAdj3
	private double maxAdj1;

	private double leftOuterX;
	private double rightOuterX;
	private double upperY;

	private double rightInnerX;
	private double innerRightX;
	private double bottomY;
	private double leftInnerX;
	private double topInnerY;
	private double maxAdj3;

	private double textLeftX;
	private double textRightX;
	private double textTopY;
	private double textBottomY;

	public TripleAdjustGeometryTwo2(double adj1, double adj2, double adj3) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
		this.adj3Value = adj3;
	}

	public TripleAdjustGeometryTwo2() {
	}

	public TripleAdjustGeometryTwo2(Map<String, Double> adjustValues) {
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
	 * q1 and q2 use setAdj1-3, and q3 uses setAdj4-6. The bounds are 0 to maxAdj1, 0 to 50000 and
	 * 0 to maxAdj3 from the last update, while the current values are the raw ones.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape q1 = new AdjustableShape(leftInnerX, leftInnerX);
		q1.setAdj1(adj1Value);
		q1.setAdj2(0);
		q1.setAdj3(maxAdj1);
		result.add(q1);

		AdjustableShape q2 = new AdjustableShape(leftOuterX, leftOuterX);
		q2.setAdj1(adj2Value);
		q2.setAdj2(0);
		q2.setAdj3(50000.0);
		result.add(q2);

		AdjustableShape q3 = new AdjustableShape(x, x);
		q3.setAdj4(adj3Value);
		q3.setAdj5(0);
		q3.setAdj6(maxAdj3);
		result.add(q3);
		return result;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
		guides.add(new ConnectionSite(16200000, x / 2, 0));
		guides.add(new ConnectionSite(10800000, 0, bottomY));
		guides.add(new ConnectionSite(5400000, x / 2, textBottomY));
		guides.add(new ConnectionSite(0, x, bottomY));
		return guides;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) textLeftX, (int) textTopY, (int) textRightX,
				(int) textBottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 p1 = new Path2();
		// With x = y = 1000 and all defaults, the points run (0,750), (250,500), (250,625),
		// (375,625), (375,250), (250,250), (500,0), (750,250), (625,250), (625,625), (750,625),
		// (750,500), (1000,750), (750,1000), (750,875), (250,875), (250,1000).
		p1.addCommand(new MoveTo(0, bottomY));

		// topInnerY acts as the left arrowhead's base x here and at the end of the path; it
		// mirrors innerRightX = x - topInnerY on the right.
		p1.addCommand(new LineTo(topInnerY, upperY));

		p1.addCommand(new LineTo(topInnerY, textTopY));
		p1.addCommand(new LineTo(leftInnerX, textTopY));
		p1.addCommand(new LineTo(leftInnerX, topInnerY));
		p1.addCommand(new LineTo(leftOuterX, topInnerY));

		p1.addCommand(new LineTo(x / 2, 0));

		p1.addCommand(new LineTo(rightOuterX, topInnerY));
		p1.addCommand(new LineTo(rightInnerX, topInnerY));
		p1.addCommand(new LineTo(rightInnerX, textTopY));
		p1.addCommand(new LineTo(innerRightX, textTopY));
		p1.addCommand(new LineTo(innerRightX, upperY));

		p1.addCommand(new LineTo(x, bottomY));
		p1.addCommand(new LineTo(innerRightX, y));
		p1.addCommand(new LineTo(innerRightX, textBottomY));
		p1.addCommand(new LineTo(topInnerY, textBottomY));
		p1.addCommand(new LineTo(topInnerY, y));
		p1.addCommand(new CloseCommand());
		result.add(p1);
		return result;
	}

	@Override
	public void update() {
		final double adj2L = adj2Value < 0 ? 0
				: adj2Value > 50000 ? 50000 : adj2Value;
		maxAdj1 = adj2L * 2 / 1;

		double adj1 = adj1Value < 0 ? 0
				: adj1Value > maxAdj1 ? maxAdj1 : adj1Value;

		// adj3 gets half of what maxAdj1 leaves. When min(x, y) is y, this keeps the gap between
		// topInnerY and innerRightX at least rightOuterX - leftOuterX, so the side arrowheads
		// never cross the top one. The defaults give maxAdj3 = 25000.
		maxAdj3 = (100000 - maxAdj1) * 1 / 2;
		double adj3 = adj3Value < 0 ? 0
				: adj3Value > maxAdj3 ? maxAdj3 : adj3Value;

		// With a minimum of 1000 and the defaults: topInnerY = 250, delta2 = 250 (outer x 250 and
		// 750), delta1 = 125 (inner x 375 and 625), upperY = 500 and bottomY = 750.
		topInnerY = (adj3 * Math.min(x, y) / 100000);
		double delta2 = adj2L * Math.min(x, y) / 100000;
		leftOuterX = (0 + x / 2 - delta2);
		rightOuterX = 0 + x / 2 + delta2;

		double delta1 = adj1 * Math.min(x, y) / 200000;
		leftInnerX = 0 + x / 2 - delta1;
		rightInnerX = 0 + x / 2 + delta1;

		innerRightX = 0 + x - topInnerY;
		double delta21 = adj2L * Math.min(x, y) / 50000;
		upperY = 0 + y - delta21;
		bottomY = 0 + y - delta2;
		textTopY = 0 + bottomY - delta1;
		textBottomY = 0 + bottomY + delta1 - 0;
		// In the example textLeftX = 250 * 125 / 250 = 125 and textRightX = 875, so the text box
		// is mirrored about x / 2 like the outline.
		textLeftX = 0 + topInnerY * delta1 / delta2;
		textRightX = 0 + x - textLeftX;
	}
}
