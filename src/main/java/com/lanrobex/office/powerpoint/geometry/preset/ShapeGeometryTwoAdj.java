/*
 * Builds a ribbon outline: a centre band between leftX and rightX whose top is lowered by
 * topOffsetY, plus a notched tail on each side reaching the left and right edges. The constructors
 * store raw adj1 and adj2. update() clamps them and derives every coordinate field from the
 * inherited x and y, which every other method reads, so update() must run after any size or
 * adjustment change. getPaths returns three paths built on one outline: a fill-only body, a
 * DarkenLess fill for the band ends, and an unfilled copy of the outline with added fold lines.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * リボン型の図形を表します。
 *
 */
public class ShapeGeometryTwoAdj extends Shape {

	public static final double DEFAULT_ADJ1 = 16667;
	public static final double DEFAULT_ADJ2 = 50000;
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	/**
	 * Only update() writes these. With x = 800, y = 400 and the defaults: leftX 200, rightX 600,
	 * leftInnerX 225, leftArcStartX 275, leftOuterX 300, rightOuterX 500, topRightX 700.
	 */
	private double leftArcStartX, rightArcStartX, rightInnerX, bottomArcY, arcY, leftOuterX, rightOuterX, bottomY, midY;

	/**
	 * For the same example: topOffsetY 66.668, arcRadiusY 33.334, arcRadius 16.667, bottomY
	 * 333.332, midY 166.666.
	 */
	private double leftInnerX, arcRadiusY, topOffsetY, topRightX, rightX, leftX, arcRadius;
	/**
	 * Raw values, clamped only inside update(): adj1 scales every vertical offset, and adj2 sets
	 * the band width.
	 */
	private double adj1Value = DEFAULT_ADJ1, adj2Value = DEFAULT_ADJ2;

	public ShapeGeometryTwoAdj() {
	}

	/**
	 * Missing keys keep the defaults, and a null map throws NullPointerException.
	 */
	public ShapeGeometryTwoAdj(Map<String, Double> adjMap) {
		this();
		Double v;
		v = adjMap.get(ADJ1_KEY);
		if (v != null) {
			adj1Value = v;
		}
		v = adjMap.get(ADJ2_KEY);
		if (v != null) {
			adj2Value = v;
		}
	}

	public ShapeGeometryTwoAdj(double adj1Value,double adj2Value){
		this();
		this.adj1Value = adj1Value;
		this.adj2Value = adj2Value;
	}

	public List<Coordinate> getGuides() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		// 1つ目のハンドル
		AdjustableShape handle1 = new AdjustableShape(x / 2, x / 2);
		// Keep 0 and 33333 in step with the adj1 clamp in update().
		handle1.setAdj4(adj1Value);
		handle1.setAdj5(0);
		handle1.setAdj6(33333);
		result.add(handle1);

