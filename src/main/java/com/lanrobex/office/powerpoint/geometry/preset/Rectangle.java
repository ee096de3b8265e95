/*
 * Supplies the geometry for a plain rectangle with no adjust handles or connection sites; update()
 * has nothing to cache because every method reads x and y directly.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

public class Rectangle extends Shape {

	public List<Coordinate> getAdjustHandles() {
		// Each call returns a fresh empty list, so callers can add to it without affecting the
		// shape.
		return new ArrayList<Coordinate>();
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rect2 getPath() {
		// Spans the whole box with x and y truncated to int, e.g. 99.7 becomes 99.
		return new Rect2(0,0, (int)x, (int)y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.setFill(Path2.FillMode.None);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, y));
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// No need implement
	}

}
