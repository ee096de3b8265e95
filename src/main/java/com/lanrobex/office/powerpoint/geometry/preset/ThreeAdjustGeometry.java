/*
 * Draws a horizontal rectangle centred on (x/2, y/2) plus two arcs of radius arcOffset whose start
 * points, innerBottomY and lowerY, mirror each other across y/2, all in one path. update clamps
 * the three adjust values in a fixed order, since adj3's ceiling depends on adj1 and adj2's
 * ceiling on adj1 and adj3, then caches the coordinates; getPaths, getGuidePoints, getPath and
 * getPathCommands all read those fields, so update must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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
 * 水平矩形上下各带一个圆形的形状几何。
 *
 */
public class ThreeAdjustGeometry extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final double ADJ1_DEFAULT = 23520;

	public static final String ADJ2_KEY = "adj2";
	public static final double ADJ2_DEFAULT = 5880;

	public static final String ADJ3_KEY = "adj3";
	public static final double ADJ3_DEFAULT = 11760;

	private double adj1Value = ADJ1_DEFAULT;
	private double adj2Value = ADJ2_DEFAULT;
	private double adj3Value = ADJ3_DEFAULT;

	private double adj1MaxValue;
	private double adj2MaxValue;

	private double arcOffset;

	private double topY;
	private double bottomY;
	private double leftX;
	private double rightX;
	private double centerArcX;
	private double innerTopY;
	private double innerBottomY;
	private double lowerY;

	public ThreeAdjustGeometry(double adj1, double adj2, double adj3) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
		adj3Value = adj3;
	}

	public ThreeAdjustGeometry() {
	}

	public ThreeAdjustGeometry(Map<String, Double> adjustValues) {
		this();
		Double adj1 = adjustValues.get(ADJ1_KEY);
		if (adj1 != null)
			adj1Value = adj1;
		Double adj2 = adjustValues.get(ADJ2_KEY);
		if (adj2 != null)
			adj2Value = adj2;
		Double adj3 = adjustValues.get(ADJ3_KEY);
		if (adj3 != null)
			adj3Value = adj3;
	}

	@Override
	public void update() {
		// 调整值只在本地限制范围，不回写字段
		double adj1 = adj1Value < 1000 ? 1000 : (adj1Value > 36745 ? 36745
				: adj1Value);
		// The first term bounds adj3 by (73490 - adj1)/4 so adj2MaxValue stays at or above 0; the
		// second keeps arcOffset no larger than w, so centerArcX never falls left of leftX. With x
		// = y and the defaults this is min(12492.5, 36745) = 12492.5.
		adj1MaxValue = Math.min((73490.0 - adj1 - 0.0) / 4.0, 36745.0 * x / y);

		double adj3 = adj3Value < 1000 ? 1000 : (adj3Value > adj1MaxValue ? adj1MaxValue
				: adj3Value);
		// With the defaults, adj2MaxValue is 73490 - 23520 - 47040 = 2930, so the default adj2 of
		// 5880 is clamped down to 2930.
		adj2MaxValue = -4.0 * adj3 / 1.0 + 73490.0 - adj1;

		double adj2 = adj2Value < 0 ? 0 : (adj2Value > adj2MaxValue ? adj2MaxValue
				: adj2Value);

		// For x = y = 100000 and those clamped values, r1 11760, r2 2930, arcOffset 11760 and w
		// 36745 give topY 38240, bottomY 61760, innerTopY 23550, innerBottomY 11790, lowerY 88210,
		// leftX 13255, rightX 86745 and centerArcX 38240.
		double r1 = adj1 * y / 200000.0;
		double r2 = adj2 * y / 100000;
		arcOffset = adj3 * y / 100000;
		double w = x * 73490.0 / 200000;

		topY = y / 2.0 + 0 - r1;
		bottomY = r1 + y / 2.0 - 0;
		// The upper arc start sits 2*arcOffset + r2 above the rectangle's top edge, and lowerY
		// mirrors it below.
		innerTopY = topY + 0 - (arcOffset + r2 - 0);
		innerBottomY = innerTopY + 0 - arcOffset;
		lowerY = y + 0 - innerBottomY;
		leftX = x / 2.0 + 0 - w;
		rightX = x / 2.0 + w - 0;
		centerArcX = x / 2.0 + 0 - arcOffset;
	}

	public List<Coordinate> getPathCommands() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		AdjustableShape q = new AdjustableShape(0, 0);
		q.setAdj4(adj1Value);
		// Each handle's bounds match the clamp range for that value in update while the value
		// passed is the raw field; the second and third handles use bounds that only update
		// computes.
		q.setAdj5(1000);
		q.setAdj6(36745);
		commands.add(q);
		q = new AdjustableShape(x, x);
		q.setAdj4(adj2Value);
		q.setAdj5(0);
		q.setAdj6(adj2MaxValue);
		commands.add(q);
		q = new AdjustableShape(centerArcX, centerArcX);
		q.setAdj1(adj3Value);
		q.setAdj2(1000);
		q.setAdj3(adj1MaxValue);
		commands.add(q);
		return commands;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 outside = new Path2();
		outside.addCommand(new MoveTo(x / 2.0, innerBottomY));
		outside.addCommand(new ArcToCommand(arcOffset, arcOffset, 16200000, 21600000));
		outside.addCommand(new CloseCommand());
		outside.addCommand(new MoveTo(x / 2.0, lowerY));
		outside.addCommand(new ArcToCommand(arcOffset, arcOffset, 5400000, 21600000));
		outside.addCommand(new CloseCommand());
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
		guidePoints.add(new ConnectionSite(0, rightX, y / 2.0));
		guidePoints.add(new ConnectionSite(5400000, x / 2.0, lowerY));
		guidePoints.add(new ConnectionSite(10800000, leftX, y / 2.0));
		guidePoints.add(new ConnectionSite(16200000, x / 2.0, innerBottomY));
		return guidePoints;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}
}
