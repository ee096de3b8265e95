/*
 * Builds one closed outline: a full-width block runs from y2 down to the bottom edge, and a shaft
 * from x1 to x4 rises out of it to a pointed head with its apex at the top centre and its base at
 * y1. update() clamps the four stored values, each limit derived from values clamped before it,
 * and fills the coordinate fields. getPaths(), getPath(), getConnectionSites() and
 * getAdjustHandles() only read those fields, so update() must follow any change to x or y; until
 * then every coordinate is 0.0.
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

public class QuadArrowPreset extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final double DEFAULT_ADJ1 = 25000.0;
	
	public static final String ADJ2_KEY = "adj2";
	public static final double DEFAULT_ADJ2 = 25000.0;
	
	public static final String ADJ3_KEY = "adj3";
	public static final double DEFAULT_ADJ3 = 25000.0;
	
	public static final String ADJ4_KEY = "adj4";
	public static final double DEFAULT_ADJ4 = 64977.0;
	
	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;
	private double adj3Value = DEFAULT_ADJ3;
	private double adj4Value = DEFAULT_ADJ4;
	
	/**
	 * Set by update() in the order x2 <= x1 <= x4 <= x3 around x / 2. y1 is the head base, and y2
	 * is the top of the base block.
	 */
	@SuppressWarnings("unused")
	private double x1;
	@SuppressWarnings("unused")
	private double x2;
	@SuppressWarnings("unused")
	private double x3;
	@SuppressWarnings("unused")
	private double x4;
	@SuppressWarnings("unused")
	private double y1;
	@SuppressWarnings("unused")
	private double y2;
	@SuppressWarnings("unused")
	private double maxAdj1;
	@SuppressWarnings("unused")
	private double maxAdj2;
	@SuppressWarnings("unused")
	private double maxAdj3;
	@SuppressWarnings("unused")
	private double maxAdj4;
	
	public QuadArrowPreset(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
		this.adj3Value = adj3;
		this.adj4Value = adj4;
	}
	
	public QuadArrowPreset() {
	}
	
	/**
	 * Keys absent from the map keep their defaults, other keys are ignored, and a null map throws
	 * NullPointerException.
	 */
	public QuadArrowPreset(Map<String, Double> avList) {
		this();
		Double adj1Dd = avList.get(ADJ1_KEY);
		if (adj1Dd != null) {
			this.adj1Value = adj1Dd;
		}
		Double adj2Dd = avList.get(ADJ2_KEY);
		if (adj2Dd != null) {
			this.adj2Value = adj2Dd;
		}
		Double adj3Dd = avList.get(ADJ3_KEY);
		if (adj3Dd != null) {
			this.adj3Value = adj3Dd;
		}
		Double adj4Dd = avList.get(ADJ4_KEY);
		if (adj4Dd != null) {
			this.adj4Value = adj4Dd;
		}
	}
	
	/**
	 * The handles report the stored, unclamped values, with ranges taken from the limits of the
	 * most recent update().
	 */
	public List<Coordinate> getAdjustHandles(){
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape adjustHandle1 = new AdjustableShape(x1, x1);
		adjustHandle1.setAdj1(adj1Value);
		adjustHandle1.setAdj2(0.0);
		adjustHandle1.setAdj3(maxAdj1);
		result.add(adjustHandle1);
		AdjustableShape adjustHandle2 = new AdjustableShape(x2, x2);
		adjustHandle2.setAdj1(adj2Value);
		adjustHandle2.setAdj2(0.0);
		adjustHandle2.setAdj3(maxAdj2);
		result.add(adjustHandle2);
		AdjustableShape adjustHandle3 = new AdjustableShape(x, x);
		adjustHandle3.setAdj4(adj3Value);
		adjustHandle3.setAdj5(0.0);
		adjustHandle3.setAdj6(maxAdj3);
		result.add(adjustHandle3);
		AdjustableShape adjustHandle4 = new AdjustableShape(0.0, 0.0);
		adjustHandle4.setAdj4(adj4Value);
		adjustHandle4.setAdj5(0.0);
		adjustHandle4.setAdj6(maxAdj4);
		result.add(adjustHandle4);
		return result;
	}
	
	public List<ConnectionSite> getConnectionSites(){
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(1620 * 10000, x / 2.0, 0.0));
		result.add(new ConnectionSite(1080 * 10000, 0.0, y2));
		result.add(new ConnectionSite(540 * 10000, x / 2.0, y));
		result.add(new ConnectionSite(0.0, x, y2));
		return result;
	}
	
	/**
	 * Covers the base block from y2 to the bottom edge; the int casts truncate.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2(0, (int)y2,
				(int)x, (int)y);
	}
	
	@Override
	public List<Path2> getPaths() {
		List<Path2> path = new ArrayList<Path2>();
		
		Path2 p1 = new Path2();
		p1.addCommand(new MoveTo(0.0, y2));
		p1.addCommand(new LineTo(x1, y2));
		p1.addCommand(new LineTo(x1, y1));
		p1.addCommand(new LineTo(x2, y1));
		p1.addCommand(new LineTo(x / 2.0, 0.0));
		p1.addCommand(new LineTo(x3, y1));
		p1.addCommand(new LineTo(x4, y1));
		p1.addCommand(new LineTo(x4, y2));
		p1.addCommand(new LineTo(x, y2));
		p1.addCommand(new LineTo(x, y));
		p1.addCommand(new LineTo(0.0, y));
		p1.addCommand(new CloseCommand());
		path.add(p1);
		
		return path;
	}

	@Override
	public void update() {
		// Equals 50000 * x / min(x, y), which caps dx2 at x / 2, so x2 and x3 stay within 0..x.
		maxAdj2 = 100000.0 * (x / 2.0) / Math.min(x, y);
		
		double adj2;
		if (adj2Value < 0.0) {
			adj2 = 0.0;
		} else if (adj2Value > maxAdj2) {
			adj2 = maxAdj2;
		} else {
			adj2 = adj2Value;
		}
		// With adj1 at most twice adj2 and dx1 using twice the divisor of dx2, dx1 <= dx2 holds,
		// so the shaft is never wider than the head.
		maxAdj1 = 2 * adj2 / 1.0;
		
		double adj1;
		if (adj1Value < 0.0) {
			adj1 = 0.0;
		} else if (adj1Value > maxAdj1) {
			adj1 = maxAdj1;
		} else {
			adj1 = adj1Value;
		}
		
		// Caps y1 at y, so the head base stays within the shape.
		maxAdj3 = 100000.0 * y / Math.min(x, y);
		
		double adj3;
		if (adj3Value < 0.0) {
			adj3 = 0.0;
		} else if (adj3Value > maxAdj3) {
			adj3 = maxAdj3;
		} else {
			adj3 = adj3Value;
		}
		
		// Keeps y2 >= y1: dy2 = adj4 * y / 100000 is capped at y - y1, so the base block never
		// rises above the head base. At adj3 = maxAdj3 the limit is 0.
		maxAdj4 = 100000.0 - Math.min(x, y) * adj3 / y;
		
		double adj4;
		if (adj4Value < 0.0) {
			adj4 = 0.0;
		} else if (adj4Value > maxAdj4) {
			adj4 = maxAdj4;
		} else {
			adj4 = adj4Value;
		}
		
		// Example: x = 200, y = 100, defaults. The limits for adj2, adj1, adj3 and adj4 are
		// 100000, 50000, 100000 and 75000, so nothing is clamped. This gives x2 = 75, x1 = 87.5,
		// x4 = 112.5, x3 = 125 and y1 = 25. dy2 = 64.977 gives y2 = 35.023, so getPath() gets (0,
		// 35, 200, 100).
		double dx2 = adj2 * Math.min(x, y) / 100000.0;
		double dx1 = adj1 * Math.min(x, y) / 200000.0;
		x2 = (x / 2.0) + 0.0 - dx2;
		x1 = (x / 2.0) + 0.0 - dx1;
		x4 = dx1 + (x / 2.0) - 0.0;
		x3 = dx2 + (x / 2.0) - 0.0;
		y1 = adj3 * Math.min(x, y) / 100000.0;
		double dy2 = adj4 * y / 100000.0;
		y2 = y + 0.0 - dy2;
		@SuppressWarnings("unused")
		double _3cd2 = (y2 + y) / 2.0;
	}

}
