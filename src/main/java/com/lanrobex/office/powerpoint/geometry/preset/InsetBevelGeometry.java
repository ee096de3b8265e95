/*
 * Builds the drawing for a preset shape: a rectangle at the shape's size holding two inner figures
 * inside a centred square whose side is 3/4 of the shorter side. One is a triangle pointing right;
 * the other is a thin bar along the square's right edge. update() stores six guide coordinates in
 * fields, and getPaths() reads them to emit four paths in list order: an unstroked base fill, a
 * Darken layer of both figures, an unfilled outline of both figures, and an outline of the outer
 * rectangle. The fields stay 0.0 until update() runs.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class InsetBevelGeometry extends Shape {

	/**
	 * Written only by updatePoints(); getPaths() reads them and never recomputes them.
	 */
	private double innerTopY;
	private double innerBottomY;
	private double innerLeftX;
	private double innerRightX;
	private double midLeftX;
	private double outerRightX;

	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<Coordinate>();
	}

	/**
	 * Adds one site per side midpoint, in the order right, bottom, left, top; for x=800 and y=400
	 * these are (800,200), (400,400), (0,200) and (400,0).
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(0, x, y / 2));
		sites.add(new ConnectionSite(5400000, x / 2, y));
		sites.add(new ConnectionSite(10800000, 0, y / 2));
		sites.add(new ConnectionSite(16200000, x / 2, 0));

		return sites;
	}

	@Override
	public Rect2 getPath() {
		// Casting to int truncates a fractional size.
		return new Rect2(0, 0, (int) x, (int) y);
	}

	// Recomputes the guide values from the current size.
	private void updatePoints() {

		// These define a square of side 2*shapediv centred in the shape. For x=800 and y=400,
		// shapediv=150, giving innerTopY=50, innerBottomY=350, innerLeftX=250 and outerRightX=550.
		final double shapediv = Math.min(x, y) * 3 / 8;
		innerTopY = y / 2 + 0 - shapediv;
		innerBottomY = y / 2 + shapediv - 0;
		innerLeftX = x / 2 + 0 - shapediv;
		outerRightX = x / 2 + shapediv - 0;

		// Both values are offsets from innerLeftX, so they must come after it:
		// midLeftX=250+225=475 and innerRightX=250+262.5=512.5. The bar from innerRightX to
		// outerRightX is therefore 1/8 of the side, 37.5 wide here.
		final double shape2div = Math.min(x, y) * 3 / 4;
		midLeftX = shape2div * 3 / 4 + innerLeftX - 0;
		innerRightX = shape2div * 7 / 8 + innerLeftX - 0;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		// The base fill draws the outer rectangle, then the triangle with its apex at (midLeftX,
		// y/2) and its base on x=innerLeftX, then the bar.
		Path2 path1 = new Path2();
		path1.setExtrusionOk(false);
		path1.setStroke(false);
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(x, 0));
		path1.addCommand(new LineTo(x, y));
		path1.addCommand(new LineTo(0, y));
		path1.addCommand(new CloseCommand());
		path1.addCommand(new MoveTo(midLeftX, y / 2));
		path1.addCommand(new LineTo(innerLeftX, innerTopY));
		path1.addCommand(new LineTo(innerLeftX, innerBottomY));
		path1.addCommand(new CloseCommand());
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(
				innerRightX, innerTopY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				outerRightX, innerTopY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				outerRightX, innerBottomY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				innerRightX, innerBottomY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());

		paths.add(path1);
		// The same two inner figures, filled in Darken mode with no stroke.
		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(Path2.FillMode.Darken);
		path2.setStroke(false);
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(
				midLeftX, y / 2));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				innerLeftX, innerTopY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				innerLeftX, innerBottomY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(
				innerRightX, innerTopY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				outerRightX, innerTopY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				outerRightX, innerBottomY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				innerRightX, innerBottomY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		paths.add(path2);

		// Outlines both inner figures. The triangle is traced starting from its bottom vertex, the
		// reverse of paths 1 and 2, which outlines the same closed shape.
		Path2 path3 = new Path2();
		path3.setExtrusionOk(false);
		path3.setFill(Path2.FillMode.None);

		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(
				midLeftX, y / 2));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				innerLeftX, innerBottomY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				innerLeftX, innerTopY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(
				innerRightX, innerTopY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				outerRightX, innerTopY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				outerRightX, innerBottomY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				innerRightX, innerBottomY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		paths.add(path3);
		// Outlines only the outer rectangle; it does not call setExtrusionOk.
		Path2 path4 = new Path2();
		path4.setFill(Path2.FillMode.None);
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(
				0, 0));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				x, 0));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				x, y));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(
				0, y));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		paths.add(path4);
		return paths;
	}

	/**
	 * Must run after resizing, because getPaths() only reads the cached guides.
	 */
	@Override
	public void update() {
		updatePoints();
	}
}
