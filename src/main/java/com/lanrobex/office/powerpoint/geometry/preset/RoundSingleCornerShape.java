/*
 * Draws a rectangle with only its top-right corner rounded, the radius coming from adj as a
 * fraction of the shorter side, along with one adjust handle, four side-midpoint connection sites
 * and a text box. The update method fills cornerRadius, innerX and textRight from adj, x and y,
 * and getGuides, getPath and getPaths read them, so update must be called first.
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

public class RoundSingleCornerShape extends Shape {

	public static final String ADJ_KEY = "adj";
	public static final double DEFAULT_ADJ = 16667;

	private double adj = DEFAULT_ADJ;

	public RoundSingleCornerShape(double adj) {
		this();
		this.adj = adj;
	}

	public RoundSingleCornerShape() {

	}

	public RoundSingleCornerShape(Map<String, Double> adjs) {
		this();

		Double adj = adjs.get(ADJ_KEY);
		if (adj != null) {
			this.adj = adj;
		}
	}

	// adj: 16667 (0, 50000)
	private double cornerRadius;
	private double innerX;

	// text bounds
	private double textRight;

	public List<Coordinate> getGuides() {
		List<Coordinate> ret = new ArrayList<Coordinate>();

		AdjustableShape adjs = new AdjustableShape(innerX, innerX);
		adjs.setAdj1(adj);
		adjs.setAdj2(0);
		adjs.setAdj3(50000);

		ret.add(adjs);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();

		ret.add(new ConnectionSite(270 * 60000, x / 2, 0));
		ret.add(new ConnectionSite(180 * 60000, 0, y / 2));
		ret.add(new ConnectionSite(90 * 60000, x / 2, y));
		ret.add(new ConnectionSite(0, x, y / 2));

		return ret;
	}

	@Override
	public Rect2 getPath() {
		// Only the right edge is inset, because the text box stays clear of the single rounded
		// corner while the other three corners are square.
		return new Rect2(0, 0, (int) textRight, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();

		Path2 p;

		p = new Path2();
		p.addCommand(new MoveTo(0, 0));
		p.addCommand(new LineTo(innerX, 0));
		// The arc starts at 270 degrees (angles are in 60000ths of a degree), sweeps 90 and ends
		// at (x, cornerRadius), where the straight right edge runs down to (x, y).
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 270 * 60000, 90 * 60000));
		p.addCommand(new LineTo(x, y));
		p.addCommand(new LineTo(0, y));
		p.addCommand(new CloseCommand());
		ret.add(p);

		return ret;
	}

	@Override
	public void update() {
		// An out-of-range adj is clamped to 0..50000. With x=200, y=100 and the default,
		// cornerRadius is 16.667, innerX is 183.333 and textRight is 195.12, which getPath
		// truncates to 195.
		double a = adj < 0 ? 0 : adj > 50000 ? 50000 : adj;
		cornerRadius = a * Math.min(x, y) / 100000;
		innerX = x + 0 - cornerRadius;

		// 29289 / 100000 is about 1 - cos(45 degrees)
		double inner = cornerRadius * 29289 / 100000;
		textRight = 0 + x - inner;
	}

}
