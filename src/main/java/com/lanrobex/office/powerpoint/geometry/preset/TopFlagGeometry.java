/*
 * Describes a quadrilateral whose top edge slopes from one fifth of the way down the left side up
 * to the top-right corner, drawn in a 5 by 5 path grid as a single path. update does nothing, so
 * getPath and the connection sites are computed from x and y when they are called.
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

public class TopFlagGeometry extends Shape {

	private double midY;

	public List<Coordinate> getAdjustValues() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		return commands;
	}

	@Override
	public void update() {
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path1 = new Path2();
		path1.setWidth(5.0);
		path1.setHeight(5.0);

		// Grid point (0,1) lies one fifth of the height down the left edge; the path runs to
		// (5,0), the top-right corner, and then around the bottom.
		path1.addCommand(new MoveTo(0, 1));
		path1.addCommand(new LineTo(5, 0));
		path1.addCommand(new LineTo(5, 5));
		path1.addCommand(new LineTo(0, 5));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		return paths;
	}

	@Override
	public Rect2 getPath() {
		// The top is at y / 5, the lowest point of the sloped edge, so the rectangle stays below
		// it; for example, y = 250 gives 50.
		return new Rect2(0, (int) (y / 5), (int) x, (int) y);
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cs = new ArrayList<ConnectionSite>();
		// angles are in 60000ths of a degree
		cs.add(new ConnectionSite(270 * 60000.0, x / 2, midY));
		// These sites are the midpoints of the left, bottom and right edges.
		cs.add(new ConnectionSite(180 * 60000.0, 0, y / 2));
		cs.add(new ConnectionSite(90 * 60000.0, x / 2, y));
		cs.add(new ConnectionSite(0, x, y / 2));
		return cs;
	}

}
