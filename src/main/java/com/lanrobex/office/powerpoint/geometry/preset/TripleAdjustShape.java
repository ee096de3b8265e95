/*
 * Outlines one closed shape made of a horizontal bar along the bottom, a vertical shaft rising
 * from its right part, and an arrowhead at the top right whose apex is at (handle1X, 0). update()
 * clamps the three adjustments and derives every cached coordinate from min(x, y). The getters
 * only read those fields, so update must run after the extents are set and before any getter.
 * adjust1 sets the bar and shaft thickness, adjust2 the arrowhead width and adjust3 its height.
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

public class TripleAdjustShape extends Shape {
	public static final double DEFAULT_ADJ1 = 25000.0;
	public static final double DEFAULT_ADJ2 = 25000.0;
	public static final double DEFAULT_ADJ3 = 25000.0;
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	/**
	 * handle1X is the apex x, midway between handle2X, the arrowhead's left corner, and x;
	 * handle3X is the shaft's left edge.
	 */
	private double handle1X;
	private double handle2X;
	private double handle3X;
	/**
	 * Raw adjustments: only update() clamps them to 0..50000, and the handles receive these
	 * unclamped values.
	 */
	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double adjust3 = DEFAULT_ADJ3;
	/**
	 * midHandleY, midY and midX are midpoints used only as connection sites.
	 */
	private double midHandleY;
	/**
	 * bottomY is the top edge of the bottom bar, handle2Y the arrowhead's base, and rightX the
	 * shaft's right edge.
	 */
	private double bottomY;
	private double handle2Y;
	private double rightX;
	private double midY;
	private double midX;

	/**
	 * "adj1", "adj2" and "adj3" are each read independently; any missing entry keeps its 25000
	 * default.
	 */
	public TripleAdjustShape(final Map<String, Double> adjustments) {
		this();
		final Double a1 = adjustments.get("adj1");
		if (a1 != null) {
			this.adjust1 = a1;
		}
		final Double a2 = adjustments.get("adj2");
		if (a2 != null) {
			this.adjust2 = a2;
		}
		final Double a3 = adjustments.get("adj3");
		if (a3 != null) {
			this.adjust3 = a3;
		}
	}

	public TripleAdjustShape(final double adj1, final double adj2, final double adj3) {
		this();
		this.adjust1 = adj1;
		this.adjust2 = adj2;
		this.adjust3 = adj3;
	}

	public TripleAdjustShape() {}

	/**
	 * Three handles, each bounded 0..50000: the first, at the origin, and the third, at handle3X,
	 * carry adjust1 and adjust3 through setAdj4 to setAdj6; the second, at handle2X, carries
	 * adjust2 through setAdj1 to setAdj3.
	 */
	public List<Coordinate> getAdjustHandles() {
		final List<Coordinate> ret = new ArrayList<Coordinate>();
		final AdjustableShape a1 = new AdjustableShape(0.0, 0.0);
		a1.setAdj4(this.adjust1);
		a1.setAdj5(0.0);
		a1.setAdj6(50000.0);
		ret.add(a1);
		final AdjustableShape a2 = new AdjustableShape(this.handle2X, this.handle2X);
		a2.setAdj1(this.adjust2);
		a2.setAdj2(0.0);
		a2.setAdj3(50000.0);
		ret.add(a2);
		final AdjustableShape a3 = new AdjustableShape(this.handle3X, this.handle3X);
		a3.setAdj4(this.adjust3);
		a3.setAdj5(0.0);
		a3.setAdj6(50000.0);
		ret.add(a3);
		return ret;
	}

	/**
	 * Sites at the apex, the arrowhead's left corner, the bar's left end, the bottom edge under
	 * midX, the shaft's right edge at midHandleY, and the arrowhead's right tip.
	 */
	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		ret.add(new ConnectionSite(16200000.0, this.handle1X, 0.0));
		ret.add(new ConnectionSite(10800000.0, this.handle2X, this.handle2Y));
		ret.add(new ConnectionSite(10800000.0, 0.0, this.midY));
		ret.add(new ConnectionSite(5400000.0, this.midX, this.y));
		ret.add(new ConnectionSite(0.0, this.rightX, this.midHandleY));
		ret.add(new ConnectionSite(0.0, this.x, this.handle2Y));
		return ret;
	}

	/**
	 * Returns the bottom bar's box from (0, bottomY) to (rightX, y), truncated to int.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2(0, (int) this.bottomY, (int) this.rightX, (int) this.y);
	}

	@Override
	public List<Path2> getPaths() {
		// Traces the outline once from the bar's top-left corner: along the bar top, up the
		// shaft's left edge, out to the arrowhead's left corner, to the apex, down to the right
		// tip, back in to the shaft, down its right edge and back along the bottom.
		final List<Path2> ret = new ArrayList<Path2>();
		final Path2 path = new Path2();
		path.addCommand(new MoveTo(0.0, this.bottomY));
		path.addCommand(new LineTo(this.handle3X, this.bottomY));
		path.addCommand(new LineTo(this.handle3X, this.handle2Y));
		path.addCommand(new LineTo(this.handle2X, this.handle2Y));
		path.addCommand(new LineTo(this.handle1X, 0.0));
		path.addCommand(new LineTo(this.x, this.handle2Y));
		path.addCommand(new LineTo(this.rightX, this.handle2Y));
		path.addCommand(new LineTo(this.rightX, this.y));
		path.addCommand(new LineTo(0.0, this.y));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		final double adj1 = (this.adjust1 < 0.0) ? 0.0 : ((this.adjust1 > 50000.0) ? 50000.0 : this.adjust1);
		final double adj2 = (this.adjust2 < 0.0) ? 0.0 : ((this.adjust2 > 50000.0) ? 50000.0 : this.adjust2);
		final double adj3 = (this.adjust3 < 0.0) ? 0.0 : ((this.adjust3 > 50000.0) ? 50000.0 : this.adjust3);
		// With x = 200, y = 100 and all defaults (m = 100): handle2Y = 25, handle2X = 150,
		// handle1X = 175, handle3X = 162.5, rightX = 187.5, bottomY = 75, midX = 93.75, midY =
		// 87.5, midHandleY = 62.5.
		this.handle2Y = adj3 * Math.min(this.x, this.y) / 100000.0;
		this.handle2X = 0.0 + this.x - adj2 * Math.min(this.x, this.y) / 50000.0;
		this.handle1X = 0.0 + this.x - adj2 * Math.min(this.x, this.y) / 100000.0;
		// handle3X and rightX sit half the thickness adj1 * m / 100000 on either side of handle1X,
		// so the shaft stays centered under the apex.
		this.handle3X = 0.0 + this.handle1X - adj1 * Math.min(this.x, this.y) / 200000.0;
		this.rightX = adj1 * Math.min(this.x, this.y) / 200000.0 + this.handle1X - 0.0;
		this.bottomY = 0.0 + this.y - adj1 * Math.min(this.x, this.y) / 100000.0;
		this.midX = 0.5 * this.rightX;
		this.midY = 0.5 * (this.y + this.bottomY);
		this.midHandleY = 0.5 * (this.y + this.handle2Y);
	}
}
