/*
 * Describes a shape whose outline is a box with a half ellipse at the top and at the bottom, drawn
 * in a 6 by 6 path grid. getPaths returns three paths: a filled body without stroke, an unfilled
 * arc that completes the top ellipse, and an unfilled outline of the body. update derives
 * innerHeight from the inherited height y, and getPath reads it, so update has to run after y is
 * set and before getPath. The connection sites are computed from x and y when they are requested.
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

public class ChordBandGeometry extends Shape {

	/**
	 * Set only by update to 5/6 of y, which is grid row 5, the centre row of the lower arc, scaled
	 * to the shape; for example, y = 120 gives 100.
	 */
	private double innerHeight;

	public List<Coordinate> getAdjustValues() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		return commands;
	}

	@Override
	public void update() {
		// inner height is five sixths of the shape height
		innerHeight = y * 5.0 / 6.0;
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
		path1.addCommand(new MoveTo(0, 1));
		// This is the ellipse centred at (3,1) with radii 3 and 1, so a 180-degree sweep that
		// starts at its leftmost point (0,1) ends at its rightmost point (6,1).
		path1.addCommand(new ArcToCommand(3, 1, 180 * 60000.0, 180 * 60000.0));
		path1.addCommand(new LineTo(6, 5));		
		// Sweeping 180 degrees from angle 0 of the ellipse centred at (3,5) ends at (0,5), and
		// CloseCommand then joins back to (0,1).
		path1.addCommand(new ArcToCommand(3, 1, 0, 180 * 60000.0));
		path1.addCommand(new CloseCommand());
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(FillMode.None);

		path2.setWidth(6.0);
		path2.setHeight(6.0);

		// Draws the other half of the top ellipse, from (6,1) back to (0,1), so with the body's
		// first arc the top shows as a full ellipse; with no fill it only adds a line.
		path2.addCommand(new MoveTo(6, 1));
		path2.addCommand(new ArcToCommand(3, 1, 0, 180 * 60000.0));
		paths.add(path2);

		Path2 path3 = new Path2();
		//frame
		path3.setFill(FillMode.None);

		path3.setWidth(6.0);
		path3.setHeight(6.0);

		path3.addCommand(new MoveTo(0, 1));
		path3.addCommand(new ArcToCommand(3, 1, 180 * 60000.0, 180 * 60000.0));
		path3.addCommand(new LineTo(6, 5));		
		path3.addCommand(new ArcToCommand(3, 1, 0, 180 * 60000.0));
		path3.addCommand(new CloseCommand());
		paths.add(path3); 
				
		return paths;
	}
	
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cs = new ArrayList<ConnectionSite>();
		// y / 3 is grid row 2, the lowest point of the top ellipse, so this site sits on the front
		// edge of the top cap.
		cs.add(new ConnectionSite(270 * 60000.0, x / 2, y / 3));
		cs.add(new ConnectionSite(270 * 60000.0, x / 2, 0));
		cs.add(new ConnectionSite(180 * 60000.0, 0, y / 2));
		cs.add(new ConnectionSite(90 * 60000.0, x / 2, y));
		cs.add(new ConnectionSite(0, x, y / 2));
		return cs;
	}

	@Override
	public Rect2 getPath() {
		// Runs from the lowest point of the top ellipse (y / 3) down to innerHeight, and each
		// value is truncated to int; for example, x = 100.7 and y = 120 give 0, 40, 100, 100.
		return new Rect2(0, (int) (y / 3), (int) x, (int) innerHeight);
	}

}
