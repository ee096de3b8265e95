/*
 * Builds a 12-vertex closed outline, symmetric about x/2 and y/2, formed by two bars of width
 * radius crossing along the diagonals of the x by y box. update clamps adj1 to 0..51965 and caches
 * every vertex, and getPaths, getGuidePoints and getPath only read those fields, so update must
 * run first or they see 0.0. The four guide points are the centres of the bar ends.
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

public class RotatedAdjustGeometry extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final double ADJ1_DEFAULT = 23520;

	private double adj1Value = ADJ1_DEFAULT;

	private double leftX;
	private double innerX;
	private double topY;
	private double rightX;
	private double bottomY;
	private double mirroredInnerX;
	private double mirroredY;
	private double halfOffsetX;
	private double halfOffsetY;
	private double lowerLeftY;
	private double mirroredLowerY;
	private double mirroredCornerY;
	private double cornerY;
	private double mirroredX;
	private double leftTipX;
	private double rightTipX;
	private double radius;

	public RotatedAdjustGeometry(double adj1) {
		this();
		adj1Value = adj1;
	}

	public RotatedAdjustGeometry() {
	}

	public RotatedAdjustGeometry(Map<String, Double> adjustValues) {
		this();
		Double adj1 = adjustValues.get(ADJ1_KEY);
		if (adj1 != null)
			adj1Value = adj1;
	}

	@Override
	public void update() {
		double adj1 = adj1Value < 0 ? 0 : (adj1Value > 51965 ? 51965
				: adj1Value);
		// Scales with the shorter side: adj1 51965 on a 100000 by 50000 box gives 25982.5.
		radius = adj1 * Math.min(x, y) / 100000.0;

		double tan = Math.atan2(y, x);
		// The diagonal's angle goes to 60000ths of a degree and back, so for positive x and y the
		// three values equal y/distance, x/distance and y/x.
		double angle = 60000.0 * Math.toDegrees(tan);
		double sinValue = 1.0 * Math.sin(Math.toRadians(angle / 60000.0));
		double cosValue = 1.0 * Math.cos(Math.toRadians(angle / 60000.0));
		double tanValue = 1.0 * Math.tan(Math.toRadians(angle / 60000.0));
		double distance = Math.sqrt(x * x + y * y + 0.0);
		// Keeps 48035/100000 of the diagonal, so the half offsets land 0.240175 of the way along
		// it, 24017.5 each when x and y are 100000.
		double innerDistance = distance + 0 - 51965 * distance / 100000.0;

		halfOffsetX = cosValue * innerDistance / 2;
		halfOffsetY = innerDistance * sinValue / 2;

		double side1 = radius * sinValue / 2;
		double side2 = radius * cosValue / 2;
		// Steps radius/2 each way across the diagonal from that point to get the bar end's two
		// corners; with x = y = 100000 and radius 23520 they are (15702, 32333) and (32333,
		// 15702).
		leftX = halfOffsetX + 0 - side1;
		lowerLeftY = halfOffsetY + side2 - 0;
		innerX = halfOffsetX + side1 - 0;
		topY = halfOffsetY + 0 - side2;
		// Runs the bar's upper edge on at the diagonal's slope to x/2, where the bars meet; 33369
		// in that example.
		cornerY = (x / 2.0 + 0 - innerX) * tanValue / 1.0 + topY - 0;
		// Values taken from x or y by subtraction mirror earlier ones across x/2 or y/2.
		mirroredInnerX = x + 0 - innerX;
		rightX = x + 0 - leftX;
		// Follows the other bar's edge to y/2 for the side notches, 66631 and 33369 in that
		// example; a y of 0 makes tanValue 0 and these divisions non-finite.
		leftTipX = rightX + 0 - (y / 2.0 + 0 - lowerLeftY) / tanValue * 1.0;
		rightTipX = leftX + (y / 2.0 + 0 - lowerLeftY) / tanValue * 1.0 - 0;
		mirroredLowerY = y + 0 - lowerLeftY;
		bottomY = y + 0 - topY;
		mirroredCornerY = y + 0 - cornerY;

		mirroredX = x + 0 - halfOffsetX;
		mirroredY = y + 0 - halfOffsetY;
	}

	public List<Coordinate> getPathCommands() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		AdjustableShape q = new AdjustableShape(0, 0);
		q.setAdj4(adj1Value);
		q.setAdj5(0);
		q.setAdj6(51965);
		commands.add(q);
		return commands;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 outside = new Path2();
		outside.addCommand(new MoveTo(leftX, lowerLeftY));
		outside.addCommand(new LineTo(innerX, topY));
		outside.addCommand(new LineTo(x / 2.0, cornerY));
		outside.addCommand(new LineTo(mirroredInnerX, topY));
		outside.addCommand(new LineTo(rightX, lowerLeftY));
		outside.addCommand(new LineTo(leftTipX, y / 2.0));
		outside.addCommand(new LineTo(rightX, mirroredLowerY));
		outside.addCommand(new LineTo(mirroredInnerX, bottomY));
		outside.addCommand(new LineTo(x / 2.0, mirroredCornerY));
		outside.addCommand(new LineTo(innerX, bottomY));
		outside.addCommand(new LineTo(leftX, mirroredLowerY));
		outside.addCommand(new LineTo(rightTipX, y / 2.0));
		outside.addCommand(new CloseCommand());
		paths.add(outside);

		return paths;
	}

	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> guidePoints = new ArrayList<ConnectionSite>();
		guidePoints.add(new ConnectionSite(10800000, halfOffsetX, halfOffsetY));
		guidePoints
				.add(new ConnectionSite(16200000, mirroredX, halfOffsetY));
		guidePoints.add(new ConnectionSite(0, mirroredX, mirroredY));
		guidePoints
				.add(new ConnectionSite(5400000, halfOffsetX, mirroredY));
		return guidePoints;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}
}
