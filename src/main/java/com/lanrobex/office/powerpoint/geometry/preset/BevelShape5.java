/*
 * Describes a rectangle with an inner rectangle inset by the same offset on every side, four
 * trapezoids joining it to the outer corners, and an unfilled outline drawn over them. update()
 * clamps the adjustment and derives offset, rightX and bottomY from the x and y extents. getPaths,
 * getPath, getConnectionSites and getAdjustHandles only read those cached fields. update therefore
 * has to run after the extents are set and before any of them, or they see the 0.0 field defaults.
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

public class BevelShape5 extends Shape {
	/**
	 * Default adjustment, read as a fraction of the smaller of x and y times 100000; with min(x,
	 * y) = 100 it yields an offset of 12.5.
	 */
	public static final double DEFAULT_ADJ = 12500.0;
	public static final String ADJ_KEY = "adj";
	/**
	 * Inset of the inner rectangle from each outer edge, recomputed only by update().
	 */
	private double offset;
	/**
	 * rightX and bottomY are the inner rectangle's right and bottom edges, x - offset and y -
	 * offset.
	 */
	private double rightX;
	private double bottomY;
	/**
	 * Raw adjustment as supplied: clamping to 0..50000 happens only inside update(), so an
	 * out-of-range value is kept here and reaches the adjust handle unclamped.
	 */
	private double adjustment = DEFAULT_ADJ;

	/**
	 * Only the "adj" entry is read; a missing entry leaves the default in place and other keys are
	 * ignored.
	 */
	public BevelShape5(final Map<String, Double> adjustments) {
		this();
		final Double adj = adjustments.get("adj");
		if (adj != null) {
			this.adjustment = adj;
		}
	}

	public BevelShape5(final double adjustment) {
		this();
		this.adjustment = adjustment;
	}

	public BevelShape5() {}

	/**
	 * Returns one handle at (offset, offset), the inner rectangle's top-left corner, carrying the
	 * raw adjustment with bounds 0 and 50000 set through setAdj1 to setAdj3.
	 */
	public List<Coordinate> getAdjustHandles() {
		final List<Coordinate> ret = new ArrayList<Coordinate>();
		final AdjustableShape a = new AdjustableShape(this.offset, this.offset);
		a.setAdj1(this.adjustment);
		a.setAdj2(0.0);
		a.setAdj3(50000.0);
		ret.add(a);
		return ret;
	}

	/**
	 * Eight sites, two per side: each outer edge midpoint paired with the matching inner edge
	 * midpoint, e.g. (x, y/2) and (rightX, y/2) on the right; the first argument is 0, 5400000,
	 * 10800000 or 16200000 for the right, bottom, left and top pairs.
	 */
	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		ret.add(new ConnectionSite(0.0, this.x, this.y / 2.0));
		ret.add(new ConnectionSite(0.0, this.rightX, this.y / 2.0));
		ret.add(new ConnectionSite(5400000.0, this.x / 2.0, this.y));
		ret.add(new ConnectionSite(5400000.0, this.x / 2.0, this.bottomY));
		ret.add(new ConnectionSite(10800000.0, 0.0, this.y / 2.0));
		ret.add(new ConnectionSite(10800000.0, this.offset, this.y / 2.0));
		ret.add(new ConnectionSite(16200000.0, this.x / 2.0, 0.0));
		ret.add(new ConnectionSite(16200000.0, this.x / 2.0, this.offset));
		return ret;
	}

	/**
	 * Returns the inner rectangle with each coordinate truncated by the int casts; x = 200, y =
	 * 100 and the default adjustment give offset 12.5 and Rect2(12, 12, 187, 87).
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2((int) this.offset, (int) this.offset, (int) this.rightX, (int) this.bottomY);
	}

	/**
	 * Returns six paths in drawing order: the inner face, then the top, bottom, left and right
	 * trapezoids, all five unstroked, and last the outline; extrusion is turned off on every one.
	 */
	@Override
	public List<Path2> getPaths() {
		final List<Path2> ret = new ArrayList<Path2>();
		final Path2 path = new Path2();
		// The inner face sets no fill mode, unlike the four trapezoids that follow.
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(this.offset, this.offset));
		path.addCommand(new LineTo(this.rightX, this.offset));
		path.addCommand(new LineTo(this.rightX, this.bottomY));
		path.addCommand(new LineTo(this.offset, this.bottomY));
		path.addCommand(new CloseCommand());
		ret.add(path);
		// Top trapezoid between the outer and inner top edges, filled with LightenLess.
		final Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(Path2.FillMode.LightenLess);
		path2.setStroke(false);
		path2.addCommand(new MoveTo(0.0, 0.0));
		path2.addCommand(new LineTo(this.x, 0.0));
		path2.addCommand(new LineTo(this.rightX, this.offset));
		path2.addCommand(new LineTo(this.offset, this.offset));
		path2.addCommand(new CloseCommand());
		ret.add(path2);
		// Bottom trapezoid between the inner and outer bottom edges, filled with DarkenLess.
		final Path2 path3 = new Path2();
		path3.setExtrusionOk(false);
		path3.setFill(Path2.FillMode.DarkenLess);
		path3.setStroke(false);
		path3.addCommand(new MoveTo(0.0, this.y));
		path3.addCommand(new LineTo(this.offset, this.bottomY));
		path3.addCommand(new LineTo(this.rightX, this.bottomY));
		path3.addCommand(new LineTo(this.x, this.y));
		path3.addCommand(new CloseCommand());
		ret.add(path3);
		// Left trapezoid, filled with Lighten.
		final Path2 path4 = new Path2();
		path4.setExtrusionOk(false);
		path4.setFill(Path2.FillMode.Lighten);
		path4.setStroke(false);
		path4.addCommand(new MoveTo(0.0, 0.0));
		path4.addCommand(new LineTo(this.offset, this.offset));
		path4.addCommand(new LineTo(this.offset, this.bottomY));
		path4.addCommand(new LineTo(0.0, this.y));
		path4.addCommand(new CloseCommand());
		ret.add(path4);
		// Right trapezoid, filled with Darken.
		final Path2 path5 = new Path2();
		path5.setExtrusionOk(false);
		path5.setFill(Path2.FillMode.Darken);
		path5.setStroke(false);
		path5.addCommand(new MoveTo(this.x, 0.0));
		path5.addCommand(new LineTo(this.x, this.y));
		path5.addCommand(new LineTo(this.rightX, this.bottomY));
		path5.addCommand(new LineTo(this.rightX, this.offset));
		path5.addCommand(new CloseCommand());
		ret.add(path5);
		// The outline is the only path that does not call setStroke(false); it has no fill and
		// draws the outer rectangle, then the inner rectangle, then the four corner seams.
		final Path2 path6 = new Path2();
		path6.setExtrusionOk(false);
		path6.setFill(Path2.FillMode.None);
		path6.addCommand(new MoveTo(0.0, 0.0));
		path6.addCommand(new LineTo(this.x, 0.0));
		path6.addCommand(new LineTo(this.x, this.y));
		path6.addCommand(new LineTo(0.0, this.y));
		path6.addCommand(new CloseCommand());
		path6.addCommand(new MoveTo(this.offset, this.offset));
		path6.addCommand(new LineTo(this.rightX, this.offset));
		path6.addCommand(new LineTo(this.rightX, this.bottomY));
		path6.addCommand(new LineTo(this.offset, this.bottomY));
		path6.addCommand(new CloseCommand());
		// Each MoveTo starts a separate segment, so the four diagonals from outer to inner corners
		// are drawn as unconnected open lines.
		path6.addCommand(new MoveTo(0.0, 0.0));
		path6.addCommand(new LineTo(this.offset, this.offset));
		path6.addCommand(new MoveTo(0.0, this.y));
		path6.addCommand(new LineTo(this.offset, this.bottomY));
		path6.addCommand(new MoveTo(this.x, 0.0));
		path6.addCommand(new LineTo(this.rightX, this.offset));
		path6.addCommand(new MoveTo(this.x, this.y));
		path6.addCommand(new LineTo(this.rightX, this.bottomY));
		ret.add(path6);
		return ret;
	}

	@Override
	public void update() {
		// Clamping to 0..50000 keeps offset at most half the smaller extent, so rightX and bottomY
		// never fall below offset; with x = 200, y = 100, an adjustment of 80000 becomes 50000,
		// giving offset 50, rightX 150 and bottomY 50, which flattens the inner rectangle to a
		// line, while a negative value gives offset 0.
		final double adj = (this.adjustment < 0.0) ? 0.0 : ((this.adjustment > 50000.0) ? 50000.0 : this.adjustment);
		this.offset = adj * Math.min(this.x, this.y) / 100000.0;
		this.rightX = 0.0 + this.x - this.offset;
		this.bottomY = 0.0 + this.y - this.offset;
	}
}
