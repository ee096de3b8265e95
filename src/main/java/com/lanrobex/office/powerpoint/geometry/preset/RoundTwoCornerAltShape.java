/*
 * Builds the outline and text box from two corner radii. The update method clamps adj1 and adj2 to
 * 0..50000 and scales each by the shorter side into x3 and x2, then derives the straight-edge ends
 * x1 and y3 and the text insets. getGuides exposes one handle per adjust value, adj1 first, and
 * getPaths traces one closed clockwise path starting on the top edge. All these fields are set
 * only in update, so it must run after x or y changes.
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
 * Preset round2SameRect: rectangle with the two top corners rounded by x3 from adj1 and the two
 * bottom corners by x2 from adj2; with adj2 at its default 0 the bottom corners are square.
 */
public class RoundTwoCornerAltShape extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final double DEFAULT_ADJ1 = 16667;
	public static final String ADJ2_KEY = "adj2";
	public static final double DEFAULT_ADJ2 = 0;

	private double adj1 = DEFAULT_ADJ1;
	private double adj2 = DEFAULT_ADJ2;

	public RoundTwoCornerAltShape(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RoundTwoCornerAltShape() {

	}

	public RoundTwoCornerAltShape(Map<String, Double> adjs) {
		this();

		// Each key is looked up on its own, so a map holding only "adj2" still keeps DEFAULT_ADJ1;
		// a null map throws NullPointerException.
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
	private double x3;
	private double y3;

	// text bounds
	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;

	public List<Coordinate> getGuides() {
		List<Coordinate> ret = new ArrayList<Coordinate>();

		// The first handle is placed from x1, the x coordinate where the top-right arc begins; the
		// second is placed from the bottom radius x2.
		AdjustableShape adjs = new AdjustableShape(x1, x1);
		adjs.setAdj1(adj1);
		adjs.setAdj2(0);
		adjs.setAdj3(50000);

		ret.add(adjs);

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
		return new Rect2((int) textLeft, (int) textTop, (int) textRight, (int) textBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();

		Path2 p;

		p = new Path2();
		p.addCommand(new MoveTo(x3, 0));
		p.addCommand(new LineTo(x1, 0));
		p.addCommand(new ArcToCommand(x3, x3, 270 * 60000, 90 * 60000));
		p.addCommand(new LineTo(x, y3));
		p.addCommand(new ArcToCommand(x2, x2, 0, 90 * 60000));
		p.addCommand(new LineTo(x2, y));
		p.addCommand(new ArcToCommand(x2, x2, 90 * 60000, 90 * 60000));
		// The left edge stops at y = x3 because the top-left arc's vertical radius is also x3.
		p.addCommand(new LineTo(0, x3));
		p.addCommand(new ArcToCommand(x3, x3, 180 * 60000, 90 * 60000));
		p.addCommand(new CloseCommand());
		ret.add(p);

		return ret;
	}

	@Override
	public void update() {
		double a1 = adj1 < 0 ? 0 : adj1 > 50000 ? 50000 : adj1;
		double a2 = adj2 < 0 ? 0 : adj2 > 50000 ? 50000 : adj2;
		x3 = a1 * Math.min(x, y) / 100000;
		x1 = x + 0 - x3;
		x2 = Math.min(x, y) * a2 / 100000;
		double x4 = x + 0 - x2;
		y3 = y + 0 - x2;

		double a = x3 + 0 - x2;
		// 29289 / 100000 is about 1 - cos(45 degrees)
		textTop = x3 * 29289 / 100000;
		double inner2left = x2 * 29289 / 100000;
		// The box has one left edge for its whole height, so it takes the inset of the larger
		// radius; on a tie the two values are equal anyway. With x=200, y=100, adj1 16667 and adj2
		// 30000, x3 is 16.667 and x2 is 30, so a is negative, textLeft is 8.787 and textRight is
		// 191.21.
		textLeft = a > 0 ? textTop : inner2left;
		textRight = x + 0 - textLeft;
		textBottom = y + 0 - inner2left;
	}

}
