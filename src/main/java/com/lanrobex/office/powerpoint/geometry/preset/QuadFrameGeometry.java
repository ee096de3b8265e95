/*
 * Describes a rectangle with an inner vertical line at one eighth of the width and an inner
 * horizontal line at one eighth of the height. getPaths returns a filled body without stroke, the
 * two inner lines, and an unfilled outline. The body and outline use a 1 by 1 path grid while the
 * lines use an 8 by 8 grid, so the same unit coordinate lands at a different fraction of the shape
 * in each. There is no derived state: update does nothing and every other method reads x and y
 * directly.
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

public class QuadFrameGeometry extends Shape {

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

		path1.setExtrusionOk(false);
		// In a 1 by 1 grid, (1,1) is the far corner, so the four LineTo calls trace the full
		// bounds.
		path1.setWidth(1.0);
		path1.setHeight(1.0);
		path1.setStroke(false);

		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(1, 0));
		path1.addCommand(new LineTo(1, 1));
		path1.addCommand(new LineTo(0, 1));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		
		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(FillMode.None);
		path2.setWidth(8.0);
		path2.setHeight(8.0);

		//inner vertical line
		path2.addCommand(new MoveTo(1, 0));
		path2.addCommand(new LineTo(1, 8));
		//inner horizontal line
		path2.addCommand(new MoveTo(0, 1));
		path2.addCommand(new LineTo(8, 1));
		paths.add(path2);
		
		Path2 path3 = new Path2();
		//frame
		path3.setFill(FillMode.None);
		path3.setWidth(1.0);
		path3.setHeight(1.0);

		path3.addCommand(new MoveTo(0, 0));
		path3.addCommand(new LineTo(1, 0));
		path3.addCommand(new LineTo(1, 1));
		path3.addCommand(new LineTo(0, 1));
		path3.addCommand(new CloseCommand());
		paths.add(path3); 
		
		return paths;
	}
	
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cs = new ArrayList<ConnectionSite>();
		// angles are in 60000ths of a degree
		cs.add(new ConnectionSite(270 * 60000.0, x / 2, 0));
		cs.add(new ConnectionSite(180 * 60000.0, 0, y / 2));
		cs.add(new ConnectionSite(90 * 60000.0, x / 2, y));
		cs.add(new ConnectionSite(0, x, y/2));
		return cs;
	}

	@Override
	public Rect2 getPath() {
		// Starts at the crossing of the inner lines and runs to the far corner; for example, x =
		// 800 and y = 400 give 100, 50, 800, 400.
		return new Rect2((int)(x/8), (int)(y/8), (int)x, (int)y);
	}
}
