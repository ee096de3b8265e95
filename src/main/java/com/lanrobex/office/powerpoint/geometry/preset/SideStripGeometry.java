/*
 * Describes a horizontal band with a half ellipse at each end, drawn in a 6 by 6 path grid.
 * getPaths returns a filled body without stroke, an unfilled arc that completes the right-end
 * ellipse, and an unfilled outline of the body. update stores innerWidth from the inherited width
 * x, and getPath and getConnectionSites both read it, so update has to run after x is set and
 * before those calls.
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

public class SideStripGeometry extends Shape {

	/**
	 * Two thirds of x, which is grid column 4, the leftmost point of the right-end ellipse centred
	 * at (5,3) with horizontal radius 1.
	 */
	private double innerWidth;

	public List<Coordinate> getAdjustValues() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		return commands;
	}

	@Override
	public void update() {
		// inner width is two thirds of the shape width
		innerWidth = x * 2.0 / 3.0;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path1 = new Path2();

		path1.setExtrusionOk(false);
		path1.setWidth(6.0);
		path1.setHeight(6.0);
		path1.setStroke(false);
		
		// angles are in 60000ths of a degree
		path1.addCommand(new MoveTo(1, 0));
		path1.addCommand(new LineTo(5, 0));
		// This is the ellipse centred at (5,3) with radii 1 and 3, so a 180-degree sweep from its
		// top point (5,0) ends at its bottom point (5,6).
		path1.addCommand(new ArcToCommand(1, 3, 270 * 60000.0, 180 * 60000.0));
		path1.addCommand(new LineTo(1, 6));
		// The same sweep on the ellipse centred at (1,3) goes from its bottom (1,6) to its top
		// (1,0), so CloseCommand adds no visible segment.
		path1.addCommand(new ArcToCommand(1, 3, 90 * 60000.0, 180 * 60000.0));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		
		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(FillMode.None);
		
		path2.setWidth(6.0);
		path2.setHeight(6.0);

		// Draws the other half of the right ellipse, from (5,6) back to (5,0) through grid column
		// 4, so the right end shows as a full ellipse.
		path2.addCommand(new MoveTo(5, 6));
		path2.addCommand(new ArcToCommand(1, 3, 90 * 60000.0, 180 * 60000.0));
		paths.add(path2);
		
		Path2 path3 = new Path2();
		//frame
		path3.setFill(FillMode.None);
		
		path3.setWidth(6.0);
		path3.setHeight(6.0);

		path3.addCommand(new MoveTo(1, 0));
		path3.addCommand(new LineTo(5, 0));
		path3.addCommand(new ArcToCommand(1, 3, 270 * 60000.0, 180 * 60000.0));
		path3.addCommand(new LineTo(1, 6));
		path3.addCommand(new ArcToCommand(1, 3, 90 * 60000.0, 180 * 60000.0));
		path3.addCommand(new CloseCommand());
		paths.add(path3); 
		return paths;
	}

	@Override
	public Rect2 getPath() {
		// The left edge is grid column 1 (x / 6) and the right value is innerWidth; for example, x
		// = 600 and y = 300 give 100, 0, 400, 300.
		return new Rect2((int) (x / 6), 0, (int) innerWidth, (int) y);
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cs = new ArrayList<ConnectionSite>();
		cs.add(new ConnectionSite(270 * 60000.0, x / 2, 0));
		cs.add(new ConnectionSite(180 * 60000.0, 0, y/2));
		cs.add(new ConnectionSite(90 * 60000.0, x / 2, y));
		// An extra site on the right ellipse's leftmost point, sharing angle 0 with the outer
		// right site at x.
		cs.add(new ConnectionSite(0, innerWidth, y/2));
		cs.add(new ConnectionSite(0, x, y/2));
		return cs;
	}

}
