/*
 * Draws a fixed closed outline of eleven points in its own 21600-unit box and scales the matching
 * connection points and text box to the inherited x and y. getPaths needs no earlier call because
 * it passes the raw 21600 coordinates to Path2 together with that box size. getGuides and getPath
 * read fields that stay zero until update has run.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Preset shape drawn from a fixed path in a 21600 x 21600 box.
 */
public class FixedPathGeometry extends Shape {
	/**
	 * Each pair is an outline vertex scaled by update: (x1, 0), (0, y1), (x2, y2), (x3, y3), (x4,
	 * y4) and (x5, y5) use the same raw numbers as the MoveTo/LineTo points, so every guide sits
	 * on a corner of the outline.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	
	private double textLeftX;
	private double textTopY;
	private double textRightX;
	private double textBottomY;
	
	/**
	 * The shape has no adjust values, so this returns a new empty list on every call.
	 */
	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<Coordinate>();
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
		guides.add(new ConnectionSite(16200000, x1, 0));
		guides.add(new ConnectionSite(16200000, 0, y1));
		guides.add(new ConnectionSite(10800000, x2, y2));
		guides.add(new ConnectionSite(10800000, x3, y3));
		// (x, y) is the scaled form of the far corner vertex (21600, 21600).
		guides.add(new ConnectionSite(5400000, x, y));
		guides.add(new ConnectionSite(0, x4, y4));
		guides.add(new ConnectionSite(0, x5, y5));
		return guides;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) textLeftX, (int) textTopY, (int) textRightX, (int) textBottomY);
	}
	
	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 p1 = new Path2();
		p1.setWidth(21600.0);
		p1.setHeight(21600.0);
		p1.addCommand(new MoveTo(8472, 0));
		p1.addCommand(new LineTo(12860, 6080));
		p1.addCommand(new LineTo(11050, 6797));
		p1.addCommand(new LineTo(16577, 12007));
		p1.addCommand(new LineTo(14767, 12877));
		p1.addCommand(new LineTo(21600, 21600));
		p1.addCommand(new LineTo(10012, 14915));
		p1.addCommand(new LineTo(12222, 13987));
		p1.addCommand(new LineTo(5022, 9705));
		p1.addCommand(new LineTo(7602, 8382));
		p1.addCommand(new LineTo(0, 3890));
		p1.addCommand(new CloseCommand());
		result.add(p1);

		return result;
	}

	@Override
	public void update() {
		// Each factor is the raw path number over 21600. With x = 43200, x1 = 43200 * 8472 / 21600
		// = 16944, which is twice the raw value.
		x1= x * 8472/ 21600;
		x2 = x * 5022 / 21600;
		x3 = x * 10012 / 21600;
		x4 = x * 16577 / 21600;
		x5 = x * 12860 / 21600;
		y1 = y * 3890 / 21600;
		y2 = y * 9705 / 21600;
		y3 = y * 14915 / 21600;
		y4 = y * 12007 / 21600;
		y5 = y * 6080 / 21600;
		// The text box corners (8757, 7437) and (13917, 14277) are scaled the same way, and
		// getPath truncates them to int.
		textTopY = y * 7437/ 21600;
		textLeftX = x * 8757/ 21600;
		textBottomY  = y * 14277 / 21600;
		textRightX = x * 13917 / 21600;
	}
}
