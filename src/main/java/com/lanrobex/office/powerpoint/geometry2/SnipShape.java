/*
 * Produces two open paths and returns no bounding rectangle or connection sites. The first is a
 * quadratic curve from (0, bottomY) to (x, bottomY) with its control point at (x/2, 0) on the top
 * edge. The second is a straight line along the bottom edge. update() sets bottomY from the
 * clamped adjustment and y, and getPaths reads it, so update must run first.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnipShape extends Shape {
	public static final double DEFAULT_ADJ = 40000.0;
	public static final String ADJ_KEY = "adj";
	/**
	 * Height of both curve ends, adj * y / 100000, never more than half of y.
	 */
	private double bottomY;
	/**
	 * Raw adjustment; clamping happens only in update(), and the handle receives this unclamped
	 * value.
	 */
	private double adjustment = DEFAULT_ADJ;

	public SnipShape(final Map<String, Double> adjustments) {
		this();
		final Double adj = adjustments.get("adj");
		if (adj != null) {
			this.adjustment = adj;
		}
	}

	public SnipShape(final double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public SnipShape() {}

	/**
	 * One handle at the origin, bounded 0..50000 through setAdj4 to setAdj6.
	 */
	public List<Coordinate> getAdjustHandles() {
		final List<Coordinate> ret = new ArrayList<Coordinate>();
		final AdjustableShape a = new AdjustableShape(0.0, 0.0);
		a.setAdj4(this.adjustment);
		a.setAdj5(0.0);
		a.setAdj6(50000.0);
		ret.add(a);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		return ret;
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		final List<Path2> ret = new ArrayList<Path2>();
		final Path2 path = new Path2();
		path.addCommand(new MoveTo(0.0, this.bottomY));
		path.addCommand(new QuadBezToCommand(this.x / 2.0, 0.0, this.x, this.bottomY));
		ret.add(path);
		final Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0.0, this.y));
		path2.addCommand(new LineTo(this.x, this.y));
		ret.add(path2);
		return ret;
	}

	@Override
	public void update() {
		// With y = 100, the default 40000 gives bottomY 40; -5000 clamps to 0, putting the curve
		// ends on the top edge; 70000 clamps to 50000, giving 50.
		final double adj = (this.adjustment < 0.0) ? 0.0 : ((this.adjustment > 50000.0) ? 50000.0 : this.adjustment);
		this.bottomY = 0.0 + adj * this.y / 100000.0 - 0.0;
	}
}
