/*
 * Builds two wavy horizontal strokes, one at y = radius and one at y − radius. Each stroke is made
 * of two cubic Bézier segments whose control points lie alternately on either side of its line.
 * adj1 sets the radius as a fraction of y, and adj2 trims one end of each stroke, opposite ends
 * for the two strokes. update() computes every coordinate into fields read by getPaths() and
 * getAdjustHandles(), so it must run after any change.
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

/**
 * 上下两个圆角
 */
public class DoubleRoundCornerAdjust extends Shape {

	/**
	 * 圆角半径。取值范围0~12500
	 */
	private double adj1 = 6250;
	public static final String adjKey1 = "adj1";
	public static final double defaultAdj1 = 6250;

	/**
	 * 左右间距调整。取值范围-10000~10000
	 */
	private double adj2 = 0;
	public static final String adjKey2 = "adj2";
	public static final double defaultAdj2 = 0;

	public DoubleRoundCornerAdjust(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public DoubleRoundCornerAdjust() {
	}

	public DoubleRoundCornerAdjust(Map<String, Double> map) {
		this();
		Double d1 = map.get(DoubleRoundCornerAdjust.adjKey1);
		if (d1 != null) {
			adj1 = d1.doubleValue();
		}
		Double d2 = map.get(DoubleRoundCornerAdjust.adjKey2);
		if (d2 != null) {
			adj2 = d2.doubleValue();
		}
	}

	/**
	 * Adds two handles. The first sits at (0, 0) and carries adj1 with bounds 0 and 12500 via
	 * setAdj4 to setAdj6. The second is built from the handleX left by update() and carries adj2
	 * with bounds −10000 and 10000 via setAdj1 to setAdj3.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		AdjustableShape adjustableShape1 = new AdjustableShape(0, 0);
		adjustableShape1.setAdj4(adj1);// 默认x坐标为0；
		adjustableShape1.setAdj5(0);
		adjustableShape1.setAdj6(12500);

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
	 * pathX2, pathX4, pathX10, pathX12 and pathX17 hold y coordinates; the other pathX fields hold
	 * x coordinates.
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
	private double pathX13;
	private double pathX14;
	private double pathX15;
	private double pathX16;
	private double pathX17;
	private double pathX18;
	private double radius;// 圆角半径
	private double handleX;

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		// First stroke runs from pathX0 to the midpoint pathX5 and then to pathX8, all at y =
		// radius, with control heights alternating pathX2 and pathX4.
		path.addCommand(new MoveTo(pathX0, radius));
		path.addCommand(new CubicBezToCommand(pathX1, pathX2, pathX3, pathX4, pathX5, radius));
		path.addCommand(new CubicBezToCommand(pathX6, pathX2, pathX7, pathX4, pathX8, radius));
		paths.add(path);

		Path2 path2 = new Path2();
		// Second stroke runs at y = pathX10 from pathX9 through pathX18 to pathX15, with control
		// heights pathX12 and pathX17.
		path2.addCommand(new MoveTo(pathX9, pathX10));
		path2.addCommand(new CubicBezToCommand(pathX11, pathX12, pathX16, pathX17, pathX18, pathX10));
		path2.addCommand(new CubicBezToCommand(pathX13, pathX12, pathX14, pathX17, pathX15, pathX10));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {

		// Clamps both values into the ranges documented on the fields.
		double adj1Value = adj1;
		if (adj1 < 0) {
			adj1Value = 0;
		} else if (adj1 > 12500) {
			adj1Value = 12500;
		}

		double adj2Value = adj2;
		if (adj2 < -10000) {
			adj2Value = -10000;
		} else if (adj2 > 10000) {
			adj2Value = 10000;
		}

		/* 上方圆角 */

		radius = adj1Value * y / 100000.;

		// Control heights lie 10/3 of the radius on either side of the line. For example, y 800
		// and adj1 6250 give radius 50, pathX4 −116.67 and pathX2 216.67.
		double distance = radius * 10 / 3;

		pathX4 = 0.0 + radius - distance; 

		pathX2 = 0.0 + radius + distance; 

		/* 下方圆角 */

		pathX10 = 0.0 + y - radius;

		pathX17 = 0.0 + pathX10 - distance;

		pathX12 = 0.0 + pathX10 + distance;

		/* 中间图形 */

		double adjNum = adj2Value;

		// adjNum is adj2 applied to x on a 100000 scale; adjNum2 is twice that and is the amount
		// trimmed.
		adjNum *= x;

		double adjNum1 = adjNum;
		adjNum /= 100000.;
		double adjNum2 = adjNum1;
		adjNum2 /= 50000.;
		double acc = Math.abs(adjNum);

		// acc2 takes a negative trim and acc3 a positive one, the other being 0. With x 1000 and
		// adj2 2000, adjNum2 is 40, so the first stroke spans 0..960 and the second 40..1000.
		double acc2 = adjNum2 > 0 ? 0 : adjNum2;
		pathX0 = 0.0 - acc2;

		double acc3 = adjNum2 > 0 ? adjNum2 : 0;
		pathX8 = 0.0 + x - acc3;

		// pathX8 + acc2 is x minus the trim, so acc4 is a sixth of the stroke length (160 here).
		// Each half-length segment gets its controls at its own thirds.
		double acc4 = pathX8 + acc2;
		acc4 /= 6;
		pathX1 = 0.0 + acc4 + pathX0;

		double acc5 = pathX8 + acc2;
		acc5 /= 3;
		pathX3 = 0.0 + acc5 + pathX0;

		double acc6 = pathX8 + pathX0;
		acc6 /= 2;
		pathX5 = 0.0 + acc6;

		double acc7 = pathX5 + acc4;
		pathX6 = 0.0 + acc7 + 0.0;

		pathX7 = (pathX6 + pathX8) / 2;

		double acc8 = 0.0 + acc3 + 0.0;
		pathX9 = acc8 + 0.0;

		pathX15 = 0.0 + acc2 + x;

		// In the example the second stroke uses 40, 200, 360, 520, 680, 840 and 1000.
		pathX11 = 0.0 + acc4 + acc8;

		pathX16 = 0.0 + acc5 + acc8;

		pathX18 = (pathX9 + pathX15) / 2;

		pathX13 = 0.0 + acc4 + pathX18;

		pathX14 = (pathX13 + pathX15) / 2;

		double acc10 = 0.0 + x - acc;

		// x / 2 shifted by adjNum, which is 520 in the example.
		handleX = 0.0 + x / 2. + adjNum;
	}

	/**
	 * Returns a new empty list on each call.
	 */
	public List<ConnectionSite> getGuides() {
		return new ArrayList<ConnectionSite>();
	}

}
