/*
 * Builds a four-arrow outline around a central box from four adjustment values. The constructors
 * only store the raw values. update() clamps them against each other and derives every coordinate
 * field from the inherited x and y, and getPaths, getPath and getGuides then read those fields.
 * update() therefore has to run after the size or any adjustment changes, and before those
 * methods, or they see stale values (zeros on a fresh instance). Connection sites depend only on x
 * and y.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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

/**
 * 四方向の矢印が付いた吹き出しの図形を表します。
 *
 */
public class ShapeGeometryFourAdj extends Shape {
	public static final double DEFAULT_ADJ1 = 18515;
	public static final double DEFAULT_ADJ2 = 18515;
	public static final double DEFAULT_ADJ3 = 18515;
	public static final double DEFAULT_ADJ4 = 48123;
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";
	/**
	 * Raw adjustment values are not range-checked on assignment; update() clamps local copies of
	 * them and never writes them back.
	 */
	private double adj1Value = DEFAULT_ADJ1, adj2Value = DEFAULT_ADJ2, adj3Value = DEFAULT_ADJ3, adj4Value = DEFAULT_ADJ4;
	/**
	 * Only update() writes these fields. With the defaults and x = y = 1000 it yields outerLeftX
	 * and innerTopY 259.385, innerLeftX2 314.85, innerLeftX3 407.425, cornerOffset 185.15 and
	 * rightEdgeX 814.85.
	 */
	private double innerLeftX2, innerLeftX3, innerRightX2, innerRightX3, bottomEdgeY, outerRightX, outerBottomY, innerTopY,
			innerTopY2, innerBottomY2, rightEdgeX, adj1Max, adj3Max, adj4Max, cornerOffset, outerLeftX, innerTopY3, innerBottomY3;
	/**
	 * Copy of update()'s local clamped adj1, kept so getGuides can pass it as the fourth handle's
	 * lower bound.
	 */
	private double adj1Clamped;

	public ShapeGeometryFourAdj() {

	}

	/**
	 * Missing keys keep the defaults, and a null map throws NullPointerException at the first get.
	 */
	public ShapeGeometryFourAdj(Map<String, Double> adjMap) {
		this();
		Double v = adjMap.get(ADJ1_KEY);
		if (v != null) {
			adj1Value = v;
		}
		v = adjMap.get(ADJ2_KEY);
		if (v != null) {
			adj2Value = v;
		}
		v = adjMap.get(ADJ3_KEY);
		if (v != null) {
			adj3Value = v;
		}
		v = adjMap.get(ADJ4_KEY);
		if (v != null) {
			adj4Value = v;
		}
	}

	public ShapeGeometryFourAdj(double adj1Value,double adj2Value,double adj3Value,double adj4Value){
		this();
		this.adj1Value = adj1Value;
		this.adj2Value = adj2Value;
		this.adj3Value = adj3Value;
		this.adj4Value = adj4Value;
	}
	
	public List<Coordinate> getGuides() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		// Each handle is given the same bounds that update() clamps its adjustment to. The first
		// two handles are positioned from fields set by update().
		AdjustableShape handle1 = new AdjustableShape(innerLeftX3, innerLeftX3);
		handle1.setAdj1(adj1Value);
		handle1.setAdj2(0);
		handle1.setAdj3(adj1Max);
		result.add(handle1);

		AdjustableShape handle2 = new AdjustableShape(innerLeftX2, innerLeftX2);
		handle2.setAdj1(adj2Value);
		handle2.setAdj2(0);
		handle2.setAdj3(50000);
		result.add(handle2);

		AdjustableShape handle3 = new AdjustableShape(x, x);
		handle3.setAdj4(adj3Value);
		handle3.setAdj5(0);
		handle3.setAdj6(adj3Max);
		result.add(handle3);

