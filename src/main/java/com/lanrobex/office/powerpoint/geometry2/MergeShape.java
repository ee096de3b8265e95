/*
 * Produces two open cubic curves spanning the full width, one with both ends at height topOffset
 * and one at bottomOffset, and returns no bounding rectangle or connection sites. update() turns
 * the clamped adjustment into these heights and into the control coordinates, as fractions of y
 * and x. getPaths only reads those cached fields, so update must come first.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MergeShape extends Shape {
	/**
	 * Default adjustment, a fraction of y times 100000; 18750 with y = 100 puts the curve ends at
	 * 18.75 and 81.25.
	 */
	public static final double DEFAULT_ADJ = 18750.0;
	public static final String ADJ_KEY = "adj";
	/**
	 * innerLeftX and innerRightX are computed from y and are paired with leftX and rightX, which
	 * lie at one and two thirds of x, to form the control points.
	 */
	private double innerRightX;
	private double innerLeftX;
	private double leftX;
	private double bottomOffset;
	private double rightX;
	private double topOffset;
	private double adjustment = DEFAULT_ADJ;

	public MergeShape(final Map<String, Double> adjustments) {
		this();
		final Double adj = adjustments.get("adj");
		if (adj != null) {
			this.adjustment = adj;
		}
	}

	public MergeShape(final double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public MergeShape() {}

	/**
	 * One handle at the origin carrying the raw adjustment, with bounds 0 and 20000 set through
	 * setAdj4 to setAdj6.
	 */
	public List<Coordinate> getAdjustHandles() {
		final List<Coordinate> ret = new ArrayList<Coordinate>();
		final AdjustableShape a = new AdjustableShape(0.0, 0.0);
		a.setAdj4(this.adjustment);
		a.setAdj5(0.0);
		a.setAdj6(20000.0);
		ret.add(a);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		return ret;
	}

	/**
	 * Returns null rather than a rectangle, so callers have to handle a missing one.
	 */
	@Override
	public Rect2 getPath() {
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		// Each curve is its own path and neither is closed; the controls lie inner/3 outside the
		// 0..y range, above for the top curve and below for the bottom one, so the curves bend
		// apart.
		final List<Path2> ret = new ArrayList<Path2>();
		final Path2 path = new Path2();
		path.addCommand(new MoveTo(0.0, this.topOffset));
		path.addCommand(new CubicBezToCommand(this.leftX, this.innerLeftX, this.rightX, this.innerLeftX, this.x, this.topOffset));
		ret.add(path);
		final Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0.0, this.bottomOffset));
		path2.addCommand(new CubicBezToCommand(this.leftX, this.innerRightX, this.rightX, this.innerRightX, this.x, this.bottomOffset));
		ret.add(path2);
		return ret;
	}

	@Override
	public void update() {
		// Clamping to 0..20000 keeps inner at most 0.2y, so topOffset stays at or below 0.2y and
		// bottomOffset at or above 0.8y and the curves never cross.
		final double adj = (this.adjustment < 0.0) ? 0.0 : ((this.adjustment > 20000.0) ? 20000.0 : this.adjustment);
		// With y = 100 and adjustment 18750: inner 18.75, innerAlt -6.25, topOffset 18.75,
		// bottomOffset 81.25, innerLeftX -6.25, innerRightX 106.25; x = 300 gives leftX 100 and
		// rightX 200.
		final double inner = adj * this.y / 100000.0;
		final double innerAlt = 0.0 - 1.0 * inner / 3.0;
		this.topOffset = 0.0 + inner - 0.0;
		this.bottomOffset = 0.0 + this.y - inner;
		this.innerLeftX = 0.0 + innerAlt - 0.0;
		this.innerRightX = 0.0 + this.y - innerAlt - 0.0;
		this.leftX = 0.0 + this.x / 3.0 - 0.0;
		this.rightX = 0.0 + this.x - this.x / 3.0;
	}
}
