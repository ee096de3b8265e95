/*
 * Produces two open paths and returns no bounding rectangle or connection sites. The first is a
 * straight line along the top edge. The second is a quadratic curve from (0, bottomY) to (x,
 * bottomY) with its control point at (x/2, y) on the bottom edge. update() derives bottomY from
 * the clamped adjustment, and getPaths reads it, so update must run first.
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

public class WedgeShape extends Shape {
	/**
	 * The default equals the lower clamp bound, so by default the curve ends sit at 60% of y.
	 */
	public static final double DEFAULT_ADJ = 60000.0;
	public static final String ADJ_KEY = "adj";
	private double bottomY;
	/**
	 * Raw adjustment; clamping happens only in update(), and the handle receives this unclamped
	 * value.
	 */
	private double adjustment = DEFAULT_ADJ;

	public WedgeShape(final Map<String, Double> adjustments) {
		this();
		final Double adj = adjustments.get("adj");
		if (adj != null) {
			this.adjustment = adj;
		}
	}

	public WedgeShape(final double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public WedgeShape() {}

	/**
	 * One handle at the origin whose bounds, 60000 and 100000, match the clamp in update().
	 */
	public List<Coordinate> getAdjustHandles() {
		final List<Coordinate> ret = new ArrayList<Coordinate>();
		final AdjustableShape a = new AdjustableShape(0.0, 0.0);
		a.setAdj4(this.adjustment);
		a.setAdj5(60000.0);
		a.setAdj6(100000.0);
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
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(this.x, 0.0));
		ret.add(path);
		final Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0.0, this.bottomY));
		path2.addCommand(new QuadBezToCommand(this.x / 2.0, this.y, this.x, this.bottomY));
		ret.add(path2);
		return ret;
	}

	@Override
	public void update() {
		// Clamping to 60000..100000 keeps bottomY between 0.6y and y; with y = 100, 30000 gives 60
		// and 150000 gives 100, where the ends and the control point share height y and the curve
		// lies flat on the bottom edge.
		final double adj = (this.adjustment < 60000.0) ? 60000.0 : ((this.adjustment > 100000.0) ? 100000.0 : this.adjustment);
		this.bottomY = 0.0 + adj * this.y / 100000.0 - 0.0;
	}
}
