/*
 * Computes a thick elliptical arc band centred at (x/2, y/2) that ends in a triangular head, from
 * five adjust values: thickness and head size as percentages, plus three angles in 60000ths of a
 * degree. update() clamps the values and derives the band radii and the head triangle. It also
 * finds where the head's base meets the outer and inner ellipses, and it stores every result in
 * fields. getPaths, getPath and getGuides only read those fields, so update() must run first and
 * again after any input changes.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * - Defines the multi adjust arc shape geometry.
 * 
 */

public class MultiAdjustArcShape extends Shape {
	
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";
	public static final String ADJ5_KEY = "adj5";
	 
	public static final double ADJ1_DEFAULT = 12500;
	/**
	 * Only the magnitude counts: update() uses -Math.abs(adj2Value), so this default and its
	 * positive counterpart give the same tip offset.
	 */
	public static final double ADJ2_DEFAULT = -1142319;
	public static final double ADJ3_DEFAULT = 1142319;
	public static final double ADJ4_DEFAULT = 10800000;
	public static final double ADJ5_DEFAULT = 12500;
 
	private double adj1Value = ADJ1_DEFAULT; /* % */
	private double adj2Value = ADJ2_DEFAULT; /* 60000ths of a degree */
	private double adj3Value = ADJ3_DEFAULT; /* 60000ths of a degree */
	private double adj4Value = ADJ4_DEFAULT; /* 60000ths of a degree */
	private double adj5Value = ADJ5_DEFAULT; /* % */
 
	private double cornerLeft;
	private double cornerTop;
	private double cornerRight;
	private double cornerBottom;
 
	private double handleAX;
	private double handleAY;
 
	/**
	 * Twice the clamped adj5, used as the upper bound for adj1, so the band is never thicker than
	 * twice the head size.
	 */
	private double halfAngle;
	private double ptUX;
	private double ptUY;
	private double ptWX;
	private double ptWY;
	private double ptZX;
	private double ptAY;
	private double pivotY;
	/**
	 * Angle of the head's tip on the middle ellipse: endAngle moved back by up to |angleSpan|.
	 */
	private double angleA;
	private double pivotX;
	private double innerRadiusX;
	private double innerRadiusY;
	/**
	 * Start angle and negated swing of the inner arc.
	 */
	private double startSweep;
	private double endSweep;
	private double outerRadiusX;
	private double outerRadiusY;
	/**
	 * Start angle and sweep of the outer arc, which runs from ptW back to startAngle.
	 */
	private double outerSweepA;
	private double outerSweepB;
	private double angleX;
	private double angleB;
	private double pointBX;
	private double pointBY;
	private double angleC;
	private double angleSpan;
	private double guideX;
	private double guideY;
	private double vertexPX;
	private double vertexPY;
 
