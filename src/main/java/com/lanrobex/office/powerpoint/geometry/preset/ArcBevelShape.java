/*
 * Draws a fixed pictogram inside the shape's x-by-y box. It has an arc figure starting at the
 * top-centre guide point, a smaller arc just below it, and an upright stepped stem with a short
 * tab to the left at its top and a foot widening both ways at its bottom. update derives all
 * guides from the box size and must run before getPaths, because the fields hold 0 until then.
 * getPaths returns five layers: a frame-plus-arc fill, a Darken fill, a Lighten fill, an unfilled
 * stroked outline and an unfilled frame.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class ArcBevelShape extends Shape
{

	/**
	 * Guides are written only by update. leftX and innerRightX feed only the arc steps, while the
	 * rest are positions.
	 */
	private double topY;
	private double leftX;
	private double innerTopY;
	private double upperY;
	private double lowerY;
	private double bottomY;

	private double innerLeftX;
	private double innerRightX;

	private double leftInnerX;
	private double lowerInnerY;
	private double rightInnerX;
	private double rightX;

	/**
	 * The shape has no adjust handles, so each call returns a new empty list.
	 */
	public List<Coordinate> getAdjustValues()
	{
		return new ArrayList<Coordinate>();
	}

	/**
	 * Places four sites at the midpoints of the right, bottom, left and top edges, in that order.
	 */
	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(0, x, y / 2));
		connectionSites.add(new ConnectionSite(5400000, x / 2, y));
		connectionSites.add(new ConnectionSite(10800000, 0, y / 2));
		connectionSites.add(new ConnectionSite(16200000, x / 2, 0));
		return connectionSites;
	}

	@Override
	public Rect2 getPath()
	{
		// The bounds are truncated to int, as in the other presets.
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths()
	{
		List<Path2> list = new ArrayList<Path2>();
		Path2 acc;

		// The first layer is an unstroked fill of the whole frame, followed by the large arc
		// figure from (x/2, topY) closed back to its start.
		acc = new Path2();
		acc.setExtrusionOk(false);
		acc.setStroke(false);
		acc.addCommand(new MoveTo(0, 0));
		acc.addCommand(new LineTo(x, 0));
		acc.addCommand(new LineTo(x, y));
		acc.addCommand(new LineTo(0, y));
		acc.addCommand(new CloseCommand());
		acc.addCommand(new MoveTo(x / 2, topY));
		// The arc step receives leftX for both of its first two arguments plus two fixed values.
		// The same call recurs in the Darken and outline layers, so all three must change
		// together.
		acc.addCommand(new ArcToCommand(leftX, leftX, 16200000, 21600000));
		acc.addCommand(new CloseCommand());
		list.add(acc);

		// The Darken layer holds the large arc figure, then the small arc left open, then the stem
		// polygon traced down its left side first.
		acc = new Path2();
		acc.setExtrusionOk(false);
		acc.setFill(FillMode.Darken);
		acc.setStroke(false);
		acc.addCommand(new MoveTo(x / 2, topY));
		acc.addCommand(new ArcToCommand(leftX, leftX, 16200000, 21600000));
		acc.addCommand(new CloseCommand());
		acc.addCommand(new MoveTo(x / 2, innerTopY));
		// innerRightX is 3*hc/32, with no wC2 offset like the x positions have.
		acc.addCommand(new ArcToCommand(innerRightX, innerRightX, 16200000, 21600000));
		acc.addCommand(new MoveTo(innerLeftX, upperY));
		acc.addCommand(new LineTo(innerLeftX, lowerY));
		acc.addCommand(new LineTo(leftInnerX, lowerY));
		acc.addCommand(new LineTo(leftInnerX, lowerInnerY));
		acc.addCommand(new LineTo(innerLeftX, lowerInnerY));
		acc.addCommand(new LineTo(innerLeftX, bottomY));
		acc.addCommand(new LineTo(rightX, bottomY));
		acc.addCommand(new LineTo(rightX, lowerInnerY));
		acc.addCommand(new LineTo(rightInnerX, lowerInnerY));
		acc.addCommand(new LineTo(rightInnerX, upperY));
		acc.addCommand(new CloseCommand());
		list.add(acc);

		// The Lighten layer holds only the small arc and the stem, traced opposite to the Darken
		// layer, and the large arc figure is not part of it.
		acc = new Path2();
		acc.setExtrusionOk(false);
		acc.setFill(FillMode.Lighten);
		acc.setStroke(false);
		acc.addCommand(new MoveTo(x / 2, innerTopY));
		acc.addCommand(new ArcToCommand(innerRightX, innerRightX, 16200000, 21600000));
		acc.addCommand(new MoveTo(innerLeftX, upperY));
		acc.addCommand(new LineTo(rightInnerX, upperY));
		acc.addCommand(new LineTo(rightInnerX, lowerInnerY));
		acc.addCommand(new LineTo(rightX, lowerInnerY));
		acc.addCommand(new LineTo(rightX, bottomY));
		acc.addCommand(new LineTo(innerLeftX, bottomY));
		acc.addCommand(new LineTo(innerLeftX, lowerInnerY));
		acc.addCommand(new LineTo(leftInnerX, lowerInnerY));
		acc.addCommand(new LineTo(leftInnerX, lowerY));
		acc.addCommand(new LineTo(innerLeftX, lowerY));
		acc.addCommand(new CloseCommand());
		list.add(acc);

		// The stroked outline draws the large arc, the small arc and the stem in the same order
		// and direction as the Lighten layer.
		acc = new Path2();
		acc.setExtrusionOk(false);
		acc.setFill(FillMode.None);
		acc.addCommand(new MoveTo(x / 2, topY));
		acc.addCommand(new ArcToCommand(leftX, leftX, 16200000, 21600000));
		acc.addCommand(new CloseCommand());
		acc.addCommand(new MoveTo(x / 2, innerTopY));
		acc.addCommand(new ArcToCommand(innerRightX, innerRightX, 16200000, 21600000));
		acc.addCommand(new MoveTo(innerLeftX, upperY));
		acc.addCommand(new LineTo(rightInnerX, upperY));
		acc.addCommand(new LineTo(rightInnerX, lowerInnerY));
		acc.addCommand(new LineTo(rightX, lowerInnerY));
		acc.addCommand(new LineTo(rightX, bottomY));
		acc.addCommand(new LineTo(innerLeftX, bottomY));
		acc.addCommand(new LineTo(innerLeftX, lowerInnerY));
		acc.addCommand(new LineTo(leftInnerX, lowerInnerY));
		acc.addCommand(new LineTo(leftInnerX, lowerY));
		acc.addCommand(new LineTo(innerLeftX, lowerY));
		acc.addCommand(new CloseCommand());
		list.add(acc);

		// The last layer is the unfilled frame, and it does not call setExtrusionOk(false).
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
		// All guides scale from the smaller side so the figure stays centred. For x=160, y=80:
		// hc=60, rd=18.75, wd2=30, hd2=10 and wC2=50, the left edge of a 2*wd2-wide square centred
		// on x/2.
		final double hc = Math.min(x, y) * 3 / 4;
		final double rd = 5 * hc / 16;
		final double wd2 = Math.min(x, y) * 3 / 8;
		final double hd2 = y / 2 + 0 - wd2;
		final double wC2 = x / 2 + 0 - wd2;
		// leftX is wd2 itself (30 in the example), with no x offset.
		leftX = wd2;
		topY = hd2;
		// In the example, innerTopY=11.875, upperY=28.75, lowerY=32.5, lowerInnerY=58.75 and
		// bottomY=62.5.
		innerTopY = topY + (1 * hc / 32) - 0;
		upperY = topY + rd - 0;
		// x positions are wC2 plus fractions of hc: innerLeftX=68.75, leftInnerX=74.375,
		// rightInnerX=85.625 and rightX=91.25. The foot then spans 68.75 to 91.25 and the stem
		// 74.375 to 85.625, both centred on 80.
		innerLeftX = wC2 + rd - 0;
		lowerY = topY + (3 * hc / 8) - 0;
		leftInnerX = wC2 + (13 * hc / 32) - 0;
		lowerInnerY = topY + (13 * hc / 16) - 0;
		bottomY = topY + (7 * hc / 8) - 0;
		// In the example innerRightX is 5.625.
		innerRightX = (3 * hc / 32) + 0;
		rightInnerX = wC2 + (19 * hc / 32) - 0;
		rightX = wC2 + (11 * hc / 16) - 0;
	}

}
