/*
 * Builds two single-segment cubic Bézier strokes across x, one at y = radius and one at y −
 * radius, with control points on opposite sides of each line so the strokes bow. adj1 sets the
 * radius as a fraction of y, and adj2 trims one end of each stroke, opposite ends for the two.
 * update() stores all coordinates in fields that getPaths() and getAdjustHandles() read, so it
 * must run after any change.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoundCornerAdjust extends Shape {

	/**
	 * 圆角半径。取值范围0~20000
	 */
	private double adj1 = 12500;
	public static final String adjKey1 = "adj1";
	public static final double defaultAdj1 = 12500.0;

	/**
	 * 圆角左右间距调整。取值范围-10000~10000
	 */
	private double adj2 = 0;
	public static final String adjKey2 = "adj2";
	public static final double defaultAdj2 = 0.0;

	public RoundCornerAdjust(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RoundCornerAdjust() {
	}

	public RoundCornerAdjust(Map<String, Double> map) {
		this();
		Double d1 = map.get(RoundCornerAdjust.adjKey1);
		if (d1 != null) {
			adj1 = d1.doubleValue();
		}
		Double d2 = map.get(RoundCornerAdjust.adjKey2);
		if (d2 != null) {
			adj2 = d2.doubleValue();
		}
	}

	/**
	 * Adds a handle at (0, 0) with adj1 bounded 0..20000 via setAdj4 to setAdj6, and one from
	 * handleX with adj2 bounded −10000..10000 via setAdj1 to setAdj3.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		AdjustableShape adjustableShape1 = new AdjustableShape(0, 0);
		adjustableShape1.setAdj4(adj1);// 默认x坐标为0；
		adjustableShape1.setAdj5(0);
		adjustableShape1.setAdj6(20000);

		handles.add(adjustableShape1);

		AdjustableShape adjustableShape2 = new AdjustableShape(handleX, handleX);
		adjustableShape2.setAdj1(adj2);
		adjustableShape2.setAdj2(-10000);
		adjustableShape2.setAdj3(10000);

		handles.add(adjustableShape2);

		return handles;
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	/**
	 * pathX2, pathX4, pathX7, pathX9 and pathX11 hold y coordinates; the rest hold x coordinates.
	 */
	private double pathX0;
	private double pathX1;
	private double pathX2;
	private double pathX3;
	private double pathX4;
	private double pathX5;
	private double pathX6;
	private double pathX7;
	private double pathX8;
	private double pathX9;
	private double pathX10;
	private double pathX11;
	private double pathX12;
	private double radius;// 圆角半径
	private double handleX;

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		// First stroke runs from (pathX0, radius) to (pathX5, radius).
		path.addCommand(new MoveTo(pathX0, radius));
		path.addCommand(new CubicBezToCommand(pathX1, pathX2, pathX3, pathX4, pathX5, radius));
		paths.add(path);

		Path2 path2 = new Path2();
		// Second stroke runs from (pathX6, pathX7) to (pathX12, pathX7).
		path2.addCommand(new MoveTo(pathX6, pathX7));
		path2.addCommand(new CubicBezToCommand(pathX8, pathX9, pathX10, pathX11, pathX12, pathX7));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {

		// Clamps into the documented ranges.
		double adj1Value = adj1;
		if (adj1 < 0) {
			adj1Value = 0;
		} else if (adj1 > 20000) {
			adj1Value = 20000;
		}

		double adj2Value = adj2;
		if (adj2 < -10000) {
			adj2Value = -10000;
		} else if (adj2 > 10000) {
			adj2Value = 10000;
		}

		/* 上方圆角 */

		radius = adj1Value * y / 100000.;

		// For example, y 800 and adj1 12500 give radius 100, pathX4 −233.33, pathX2 433.33 and
		// pathX7 700.
		double distance = radius * 10 / 3;

		pathX4 = 0.0 + radius - distance;

		pathX2 = 0.0 + radius + distance;

		/* 下方圆角 */

		pathX7 = 0.0 + y - radius;

		pathX11 = 0.0 + pathX7 - distance;

		pathX9 = 0.0 + pathX7 + distance;

		/* 中间图形 */

		double adjNum = adj2Value;

		adjNum *= x;

		double adjNum1 = adjNum;
		adjNum /= 100000.;
		double adjNum2 = adjNum1;
		adjNum2 /= 50000.;
		double acc = Math.abs(adjNum);

		// With x 1000 and adj2 −3000, adjNum2 is −60 and acc2 is −60, so the first stroke spans
		// 60..1000 and the second 0..940.
		double acc2 = adjNum2 > 0 ? 0 : adjNum2;
		pathX0 = 0.0 - acc2;

		double acc3 = adjNum2 > 0 ? adjNum2 : 0;
		pathX5 = 0.0 + x - acc3;

		// acc4 is a third of the trimmed length (313.33 here). pathX3, halfway between the first
		// control and the end, lands at two thirds.
		double acc4 = pathX5 + acc2;
		acc4 /= 3;
		pathX1 = 0.0 + acc4 + pathX0;

		pathX3 = (pathX1 + pathX5) / 2;

		pathX6 = 0.0 + acc3 + 0.0;

		pathX12 = 0.0 + acc2 + x;

		pathX8 = 0.0 + acc4 + pathX6;

		pathX10 = (pathX8 + pathX12) / 2;

		double acc5 = 0.0 + x - acc;

		// x / 2 plus adjNum, which is 470 in the example.
		handleX = 0.0 + x / 2. + adjNum;
	}

	/**
	 * Returns a new empty list on each call.
	 */
	public List<ConnectionSite> getGuides() {
		return new ArrayList<ConnectionSite>();
	}

}
