/*
 * Builds two bars, each r1 tall, stacked above and below a gap of 2*r2 centred on y/2, drawn as
 * two closed subpaths in one path. update clamps adj1 first because adj2's ceiling depends on it,
 * then caches every edge; getPaths, getGuidePoints, getPath and getPathCommands read those fields,
 * so update must run first. getPath spans both bars and the gap.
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
 * 由上下两个水平矩形组成的形状几何。
 *
 */
public class TwoAdjustGeometry2 extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final double ADJ1_DEFAULT = 23520;

	public static final String ADJ2_KEY = "adj2";
	public static final double ADJ2_DEFAULT = 11760;

	private double adj1Value = ADJ1_DEFAULT;
	private double adj2Value = ADJ2_DEFAULT;

	private double adj2MaxValue;

	private double topY;
	private double midTopY;
	private double textTopY;
	private double textBottomY;
	private double midBottomY;
	private double bottomY;
	private double leftX;
	private double rightX;

	public TwoAdjustGeometry2(double adj1, double adj2) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
	}

	public TwoAdjustGeometry2() {
	}

	public TwoAdjustGeometry2(Map<String, Double> adjustValues) {
		this();
		Double adj1 = adjustValues.get(ADJ1_KEY);
		if (adj1 != null)
			adj1Value = adj1;
		Double adj2 = adjustValues.get(ADJ2_KEY);
		if (adj2 != null)
			adj2Value = adj2;
	}

	@Override
	public void update() {
		double adj1 = adj1Value < 0 ? 0 : (adj1Value > 36745 ? 36745
				: adj1Value);
		// Since 2*adj1 + adj2 then stays within 100000, the whole stack 2*r1 + 2*r2 never exceeds
		// y, keeping textTopY at or above 0 and textBottomY at or below y.
		adj2MaxValue = 100000.0 - (2 * adj1) / 1.0;
		double adj2 = adj2Value < 0 ? 0 : (adj2Value > adj2MaxValue ? adj2MaxValue
				: adj2Value);

		// With the defaults and y = 100000, r1 is 23520 and r2 is 5880, giving topY 44120, bottomY
		// 55880, textTopY 20600, textBottomY 79400, midTopY 32360 and midBottomY 67640.
		double r1 = adj1 * y / 100000;
		double r2 = adj2 * y / 200000;
		double w = x * 73490.0 / 200000;

		topY = y / 2.0 + 0 - r2;
		bottomY = r2 + y / 2.0 - 0;

		textTopY = topY + 0 - r1;
		textBottomY = r1 + bottomY - 0;

		leftX = x / 2.0 + 0 - w;
		rightX = x / 2.0 + w - 0;

		// Vertical centres of the upper and lower bars, used for the side guide points.
		midTopY = (textTopY + topY) / 2;
		midBottomY = (bottomY + textBottomY) / 2;
	}

	public List<Coordinate> getPathCommands() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		AdjustableShape q = new AdjustableShape(0, 0);
		q.setAdj4(adj1Value);
		q.setAdj5(0);
		q.setAdj6(36745);
		commands.add(q);
		q = new AdjustableShape(x, x);
		q.setAdj4(adj2Value);
		q.setAdj5(0);
		q.setAdj6(adj2MaxValue);
		commands.add(q);
		return commands;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 outside = new Path2();
		// The upper bar runs from textTopY down to topY and the lower from bottomY to textBottomY;
		// the gap between them belongs to neither subpath.
		outside.addCommand(new MoveTo(leftX, textTopY));
		outside.addCommand(new LineTo(rightX, textTopY));
		outside.addCommand(new LineTo(rightX, topY));
		outside.addCommand(new LineTo(leftX, topY));
		outside.addCommand(new CloseCommand());
		outside.addCommand(new MoveTo(leftX, bottomY));
		outside.addCommand(new LineTo(rightX, bottomY));
		outside.addCommand(new LineTo(rightX, textBottomY));
		outside.addCommand(new LineTo(leftX, textBottomY));
		outside.addCommand(new CloseCommand());
		paths.add(outside);

		return paths;
	}

	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> guidePoints = new ArrayList<ConnectionSite>();
		// Each bar gets a guide point at both ends of its middle line, plus one at the top and
		// bottom centre of the stack.
		guidePoints.add(new ConnectionSite(0, rightX, midTopY));
		guidePoints.add(new ConnectionSite(0, rightX, midBottomY));
		guidePoints.add(new ConnectionSite(5400000, x / 2.0, textBottomY));
		guidePoints.add(new ConnectionSite(10800000, leftX, midTopY));
		guidePoints.add(new ConnectionSite(10800000, leftX, midBottomY));
		guidePoints.add(new ConnectionSite(16200000, x / 2.0, textTopY));
		return guidePoints;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) leftX, (int) textTopY, (int) rightX,
				(int) textBottomY);
	}
}
