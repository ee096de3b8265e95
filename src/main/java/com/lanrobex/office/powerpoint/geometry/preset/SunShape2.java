/*
 * Draws a sun figure of eight triangular rays plus a final subpath that starts at (handleOrigin,
 * y/2) with one arc, all placed as fractions of the inherited x and y. One adjustment, clamped by
 * update to 12500..46875, drives both the ray bases and the arc. update turns each fraction F into
 * a coordinate as x*F/100000 or y*F/100000 and caches it in a field. getPaths, getPath and
 * getAdjustHandles only read those fields, so update must run first and again after x or y change.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class SunShape2 extends Shape {

	public static final double DEFAULT_ADJ = 25000.0;
	public static final String ADJ_KEY = "adj";

	private double adjValue = DEFAULT_ADJ;
	private double arcCenterY;
	private double centerLeftY;
	private double leftOuterX;
	private double topOuterY;
	private double farLeftX;
	private double upperInnerY;
	private double rightOuterX;
	private double handleOrigin;
	private double lowerInnerY;
	private double bottomOuterY;
	private double upperLeftX;
	private double arcCenterX;
	private double upperLeftY;
	private double midX;
	private double innerMidRightX;
	private double leftMidY;
	private double topRightX;
	private double innerLeftX;
	private double leftMidX;
	private double centerLeftX;
	private double topInnerX;
	private double topInnerY;
	private double bottomInnerY;
	private double innerLeftY;
	private double innerMidLeftY;
	private double innerMidRightY;
	private double innerMidLeftX;

	public SunShape2(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public SunShape2() {
	}

	public SunShape2(final Map<String, Double> guides) {
		this();
		Double adjArg = guides.get(ADJ_KEY);
		if (adjArg != null) {
			this.adjValue = adjArg.doubleValue();
		}
	}

	/**
	 * The handle sits at (handleOrigin, handleOrigin) and reports the raw value with the bounds
	 * 12500 and 46875 that update clamps to.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		double ox = this.handleOrigin;
		double oy = handleOrigin;
		AdjustableShape a1 = new AdjustableShape(ox, oy);
		a1.setAdj1(this.adjValue);
		a1.setAdj2(12500);
		a1.setAdj3(46875);
		coordinates.add(a1);
		return coordinates;
	}

	public List<ConnectionSite> getConnectionSites() {
			List<ConnectionSite> cxns = new ArrayList<ConnectionSite>();
			// Top
			ConnectionSite t = new ConnectionSite(1.62E7, x / 2.0, 0);
			cxns.add(t);
			// Left
			ConnectionSite l = new ConnectionSite(1.08E7, 0, y / 2.0);
			cxns.add(l);
			// Bottom
			ConnectionSite bl =
					new ConnectionSite(5.4E6, x / 2.0, y);
			cxns.add(bl);
			// Right
			ConnectionSite r = new ConnectionSite(0, x, y / 2.0);
			cxns.add(r);
			return cxns;
	}

	@Override
	public Rect2 getPath() {
		// leftOuterX + rightOuterX equals x and topOuterY + bottomOuterY equals y because diagMin
		// + diagMax is 100000, so the box is centred; with adj 25000 and x=1000 it spans about 323
		// to 676 after truncation.
		return new Rect2((int) this.leftOuterX, (int) this.topOuterY, (int) rightOuterX,
				(int) this.bottomOuterY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		// There are eight closed triangles, each a MoveTo to its tip and two LineTo base corners,
		// with tips at the middle of every edge and at four diagonal points; the arc subpath
		// follows them.
		Path2 path = new Path2();
		// For the ray tipped at (x, y/2) with adj 25000, the base is the vertical segment at about
		// 0.798x between about 0.572y and 0.428y.
		path.addCommand(new MoveTo(x, y / 2.0));
		path.addCommand(new LineTo(farLeftX, upperInnerY));
		path.addCommand(new LineTo(farLeftX, lowerInnerY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(upperLeftX, upperLeftY));
		path.addCommand(new LineTo(leftMidX, leftMidY));
		path.addCommand(new LineTo(innerLeftX, innerLeftY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(x / 2.0, 0));
		path.addCommand(new LineTo(topInnerX, topInnerY));
		path.addCommand(new LineTo(topRightX, topInnerY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(centerLeftX, upperLeftY));
		path.addCommand(new LineTo(innerMidLeftX, innerLeftY));
		path.addCommand(new LineTo(innerMidRightX, leftMidY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(0, y / 2.0));
		path.addCommand(new LineTo(midX, lowerInnerY));
		path.addCommand(new LineTo(midX, upperInnerY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(centerLeftX, centerLeftY));
		path.addCommand(new LineTo(innerMidRightX, innerMidLeftY));
		path.addCommand(new LineTo(innerMidLeftX, innerMidRightY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(x / 2.0, y));
		path.addCommand(new LineTo(topRightX, bottomInnerY));
		path.addCommand(new LineTo(topInnerX, bottomInnerY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(upperLeftX, centerLeftY));
		path.addCommand(new LineTo(innerLeftX, innerMidRightY));
		path.addCommand(new LineTo(leftMidX, innerMidLeftY));
		path.addCommand(new CloseCommand());
		// handleOrigin + arcCenterX always equals x/2, since adj + (50000 - adj) = 50000, so the
		// start point lies arcCenterX to the left of the horizontal centre.
		path.addCommand(new MoveTo(handleOrigin, y / 2.0));
		path.addCommand(new ArcToCommand(arcCenterX, arcCenterY, 1.08E7, 2.16E7));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// Clamping keeps invAdj between 3125 and 37500, and every ray offset below is proportional
		// to it.
		double adj = this.adjValue;
		if (adj < 12500.0) {
			adj = 12500.0;
		} else if (adj > 46875.0) {
			adj = 46875.0;
		}
		double invAdj = 50000 - adj;
		// With adj 25000, invAdj = 25000 gives xDelta ≈ 23097, yDelta ≈ 9567 and diagDelta ≈
		// 17677, so diagMin ≈ 32323 and diagMax ≈ 67677.
		double xDelta = 30274.0 * invAdj / 32768.0;
		double yDelta = 12540.0 * invAdj / 32768.0;
		double xAdj = 50000 + xDelta - 0;
		double yAdj = 50000 + yDelta - 0;
		double diagDelta = 23170.0 * invAdj / 32768.0;
		double diagMax = 50000 + diagDelta - 0;
		double diagMin = 50000 - diagDelta;
		// These fractions place the ray bases: in the example xRev = (50000 - 23097)*3/4 ≈ 20177
		// and yRev ≈ 30325, and adding 3662 or 12500 gives xTmp ≈ 23839, yTmp ≈ 33987 and yRev2 ≈
		// 42825.
		double xRev = (50000 - xDelta) * 3.0 / 4.0;
		double yRev = (50000 - yDelta) * 3.0 / 4.0;
		double xTmp = 3662.0 + xRev - 0.0;
		double yTmp = 3662.0 + yRev - 0.0;
		double yRev2 = yRev + 12500.0 - 0.0;
		// Each ...Inv value is the mirror fraction 100000 - f, so a coordinate built from it lies
		// as far from the far edge as the original lies from the near edge, which keeps opposite
		// rays symmetric.
		double xRevInv = 100000 - xRev;
		double xTmpInv = 100000 - xTmp;
		double yTmpInv = 100000 - yTmp;
		double yRev2Inv = 100000 - yRev2;
		// The four diagonal ray tips use fixed fractions of about 0.854 and 0.146 of x or y, so
		// unlike the other points they do not move with the adjustment.
		this.upperLeftX = x * 18436.0 / 21600.0;
		this.upperLeftY = y * 3163.0 / 21600.0;
		this.centerLeftX = x * 3163.0 / 21600.0;
		this.centerLeftY = y * 18436.0 / 21600.0;
		this.rightOuterX = x * diagMax / 100000.0;
		this.leftOuterX = x * diagMin / 100000.0;
		this.midX = x * xRev / 100000.0;
		this.innerMidRightX = x * xTmp / 100000.0;
		this.innerMidLeftX = x * yTmp / 100000.0;
		this.topRightX = x * yRev2 / 100000.0;
		this.farLeftX = x * xRevInv / 100000.0;
		this.leftMidX = x * xTmpInv / 100000.0;
		this.innerLeftX = x * yTmpInv / 100000.0;
		this.topInnerX = x * yRev2Inv / 100000.0;
		// handleOrigin is the adjustment itself as a fraction of x, 0.25x for adj 25000, while
		// arcCenterX and arcCenterY use the complement invAdj.
		this.handleOrigin = adj * x / 100000.0;
		this.arcCenterX = x * invAdj / 100000.0;
		this.arcCenterY = y * invAdj / 100000.0;
		this.bottomOuterY = y * diagMax / 100000.0;
		this.topOuterY = y * diagMin / 100000.0;
		this.topInnerY = y * xRev / 100000.0;
		this.innerLeftY = y * xTmp / 100000.0;
		this.leftMidY = y * yTmp / 100000.0;
		this.lowerInnerY = y * yRev2 / 100000.0;
		this.bottomInnerY = y * xRevInv / 100000.0;
		this.innerMidRightY = y * xTmpInv / 100000.0;
		this.innerMidLeftY = y * yTmpInv / 100000.0;
		this.upperInnerY = y * yRev2Inv / 100000.0;
	}
}
