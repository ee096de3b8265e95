/*
 * Describes a plain rectangle covering the whole x by y box. It has no adjustments, a single
 * closed four-sided path, and a connection site at the midpoint of each side.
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

/**
 * ただの矩形を表します。
 * 
 */
public class SimpleRectGeometry extends Shape {

	public SimpleRectGeometry() {
	}

	/**
	 * A rectangle has no adjustment handles, so a new empty list is returned on every call.
	 */
	public List<Coordinate> getGuides() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(16200000, x / 2, 0));
		result.add(new ConnectionSite(10800000, 0, y / 2));
		result.add(new ConnectionSite(5400000, x / 2, y));
		result.add(new ConnectionSite(0, x, y / 2));
		return result;
	}

	@Override
	public Rect2 getPath() {
		// The text rectangle is the whole shape, with x and y truncated to int.
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, 0));
		path.addCommand(new LineTo(x, y));
		path.addCommand(new LineTo(0, y));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	/**
	 * Nothing is derived: every method reads x and y directly, so there is nothing to recompute
	 * here.
	 */
	@Override
	public void update() {

	}
}