		// 2つ目のハンドル
		AdjustableShape handle2 = new AdjustableShape(leftX, leftX);
		// Its position reads leftX, set by update(). The bounds 25000 and 75000 match the adj2
		// clamp.
		handle2.setAdj1(adj2Value);
		handle2.setAdj2(25000);
		handle2.setAdj3(75000);
		result.add(handle2);

		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// Side sites sit at the tails' notch points (x/8 and topRightX) at half the tail height.
		// The top site lies on the band's lowered top edge.
		result.add(new ConnectionSite(16200000, x / 2, topOffsetY));
		result.add(new ConnectionSite(10800000, x / 8, midY));
		result.add(new ConnectionSite(5400000, x / 2, y));
		result.add(new ConnectionSite(0, topRightX, midY));
		return result;
	}

	@Override
	public Rect2 getPath() {
		// The centre band from its lowered top down to y, with the int casts dropping fractions:
		// 66.668 becomes 66.
		return new Rect2((int) leftX, (int) topOffsetY, (int) rightX, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 main = new Path2();
		// The body is fill only. Stroking is switched off here, and the third path carries the
		// outline instead.
		main.setExtrusionOk(false);
		main.setStroke(false);
		main.addCommand(new MoveTo(0, 0));
		main.addCommand(new LineTo(leftArcStartX, 0));
		// Arcs take no start point, so each one begins where the previous LineTo ended. Each uses
		// horizontal radius x/32 and vertical radius arcRadius.
		main.addCommand(new ArcToCommand(x / 32, arcRadius, 16200000, 10800000));
		main.addCommand(new LineTo(leftInnerX, arcRadiusY));
		main.addCommand(new ArcToCommand(x / 32, arcRadius, 16200000, -10800000));
		main.addCommand(new LineTo(rightInnerX, topOffsetY));
		main.addCommand(new ArcToCommand(x / 32, arcRadius, 5400000, -10800000));
		main.addCommand(new LineTo(rightArcStartX, arcRadiusY));
		main.addCommand(new ArcToCommand(x / 32, arcRadius, 5400000, 10800000));
		main.addCommand(new LineTo(x, 0));
		// Right tail: in to the notch at (topRightX, midY), out to (x, bottomY), then back to the
		// band at rightX.
		main.addCommand(new LineTo(topRightX, midY));
		main.addCommand(new LineTo(x, bottomY));
		main.addCommand(new LineTo(rightX, bottomY));
		main.addCommand(new LineTo(rightX, bottomArcY));
		main.addCommand(new ArcToCommand(x / 32, arcRadius, 0, 5400000));
		main.addCommand(new LineTo(leftInnerX, y));
		main.addCommand(new ArcToCommand(x / 32, arcRadius, 5400000, 5400000));
		main.addCommand(new LineTo(leftX, bottomY));
		main.addCommand(new LineTo(0, bottomY));
		main.addCommand(new LineTo(x / 8, midY));
		main.addCommand(new CloseCommand());
		result.add(main);

		Path2 highlight = new Path2();
		highlight.setExtrusionOk(false);
		// Two closed regions, one at each band end between the outer x value and the inner arcs,
		// filled with DarkenLess and neither stroked nor extruded.
		highlight.setFill(Path2.FillMode.DarkenLess);
		highlight.setStroke(false);
		highlight.addCommand(new MoveTo(leftOuterX, arcRadius));
		highlight.addCommand(new ArcToCommand(x / 32, arcRadius, 0, 5400000));
		highlight.addCommand(new LineTo(leftInnerX, arcRadiusY));
		highlight.addCommand(new ArcToCommand(x / 32, arcRadius, 16200000, -10800000));
		highlight.addCommand(new LineTo(leftOuterX, topOffsetY));
		highlight.addCommand(new CloseCommand());
		highlight.addCommand(new MoveTo(rightOuterX, arcRadius));
		highlight.addCommand(new ArcToCommand(x / 32, arcRadius, 10800000, -5400000));
		highlight.addCommand(new LineTo(rightInnerX, arcRadiusY));
		highlight.addCommand(new ArcToCommand(x / 32, arcRadius, 16200000, 10800000));
		highlight.addCommand(new LineTo(rightOuterX, topOffsetY));
		highlight.addCommand(new CloseCommand());
		result.add(highlight);

		Path2 darkening = new Path2();
		darkening.setExtrusionOk(false);
		darkening.setFill(Path2.FillMode.None);
		// These commands repeat the body's exactly, so any change to the body outline has to be
		// copied here.
		darkening.addCommand(new MoveTo(0, 0));
		darkening.addCommand(new LineTo(leftArcStartX, 0));
		darkening.addCommand(new ArcToCommand(x / 32, arcRadius, 16200000, 10800000));
		darkening.addCommand(new LineTo(leftInnerX, arcRadiusY));
		darkening.addCommand(new ArcToCommand(x / 32, arcRadius, 16200000, -10800000));
		darkening.addCommand(new LineTo(rightInnerX, topOffsetY));
		darkening.addCommand(new ArcToCommand(x / 32, arcRadius, 5400000, -10800000));
		darkening.addCommand(new LineTo(rightArcStartX, arcRadiusY));
		darkening.addCommand(new ArcToCommand(x / 32, arcRadius, 5400000, 10800000));
		darkening.addCommand(new LineTo(x, 0));
		darkening.addCommand(new LineTo(topRightX, midY));
		darkening.addCommand(new LineTo(x, bottomY));
		darkening.addCommand(new LineTo(rightX, bottomY));
		darkening.addCommand(new LineTo(rightX, bottomArcY));
		darkening.addCommand(new ArcToCommand(x / 32, arcRadius, 0, 5400000));
		darkening.addCommand(new LineTo(leftInnerX, y));
		darkening.addCommand(new ArcToCommand(x / 32, arcRadius, 5400000, 5400000));
		darkening.addCommand(new LineTo(leftX, bottomY));
		darkening.addCommand(new LineTo(0, bottomY));
		darkening.addCommand(new LineTo(x / 8, midY));
		darkening.addCommand(new CloseCommand());
		// After the closed outline come four open vertical segments: at leftOuterX and rightOuterX
		// between arcRadius and topOffsetY, and at leftX and rightX between arcY and bottomY.
		darkening.addCommand(new MoveTo(leftOuterX, arcRadius));
		darkening.addCommand(new LineTo(leftOuterX, topOffsetY));
		darkening.addCommand(new MoveTo(rightOuterX, topOffsetY));
		darkening.addCommand(new LineTo(rightOuterX, arcRadius));
		darkening.addCommand(new MoveTo(leftX, bottomY));
		darkening.addCommand(new LineTo(leftX, arcY));
		darkening.addCommand(new MoveTo(rightX, arcY));
		darkening.addCommand(new LineTo(rightX, bottomY));
		result.add(darkening);
		return result;
	}

	@Override
	public void update() {
		double adj1Clamped, adj2Clamped;
		// Both clamps use fixed limits. adj2 at 25000 gives a half-width of x/8, so the band spans
		// between a quarter and three quarters of x.
		if (adj1Value < 0) {
			adj1Clamped = 0;
		} else if (adj1Value > 33333) {
			adj1Clamped = 33333;
		} else {
			adj1Clamped = adj1Value;
		}
		if (adj2Value < 25000) {
			adj2Clamped = 25000;
		} else if (adj2Value > 75000) {
			adj2Clamped = 75000;
		} else {
			adj2Clamped = adj2Value;
		}

		// ガイドを算出
		topRightX = x + 0L - x / 8;
		// Half-width of the band. Inner points sit x/32 and outer points x/8 inside the band
		// edges, and the arc starts sit x/32 back out from the outer points.
		double rLeftRight = adj2Clamped * x / 200000;
		leftX = x / 2 + 0L - rLeftRight;
		rightX = rLeftRight + x / 2 - 0L;
		leftInnerX = leftX + x / 32 - 0L;
		rightInnerX = rightX + 0L - x / 32;
		leftOuterX = leftX + x / 8 - 0L;
		rightOuterX = rightX + 0L - x / 8;
		leftArcStartX = leftOuterX + 0L - x / 32;
		rightArcStartX = rightOuterX + x / 32 - 0L;

		// arcRadiusY is half of topOffsetY and arcRadius a quarter of it. When adj1 clamps to 0,
		// all of these are 0, the arcs get zero height, and the tails span the full height y.
		arcRadiusY = y * adj1Clamped / 200000;
		topOffsetY = y * adj1Clamped / 100000;
		bottomY = y + 0L - topOffsetY;
		// The tails span 0 to bottomY, so midY is their vertical middle, used for both notches and
		// both side connection sites.
		midY = bottomY * 1 / 2;
		arcRadius = adj1Clamped * y / 400000;
		bottomArcY = y + 0L - arcRadius;
		arcY = topOffsetY + 0L - arcRadius;
	}
}
