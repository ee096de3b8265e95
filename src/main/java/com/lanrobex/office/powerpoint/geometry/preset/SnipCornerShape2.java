/*
 * Describes a rectangle with its top-right corner cut off diagonally, the cut's size set by one
 * adjustment in 100000ths of the shorter side. update() clamps the adjustment and derives the cut
 * points and an inner rectangle from x and y. getHandles(), getPath() and getPaths() read those
 * derived fields, so update() must run before them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SnipCornerShape2 extends Shape{
	public static final String adjKey = "adj";
	public static final double defaultAdj = 16667;
	
	private double adj = defaultAdj;
	
	public SnipCornerShape2(double adj) {
		this();
		this.adj = adj;
	}
	public SnipCornerShape2() {	}
	
	public SnipCornerShape2(Map<String, Double> adjMap) {
		this();
		Double adj = adjMap.get(adjKey);
		if(adj != null) this.adj = adj;
	}
	
	public List<Coordinate> getHandles() {
		List<Coordinate> handles = new ArrayList<>();
		// The handle sits at the cut's start x and carries the raw adjustment with bounds 0 and
		// 50000, the same range update() clamps to.
		AdjustableShape handle1 = new AdjustableShape(x1, x1);
		handle1.setAdj1(adj);
		handle1.setAdj2(0);
		handle1.setAdj3(50000);
		
		handles.add(handle1);
		
		return handles;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<>();
		guides.add(new ConnectionSite(0, x, y/2));
		
		guides.add(new ConnectionSite(5400000, x/2, y));
		
		guides.add(new ConnectionSite(10800000, 0, y/2));
		
		guides.add(new ConnectionSite(16200000, x/2, 0));
	
		return guides;
	}

	@Override
	public Rect2 getPath() {
		// Spans from the cut's half height down to the bottom, and from the left edge to midway
		// across the cut, truncated to int.
		return new Rect2(0, (int)halfRadius, (int)midX, (int)y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		{
			Path2 path = new Path2();
			path.addCommand(new MoveTo(0, 0));
			// The diagonal from (x1, 0) down to (x, radius) forms the cut.
			path.addCommand(new LineTo(x1, 0));
			path.addCommand(new LineTo(x, radius));
			path.addCommand(new LineTo(x, y));
			path.addCommand(new LineTo(0, y));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		return paths;
	}
	
	/**
	 * These stay zero until update() first runs.
	 */
	private double x1, radius, halfRadius,midX;
	@Override
	public void update() {
		// clamp adj to [0, 50000]
		double adj = this.adj;
		if(adj < 0) adj = 0;
		else if(adj > 50000) adj = 50000;
		// With x of 300, y of 200 and the default 16667, radius is about 33.33, so x1 is 266.67,
		// halfRadius 16.67 and midX 283.33. At the 50000 limit the cut reaches half the shorter
		// side.
		radius = 0+Math.min(x, y)*adj/100000;
		x1 = 0+ x-radius;
		halfRadius = 0+radius*1/2;
		midX = (x1+x)/2;
	}

}
