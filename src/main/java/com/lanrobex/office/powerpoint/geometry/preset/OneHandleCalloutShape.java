/*
 * Builds a four-point closed outline from the inherited x and y and one adjust value. update()
 * clamps the value, derives every coordinate into fields, and getPaths(), getPath(), getGuides()
 * and getHandles() only read those fields. update() must therefore run after x, y or the value
 * change and before any getter; until then every derived field is still 0.0. The outline runs
 * (0,y), (xEdge,0), (x,0), (xRightEdge,y).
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

public class OneHandleCalloutShape extends Shape {
	public static final String ADJ_KEY = "adj";
	
	public static final double ADJ_DEFAULT = 25000.0;

	/**
	 * Upper bound for the adjust value, set by update() to x*100000/min(x,y), so a clamped value
	 * keeps xEdge at most x and xRightEdge at least 0.
	 */
	private double maxAdj;
	/**
	 * Kept exactly as given; update() clamps a local copy, so getHandles() reports this raw value.
	 */
	private double adjValue = ADJ_DEFAULT;
	private double xEdge;
	private double xCenterInner;
	private double xLeft;
	private double xRightEdge;
	private double halfR;
	private double yEdge;
	private double xPt1;
	private double yPt1;
	private double xPt2;
	private double yPt2;
	private double yOffset;
	private double xOffset;

	public OneHandleCalloutShape(double adj) {
		this();
		this.adjValue = adj;
	}

	public OneHandleCalloutShape() {
		super();
	}

	public OneHandleCalloutShape(Map<String, Double> adjmap) {
		this();
		Double adj = adjmap.get(ADJ_KEY);
		if (adj != null) {
			adjValue = adj;
		}
	}

	public List<Coordinate> getHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		// The handle sits at (xEdge, xEdge) and reports the range 0 to maxAdj, the same bounds
		// update() clamps to.
		AdjustableShape pathShape1 = new AdjustableShape(xEdge, xEdge);
		pathShape1.setAdj1(adjValue);
		pathShape1.setAdj2(0.0);
		pathShape1.setAdj3(maxAdj);
		result.add(pathShape1);
		return result;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(16200000D, x / 2.0D, yEdge));
		result.add(new ConnectionSite(16200000D, xCenterInner, 0D));
		result.add(new ConnectionSite(0D, xLeft, y / 2.0D));
		result.add(new ConnectionSite(5400000D, halfR, y));
		result.add(new ConnectionSite(5400000D, x / 2.0D, yOffset));
		result.add(new ConnectionSite(10800000D, xOffset, y / 2.0D));
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) xPt1, (int) yPt1, (int) xPt2, (int) yPt2);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0D + 0D, 0D + y));
		path.addCommand(new LineTo(0D + xEdge, 0D + 0D));
		path.addCommand(new LineTo(0D + x, 0D + 0D));
		path.addCommand(new LineTo(0D + xRightEdge, 0D + y));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		// For x=200, y=100: maxAdj = 200*100000/100 = 200000, and the default 25000 then gives
		// xEdge = 25 and xOffset = 12.5.
		maxAdj = x * 100000D / Math.min(x, y);
		double adj;
		if (adjValue < 0D) {
			adj = 0D;
		} else if (adjValue > maxAdj) {
			adj = maxAdj;
		} else {
			adj = adjValue;
		}
		// xOffset is half of xEdge, where the left side crosses y/2, and xLeft is where the right
		// side crosses it, so getGuides() puts sites on the outline.
		xOffset = Math.min(x, y) * adj / 200000D;
		xEdge = Math.min(x, y) * adj / 100000D;
		xLeft = 0D + x - xOffset;
		xRightEdge = 0D + x - xEdge;
		halfR = xRightEdge * 1.0D / 2D;
		xCenterInner = 0D + x - halfR;
		xPt1 = x / 2.0D * adj / maxAdj;
		// Continuing x=200, y=100, adj=25000: unit = (125000/200000 + 1)/12 ≈ 0.1354, so the text
		// box spans (27.08, 13.54) to (172.92, 86.46) before getPath() truncates to int.
		double unit = (((adj * 5) / maxAdj) + 1)/12;
		xPt1 = unit * x / 1;
		yPt1 = unit * y / 1;
		xPt2 = 0D + x - xPt1;
		yPt2 = 0D + y - yPt1;
		// With positive x and y and a clamped adj of 0, xEdge is 0 and this division gives
		// infinity, which the upper clamp turns into y.
		double dy = y * (x / 2.0D) / xEdge;
		if (dy < 0D) {
			dy = 0D;
		} else if (dy > y) {
			dy = y;
		}
		yOffset = dy;
		yEdge = 0D + y - yOffset;
	}
}
