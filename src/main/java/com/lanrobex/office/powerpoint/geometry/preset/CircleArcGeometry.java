/*
 * Builds an ellipse that fills the x by y bounds and adds a wedge on its lower right. update
 * derives the ellipse's 45-degree points and a sweep angle from the aspect ratio, and getPaths and
 * getPath read those fields, so update must run after x and y are set. getPaths walks the ellipse
 * from its bottom point through the left, top and right points in quarter arcs, adds the partial
 * arc, and then draws straight lines down the right edge before closing.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class CircleArcGeometry extends Shape {
	/**
	 * These four fields hold the bounding box of the points where the ellipse meets its 45-degree
	 * diagonals, and getPath truncates them to int.
	 */
	private double insetLeft;
	private double insetTop;
	private double insetRight;
	private double insetBottom;
	private double arcAngle;
	

	public List<Coordinate> getAdjustValues() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		return commands;
	}

	@Override
	public void update() {
		// offsets of the ellipse point at 45 degrees from the center
		double ax = (x / 2) * (Math.cos(Math.toRadians(45)));
		double ay = (y / 2) * (Math.sin(Math.toRadians(45)));

		// For x = 200 and y = 100, ax = 70.71 and ay = 35.36, which give left 29.29, right 170.71,
		// top 14.64 and bottom 85.36.
		insetLeft = (x / 2) + 0 - ax;
		insetRight = (x / 2) + ax - 0;
		insetTop = (y / 2) + 0 - ay;
		insetBottom = (y / 2) + ay - 0;

		// atan2(y, x) gives the angle of the bounds' diagonal, which is then converted to 60000ths
		// of a degree; x = 200 and y = 100 give about 26.565 degrees, or 1,593,900.
		arcAngle = 60000 * Math.toDegrees((Math.atan2(y, x)));
		
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path1 = new Path2();

		path1.addCommand(new MoveTo(x / 2, y));

		// angles are in 60000ths of a degree
		path1.addCommand(new ArcToCommand(x / 2, y / 2, 90 * 60000.0, 90 * 60000.0));
		path1.addCommand(new ArcToCommand(x / 2, y / 2, 180 * 60000.0, 90 * 60000.0));
		path1.addCommand(new ArcToCommand(x / 2, y / 2, 270 * 60000.0, 90 * 60000.0));
		// Continues past the rightmost point by arcAngle instead of closing the ellipse, which
		// leaves the pen on the lower right of the ellipse.
		path1.addCommand(new ArcToCommand(x / 2, y / 2, 0, arcAngle));	

		// From the end of the arc the outline drops to insetBottom and then to the bottom-right
		// corner, and CloseCommand returns it to (x / 2, y).
		path1.addCommand(new LineTo(x, insetBottom));
		path1.addCommand(new LineTo(x, y));
		
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		
		return paths;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) insetLeft, (int) insetTop, (int) insetRight, (int) insetBottom);
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cs = new ArrayList<ConnectionSite>();
		cs.add(new ConnectionSite(270 * 60000.0, x / 2, 0));
		cs.add(new ConnectionSite(180 * 60000.0, 0, y / 2));
		cs.add(new ConnectionSite(90 * 60000.0, x / 2, y));
		cs.add(new ConnectionSite(0, x, y / 2));
		return cs;
	}

}
