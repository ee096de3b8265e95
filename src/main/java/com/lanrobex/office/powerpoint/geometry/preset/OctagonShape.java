/*
 * Builds a closed outline from four arcs of radii x/2 and y/2 starting at the left midpoint.
 * update() caches the points on that ellipse at 45° from its centre in left, right, top and
 * bottom. getConnectionSites and getPath read those fields, so they need update() first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

public class OctagonShape extends Shape {

	/**
	 * No adjustable values, so a fresh empty list is returned.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> adjHandles = new ArrayList<Coordinate>();
		return adjHandles;
		
	}

	/**
	 * Eight sites: the four edge midpoints and the four cached 45° points.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		
		result.add(new ConnectionSite(16200000, x / 2.0, 0));
		result.add(new ConnectionSite(16200000, left, top));
		result.add(new ConnectionSite(10800000, 0, y / 2.0));
		result.add(new ConnectionSite(5400000, left, bottom));
		result.add(new ConnectionSite(5400000, x / 2.0, y));
		result.add(new ConnectionSite(5400000, right, bottom));
		result.add(new ConnectionSite(0, x, y / 2.0));
		result.add(new ConnectionSite(16200000, right, top));
		
		return result;
	}

	@Override
	public void update() {
		// With x = 800, y = 400: dx ≈ 282.84 and dy ≈ 141.42, so left ≈ 117.16, right ≈ 682.84,
		// top ≈ 58.58, bottom ≈ 341.42.
		double dx = (x / 2.0) * Math.cos(Math.toRadians(45));
		double dy = (y / 2.0) * Math.sin(Math.toRadians(45));
		
		left = 0 + (x / 2.0) - dx;
		right = 0 + (x / 2.0) + dx;
		top = 0 + (y / 2.0) - dy;
		bottom = 0 + (y / 2.0) + dy;
	}
	
	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		
		Path2 path = new Path2();
		
		path.addCommand(new MoveTo(0, y / 2.0));
		path.addCommand(new ArcToCommand(x / 2.0, y / 2.0, 10800000, 5400000));
		path.addCommand(new ArcToCommand(x / 2.0, y / 2.0, 16200000, 5400000));
		path.addCommand(new ArcToCommand(x / 2.0, y / 2.0, 0, 5400000));
		path.addCommand(new ArcToCommand(x / 2.0, y / 2.0, 5400000, 5400000));
		path.addCommand(new CloseCommand());
		
		result.add(path);
		
		return result;
	}
	
	@Override
	public Rect2 getPath() {
		// Truncated to int, the example box is (117, 58) to (682, 341).
		return new Rect2((int) left, (int) top, (int) right, (int) bottom);
	}

	private double left;
	private double top;
	private double bottom;
	private double right;
}
