/*
 * Builds the outline of a vertical arrow with a pointed head at both the top and bottom edges,
 * using the inherited x and y extents and two adjustment values. update() clamps the stored values
 * and fills the private coordinate fields, while getPaths(), getPath(), getConnectionSites() and
 * getAdjustHandles() only read those fields. The fields stay 0.0 until update() runs, so it has to
 * be called after x and y are set, and again whenever they change, before any of the getters.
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

public class CalloutPreset extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final double DEFAULT_ADJ1 = 50000.0;
	
	public static final String ADJ2_KEY = "adj2";
	public static final double DEFAULT_ADJ2 = 50000.0;
	
	/**
	 * Raw values as supplied; update() clamps local copies and never writes these back.
	 */
	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;
	
	/**
	 * Set by update(): leftX and rightX are the shaft sides, topY and bottomY the head bases, and
	 * innerTopY and innerBottomY the heights where the slanted head edges cross x = leftX.
	 */
	@SuppressWarnings("unused")
	private double leftX;
	@SuppressWarnings("unused")
	private double rightX;
	@SuppressWarnings("unused")
	private double topY;
	@SuppressWarnings("unused")
	private double bottomY;
	@SuppressWarnings("unused")
	private double innerTopY;
	@SuppressWarnings("unused")
	private double innerBottomY;
	@SuppressWarnings("unused")
	private double maxAdj2;
	
	public CalloutPreset(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}
	
	public CalloutPreset() {
	}
	
	/**
	 * Keys missing from the map keep their defaults, and a null map throws NullPointerException at
	 * the first get.
	 */
	public CalloutPreset(Map<String, Double> avList) {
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
	 * The handles carry the stored, unclamped values; the second handle's upper limit is maxAdj2
	 * from the most recent update().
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
		adjustHandle2.setAdj6(this.maxAdj2);
		result.add(adjustHandle2);
		return result;
	}
	
	public List<ConnectionSite> getConnectionSites(){
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// The first argument groups the sites by side: 1620 * 10000 at the top apex, 1080 * 10000
		// on the left, 540 * 10000 at the bottom apex and 0.0 on the right.
		result.add(new ConnectionSite(1620 * 10000, x / 2.0, 0.0));
		result.add(new ConnectionSite(1080 * 10000, 0.0, topY));
		result.add(new ConnectionSite(1080 * 10000, leftX, y / 2.0));
		result.add(new ConnectionSite(1080 * 10000, 0.0, bottomY));
		result.add(new ConnectionSite(540 * 10000, x / 2.0, y));
		result.add(new ConnectionSite(0.0, x, bottomY));
		result.add(new ConnectionSite(0.0, rightX, y / 2.0));
		result.add(new ConnectionSite(0.0, x, topY));
		return result;
	}
	
	/**
	 * Passes the shaft sides and the two inner heights to Rect2; the int casts truncate toward
	 * zero.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2((int)leftX, (int)innerTopY,
				(int)rightX, (int)innerBottomY);
	}
	
	@Override
	public List<Path2> getPaths() {
		List<Path2> path = new ArrayList<Path2>();
		
		Path2 p1 = new Path2();
		p1.addCommand(new MoveTo(0.0, topY));
		p1.addCommand(new LineTo(x / 2.0, 0.0));
		p1.addCommand(new LineTo(x, topY));
		p1.addCommand(new LineTo(rightX, topY));
		p1.addCommand(new LineTo(rightX, bottomY));
		p1.addCommand(new LineTo(x, bottomY));
		p1.addCommand(new LineTo(x / 2.0, y));
		p1.addCommand(new LineTo(0.0, bottomY));
		p1.addCommand(new LineTo(leftX, bottomY));
		p1.addCommand(new LineTo(leftX, topY));
		p1.addCommand(new CloseCommand());
		path.add(p1);
		
		return path;
	}
	
	@Override
	public void update() {
		// This cap keeps dy2 at or below y / 2, so topY never passes bottomY and the two heads
		// cannot overlap.
		maxAdj2 = 50000.0 * y / Math.min(x, y);
		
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
		} else if (adj2Value > maxAdj2) {
			adj2 = maxAdj2;
		} else {
			adj2 = adj2Value;
		}
		
		// Example: x = 100, y = 200, both defaults. maxAdj2 = 100000 and dy2 = 50, giving topY =
		// 50 and bottomY = 150. dx1 = 25 gives leftX = 25 and rightX = 75. dytop = 25, so
		// getPath() gets (25, 25, 75, 175).
		double dy2 = adj2 * Math.min(x, y) / 100000.0;
		topY = 0.0 + dy2 - 0.0;
		bottomY = y + 0.0 - dy2;
		
		double dx1 = adj1 * x / 200000.0;
		leftX = (x / 2.0) + 0.0 - dx1;
		rightX = dx1 + (x / 2.0) - 0.0;
		
		// By similar triangles along the head edge from (0, topY) to (x / 2, 0), the point above x
		// = leftX is dytop higher than topY; the bottom head mirrors this.
		double dytop = leftX * dy2 / (x / 2.0);
		innerTopY = topY + 0.0 - dytop;
		innerBottomY = bottomY + dytop - 0.0;
	}
}
