/*
 * Builds an eight-point closed outline: a bar from y1 to y2 running from a notch at (xInner, y/2)
 * on the left out to x1, then a head reaching the point (x, y/2). adj1 sets the bar's height and
 * adj2 the head's length. update() clamps both and computes the coordinates; the getters only read
 * the results, so update() must run first.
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

public class TwoHandleCurveShape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	
	public static final double ADJ1_DEFAULT = 50000.0;
	public static final double ADJ2_DEFAULT = 50000.0;
	
	/**
	 * Set to x*100000/min(x,y), the adj2 value at which dx equals x and x1 reaches 0.
	 */
	private double maxAdj;
	private double adj1Value = ADJ1_DEFAULT;
	private double adj2Value = ADJ2_DEFAULT;
	private double xInner;
	private double x1;
	private double y1;
	private double y2;
	private double x2;

	public TwoHandleCurveShape(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	public TwoHandleCurveShape() {
		super();
	}

	public TwoHandleCurveShape(Map<String, Double> adjmap) {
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
		// The first handle sits at (x, x) and reports adj1 in slots 4 to 6 with range 0..100000;
		// the second sits at (x1, x1) and reports adj2 in slots 1 to 3 with range 0..maxAdj. Both
		// report raw, unclamped values.
		AdjustableShape pathShape1 = new AdjustableShape(x, x);
		pathShape1.setAdj4(adj1Value);
		pathShape1.setAdj5(0.0);
		pathShape1.setAdj6(100000.0);
		result.add(pathShape1);
		AdjustableShape pathShape2 = new AdjustableShape(x1, x1);
		pathShape2.setAdj1(adj2Value);
		pathShape2.setAdj2(0.0);
		pathShape2.setAdj3(maxAdj);
		result.add(pathShape2);
		return result;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(16200000D, x1, 0D));
		result.add(new ConnectionSite(10800000D, xInner, y / 2.0D));
		result.add(new ConnectionSite(5400000D, x1, y));
		result.add(new ConnectionSite(0D, 0 + x, y / 2.0D));
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) xInner, (int) y1, (int) x2, (int) y2);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0D + 0D, 0D + y1));
		path.addCommand(new LineTo(0D + x1, 0D + y1));
		path.addCommand(new LineTo(0D + x1, 0D + 0D));
		path.addCommand(new LineTo(0D + x, 0D + y / 2.0D));
		path.addCommand(new LineTo(0D + x1, 0D + y));
		path.addCommand(new LineTo(0D + x1, 0D + y2));
		path.addCommand(new LineTo(0D + 0D, 0D + y2));
		path.addCommand(new LineTo(0D + xInner, 0D + y / 2.0D));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		maxAdj = x * 100000D / Math.min(x, y);
		double adj1;
		// Capping adj1 at 100000 keeps dy at most y/2, so y1 stays at least 0 and y2 at most y.
		if (adj1Value < 0D) {
			adj1 = 0D;
		} else if (adj1Value > 100000D) {
			adj1 = 100000D;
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
		// For x=200, y=100 and the defaults: maxAdj = 200000, dx = 50, x1 = 150, dy = 25, y1 = 25,
		// y2 = 75, xInner = 25*50/50 = 25 and x2 = 175, so getPath() gives (25, 25, 175, 75).
		double dx = adj2 * Math.min(x, y) / 100000D;
		x1 = 0D + x - dx;
		double dy = adj1 * y / 200000D;
		y1 = y / 2.0D + 0D - dy;
		y2 = y / 2.0D + dy - 0D;
		// The notch depth is dx scaled by dy/(y/2), so a thinner bar gives a shallower notch; at
		// adj1 = 100000 it equals dx.
		xInner = dy * dx / (y / 2.0D);
		x2 = 0D + x - xInner;
	}

}
