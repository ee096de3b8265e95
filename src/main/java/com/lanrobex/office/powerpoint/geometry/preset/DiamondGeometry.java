/*
 * Describes a diamond: update derives three-quarter values from x and y, and the other methods
 * read x, y and those values to build a closed four-vertex outline, four connection sites on its
 * vertices and a Rect2. Both fields stay zero until update runs, so update must be called again
 * after x or y changes, before getPath is read.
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

public class DiamondGeometry extends Shape {

	/**
	 * Set only by update, as x * 3 / 4; for x = 400 this is 300. The int cast in getPath drops any
	 * fraction.
	 */
	private double threeQuarterWidth;
	private double threeQuarterHeight;

	public List<Coordinate> buildHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		return handles;
	}

	public List<ConnectionSite> buildGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();

		// The first argument steps through multiples of 5400000, one for each vertex. The points
		// are the same four vertices drawn in getPaths.
		guides.add(new ConnectionSite(5400000 * 3, x / 2.0, 0));
		guides.add(new ConnectionSite(5400000 * 2, 0, y / 2.0));
		guides.add(new ConnectionSite(5400000, x / 2.0, y));
		guides.add(new ConnectionSite(0, x, y / 2.0));

		return guides;
	}

	@Override
	public Rect2 getPath() {
		// Built from x/4, y/4 and the two three-quarter values, each truncated by the int cast;
		// for x = 10 this gives 2 and 7.
		return new Rect2((int) (x / 4.0), (int) (y / 4.0), (int) threeQuarterWidth, (int) threeQuarterHeight);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.addCommand(new MoveTo(0, y / 2.0));
		p1.addCommand(new LineTo(x / 2.0, 0));
		p1.addCommand(new LineTo(x, y / 2.0));
		p1.addCommand(new LineTo(x / 2.0, y));
		p1.addCommand(new CloseCommand());

		paths.add(p1);

		return paths;
	}

	@Override
	public void update() {
		double math1 = x * 1;
		math1 = math1 * 3 / 4;
		threeQuarterWidth = math1;

		double math2 = y * 1;
		math2 = math2 * 3 / 4;
		threeQuarterHeight = math2;
	}
}
