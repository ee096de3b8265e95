/*
 * Draws a fixed pictogram inside the shape's x-by-y box. The pictogram is a triangle whose base
 * lies on the horizontal midline y/2, a rectangular block below it with a notch cut up from its
 * bottom edge, and a small rectangular tab rising from the triangle's right slope. update derives
 * every guide from the box size and must run before getPaths, because the guide fields hold 0
 * until then. getPaths stacks five layers: a frame-plus-outline fill, two shaded fills, a stroked
 * outline with inner lines, and an unfilled frame.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class AngularBevelShape extends Shape
{
	/**
	 * Guide coordinates are written only by update from x and y, and each holds 0 until update
	 * first runs.
	 */
	private double leftX;

	private double topY;
	private double innerBottomY;
	private double outerLeftX;
	private double innerLeftX;
	private double innerLeftInnerX;
	private double innerRightInnerX;
	private double innerRightX;
	private double midRightX;
	private double outerRightX;
	private double upperOuterY;
	private double lowerOuterY;
	private double upperInnerY;
	private double lowerInnerY;
	
	/**
	 * The shape has no adjust handles, so each call returns a new empty list and the geometry
	 * depends only on x and y.
	 */
	public List<Coordinate> getAdjustValues()
	{
		return new ArrayList<Coordinate>();
	}

	/**
	 * Places four sites at the midpoints of the right, bottom, left and top edges, in that order,
	 * each with its own angle value rising in equal steps.
	 */
	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(0, x, y/2));
		connectionSites.add(new ConnectionSite(5400000, x/2, y));
		connectionSites.add(new ConnectionSite(10800000, 0, y/2));
		connectionSites.add(new ConnectionSite(16200000, x/2, 0));
		return connectionSites;
	}

	@Override
	public Rect2 getPath()
	{
		// The bounds are truncated to int, so a 160.7 by 80.9 box gives Rect2(0, 0, 160, 80).
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths()
	{
		List<Path2> list = new ArrayList<Path2>();
		Path2 acc;

		// The first layer is an unstroked fill with two subpaths: the whole frame, then the full
		// pictogram outline. The outline runs from the apex down the left slope, around the block,
		// up the right slope and over the tab, then closes back at the apex.
		acc = new Path2();
		acc.setExtrusionOk(false);
		acc.setStroke(false);
		acc.addCommand(new MoveTo(0 + 0, 0 + 0));
		acc.addCommand(new LineTo(x, 0 + 0));
		acc.addCommand(new LineTo(x, y));
		acc.addCommand(new LineTo(0 + 0, y));
		acc.addCommand(new CloseCommand());
		acc.addCommand(new MoveTo(x / 2 + 0, topY));
		acc.addCommand(new LineTo(leftX, y / 2 + 0));
		acc.addCommand(new LineTo(innerLeftX, y / 2 + 0));
		acc.addCommand(new LineTo(innerLeftX, innerBottomY));
		acc.addCommand(new LineTo(innerRightX, innerBottomY));
		acc.addCommand(new LineTo(innerRightX, y / 2 + 0));
		acc.addCommand(new LineTo(midRightX, y / 2 + 0));
		acc.addCommand(new LineTo(outerRightX, upperInnerY));
		acc.addCommand(new LineTo(outerRightX, upperOuterY));
		acc.addCommand(new LineTo(outerLeftX, upperOuterY));
		acc.addCommand(new LineTo(outerLeftX, lowerOuterY));
		acc.addCommand(new CloseCommand());
		list.add(acc);

		// The second layer, a DarkenLess fill, holds the tab alone and then the block with the
		// notch left out, so the notch is shaded only by the third layer.
		acc = new Path2();
		acc.setExtrusionOk(false);
		acc.setFill(FillMode.DarkenLess);
		acc.setStroke(false);
		acc.addCommand(new MoveTo(outerRightX, upperInnerY));
		acc.addCommand(new LineTo(outerRightX, upperOuterY));
		acc.addCommand(new LineTo(outerLeftX, upperOuterY));
		acc.addCommand(new LineTo(outerLeftX, lowerOuterY));
		acc.addCommand(new CloseCommand());
		acc.addCommand(new MoveTo(innerLeftX, y / 2 + 0));
		acc.addCommand(new LineTo(innerLeftX, innerBottomY));
		acc.addCommand(new LineTo(innerLeftInnerX, innerBottomY));
		acc.addCommand(new LineTo(innerLeftInnerX, lowerInnerY));
		acc.addCommand(new LineTo(innerRightInnerX, lowerInnerY));
		acc.addCommand(new LineTo(innerRightInnerX, innerBottomY));
		acc.addCommand(new LineTo(innerRightX, innerBottomY));
		acc.addCommand(new LineTo(innerRightX, y / 2 + 0));
		acc.addCommand(new CloseCommand());
		list.add(acc);

		// The third layer, a Darken fill, holds the triangle from its apex to its two base
		// corners, followed by the notch rectangle.
		acc = new Path2();
		acc.setExtrusionOk(false);
		acc.setFill(FillMode.Darken);
		acc.setStroke(false);
		acc.addCommand(new MoveTo(x / 2 + 0, topY));
		acc.addCommand(new LineTo(leftX, y / 2 + 0));
		acc.addCommand(new LineTo(midRightX, y / 2 + 0));
		acc.addCommand(new CloseCommand());
		acc.addCommand(new MoveTo(innerLeftInnerX, lowerInnerY));
		acc.addCommand(new LineTo(innerRightInnerX, lowerInnerY));
		acc.addCommand(new LineTo(innerRightInnerX, innerBottomY));
		acc.addCommand(new LineTo(innerLeftInnerX, innerBottomY));
		acc.addCommand(new CloseCommand());
		list.add(acc);

		// The fourth layer strokes without filling. It traces the outline opposite to the first
		// layer, then adds open strokes for the tab's base along the slope, the line between
		// triangle and block, and three sides of the notch; each later MoveTo starts a new
		// unclosed stroke.
		acc = new Path2();
		acc.setExtrusionOk(false);
		acc.setFill(FillMode.None);
		acc.addCommand(new MoveTo(x / 2 + 0, topY));
		acc.addCommand(new LineTo(outerLeftX, lowerOuterY));
		acc.addCommand(new LineTo(outerLeftX, upperOuterY));
		acc.addCommand(new LineTo(outerRightX, upperOuterY));
		acc.addCommand(new LineTo(outerRightX, upperInnerY));
		acc.addCommand(new LineTo(midRightX, y / 2 + 0));
		acc.addCommand(new LineTo(innerRightX, y / 2 + 0));
		acc.addCommand(new LineTo(innerRightX, innerBottomY));
		acc.addCommand(new LineTo(innerLeftX, innerBottomY));
		acc.addCommand(new LineTo(innerLeftX, y / 2 + 0));
		acc.addCommand(new LineTo(leftX, y / 2 + 0));
		acc.addCommand(new CloseCommand());
		acc.addCommand(new MoveTo(outerLeftX, lowerOuterY));
		acc.addCommand(new LineTo(outerRightX, upperInnerY));
		acc.addCommand(new MoveTo(innerRightX, y / 2 + 0));
		acc.addCommand(new LineTo(innerLeftX, y / 2 + 0));
		acc.addCommand(new MoveTo(innerLeftInnerX, innerBottomY));
		acc.addCommand(new LineTo(innerLeftInnerX, lowerInnerY));
		acc.addCommand(new LineTo(innerRightInnerX, lowerInnerY));
		acc.addCommand(new LineTo(innerRightInnerX, innerBottomY));
		list.add(acc);

		// The last layer is the whole frame as an unfilled path, and unlike the four layers above
		// it does not call setExtrusionOk(false).
		acc = new Path2();
		acc.setFill(FillMode.None);
		acc.addCommand(new MoveTo(0, 0));
		acc.addCommand(new LineTo(x, 0));
		acc.addCommand(new LineTo(x, y));
		acc.addCommand(new LineTo(0, y));
		acc.addCommand(new CloseCommand());
		list.add(acc);

		return list;
	}

	// Recomputes the guide values from the current shape size.
	@Override
	public void update()
	{
		// wd2 is half the figure's size and hc its full size, both scaled from the smaller side so
		// the figure stays proportioned and centred. For x=160, y=80 this gives wd2=30, hc=60 and
		// hd2=10, which puts the apex at (80,10).
		final double wd2 = Math.min(x, y) * 3 / 8;
		final double hd2 = y / 2 + 0 - wd2;
		final double hc = Math.min(x, y) * 3 / 4;
		// Every remaining guide is leftX or topY plus a fraction of hc. Continuing x=160, y=80:
		// leftX=50, midRightX=110, innerLeftX=57.5, innerRightX=102.5 and innerBottomY=70.
		leftX = x / 2 + 0 - wd2;
		topY = hd2;
		midRightX = x / 2 + 0 + wd2 - 0;
		innerLeftX = leftX + (1 * hc / 8) - 0;
		innerBottomY = y / 2 + 0 + wd2 - 0;
		// Tab corners: outerLeftX=91.25 and outerRightX=98.75. lowerOuterY=21.25 and
		// upperInnerY=28.75 put both base corners exactly on the right slope, which rises one unit
		// per unit, while upperOuterY=13.75 is the tab's top.
		outerLeftX = leftX + (11 * hc / 16) - 0;
		upperOuterY = topY + (1 * hc / 16) - 0;
		lowerOuterY = topY + (3 * hc / 16) - 0;
		upperInnerY = topY + (5 * hc / 16) - 0;
		// The notch spans innerLeftInnerX=76.25 to innerRightInnerX=83.75 and rises from the block
		// bottom at 70 up to lowerInnerY=55.
		innerLeftInnerX = leftX + (7 * hc / 16) - 0;
		lowerInnerY = topY + (3 * hc / 4) - 0;
		innerRightInnerX = leftX + (9 * hc / 16) - 0;
		outerRightX = leftX + (13 * hc / 16) - 0;
		innerRightX = leftX + (7 * hc / 8) - 0;
	}

}
