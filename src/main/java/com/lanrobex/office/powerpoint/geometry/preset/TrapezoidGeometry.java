/*
 * Describes a trapezoid with a full-width top and a bottom edge running from one fifth to four
 * fifths of the width, drawn in a 5 by 5 path grid. update stores the rectangle's right edge and
 * the x of the right connection site, both taken from the width. It therefore has to run after x
 * is set and before getPath or getConnectionSites.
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

public class TrapezoidGeometry extends Shape {

	/**
	 * rightEdge is the bottom-right corner (grid column 4), and pointX is the right slanted edge
	 * at mid height, halfway between columns 5 and 4, which is 4.5 / 5.
	 */
	private double rightEdge;
	private double pointX;

	public List<Coordinate> getAdjustValues() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		return commands;
	}

	@Override
	public void update() {
		rightEdge = x * 4.0 / 5.0;
		// For example, x = 500 gives rightEdge = 400 and pointX = 450.
		pointX = x * 9.0 / 10.0;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path1 = new Path2();
		path1.setWidth(5.0);
		path1.setHeight(5.0);

		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(5, 0));
		path1.addCommand(new LineTo(4, 5));
		path1.addCommand(new LineTo(1, 5));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		return paths;
	}

	@Override
	public Rect2 getPath() {
		// Spans the width of the bottom edge, from x / 5 to rightEdge, over the full height.
		return new Rect2((int) (x / 5), 0, (int) rightEdge, (int) y);
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cs = new ArrayList<ConnectionSite>();
		// angles are in 60000ths of a degree
		cs.add(new ConnectionSite(270 * 60000.0, x / 2, 0));
		// The left slanted edge runs from (0,0) to (1,5), so at mid height it lies at 0.5 / 5,
		// which is x / 10.
		cs.add(new ConnectionSite(180 * 60000.0, x / 10, y / 2));
		cs.add(new ConnectionSite(90 * 60000.0, x / 2, y));
		cs.add(new ConnectionSite(0, pointX, y / 2));
		return cs;
	}

}