		// The lower bound is the clamped adj1, because update() never lets adj4 fall below it.
		AdjustableShape handle4 = new AdjustableShape(0, 0);
		handle4.setAdj4(adj4Value);
		handle4.setAdj5(adj1Clamped);
		handle4.setAdj6(adj4Max);
		result.add(handle4);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// One site at the midpoint of each side of the x by y box, each with its own angle value.
		result.add(new ConnectionSite(16200000, x / 2, 0));
		result.add(new ConnectionSite(10800000, 0, y / 2));
		result.add(new ConnectionSite(5400000, x / 2, y));
		result.add(new ConnectionSite(0, x, y / 2));
		return result;
	}

	@Override
	public Rect2 getPath() {
		// The central box, with the int casts dropping fractions: 259.385 becomes 259 and 740.615
		// becomes 740.
		return new Rect2((int) outerLeftX, (int) innerTopY, (int) outerRightX, (int) outerBottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		// The outline starts at the left arrow tip and visits the left, top, right and bottom
		// arrows in turn, each as arrowhead, shaft and box corner, before closing back into the
		// left arrowhead. Every segment is a straight line.
		path.addCommand(new MoveTo(0, y / 2));
		path.addCommand(new LineTo(cornerOffset, innerTopY2));
		path.addCommand(new LineTo(cornerOffset, innerTopY3));
		path.addCommand(new LineTo(outerLeftX, innerTopY3));
		path.addCommand(new LineTo(outerLeftX, innerTopY));
		path.addCommand(new LineTo(innerLeftX3, innerTopY));
		path.addCommand(new LineTo(innerLeftX3, cornerOffset));
		path.addCommand(new LineTo(innerLeftX2, cornerOffset));
		path.addCommand(new LineTo(x / 2, 0));
		path.addCommand(new LineTo(innerRightX2, cornerOffset));
		path.addCommand(new LineTo(innerRightX3, cornerOffset));
		path.addCommand(new LineTo(innerRightX3, innerTopY));
		path.addCommand(new LineTo(outerRightX, innerTopY));
		path.addCommand(new LineTo(outerRightX, innerTopY3));
		path.addCommand(new LineTo(rightEdgeX, innerTopY3));
		path.addCommand(new LineTo(rightEdgeX, innerTopY2));
		path.addCommand(new LineTo(x, y / 2));
		path.addCommand(new LineTo(rightEdgeX, innerBottomY2));
		path.addCommand(new LineTo(rightEdgeX, innerBottomY3));
		path.addCommand(new LineTo(outerRightX, innerBottomY3));
		path.addCommand(new LineTo(outerRightX, outerBottomY));
		path.addCommand(new LineTo(innerRightX3, outerBottomY));
		path.addCommand(new LineTo(innerRightX3, bottomEdgeY));
		path.addCommand(new LineTo(innerRightX2, bottomEdgeY));
		path.addCommand(new LineTo(x / 2, y));
		path.addCommand(new LineTo(innerLeftX2, bottomEdgeY));
		path.addCommand(new LineTo(innerLeftX3, bottomEdgeY));
		path.addCommand(new LineTo(innerLeftX3, outerBottomY));
		path.addCommand(new LineTo(outerLeftX, outerBottomY));
		path.addCommand(new LineTo(outerLeftX, innerBottomY3));
		path.addCommand(new LineTo(cornerOffset, innerBottomY3));
		path.addCommand(new LineTo(cornerOffset, innerBottomY2));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		double adj1Clamped, adj2Clamped, adj3Clamped, adj4Clamped;
		// adj2 is clamped first because the bounds of adj1 and adj3 derive from it, and clamped
		// adj1 in turn bounds adj4. Reordering would clamp against maxima left over from the
		// previous call.
		if (adj2Value < 0) {
			adj2Clamped = 0;
		} else if (adj2Value > 50000) {
			adj2Clamped = 50000;
		} else {
			adj2Clamped = adj2Value;
		}
		adj1Max = 2 * adj2Clamped / 1;
		if (adj1Value < 0) {
			adj1Clamped = 0;
		} else if (adj1Value > adj1Max) {
			adj1Clamped = adj1Max;
		} else {
			adj1Clamped = adj1Value;
		}
		this.adj1Clamped = adj1Clamped;
		// With adj2 = 18515, adj1Max is 37030 and adj3Max is 31485.
		adj3Max = 50000 - adj2Clamped;
		if (adj3Value < 0) {
			adj3Clamped = 0;
		} else if (adj3Value > adj3Max) {
			adj3Clamped = adj3Max;
		} else {
			adj3Clamped = adj3Value;
		}
		// Since adj3 is at most 50000 - adj2, adj4Max is at least 2 * adj2, which is at least
		// adj1Clamped, so the adj4 range is never empty. With adj3 = 18515 it is 62970.
		adj4Max = 100000 - 2 * adj3Clamped / 1;
		if (adj4Value < adj1Clamped) {
			adj4Clamped = adj1Clamped;
		} else if (adj4Value > adj4Max) {
			adj4Clamped = adj4Max;
		} else {
			adj4Clamped = adj4Value;
		}

		// The arrowhead half-width, shaft half-width and arrowhead length scale by the shorter
		// side, while the box half-sizes use x and y separately. With x = y = 1000 and the
		// defaults, the first three are 185.15, 92.575 and 185.15.
		double rInnerLeft2 = adj2Clamped * Math.min(x, y) / 100000;
		double rInnerLeft3 = Math.min(x, y) * adj1Clamped / 200000;
		cornerOffset = adj3Clamped * Math.min(x, y) / 100000;
		double rOuterRight = x * adj4Clamped / 200000;
		double rOuterBottom = adj4Clamped * y / 200000;

		// Right and bottom arrowheads end cornerOffset in from x and y, mirroring the left and top
		// ones at cornerOffset from 0.
		rightEdgeX = x + 0L - cornerOffset;
		outerLeftX = x / 2 + 0L - rOuterRight;
		outerRightX = x / 2 + rOuterRight - 0L;
		innerLeftX2 = x / 2 + 0L - rInnerLeft2;
		innerRightX2 = x / 2 + rInnerLeft2 - 0L;
		innerLeftX3 = x / 2 + 0L - rInnerLeft3;
		innerRightX3 = x / 2 + rInnerLeft3 - 0L;
		bottomEdgeY = y + 0L - cornerOffset;
		innerTopY = y / 2 + 0L - rOuterBottom;
		outerBottomY = y / 2 + rOuterBottom - 0L;
		innerTopY2 = y / 2 + 0L - rInnerLeft2;
		innerBottomY2 = y / 2 + rInnerLeft2 - 0L;
		innerTopY3 = y / 2 + 0L - rInnerLeft3;
		innerBottomY3 = y / 2 + rInnerLeft3 - 0L;
	}

}
