/*
 * Describes a right triangle with corners at the bottom left, top left and bottom right, with six
 * connection sites and no adjust handles. Its text box is set by update as fixed fractions of the
 * size, so update must run before getPath.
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

public class DiagonalCornerShape extends Shape {

	// text bounds
	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;

	public List<Coordinate> getGuides() {
		List<Coordinate> ret = new ArrayList<Coordinate>();
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();

		ret.add(new ConnectionSite(270 * 60000, 0, 0));
		ret.add(new ConnectionSite(180 * 60000, 0, y / 2));
		ret.add(new ConnectionSite(90 * 60000, 0, y));
		ret.add(new ConnectionSite(90 * 60000, x / 2, y));
		ret.add(new ConnectionSite(90 * 60000, x, y));
		ret.add(new ConnectionSite(0, x / 2, y / 2));

		return ret;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) textLeft, (int) textTop, (int) textRight, (int) textBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();

		Path2 p;

		p = new Path2();
		p.addCommand(new MoveTo(0, y));
		p.addCommand(new LineTo(0, 0));
		p.addCommand(new LineTo(x, y));
		p.addCommand(new CloseCommand());
		ret.add(p);

		return ret;
	}

	@Override
	public void update() {
		// The hypotenuse from (0,0) to (x,y) passes through (7x/12, 7y/12), so the text box's
		// top-right corner lies on it and the box's right edge stays inside the triangle at every
		// height. For example, x=y=120 gives top 70, right 70 and bottom 110.
		textTop = y * 7 / 12;
		textRight = x * 7 / 12;
		textBottom = y * 11 / 12;
	}

}
