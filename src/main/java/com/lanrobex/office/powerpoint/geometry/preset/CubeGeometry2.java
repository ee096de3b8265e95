/*
 * Builds the drawing for a preset shape made of lines and arcs, drawn inside a square centred in
 * the shape whose side is 3/4 of the shorter side. update() caches the guide points and arc sizes
 * in fields. getPaths() emits four paths in list order: an unstroked base fill of the outer
 * rectangle plus the figure, the same figure in Darken mode, the same figure unfilled as an
 * outline, and the outer rectangle outline. The fields are 0.0 until update() runs, so call it
 * after sizing and before getPaths().
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class CubeGeometry2 extends Shape {

	/**
	 * Written only by updatePoints(). Some of these are point coordinates; sliceSize, sliceHalf,
	 * sliceY, sliceQuarter and sliceEighth are also passed as the first two ArcToCommand
	 * arguments.
	 */
	private double innerTopY;
	private double innerLeftX;
	private double innerRightX;
	private double sliceY;
	private double sliceSize;
	private double sliceHalf;
	private double sliceEighth;
	private double innerMidX;
	private double sliceQuarter;
	private double lowerFaceY;
	private double lowerY;
	private double bottomY;

	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<Coordinate>();
	}

	/**
	 * Adds one site per side midpoint, in the order right, bottom, left, top.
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
		// Casting to int truncates fractional sizes.
		return new Rect2(0, 0, (int) x, (int) y);
	}

	// Recomputes the guide values from the current size.
	private void updatePoints() {

		// top and left mark the corner of a square of side 2*shape1div centred in the shape. For
		// x=y=560: min=560 and shape1div=210, so top=left=70.
		final double shape1div = Math.min(x, y) * 3 / 8;
		double top = y / 2 + 0 - shape1div;
		double left = x / 2 + 0 - shape1div;

		// Every later guide is a fixed fraction of this square's side (420 in the example):
		// sliceSize=60, sliceHalf=90 and sliceY=120.
		final double shapediv = Math.min(x, y) * 3 / 4;
		sliceSize = shapediv * 1 / 7;
		sliceHalf = shapediv * 3 / 14;
		sliceY = shapediv * 2 / 7;

		// Measured down from top: innerTopY=190, lowerY=325, bottomY=385 (21/28, that is 3/4 of
		// the side) and lowerFaceY=400.
		innerTopY = sliceY + top - 0;
		lowerY = shapediv * 17 / 28 + top - 0;
		bottomY = top + shapediv * 21 / 28 - 0;
		lowerFaceY = top + shapediv * 11 / 14 - 0;

		// Measured right from left: innerLeftX=160, innerMidX=250 and innerRightX=310.
		innerLeftX = sliceHalf + left - 0;
		innerMidX = left + shapediv * 3 / 7 - 0;
		innerRightX = left + shapediv * 4 / 7 - 0;

		// These come to sliceQuarter=30 and sliceEighth=45 in the example.
		sliceQuarter = shapediv * 1 / 14;
		sliceEighth = shapediv * 3 / 28;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		// After the outer rectangle, the figure starts at (innerLeftX,innerTopY). ArcToCommand
		// takes no start point, so each arc begins wherever the previous command left the pen;
		// reordering or removing a command shifts every later point.
		Path2 path1 = new Path2();
		path1.setExtrusionOk(false);
		path1.setStroke(false);
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(x, 0));
		path1.addCommand(new LineTo(x, y));
		path1.addCommand(new LineTo(0, y));
		path1.addCommand(new CloseCommand());
		path1.addCommand(new MoveTo(innerLeftX, innerTopY));
		path1.addCommand(new ArcToCommand(sliceY, sliceY,
				10800000, 10800000));
		path1.addCommand(new ArcToCommand(sliceSize, sliceHalf, 0,
				5400000));
		path1.addCommand(new ArcToCommand(
				sliceQuarter, sliceEighth, 16200000,
				-5400000));
		path1.addCommand(new LineTo(innerRightX, bottomY));
		path1.addCommand(new LineTo(innerMidX, bottomY));
		path1.addCommand(new LineTo(innerMidX, lowerY));
		path1.addCommand(new ArcToCommand(sliceSize, sliceHalf,
				10800000, 5400000));
		path1.addCommand(new ArcToCommand(sliceQuarter, sliceEighth,
				5400000, -5400000));
		path1.addCommand(new ArcToCommand(sliceSize, sliceSize,  0,
				-10800000));
		path1.addCommand(new CloseCommand());
		// A second closed subpath, made by one arc starting at (x/2, lowerFaceY), which is
		// (280,400) in the example.
		path1.addCommand(new MoveTo(x / 2, lowerFaceY));
		path1.addCommand(new ArcToCommand(sliceEighth, sliceEighth,
				16200000, 21600000));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		// path2 and path3 repeat path1's figure command for command. A change made in one must be
		// copied to the others, or the Darken layer and outline will no longer line up with the
		// base fill.
		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(Path2.FillMode.Darken);
		path2.setStroke(false);
		path2.addCommand(new MoveTo(innerLeftX, innerTopY));
		path2.addCommand(new ArcToCommand(sliceY, sliceY,
				10800000, 10800000));
		path2.addCommand(new ArcToCommand(sliceSize, sliceHalf, 0,
				5400000));
		path2.addCommand(new ArcToCommand(
				sliceQuarter, sliceEighth, 16200000,
				-5400000));
		path2.addCommand(new LineTo(innerRightX, bottomY));
		path2.addCommand(new LineTo(innerMidX, bottomY));
		path2.addCommand(new LineTo(innerMidX, lowerY));
		path2.addCommand(new ArcToCommand(sliceSize, sliceHalf,
				10800000, 5400000));
		path2.addCommand(new ArcToCommand(sliceQuarter, sliceEighth,
				5400000, -5400000));
		path2.addCommand(new ArcToCommand(sliceSize, sliceSize,  0,
				-10800000));
		path2.addCommand(new CloseCommand());
		path2.addCommand(new MoveTo(x / 2, lowerFaceY));
		path2.addCommand(new ArcToCommand(sliceEighth, sliceEighth,
				16200000, 21600000));
		path2.addCommand(new CloseCommand());

		paths.add(path2);
		Path2 path3 = new Path2();
		path3.setExtrusionOk(false);
		path3.setFill(Path2.FillMode.None);
		path3.addCommand(new MoveTo(innerLeftX, innerTopY));
		path3.addCommand(new ArcToCommand(sliceY, sliceY,
				10800000, 10800000));
		path3.addCommand(new ArcToCommand(sliceSize, sliceHalf, 0,
				5400000));
		path3.addCommand(new ArcToCommand(
				sliceQuarter, sliceEighth, 16200000,
				-5400000));
		path3.addCommand(new LineTo(innerRightX, bottomY));
		path3.addCommand(new LineTo(innerMidX, bottomY));
		path3.addCommand(new LineTo(innerMidX, lowerY));
		path3.addCommand(new ArcToCommand(sliceSize, sliceHalf,
				10800000, 5400000));
		path3.addCommand(new ArcToCommand(sliceQuarter, sliceEighth,
				5400000, -5400000));
		path3.addCommand(new ArcToCommand(sliceSize, sliceSize,  0,
				-10800000));
		path3.addCommand(new CloseCommand());
		path3.addCommand(new MoveTo(x / 2, lowerFaceY));
		path3.addCommand(new ArcToCommand(sliceEighth, sliceEighth,
				16200000, 21600000));
		path3.addCommand(new CloseCommand());
		paths.add(path3);
		// This path outlines only the outer rectangle and does not call setExtrusionOk.
		Path2 path4 = new Path2();
		path4.setFill(Path2.FillMode.None);
		path4.addCommand(new MoveTo(0, 0));
		path4.addCommand(new LineTo(x, 0));
		path4.addCommand(new LineTo(x, y));
		path4.addCommand(new LineTo(0, y));
		path4.addCommand(new CloseCommand());
		paths.add(path4);
		return paths;
	}

	/**
	 * Refreshes the cached guides that getPaths() reads.
	 */
	@Override
	public void update() {
		updatePoints();
	}
}