	/**
	 * Values are stored unclamped, and update() applies the ranges.
	 */
	public MultiAdjustArcShape(double adj1, double adj2, double adj3, double adj4, double adj5) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
		adj3Value = adj3;
		adj4Value = adj4;
		adj5Value = adj5;
	}
 
	public MultiAdjustArcShape() {
		super();
	}
	
	/**
	 * Keys missing from the map leave the defaults in place, and a null map throws
	 * NullPointerException at the first get.
	 */
	public MultiAdjustArcShape(Map<String, Double> avMap) {
		this();
        Double val = avMap.get(ADJ1_KEY);
        if (val != null) {
        	adj1Value = val;	
        }
        
        val = avMap.get(ADJ2_KEY);
        if (val != null) {
        	adj2Value = val;	
        }
        
        val = avMap.get(ADJ3_KEY);
        if (val != null) {
        	adj3Value = val;	
        }
        
        val = avMap.get(ADJ4_KEY);
        if (val != null) {
        	adj4Value = val;	
        }
        
        val = avMap.get(ADJ5_KEY);
        if (val != null) {
        	adj5Value = val;	
        }
	}

	/**
	 * Each handle pairs an adjust value with bounds that match update()'s clamps: 21599999 for the
	 * two angles, halfAngle for adj1, 25000 for adj5, and angleSpan to 0 for adj2.
	 */
	public List<Coordinate> getHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// The handles are built but not added to the returned list.
		AdjustableShape handleP = new AdjustableShape(guideX, guideX);
		handleP.setAdj4(adj2Value);
		handleP.setAdj5(angleSpan);
		handleP.setAdj6(0);
		
		AdjustableShape handleU = new AdjustableShape(ptUX, ptUX);
		handleU.setAdj4(adj4Value);
		handleU.setAdj5(0);
		handleU.setAdj6(21599999);

		AdjustableShape handleW = new AdjustableShape(ptWX, ptWX);
		handleW.setAdj1(adj1Value);
		handleW.setAdj2(0);
		handleW.setAdj3(halfAngle);
		handleW.setAdj4(adj3Value);
		handleW.setAdj5(0);
		handleW.setAdj6(21599999);

		AdjustableShape handleZ = new AdjustableShape(ptZX, ptZX);
		handleZ.setAdj1(adj5Value);
		handleZ.setAdj2(0);
		handleZ.setAdj3(25000);
		return handles;
	}

	/**
	 * The sites sit at the middle of the band at startAngle, at both ends of the head base and at
	 * the tip. Their angles are derived in update() from startAngle or angleA.
	 */
	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
		ConnectionSite circue = new ConnectionSite(this.angleX, pivotX, pivotY);
		guides.add(circue);
		ConnectionSite angleAs = new ConnectionSite(this.angleA, this.handleAX, this.handleAY);
		guides.add(angleAs);
	      
		ConnectionSite angleB = new ConnectionSite(this.angleB, this.guideX, this.guideY);
		guides.add(angleB);
	      
		ConnectionSite angleCs = new ConnectionSite(this.angleC, this.pointBX, this.pointBY);
		guides.add(angleCs);
	      
		return guides;
	}
 
	@Override
	public Rect2 getPath() {
		// Bounds of the text box.
		return new Rect2((int) cornerLeft, (int) cornerTop, (int) cornerRight,
				(int) cornerBottom);
	}

	/**
	 * Outline order: the outer start point, inward to the inner start point, along the inner arc
	 * to the head base, out to the tip and back to the outer ellipse, then along the outer arc to
	 * the start. The close joins the arc's end to the first point.
	 */
	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
 
		Path2 path = new Path2();
 
		path.addCommand(new MoveTo(ptUX, ptUY));
 
		path.addCommand(new LineTo(vertexPX, vertexPY));
 
		path.addCommand(new ArcToCommand(innerRadiusX, innerRadiusY,
				startSweep, endSweep));
 
		path.addCommand(new LineTo(pointBX, pointBY));
 
		path.addCommand(new LineTo(guideX, guideY));
 
		path.addCommand(new LineTo(handleAX, handleAY));
 
		path.addCommand(new LineTo(ptWX, ptWY));
 
		path.addCommand(new ArcToCommand(outerRadiusX, outerRadiusY,
				outerSweepA, outerSweepB));
 
		path.addCommand(new CloseCommand());
 
		list.add(path);
		return list;
	}

	/**
	 * Steps run in dependency order: clamps, radii, head centre and tip, start points, head base,
	 * its ellipse intersections, arc angles, guide angles and text box. Example with x = y = 1000
	 * and adj1 = adj5 = 12500: thickness = headSize = 125, outer radius 437.5, inner radius 312.5,
	 * middle radius 375.
	 */
	@Override
	public void update() {
 
		// %
		double adj5;
		if (adj5Value < 0.0) {
			adj5 = 0.0;
		} else if (adj5Value > 25000.0) {
			adj5 = 25000.0;
		} else {
			adj5 = adj5Value;
		}
 
		halfAngle = 2.0 * adj5 / 1.0;
 
		// %
		double adj1 = adj1Value < 0.0 ? 0.0 : adj1Value > halfAngle ? halfAngle : adj1Value;
 
		// 60000ths of a degree
		double endAngle;
		if (adj3Value < 1.0) {
			endAngle = 1.0;
		} else if (adj3Value > 21599999.0) {
			endAngle = 21599999.0;
		} else {
			endAngle = adj3Value;
		}
 
		// 60000ths of a degree
		double startAngle;
		if (adj4Value < 0.0) {
			startAngle = 0.0;
		} else if (adj4Value > 21599999.0) {
			startAngle = 21599999.0;
		} else {
			startAngle = adj4Value;
		}
 
		double thickness = adj1 * Math.min(x, y) / 100000.0;
		double headSize = adj5 * Math.min(x, y) / 100000.0;
		double halfThickness = 1.0 * thickness / 2.0;
 
		// The middle ellipse (outer minus half the thickness) works out to x/2 - headSize by y/2 -
		// headSize.
		outerRadiusX = x / 2.0 + halfThickness - headSize;
		outerRadiusY = y / 2.0 + halfThickness - headSize;
		innerRadiusX = outerRadiusX + 0.0 - thickness;
		innerRadiusY = outerRadiusY + 0.0 - thickness;
 
		double midRadiusX = innerRadiusX + halfThickness - 0.0;
		double midRadiusY = halfThickness + innerRadiusY - 0.0;
 
		// Centre of the arrow head on the middle ellipse.
		double endSin = Math.sin(Math.toRadians(endAngle / 60000.0)) * midRadiusX;
		double endCos = Math.cos(Math.toRadians(endAngle / 60000.0)) * midRadiusY;
		// atan2(rx·sinθ, ry·cosθ) turns the polar angle θ into the ellipse parameter, so rx·cos
		// and ry·sin of it give the point where the ray at θ from the centre meets the ellipse.
		// The same pattern places each point on an ellipse below.
		double headDx = Math.cos(Math.atan2(endSin, endCos)) * midRadiusX;
		double headDy = Math.sin(Math.atan2(endSin, endCos)) * midRadiusY;
		double headX = x / 2.0 + headDx - 0.0;
		double headY = y / 2.0 + headDy - 0.0;
 
		double innerMin = Math.min(innerRadiusX, innerRadiusY);
		double headDxSq = headDx * headDx / 1.0;
		double headDySq = headDy * headDy / 1.0;
		double innerMinSq = innerMin * innerMin / 1.0;
		double headDxSqDiff = 0.0 + headDxSq - innerMinSq;
		// Derives an angle from the head centre's offsets and the smaller inner radius through
		// atan2, then converts it from degrees to 60000ths of a degree. It limits how far the tip
		// may sit from endAngle.
		double tipAngle = Math.toDegrees(Math.atan2((Math.sqrt(1.0 - (0.0 + headDySq - innerMinSq) * headDxSqDiff / headDxSq * 1.0 / headDySq) + 1.0)
				/ (1.0 * headDxSqDiff / headDx * 1.0 / headDy), 1.0)) * 60000.0;
		// atan2 results fall in -10800000..10800000, so a value that is not positive is lifted by
		// a full turn (21600000) before endAngle is subtracted, and a difference that is not
		// positive is lifted again.
		double tipSweep = (!(tipAngle > 0.0) ? 21600000.0 + tipAngle - 0.0 : tipAngle) + 0.0 - endAngle;
		double wrappedTipSweep = 21600000.0 + tipSweep - 0.0;
		if (!(tipSweep > 0.0)) {
			tipSweep = wrappedTipSweep;
		}
		// The difference is folded to at most a half turn and negated, so angleSpan lies between
		// -10800000 and 0. For example, a tipSweep of 20000000 becomes -1600000.
		angleSpan = Math.abs(!(0.0 + tipSweep - 10800000.0 > 0.0) ? tipSweep : 0.0 + tipSweep - 21600000.0) * -1.0 / 1.0;
 
		// The offset is -|adj2| limited to [angleSpan, 0], so angleA is never greater than
		// endAngle. With the default adj2 and an angleSpan of -1600000, it stays at -1142319.
		double arrowAngle = Math.abs(adj2Value) * -1.0 / 1.0;
		if (arrowAngle < angleSpan) {
			arrowAngle = angleSpan;
		} else if (arrowAngle > 0.0) {
			arrowAngle = 0.0;
		}
 
		angleA = arrowAngle + endAngle - 0.0;
 
		// Arrow tip.
		double tipSin = Math.sin(Math.toRadians(angleA / 60000.0)) * midRadiusX;
		double tipCos = Math.cos(Math.toRadians(angleA / 60000.0)) * midRadiusY;
		double tipDx = Math.cos(Math.atan2(tipSin, tipCos)) * midRadiusX;
		double tipDy = Math.sin(Math.atan2(tipSin, tipCos)) * midRadiusY;
		guideX = x / 2.0 + tipDx - 0.0;
		guideY = tipDy + y / 2.0 - 0.0;
 
		// Start point on the outer ellipse.
		double outerSin = outerRadiusX * Math.sin(Math.toRadians(startAngle / 60000.0));
		double outerCos = outerRadiusY * Math.cos(Math.toRadians(startAngle / 60000.0));
		double outerDx = outerRadiusX * Math.cos(Math.atan2(outerSin, outerCos));
		double outerDy = Math.sin(Math.atan2(outerSin, outerCos)) * outerRadiusY;
		ptUX = x / 2.0 + outerDx - 0.0;
		ptUY = outerDy + y / 2.0 - 0.0;
 
		// Start point on the inner ellipse.
		double innerSin = innerRadiusX * Math.sin(Math.toRadians(startAngle / 60000.0));
		double innerCos = innerRadiusY * Math.cos(Math.toRadians(startAngle / 60000.0));
		double innerDx = innerRadiusX * Math.cos(Math.atan2(innerSin, innerCos));
		double innerDy = Math.sin(Math.atan2(innerSin, innerCos)) * innerRadiusY;
		vertexPX = x / 2.0 + innerDx - 0.0;
		vertexPY = innerDy + y / 2.0 - 0.0;
 
		// Outer corners of the arrow head.
		double headOffsetX1 = Math.cos(Math.toRadians(angleA / 60000.0)) * headSize;
		// The head's base passes through the head centre along direction angleA, reaching headSize
		// each way: barb on the plus side, (ptZX, ptAY) on the minus side.
		double headOffsetY1 = Math.sin(Math.toRadians(angleA / 60000.0)) * headSize;
		double barbX = headOffsetX1 + headX - 0.0;
		double barbY = headY + headOffsetY1 - 0.0;
		double headOffsetX2 = Math.cos(Math.toRadians(angleA / 60000.0)) * headSize;
		double headOffsetY2 = Math.sin(Math.toRadians(angleA / 60000.0)) * headSize;
		ptZX = 0.0 + headX - headOffsetX2;
		ptAY = 0.0 + headY - headOffsetY2;
 
		// Offsets from the centre, so the intersection maths below works with the ellipse centred
		// at the origin.
		double relStartX = ptZX + 0.0 - x / 2.0;
		double relStartY = ptAY + 0.0 - y / 2.0;
		double relEndX = 0.0 + barbX - x / 2.0;
		double relEndY = 0.0 + barbY - y / 2.0;
 
		// Intersection of the head's base line with the outer ellipse.
		double outerMin = Math.min(outerRadiusX, outerRadiusY);
		// Scaling each axis by outerMin over its radius maps the outer ellipse onto a circle of
		// radius outerMin, so a line–circle intersection applies. outerHitDx and outerHitDy scale
		// the result back.
		double outerStartX = relStartX * outerMin / outerRadiusX;
		double outerStartY = relStartY * outerMin / outerRadiusY;
		double outerEndX = relEndX * outerMin / outerRadiusX;
		double outerEndY = relEndY * outerMin / outerRadiusY;
		double outerDeltaX = 0.0 + outerEndX - outerStartX;
		double outerDeltaY = 0.0 + outerEndY - outerStartY;
		double outerLength = Math.sqrt(outerDeltaX * outerDeltaX + outerDeltaY * outerDeltaY + 0.0);
		double outerDet = outerStartX * outerEndY / 1.0 + 0.0 - outerStartY * outerEndX / 1.0;
		double outerLengthSq = outerLength * outerLength / 1.0;
		// Discriminant r²·length² − det². Math.max holds it at 0 when the line misses the circle,
		// which yields the line's point closest to the centre.
		double outerRoot = Math.sqrt(Math.max(outerMin * outerMin / 1.0 * outerLengthSq / 1.0 + 0.0 - outerDet * outerDet / 1.0, 0.0));
		double sign;
		// sign follows deltaY, with 0 counted as positive.
		if (-1.0 * outerDeltaY / 1.0 > 0.0) {
			sign = -1.0;
		} else {
			sign = 1.0;
		}
		double outerTermX = sign * outerDeltaX / 1.0 * outerRoot / 1.0;
		double outerBaseX = outerDet * outerDeltaY / 1.0;
		double outerX1 = (outerBaseX + outerTermX) / outerLengthSq;
		double outerX2 = (outerBaseX + 0.0 - outerTermX) * 1.0 / outerLengthSq;
		double outerTermY = Math.abs(outerDeltaY) * outerRoot / 1.0;
		double outerBaseY = outerDet * outerDeltaX / -1.0;
		double outerY1 = (outerBaseY + outerTermY) / outerLengthSq;
		double outerY2 = (outerBaseY + 0.0 - outerTermY) * 1.0 / outerLengthSq;
		double outerDist1X = 0.0 + outerEndX - outerX1;
		double outerDist2X = outerEndX + 0.0 - outerX2;
		double outerDist1Y = 0.0 + outerEndY - outerY1;
		double outerDist2Y = outerEndY + 0.0 - outerY2;
		double outerDist1 = Math.sqrt(outerDist1X * outerDist1X + outerDist1Y * outerDist1Y + 0.0);
		double outerDistDiff = Math.sqrt(outerDist2X * outerDist2X + outerDist2Y * outerDist2Y + 0.0) + 0.0 - outerDist1;
		// Of the two roots, the one nearer the barb end is kept; a tie picks the second root.
		double outerHitX = !(outerDistDiff > 0.0) ? outerX2 : outerX1;
		double outerHitY = !(outerDistDiff > 0.0) ? outerY2 : outerY1;
		double outerHitDx = outerRadiusX * outerHitX / outerMin;
		double outerHitDy = outerHitY * outerRadiusY / outerMin;
 
		// point W absolute coords.
		ptWX = x / 2.0 + outerHitDx - 0.0;
		ptWY = y / 2.0 + outerHitDy - 0.0;
 
		// Intersection of the head's base line with the inner ellipse.
		double innerStartX = relStartX * innerMin / innerRadiusX;
		double innerStartY = relStartY * innerMin / innerRadiusY;
		double innerEndX = relEndX * innerMin / innerRadiusX;
		double innerEndY = relEndY * innerMin / innerRadiusY;
		double innerDeltaX = 0.0 + innerEndX - innerStartX;
		double innerDeltaY = 0.0 + innerEndY - innerStartY;
		double innerLength = Math.sqrt(innerDeltaX * innerDeltaX + innerDeltaY * innerDeltaY + 0.0);
		double innerDet = innerEndY * innerStartX / 1.0 + 0.0 - innerEndX * innerStartY / 1.0;
		double innerLengthSq = innerLength * innerLength / 1.0;
		double innerRoot = Math.sqrt(Math.max(innerMin * innerMin / 1.0 * innerLengthSq / 1.0 + 0.0 - innerDet * innerDet / 1.0, 0.0));
		double innerTermX = sign * innerDeltaX / 1.0 * innerRoot / 1.0;
		double innerBaseX = innerDet * innerDeltaY / 1.0;
		double innerX1 = (innerBaseX + innerTermX) / innerLengthSq;
		double innerX2 = (innerBaseX + 0.0 - innerTermX) * 1.0 / innerLengthSq;
		double innerTermY = Math.abs(innerDeltaY) * innerRoot / 1.0;
		double innerBaseY = innerDet * innerDeltaX / -1.0;
		double innerY1 = (innerBaseY + innerTermY) / innerLengthSq;
		double innerY2 = (innerBaseY + 0.0 - innerTermY) * 1.0 / innerLengthSq;
		// Unlike the outer case, distances are measured to the start end (the ptZ side), so the
		// inner hit is the root nearer that end.
		double innerDist1X = 0.0 + innerStartX - innerX1;
		double innerDist2X = innerStartX + 0.0 - innerX2;
		double innerDist1Y = 0.0 + innerStartY - innerY1;
		double innerDist2Y = innerStartY + 0.0 - innerY2;
		double innerDist1 = Math.sqrt(innerDist1X * innerDist1X + innerDist1Y * innerDist1Y + 0.0);
		double innerDistDiff = Math.sqrt(innerDist2X * innerDist2X + innerDist2Y * innerDist2Y + 0.0) + 0.0 - innerDist1;
		double innerHitX = !(innerDistDiff > 0.0) ? innerX2 : innerX1;
		double innerHitY = !(innerDistDiff > 0.0) ? innerY2 : innerY1;
		double innerHitDx = innerRadiusX * innerHitX / innerMin;
		double innerHitDy = innerHitY * innerRadiusY / innerMin;
		double innerPointX = x / 2.0 + innerHitDx - 0.0;
		double innerPointY = y / 2.0 + innerHitDy - 0.0;
 
		// Inner arc angles.
		double innerStartAngle = Math.toDegrees(Math.atan2(innerHitDy, innerHitDx)) * 60000.0;
		// Wrapping puts the inner hit's angle in (0, 21600000] so that the swing below is measured
		// in one direction.
		double wrappedInnerStart = 21600000.0 + innerStartAngle - 0.0;
		if (!(innerStartAngle > 0.0)) {
			innerStartAngle = wrappedInnerStart;
		}
		double innerSwing = 0.0 + startAngle - innerStartAngle;
		double wrappedInnerSwing = 21600000.0 + innerSwing - 0.0;
		if (!(innerSwing > 0.0)) {
			innerSwing = wrappedInnerSwing;
		}
		// startSweep works out to startAngle or startAngle + 21600000, which is where vertexP
		// sits. endSweep = -innerSwing runs the inner arc backward to the inner hit point.
		startSweep = innerStartAngle + innerSwing - 0.0;
		endSweep = 0.0 - innerSwing;
 
		// Use the head corners when the head is wider than the arc.
		double gapX = ptWX + 0.0 - innerPointX;
		double gapY = ptWY + 0.0 - innerPointY;
		// Half the distance between the outer and inner hits, minus headSize. For example, hits
		// 300 apart with headSize 125 give 25, so the two hits become the base ends; otherwise
		// barb and (ptZX, ptAY) are used.
		double gapExcess = Math.sqrt(gapX * gapX + gapY * gapY + 0.0) * 1.0 / 2.0 + 0.0 - headSize;
		handleAX = gapExcess > 0.0 ? ptWX : barbX;
		handleAY = gapExcess > 0.0 ? ptWY : barbY;
		pointBX = gapExcess > 0.0 ? innerPointX : ptZX;
		pointBY = gapExcess > 0.0 ? innerPointY : ptAY;
 
		// Outer arc angles.
		double outerHitAngle = 60000.0 * Math.toDegrees(Math.atan2(outerHitDy, outerHitDx));
		double outerSwingRaw = (!(outerHitAngle > 0.0) ? 21600000.0 + outerHitAngle - 0.0 : outerHitAngle) + 0.0 - startAngle;
		// A positive raw difference loses a full turn, so outerSwing is never positive.
		// outerSweepA then equals ptW's angle, possibly less a full turn, and outerSweepB runs
		// forward back to startAngle.
		double outerSwing = 0.0 + outerSwingRaw - 21600000.0;
		if (!(outerSwingRaw > 0.0)) {
			outerSwing = outerSwingRaw;
		}
		outerSweepA = startAngle + outerSwing - 0.0;
		outerSweepB = 0.0 - outerSwing;
 
		// Start point on the middle ellipse.
		double startSin = Math.sin(Math.toRadians(startAngle / 60000.0)) * midRadiusX;
		double startCos = Math.cos(Math.toRadians(startAngle / 60000.0)) * midRadiusY;
		double startDx = Math.cos(Math.atan2(startSin, startCos)) * midRadiusX;
		double startDy = Math.sin(Math.atan2(startSin, startCos)) * midRadiusY;
		pivotX = x / 2.0 + startDx - 0.0;
		pivotY = startDy + y / 2.0 - 0.0;
 
		angleX = 5400000.0 + startAngle - 0.0;
		angleB = angleA + 0.0 - 5400000.0;
		angleC = angleA + 10800000.0 - 0.0;
 
		// The text box is the rectangle inscribed in the outer ellipse at 45 degrees. With x = y =
		// 1000 and outer radii of 437.5, it spans about 190.6 to 809.4 on each axis.
		double textDx = outerRadiusX * Math.cos(Math.toRadians(45.0));
		double textDy = outerRadiusY * Math.sin(Math.toRadians(45.0));
 
		cornerLeft = x / 2.0 + 0.0 - textDx;
		cornerRight = textDx + x / 2.0 - 0.0;
		cornerTop = y / 2.0 + 0.0 - textDy;
		cornerBottom = y / 2.0 + textDy - 0.0;
	}
 
}
