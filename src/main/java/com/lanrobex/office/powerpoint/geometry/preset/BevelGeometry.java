/*
 * Builds the drawing for a preset shape: a rectangle at the shape's current size holding an inner
 * pentagon with one diagonally cut corner, split into shaded layers. update() derives six guide
 * coordinates from x and y and stores them in fields. getPaths() reads those fields to emit five
 * paths in list order: a base fill, a DarkenLess hexagon, a Darken triangle, an inner outline and
 * an outer outline. The fields stay 0.0 until update() runs, so update() must follow any size
 * change and come before getPaths().
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

public class BevelGeometry extends Shape
{

	/**
	 * Guide coordinates written only by updatePoints(). Until update() runs they are 0.0, and
	 * every inner figure would collapse onto the origin.
	 */
	private double bottomY;
	private double leftX;
	private double innerTopY;
	private double rightX;
	private double topY;
	private double innerLeftX;

	/**
	 * The shape has no adjust handles, so a new empty list is returned on each call.
	 */
	public List<Coordinate> getAdjustHandles()
	{
		return new ArrayList<Coordinate>();
	}

	/**
	 * Adds one site at the midpoint of each side, in the order right, bottom, left, top, with the
	 * first argument rising by 5400000 each step. For x=800 and y=400 the sites are (800,200),
	 * (400,400), (0,200) and (400,0).
	 */
	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(0, x, y / 2));
		sites.add(new ConnectionSite(5400000, x / 2, y));
		sites.add(new ConnectionSite(10800000, 0, y / 2));
		sites.add(new ConnectionSite(16200000, x / 2, 0));

		return sites;
	}

	@Override
	public Rect2 getPath()
	{

		// The size is cast to int, which truncates any fraction: a width of 800.7 becomes 800.
		return new Rect2(0, 0, (int) x, (int) y);
	}

	// Recomputes the guide values from the current size.
	private void updatePoints()
	{

		// Every guide scales with the shorter side, so the inner figure keeps its proportions. For
		// x=800 and y=400, min is 400 and this offset is 150.
		final double shapediv = Math.min(x, y) * 3 / 8;

		// These give bottomY=200-150=50 and topY=350, so bottomY is the smaller value.
		bottomY = y / 2 + 0 - shapediv;
		topY = y / 2 + shapediv - 0;

		// The horizontal half-width is 9/32 of the shorter side, narrower than the 3/8 vertical
		// offset: 112.5 here, giving leftX=287.5 and rightX=512.5.
		final double shape2div = Math.min(x, y) * 9 / 32;
		leftX = x / 2 + 0 - shape2div;
		rightX = x / 2 + shape2div - 0;

		// The corner cut is 3/16 of the shorter side (75 here), giving innerLeftX=437.5 and
		// innerTopY=125. These lines must stay after rightX and bottomY are set, because they read
		// them.
		final double shape3div = Math.min(x, y) * 3 / 16;
		innerLeftX = rightX + 0 - shape3div;

		innerTopY = shape3div + bottomY - 0;
	}

	@Override
	public List<Path2> getPaths()
	{

		List<Path2> paths = new ArrayList<Path2>();

		// The base layer is unstroked: the outer rectangle, then the pentagon whose diagonal edge
		// runs from (innerLeftX,bottomY) to (rightX,innerTopY).
		Path2 path1 = new Path2();
		path1.setExtrusionOk(false);
		path1.setStroke(false);
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(0, 0));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(x, 0));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(x, y));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(0, y));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(leftX, bottomY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(innerLeftX, bottomY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(rightX, innerTopY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(rightX, topY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(leftX, topY));
		path1.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		paths.add(path1);

		// This hexagon and path3's triangle together cover the base pentagon, split along
		// x=innerLeftX and y=innerTopY.
		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(Path2.FillMode.DarkenLess);
		path2.setStroke(false);
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(leftX, bottomY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(innerLeftX, bottomY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(innerLeftX, innerTopY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(rightX, innerTopY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(rightX, topY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(leftX, topY));
		path2.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		paths.add(path2);

		// The triangle lies between the diagonal edge and the point (innerLeftX,innerTopY).
		Path2 path3 = new Path2();
		path3.setExtrusionOk(false);
		path3.setFill(Path2.FillMode.Darken);
		path3.setStroke(false);
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(innerLeftX, bottomY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(innerLeftX, innerTopY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(rightX, innerTopY));
		path3.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		paths.add(path3);

		// An unfilled pentagon outline, then an open polyline with no CloseCommand that traces the
		// two edges where the DarkenLess and Darken regions meet.
		Path2 path4 = new Path2();
		path4.setExtrusionOk(false);
		path4.setFill(Path2.FillMode.None);
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(leftX, bottomY));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(innerLeftX, bottomY));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(rightX, innerTopY));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(rightX, topY));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(leftX, topY));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(rightX, innerTopY));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(innerLeftX, innerTopY));
		path4.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(innerLeftX, bottomY));
		paths.add(path4);

		// The outline of the outer rectangle; this is the only path here that does not call
		// setExtrusionOk.
		Path2 path5 = new Path2();
		path5.setFill(Path2.FillMode.None);
		path5.addCommand(new com.lanrobex.office.powerpoint.geometry.MoveTo(0, 0));
		path5.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(x, 0));
		path5.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(x, y));
		path5.addCommand(new com.lanrobex.office.powerpoint.geometry.LineTo(0, y));
		path5.addCommand(new com.lanrobex.office.powerpoint.geometry.CloseCommand());
		paths.add(path5);
		return paths;
	}

	/**
	 * getPaths() only reads cached guides, so this must run after resizing.
	 */
	@Override
	public void update()
	{
		updatePoints();
	}
}
