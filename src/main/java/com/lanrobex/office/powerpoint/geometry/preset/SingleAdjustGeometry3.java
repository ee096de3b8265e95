/*
 * Builds a sheet outline with curled parts along its top and at its bottom left, sized by one
 * adjust value. That value is clamped to 0..25000 and taken in 1/100000 units of the shorter side.
 * update() turns it into offset, half and quarter of offset, and the edge coordinates. getPaths,
 * getPath and getConnectionSites only read these fields, so update() must run after the size is
 * set. getPaths stacks three layers: an unstroked fill, a lighter shaded fill of the curls, and an
 * unfilled outline with the curl lines.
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
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SingleAdjustGeometry3 extends Shape {
	public static final double DEFAULT_ADJ = 12500.0;
	public static final String ADJ_KEY = "adj";

	private double adjust = DEFAULT_ADJ;

	/**
	 * offset is the curl size in drawing units; halfOffset and quarterOffset serve as the radii of
	 * the larger and smaller arcs.
	 */
	private double offset;
	private double halfOffset;
	private double quarterOffset;
	private double xMid;
	private double xRight;
	private double x2;
	private double x3;
	private double yMid;
	private double yBottom;

	public SingleAdjustGeometry3(double adj) {
		this();
		this.adjust = adj;
	}

	public SingleAdjustGeometry3() {

	}

	public SingleAdjustGeometry3(Map<String, Double> map) {
		this();
		Double adj = map.get(ADJ_KEY);
		if (adj != null) {
			this.adjust = adj;
		}
	}

	/**
	 * Returns a single handle that carries the raw stored value with the same 0..25000 bounds
	 * update() clamps to.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> l = new ArrayList<Coordinate>();

		AdjustableShape s = new AdjustableShape(0, 0);
		s.setAdj4(adjust);
		s.setAdj5(0);
		s.setAdj6(25000);

		l.add(s);

		return l;
	}

	/**
	 * The left and right sites sit on the sheet's body at offset and xRight rather than on the box
	 * edges.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(270 * 60000, width / 2, 0));
		sites.add(new ConnectionSite(0, offset, height / 2));
		sites.add(new ConnectionSite(90 * 60000, width / 2, height));
		sites.add(new ConnectionSite(180 * 60000, xRight, height / 2));

		return sites;
	}

	@Override
	public Rect2 getPath() {
		// With the example numbers from update() this becomes 12, 12, 187, 93 after the int casts
		// truncate.
		return new Rect2((int) offset, (int) offset, (int) xRight, (int) yMid);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setStroke(false);
		// The first subpath is the closed sheet edge. The second, starting at x2, is the small
		// curl at the top left, which the shaded layer repeats.
		path.addCommand(new MoveTo(halfOffset, height));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 90 * 60000, -90 * 60000));
		path.addCommand(new LineTo(halfOffset, yMid));
		path.addCommand(new ArcToCommand(quarterOffset,
				quarterOffset, 90 * 60000, -180 * 60000));
		path.addCommand(new LineTo(offset, yBottom));
		path.addCommand(new LineTo(offset, halfOffset));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 180 * 60000,
				90 * 60000));
		path.addCommand(new LineTo(xMid, 0));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 270 * 60000,
				180 * 60000));
		path.addCommand(new LineTo(xRight, offset));
		path.addCommand(new LineTo(xRight, yMid));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 0, 90 * 60000));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(x2, halfOffset));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 0, 90 * 60000));
		path.addCommand(new ArcToCommand(quarterOffset, quarterOffset, 90 * 60000,
				180 * 60000));
		path.addCommand(new CloseCommand());
		paths.add(path);

		// Repeats the top left curl and adds the bottom left curl starting at (offset, yMid),
		// filled lighter and unstroked.
		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.DarkenLess);
		path.setStroke(false);
		path.addCommand(new MoveTo(x2, halfOffset));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 0, 90 * 60000));
		path.addCommand(new ArcToCommand(quarterOffset, quarterOffset, 90 * 60000,
				180 * 60000));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(offset, yMid));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 0, 270 * 60000));
		path.addCommand(new ArcToCommand(quarterOffset, quarterOffset, 270 * 60000,
				180 * 60000));
		path.addCommand(new CloseCommand());
		paths.add(path);

		// With no fill, this layer only strokes. After the closed sheet edge, each MoveTo starts
		// an open line for a curl edge or fold.
		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(offset, yBottom));
		path.addCommand(new LineTo(offset, halfOffset));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 180 * 60000,
				90 * 60000));
		path.addCommand(new LineTo(xMid, 0));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 270 * 60000,
				180 * 60000));
		path.addCommand(new LineTo(xRight, offset));
		path.addCommand(new LineTo(xRight, yMid));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 0, 90 * 60000));
		path.addCommand(new LineTo(halfOffset, height));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 90 * 60000,
				180 * 60000));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(x3, 0));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 270 * 60000,
				180 * 60000));
		path.addCommand(new ArcToCommand(quarterOffset, quarterOffset, 90 * 60000,
				180 * 60000));
		path.addCommand(new LineTo(x2, halfOffset));
		// Draws a fold line under the top roll, from xRight back to x3 at height offset, then the
		// bottom left curl's edges.
		path.addCommand(new MoveTo(xRight, offset));
		path.addCommand(new LineTo(x3, offset));
		path.addCommand(new MoveTo(halfOffset, yBottom));
		path.addCommand(new ArcToCommand(quarterOffset, quarterOffset, 270 * 60000,
				180 * 60000));
		path.addCommand(new LineTo(offset, yMid));
		path.addCommand(new MoveTo(halfOffset, height));
		path.addCommand(new ArcToCommand(halfOffset, halfOffset, 90 * 60000,
				-90 * 60000));
		path.addCommand(new LineTo(offset, yBottom));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Example on a 200 by 100 box with the default 12500: offset 12.5, halfOffset 6.25,
		// quarterOffset 3.125, x3 18.75, x2 25, xRight 187.5, xMid 193.75, yBottom 87.5 and yMid
		// 93.75.
		double adj = adjust < 0 ? 0
				: adjust > 25000 ? 25000 : adjust;
		offset = adj * Math.min(width, height) / 100000;
		halfOffset = offset * 1.0 / 2.0;
		quarterOffset = offset * 1.0 / 4.0;
		// x3 is one and a half offsets in from the left and x2 is two offsets; together they bound
		// the top left curl.
		x3 = offset + halfOffset - 0;
		x2 = offset + offset - 0;
		xRight = width + 0 - offset;
		xMid = width + 0 - halfOffset;
		double innerRightX = xRight + 0 - halfOffset;
		yBottom = height + 0 - offset;
		yMid = 0 + height - halfOffset;
	}

}
