/*
 * Builds an eight-point closed outline whose four corners are cut off diagonally by an inset
 * derived from one adjust value. update() clamps the value to 0..50000 and fills the inset fields,
 * and getPaths(), getPath(), getGuides() and getHandles() only read them, so update() must run
 * first. getPath() returns the rectangle inset by half that amount.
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

public class OneHandleRoundRectShape extends Shape {
	public static final String ADJ_KEY = "adj";
	public static final double ADJ_DEFAULT = 29289.0;

	/**
	 * Stored unclamped; getHandles() reports it as given.
	 */
	private double adjValue = ADJ_DEFAULT;
	private double inset;
	private double rightX;
	private double bottomY;
	private double halfInset;
	private double xHalfRight;
	private double yHalfBottom;

	public OneHandleRoundRectShape(double adj) {
		this();
		this.adjValue = adj;
	}
	
	public OneHandleRoundRectShape(Map<String, Double> adjmap) {
		this();
		Double adj = adjmap.get(ADJ_KEY);
		if (adj != null) {
			adjValue = adj;
		}
	}

	public OneHandleRoundRectShape() {
		super();
	}

	public List<Coordinate> getHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		// Handle at (inset, inset) with range 0 to 50000, the same bounds update() clamps to.
		AdjustableShape pathShape1 = new AdjustableShape(inset, inset);
		pathShape1.setAdj1(adjValue);
		pathShape1.setAdj2(0.0);
		pathShape1.setAdj3(50000.0);
		result.add(pathShape1);
		return result;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// Two sites sit at the ends of each straight side, where the cut corners begin.
		result.add(new ConnectionSite(0D, x, inset));
		result.add(new ConnectionSite(0D, x, bottomY));
		result.add(new ConnectionSite(5400000D, rightX, y));
		result.add(new ConnectionSite(5400000D, inset, y));
		result.add(new ConnectionSite(10800000D, 0D, bottomY));
		result.add(new ConnectionSite(10800000D, 0D, inset));
		result.add(new ConnectionSite(16200000D, inset, 0D));
		result.add(new ConnectionSite(16200000D, rightX, 0D));
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) halfInset, (int) halfInset, (int) xHalfRight, (int) yHalfBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0D + 0D, 0D + inset));
		path.addCommand(new LineTo(0D + inset, 0D + 0D));
		path.addCommand(new LineTo(0D + rightX, 0D + 0D));
		path.addCommand(new LineTo(0D + x, 0D + inset));
		path.addCommand(new LineTo(0D + x, 0D + bottomY));
		path.addCommand(new LineTo(0D + rightX, 0D + y));
		path.addCommand(new LineTo(0D + inset, 0D + y));
		path.addCommand(new LineTo(0D + 0D, 0D + bottomY));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		double adj;
		if (adjValue < 0D) {
			adj = 0D;
		} else if (adjValue > 50000D) {
			adj = 50000D;
		} else {
			adj = adjValue;
		}
		// For x=200, y=100 and the default 29289: inset ≈ 29.29, rightX ≈ 170.71, bottomY ≈ 70.71,
		// and getPath() gives (14, 14, 185, 85) after truncation. The 50000 cap keeps inset at
		// most half of min(x,y), so opposite cuts can meet but not cross.
		inset = adj * Math.min(x, y) / 100000D;
		rightX = 0D + x - inset;
		bottomY = 0D + y - inset;
		halfInset = inset * 1.0D / 2D;
		xHalfRight = 0D + x - halfInset;
		yHalfBottom = 0D + y - halfInset;
	}
}
