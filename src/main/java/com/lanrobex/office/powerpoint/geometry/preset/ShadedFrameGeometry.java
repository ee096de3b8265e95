/*
 * Describes a rectangle filling the whole box with a centred triangle whose point faces left,
 * drawn as four layered paths. update() computes the triangle's corners into fields from width and
 * height, and getPaths reads them, so update() must run first. The shape has no adjust values, so
 * the handle list is always empty.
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

public class ShadedFrameGeometry extends Shape {

	private double leftX;
	private double rightX;
	private double topY;
	private double bottomY;

	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<Coordinate>();
	}

	/**
	 * Places sites at the midpoints of the right, bottom, left and top edges. Angles are in
	 * 60000ths of a degree, so 5400000 is 90 degrees.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(0, width, height / 2.0));
		sites.add(new ConnectionSite(5400000, width / 2.0, height));
		sites.add(new ConnectionSite(10800000, 0, height / 2.0));
		sites.add(new ConnectionSite(16200000, width / 2.0, 0));

		return sites;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public List<Path2> getPaths() {
		// The layers are, in order: an unstroked fill of the rectangle with the triangle as a
		// second subpath, and the triangle filled in darken mode. These are followed by the
		// triangle outline with no fill and the rectangle outline with no fill. Extrusion is
		// switched off on all but the last.
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(leftX, height / 2.0));
		path.addCommand(new LineTo(rightX, topY));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.Darken);
		path.setStroke(false);
		path.addCommand(new MoveTo(leftX, height / 2.0));
		path.addCommand(new LineTo(rightX, topY));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new CloseCommand());

		paths.add(path);

		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(leftX, height / 2.0));
		path.addCommand(new LineTo(rightX, topY));
		path.addCommand(new LineTo(rightX, bottomY));
		path.addCommand(new CloseCommand());

		paths.add(path);

		path = new Path2();
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(width, 0));
		path.addCommand(new LineTo(width, height));
		path.addCommand(new LineTo(0, height));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// Fits the triangle in a centred square whose side is three quarters of the shorter edge.
		// For a 200 by 100 box, val is 37.5, which gives the point at (62.5, 50) and the right
		// edge at x 137.5, running from y 12.5 to 87.5.
		double val = Math.min(width, height) * 3 / 8;
		topY = 0 + height / 2.0 - val;
		bottomY = 0 + height / 2.0 + val;
		leftX = 0 + (width / 2.0) - val;
		rightX = width / 2.0 + val - 0;
	}

}
