/*
 * Computes two radii from adj1 and adj2, each clamped to 0..50000 and scaled by the shorter side,
 * and uses them for the outline, two adjust handles and a text box. The update method sets x1 and
 * y1 as the radii, and x2 and y2 as the points where the straight top and right edges end.
 * getPaths, getGuides and getPath only read these fields, so update must run whenever x or y
 * changes.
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

/**
 * Preset round2DiagRect: rectangle where the top left and bottom right corners use radius x1 from
 * adj1, and the top right and bottom left corners use y1 from adj2.
 */
public class RoundTwoCornerShape extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final double DEFAULT_ADJ1 = 16667;
	public static final String ADJ2_KEY = "adj2";
	public static final double DEFAULT_ADJ2 = 0;

	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;

	public RoundTwoCornerShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RoundTwoCornerShape() {

	}

	public RoundTwoCornerShape(Map<String, Double> adjs) {
		this();

		// The two keys are read independently, so an absent one keeps its default, and a null map
		// throws NullPointerException.
		Double adj = adjs.get(ADJ1_KEY);
		if (adj != null) {
			this.adj1 = adj;
		}
		adj = adjs.get(ADJ2_KEY);
		if (adj != null) {
			this.adj2 = adj;
		}
	}

	// adj1: 16667 (0, 50000)
	// adj2: 0 (0, 50000)
	private double x1;
	private double x2;
	private double y1;
	private double y2;

	// text bounds
	private double textInset;
	private double textRight;
	private double textBottom;

	public List<Coordinate> getGuides() {
		List<Coordinate> ret = new ArrayList<Coordinate>();

		AdjustableShape adjs = new AdjustableShape(x1, x1);
		adjs.setAdj1(adj1);
		adjs.setAdj2(0);
		adjs.setAdj3(50000);

		ret.add(adjs);

		// The second handle is placed from x2, the x coordinate where the top-right arc of radius
		// y1 begins.
		adjs = new AdjustableShape(x2, x2);
		adjs.setAdj1(adj2);
		adjs.setAdj2(0);
		adjs.setAdj3(50000);

		ret.add(adjs);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();

		ret.add(new ConnectionSite(0, x, y / 2));
		ret.add(new ConnectionSite(90 * 60000, x / 2, y));
		ret.add(new ConnectionSite(180 * 60000, 0, y / 2));
		ret.add(new ConnectionSite(270 * 60000, x / 2, 0));

		return ret;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) textInset, (int) textInset, (int) textRight, (int) textBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();

		Path2 p;

		p = new Path2();
		// The top edge runs from the end of the top-left arc (radius x1) to x - y1, where the
		// top-right arc (radius y1) starts. The remaining edges alternate between the two radii
		// the same way round the path.
		p.addCommand(new MoveTo(x1, 0));
		p.addCommand(new LineTo(x2, 0));
		p.addCommand(new ArcToCommand(y1, y1, 270 * 60000, 90 * 60000));
		p.addCommand(new LineTo(x, y2));
		p.addCommand(new ArcToCommand(x1, x1, 0, 90 * 60000));
		p.addCommand(new LineTo(y1, y));
		p.addCommand(new ArcToCommand(y1, y1, 90 * 60000, 90 * 60000));
		p.addCommand(new LineTo(0, x1));
		p.addCommand(new ArcToCommand(x1, x1, 180 * 60000, 90 * 60000));
		p.addCommand(new CloseCommand());
		ret.add(p);

		return ret;
	}

	@Override
	public void update() {
		double a1 = adj1 < 0 ? 0 : adj1 > 50000 ? 50000 : adj1;
		double a2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;
		x1 = a1 * Math.min(x, y) / 100000;
		y2 = y + 0 - x1;
		y1 = Math.min(x, y) * a2 / 100000;
		x2 = x + 0 - y1;
		double y3 = y + 0 - y1;

		// 29289 / 100000 is about 1 - cos(45 degrees)
		double inner1 = x1 * 29289 / 100000;
		double inner2 = y1 * 29289 / 100000;
		// Because the corners have two different radii, one inset is used on every side, taken
		// from whichever radius is larger. With x=200, y=100, adj1 16667 and adj2 30000, inner1 is
		// 4.88 and inner2 is 8.787, so textInset is 8.787, textRight is 191.21 and textBottom is
		// 91.21. getPath truncates these to 8, 8, 191 and 91.
		textInset = inner1 + 0 - inner2 > 0 ? inner1 : inner2;
		textRight = x + 0 - textInset;
		textBottom = y + 0 - textInset;
	}

}
