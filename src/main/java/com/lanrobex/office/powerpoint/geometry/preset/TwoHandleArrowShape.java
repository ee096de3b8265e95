/*
 * Builds a four-point closed outline, (0,y), (x1,0), (x2,0), (x,y), whose top corners move inward
 * by two independent adjust values. update() clamps both to 0..maxAdj and computes the corners,
 * guide points on the slanted sides and an inner text rectangle. The getters only read these
 * fields, so update() must run first.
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

public class TwoHandleArrowShape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	
	public static final double ADJ1_DEFAULT = 25000;
	public static final double ADJ2_DEFAULT = 25000;
	
	/**
	 * Set to x*50000/min(x,y); at this bound x1 and x - x2 each reach x/2, so the top corners can
	 * meet but never swap.
	 */
	private double maxAdj;
	private double adj1Value = ADJ1_DEFAULT;
	private double adj2Value = ADJ2_DEFAULT;
	private double xInner1;
	private double yInner;
	private double xInner2;
	private double halfGap;
	private double x1;
	private double x2;
	private double xMid;

	public TwoHandleArrowShape(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	public TwoHandleArrowShape() {
		super();
	}

	public TwoHandleArrowShape(Map<String, Double> adjmap) {
		this();
		Double adj1 = adjmap.get(ADJ1_KEY);
		if (adj1 != null) {
			adj1Value = adj1;
		}
		Double adj2 = adjmap.get(ADJ2_KEY);
		if (adj2 != null) {
			adj2Value = adj2;
		}
	}

	public List<Coordinate> getHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		// Both handles report the raw, unclamped values with the 0..maxAdj range update()
		// enforces; handle 1 sits at (x1, x1) and handle 2 at (x2, x2).
		AdjustableShape pathShape1 = new AdjustableShape(x1, x1);
		pathShape1.setAdj1(adj1Value);
		pathShape1.setAdj2(0.0);
		pathShape1.setAdj3(maxAdj);
		result.add(pathShape1);
		AdjustableShape pathShape2 = new AdjustableShape(x2, x2);
		pathShape2.setAdj1(adj2Value);
		pathShape2.setAdj2(0.0);
		pathShape2.setAdj3(maxAdj);
		result.add(pathShape2);
		return result;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// xMid and halfGap are where the right and left sides cross y/2, so these sites lie on the
		// outline.
		result.add(new ConnectionSite(0D, 0 + xMid, y / 2.0D));
		result.add(new ConnectionSite(5400000D, x / 2.0D, y));
		result.add(new ConnectionSite(10800000D, halfGap, y / 2.0D));
		result.add(new ConnectionSite(16200000D, x / 2.0D, 0D));
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) xInner1, (int) yInner, (int) xInner2, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0D + 0D, 0D + y));
		path.addCommand(new LineTo(0D + x1, 0D + 0D));
		path.addCommand(new LineTo(0D + x2, 0D + 0D));
		path.addCommand(new LineTo(0D + x, 0D + y));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		maxAdj = x * 50000D / Math.min(x, y);
		double adj1;
		if (adj1Value < 0D) {
			adj1 = 0D;
		} else if (adj1Value > maxAdj) {
			adj1 = maxAdj;
		} else {
			adj1 = adj1Value;
		}
		double adj2;
		if (adj2Value < 0D) {
			adj2 = 0D;
		} else if (adj2Value > maxAdj) {
			adj2 = maxAdj;
		} else {
			adj2 = adj2Value;
		}
		// For x=200, y=100 and both defaults of 25000: maxAdj = 100000, halfGap = 12.5, x1 = 25,
		// x2 = 175 and xMid = 187.5.
		halfGap = Math.min(x, y) * adj1 / 200000D;
		x1 = Math.min(x, y) * adj1 / 100000D;
		double dx1 = Math.min(x, y) * adj2 / 100000D;
		x2 = 0D + x - dx1;
		xMid = (x2 + 0D + x + 0D) / 2.0D;
		// The text insets grow with the adjusts and yInner uses the larger one: here xInner1 ≈
		// 16.67, yInner ≈ 8.33 and xInner2 ≈ 183.33, which getPath() truncates to (16, 8, 183, y).
		xInner1 = x / 3D * adj1 / maxAdj;
		yInner = Math.max(adj1, adj2) * (y / 3D) / maxAdj;
		double dx2 = x / 3D * adj2 / maxAdj;
		xInner2 = 0D + x - dx2;
	}

}
