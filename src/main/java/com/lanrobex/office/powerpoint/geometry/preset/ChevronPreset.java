/*
 * Builds the outline of an upward arrow: a triangular head spans the full width from the apex at y
 * = 0 down to bodyTopY, above a centred shaft that reaches the bottom edge y. update() clamps the
 * two stored adjustment values and computes the private coordinates that getPaths(), getPath(),
 * getConnectionSites() and getAdjustHandles() read. Those coordinates are 0.0 until update() has
 * run after x and y are set.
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

public class ChevronPreset extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final double DEFAULT_ADJ1 = 50000.0;
	
	public static final String ADJ2_KEY = "adj2";
	public static final double DEFAULT_ADJ2 = 50000.0;
	
	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;
	
	/**
	 * Set by update(): leftX and rightX are the shaft sides, bodyTopY is the head base, topY is
	 * where the head's left edge crosses x = leftX, and maxHeight is the upper clamp for adj2.
	 */
	@SuppressWarnings("unused")
	private double leftX;
	@SuppressWarnings("unused")
	private double rightX;
	@SuppressWarnings("unused")
	private double topY;
	@SuppressWarnings("unused")
	private double bodyTopY;
	@SuppressWarnings("unused")
	private double maxHeight;
	
	public ChevronPreset(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}
	
	public ChevronPreset() {
	}
	
	/**
	 * Absent keys keep the defaults, and a null map throws NullPointerException.
	 */
	public ChevronPreset(Map<String, Double> avList) {
		this();
		Double adj1Dd = avList.get(ADJ1_KEY);
		if (adj1Dd != null) {
			this.adj1Value = adj1Dd;
		}
		Double adj2Dd = avList.get(ADJ2_KEY);
		if (adj2Dd != null) {
			this.adj2Value = adj2Dd;
		}
	}
	
	/**
	 * The handles report the stored, unclamped values, with the second range ending at the
	 * maxHeight from the last update().
	 */
	public List<Coordinate> getAdjustHandles(){
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape adjustHandle1 = new AdjustableShape(leftX, leftX);
		adjustHandle1.setAdj1(adj1Value);
		adjustHandle1.setAdj2(0.0);
		adjustHandle1.setAdj3(100000.0);
		result.add(adjustHandle1);
		AdjustableShape adjustHandle2 = new AdjustableShape(0.0, 0.0);
		adjustHandle2.setAdj4(adj2Value);
		adjustHandle2.setAdj5(0.0);
		adjustHandle2.setAdj6(this.maxHeight);
		result.add(adjustHandle2);
		return result;
	}
	
	public List<ConnectionSite> getConnectionSites(){
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(1620 * 10000, x / 2.0, 0.0));
		result.add(new ConnectionSite(1080 * 10000, 0.0, bodyTopY));
		result.add(new ConnectionSite(540 * 10000, x / 2.0, y));
		result.add(new ConnectionSite(0.0, x, bodyTopY));
		return result;
	}
	
	/**
	 * Spans from the head edge at leftX down to the bottom of the shaft; the int casts truncate.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2((int)leftX, (int)topY,
				(int)rightX, (int)y);
	}
	
	@Override
	public List<Path2> getPaths() {
		List<Path2> path = new ArrayList<Path2>();
		
		Path2 p1 = new Path2();
		p1.addCommand(new MoveTo(0.0, bodyTopY));
		p1.addCommand(new LineTo(leftX, bodyTopY));
		p1.addCommand(new LineTo(leftX, y));
		p1.addCommand(new LineTo(rightX, y));
		p1.addCommand(new LineTo(rightX, bodyTopY));
		p1.addCommand(new LineTo(x, bodyTopY));
		p1.addCommand(new LineTo(x / 2.0, 0.0));
		p1.addCommand(new CloseCommand());
		path.add(p1);
		
		return path;
	}
	
	@Override
	public void update() {
		// The cap keeps dy2 at or below y, so bodyTopY stays inside the shape. A wide shape (x >=
		// y) gets a cap of 100000, and a tall one gets 100000 * y / x.
		maxHeight = 100000.0 * y / Math.min(x, y);
		
		double adj1;
		
		if (adj1Value < 0.0) {
			adj1 = 0.0;
		} else if (adj1Value > 100000.0) {
			adj1 = 100000.0;
		} else {
			adj1 = adj1Value;
		}
		
		double adj2;
		
		if (adj2Value < 0.0) {
			adj2 = 0.0;
		} else if (adj2Value > maxHeight) {
			adj2 = maxHeight;
		} else {
			adj2 = adj2Value;
		}
		
		// Example: x = 100, y = 200, defaults. dy2 = 50, so bodyTopY = 50. dx1 = 25 gives leftX =
		// 25 and rightX = 75. dytop = 25 and topY = 25, so getPath() gets (25, 25, 75, 200).
		double dy2 = adj2 * Math.min(x, y) / 100000.0;
		bodyTopY = 0.0 + dy2 - 0.0;
		
		double dx1 = adj1 * x / 200000.0;
		leftX = (x / 2.0) + 0.0 - dx1;
		rightX = dx1 + (x / 2.0) - 0.0;
		
		// Similar triangles: along the edge from (0, bodyTopY) to (x / 2, 0), the height above x =
		// leftX is bodyTopY minus dytop.
		double dytop = leftX * dy2 / (x / 2.0);
		topY = bodyTopY - dytop - 0.0;
	}
}
