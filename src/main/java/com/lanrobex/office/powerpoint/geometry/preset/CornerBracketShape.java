/*
 * Draws four equal squares, one in each corner of the x by y area, with their size taken from the
 * diagonal. update derives the side x1 and the inner edges x2 and y1 from the inherited x and y.
 * getPaths, getPathCommands and getPath only read those fields, so update must run after x or y
 * change and before any of them; otherwise they see stale or 0.0 values. There are no adjust
 * handles.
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
 * 四个角上各有一个正方形的图形
 */
public class CornerBracketShape extends Shape {

	private double x1;
	private double x2;
	private double y1;

	/**
	 * Returns a new empty list on each call, because this shape has no adjustable value.
	 */
	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<Coordinate>();
	}

	public List<ConnectionSite> getPathCommands() {
		// The sites are grouped by their first argument: points with x at 0 or x1, points on y=0,
		// points on y=y, and points with x at x or x2.
		List<ConnectionSite> commands = new ArrayList<ConnectionSite>();
		commands.add(new ConnectionSite(10800000, 0, 0));
		commands.add(new ConnectionSite(10800000, 0, x1));
		commands.add(new ConnectionSite(10800000, 0, y1));
		commands.add(new ConnectionSite(10800000, 0, y));
		commands.add(new ConnectionSite(10800000, x1, x1));
		commands.add(new ConnectionSite(10800000, x1, x2));
		commands.add(new ConnectionSite(16200000, x1, 0));
		commands.add(new ConnectionSite(16200000, x2, 0));
		commands.add(new ConnectionSite(5400000, x1, y));
		commands.add(new ConnectionSite(5400000, x2, y));
		commands.add(new ConnectionSite(0, x, 0));
		commands.add(new ConnectionSite(0, x, x1));
		commands.add(new ConnectionSite(0, x, y1));
		commands.add(new ConnectionSite(0, x, y));
		commands.add(new ConnectionSite(0, x2, x1));
		commands.add(new ConnectionSite(0, x2, y1));
		return commands;
	}

	@Override
	public Rect2 getPath() {
		// The int cast truncates each value; with x=300 and y=400 the rectangle is built from 25,
		// 25, 275, 375.
		return new Rect2((int) x1, (int) x1, (int) x2, (int) y1);
	}

	@Override
	public List<Path2> getPaths() {
		// Each square is a closed four-corner path of side x1. The left pair spans 0..x1 across
		// and the right pair x2..x; the top pair spans 0..x1 down and the bottom pair y1..y.
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path1 = new Path2();
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(x1, 0));
		path1.addCommand(new LineTo(x1, x1));
		path1.addCommand(new LineTo(0, x1));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0, y1));
		path2.addCommand(new LineTo(x1, y1));
		path2.addCommand(new LineTo(x1, y));
		path2.addCommand(new LineTo(0, y));
		path2.addCommand(new CloseCommand());
		paths.add(path2);
		Path2 path3 = new Path2();
		path3.addCommand(new MoveTo(x2, 0));
		path3.addCommand(new LineTo(x, 0));
		path3.addCommand(new LineTo(x, x1));
		path3.addCommand(new LineTo(x2, x1));
		path3.addCommand(new CloseCommand());
		paths.add(path3);
		Path2 path4 = new Path2();
		path4.addCommand(new MoveTo(x2, y1));
		path4.addCommand(new LineTo(x, y1));
		path4.addCommand(new LineTo(x, y));
		path4.addCommand(new LineTo(x2, y));
		path4.addCommand(new CloseCommand());
		paths.add(path4);
		return paths;
	}

	@Override
	public void update() {
		// 正方形边长为对角线长度的 1/20
		x1 = Math.sqrt(x * x + y * y + 0) * 1 / 20;
		y1 = y + 0 - x1;
		x2 = x + 0 - x1;
	}

}
