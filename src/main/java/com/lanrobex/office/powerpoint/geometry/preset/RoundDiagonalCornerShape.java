/*
 * Draws a rectangle whose four corners are all rounded by one radius, taken from adj as a fraction
 * of the shorter side, plus one adjust handle, four side-midpoint connection sites and a text box.
 * The update method turns adj and the inherited x and y into cornerRadius, the straight-edge ends
 * x1 and y1, and the text insets. The other methods only read those cached fields, so update has
 * to run first or they see zeros.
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

public class RoundDiagonalCornerShape extends Shape {

	public static final String ADJ_KEY = "adj";
	public static final double DEFAULT_ADJ = 16667;

	private double adj = DEFAULT_ADJ;

	public RoundDiagonalCornerShape(double adj) {
		this();
		this.adj = adj;
	}

	public RoundDiagonalCornerShape() {

	}

	public RoundDiagonalCornerShape(Map<String, Double> adjs) {
		this();

		// A missing "adj" key leaves DEFAULT_ADJ in place, and a null map throws
		// NullPointerException.
		Double adj = adjs.get(ADJ_KEY);
		if (adj != null) {
			this.adj = adj;
		}
	}

	// adj: 16667 (0, 50000)
	private double cornerRadius;
	private double x1;
	private double y1;

	// text bounds
	private double textLeft;
	private double textTop;
	private double textBottom;

	public List<Coordinate> getGuides() {
		List<Coordinate> ret = new ArrayList<Coordinate>();

		AdjustableShape adjs = new AdjustableShape(cornerRadius, cornerRadius);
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
		return new Rect2((int) textLeft, (int) textLeft, (int) textTop, (int) textBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();

		Path2 p;

		p = new Path2();
		// The path starts at the lower end of the top-left arc and goes round clockwise. Each arc
		// sweeps 90 degrees, expressed in 60000ths of a degree, from its corner's start angle.
		p.addCommand(new MoveTo(0, cornerRadius));
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 180 * 60000, 90 * 60000));
		p.addCommand(new LineTo(x1, 0));
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 270 * 60000, 90 * 60000));
		p.addCommand(new LineTo(x, y1));
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0, 90 * 60000));
		p.addCommand(new LineTo(cornerRadius, y));
		p.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 90 * 60000, 90 * 60000));
		p.addCommand(new CloseCommand());
		ret.add(p);

		return ret;
	}

	@Override
	public void update() {
		// Clamping adj to 0..50000 keeps the radius between 0 and half the shorter side. At 50000
		// on a square, neighbouring arcs meet and the straight edges shrink to nothing.
		double a = adj < 0 ? 0 : adj > 50000 ? 50000 : adj;
		cornerRadius = a * Math.min(x, y) / 100000;
		x1 = x + 0 - cornerRadius;
		y1 = y + 0 - cornerRadius;

		// 29289 / 100000 is about 1 - cos(45 degrees)
		double inner = cornerRadius * 29289 / 100000;
		textLeft = inner;
		textTop = x + 0 - inner;
		textBottom = y + 0 - inner;
	}

}
