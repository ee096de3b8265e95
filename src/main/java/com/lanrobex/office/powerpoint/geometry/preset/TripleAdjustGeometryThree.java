/*
 * Builds one closed outline with two arrow points, one on the left edge at bottomY and one on the
 * top edge at textRightX, joined by an L-shaped shaft, from three adjust values that update clamps
 * against the inherited x and y. update must run first, because getPaths, getGuides, getPath and
 * getAdjustHandles read only the fields it fills. Several fields serve on the axis opposite to
 * their names; for example, centerX is also used as a y coordinate in the path and the guides.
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
public class TripleAdjustGeometryThree extends Shape {
    public final static String ADJ1_KEY = "adj1";
    public final static String ADJ2_KEY = "adj2";
    public final static String ADJ3_KEY = "adj3";

    public final static double ADJ1_DEFAULT = 25000.0;
    public final static double ADJ2_DEFAULT = 25000.0;
    public final static double ADJ3_DEFAULT = 25000.0;

	/**
	 * These stay raw. update clamps local copies, so the handles report these unclamped values.
	 */
	private double adj1Value = ADJ1_DEFAULT; // 0 - maxAdj1
	private double adj2Value = ADJ2_DEFAULT; // 0 - 50000
	private double adj3Value = ADJ3_DEFAULT; // 0 - maxAdj3
	private double maxAdj1;
	private double maxAdj3;
	private double centerX;
	private double handleX1;
	private double handleY2;
	private double bottomY;
	private double innerBottomY;
	private double leftInnerX;
	private double leftX;
	private double textTopY;
	private double textBottomY;
	private double handleX2;

	private double textRightX;
	private double textLeftX;

	public TripleAdjustGeometryThree(double adj1, double adj2, double adj3) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
		this.adj3Value = adj3;
	}

	public TripleAdjustGeometryThree() {
	}

	public TripleAdjustGeometryThree(Map<String, Double> adjustValues) {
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
	 * q1 and q3 both sit at leftInnerX. q1 bounds adj1 by maxAdj1 and q3 bounds adj3 by maxAdj3,
	 * both taken from the last update; q2 bounds adj2 by the fixed 50000.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();

		AdjustableShape q1 = new AdjustableShape(leftInnerX, leftInnerX);
		q1.setAdj4(adj1Value);
		q1.setAdj5(0);
		q1.setAdj6(maxAdj1);
		result.add(q1);

		AdjustableShape q2 = new AdjustableShape(leftX, leftX);
		q2.setAdj1(adj2Value);
		q2.setAdj2(0);
		q2.setAdj3(50000.0);
		result.add(q2);

		AdjustableShape q3 = new AdjustableShape(leftInnerX, leftInnerX);
		q3.setAdj4(adj3Value);
		q3.setAdj5(0);
		q3.setAdj6(maxAdj3);
		result.add(q3);
		return result;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
		guides.add(new ConnectionSite(16200000, textRightX, 0));
		guides.add(new ConnectionSite(10800000, leftX, centerX));
		guides.add(new ConnectionSite(16200000, centerX, innerBottomY));
		guides.add(new ConnectionSite(10800000, 0, bottomY));
		guides.add(new ConnectionSite(5400000, centerX, y));
		guides.add(new ConnectionSite(5400000, handleX1, textBottomY));
		guides.add(new ConnectionSite(0, handleX2, handleY2));
		guides.add(new ConnectionSite(0, x, centerX));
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

		// single path
		Path2 p1 = new Path2();
		// With x = y = 1000 and all defaults, the points run (0,750), (250,500), (250,625),
		// (625,625), (625,250), (500,250), (750,0), (1000,250), (875,250), (875,875), (250,875),
		// (250,1000).
		p1.addCommand(new MoveTo(0, bottomY));
		p1.addCommand(new LineTo(centerX, innerBottomY));
		p1.addCommand(new LineTo(centerX, textTopY));
		p1.addCommand(new LineTo(leftInnerX, textTopY));
		p1.addCommand(new LineTo(leftInnerX, centerX));
		p1.addCommand(new LineTo(leftX, centerX));
		p1.addCommand(new LineTo(textRightX, 0));
		p1.addCommand(new LineTo(x, centerX));
		p1.addCommand(new LineTo(handleX2, centerX));
		p1.addCommand(new LineTo(handleX2, textBottomY));
		p1.addCommand(new LineTo(centerX, textBottomY));
		p1.addCommand(new LineTo(centerX, y));
		p1.addCommand(new CloseCommand());
		result.add(p1);
		return result;
	}

	@Override
	public void update() {
		// adj2 is clamped first because it bounds adj1 to 0 through 2 * adj2, and through maxAdj1
		// it bounds adj3 to 0 through 100000 - maxAdj1. The defaults of 25000 give maxAdj1 = 50000
		// and maxAdj3 = 50000.
		final double adj2L = adj2Value < 0 ? 0
				: adj2Value > 50000 ? 50000 : adj2Value;
		maxAdj1 = adj2L * 2 / 1;
		double adj1 = adj1Value < 0 ? 0
				: adj1Value > maxAdj1 ? maxAdj1 : adj1Value;

		maxAdj3 = 100000 - maxAdj1;
		double adj3 = adj3Value < 0 ? 0
				: adj3Value > maxAdj3 ? maxAdj3 : adj3Value;

		// Every offset scales with min(x, y), so a wide or tall box keeps the proportions set by
		// its short side. With a minimum of 1000: centerX = 250, delta2 = 500, delta21 = 250 and
		// delta1 = 125.
		centerX = (adj3 * Math.min(x, y) / 100000);
		double delta2 = adj2L * Math.min(x, y) / 50000;
		leftX = 0 + x - delta2;
		innerBottomY = 0 + y - delta2;
		double delta21 = adj2L * Math.min(x, y) / 100000;
		textRightX = 0 + x - delta21;
		bottomY = 0 + y - delta21;
		double delta1 = adj1 * Math.min(x, y) / 200000;
		// In the example these give leftInnerX = 625, handleX2 = 875, textTopY = 625 and
		// textBottomY = 875, so the shaft is 2 * delta1 = 250 wide on both legs.
		leftInnerX = 0 + textRightX - delta1;
		handleX2 = 0 + textRightX + delta1 - 0;
		textTopY = 0 + bottomY - delta1;
		textBottomY = 0 + bottomY + delta1 - 0;
		// In the example textLeftX = 125 * 250 / 250 = 125. handleX1 and handleY2 are midpoints
		// read only by getGuides, and both equal (250 + 875) / 2 = 562.5.
		textLeftX = 0 + delta1 * centerX / delta21;
		handleX1 = (centerX + handleX2) / 2;
		handleY2 = (centerX + textBottomY) / 2;
	}
}
