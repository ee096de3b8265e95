/*
 * Computes two elliptical arc strokes from x, y and one adjustment. update() clamps adj, turns it
 * into offsetY and endY, and getPaths() starts one arc at (0, endY) and another at (0, y). Both
 * arcs use radii x/2 and offsetY with 10800000, half a turn in 60000ths of a degree, for both
 * angle arguments.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParallelogramGeometry extends Shape {
	public static final String ADJ_KEY = "adj";
	
	private double startX;
	private double offsetY;
	private double endY;

	public static final double DEFAULT_ADJ = 85714;
	
	private double adj = DEFAULT_ADJ;

	public ParallelogramGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public ParallelogramGeometry() {
	}

	/**
	 * A missing key keeps DEFAULT_ADJ.
	 */
	public ParallelogramGeometry(Map<String, Double> adj) {
		this();
		Double value = adj.get(ADJ_KEY);
		if (value != null) {
			this.adj = value;
		}
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	public List<Coordinate> getGuides() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		// The limits 66667 and 100000 match the clamp in update().
		AdjustableShape handle = new AdjustableShape(x / 2d, x / 2d);
		handle.setAdj4(adj);
		handle.setAdj5(66667);
		handle.setAdj6(100000);
		result.add(handle);
		return result;
	}

	public List<ConnectionSite> getConnections() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();

		Path2 path1 = new Path2();
		path1.addCommand(new MoveTo(0, endY));
		path1.addCommand(new ArcToCommand(x / 2d, offsetY, 10800000, 10800000));
		result.add(path1);

		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0, y));
		path2.addCommand(new ArcToCommand(x / 2d, offsetY, 10800000, 10800000));
		result.add(path2);
		return result;
	}

	@Override
	public void update() {
		// With the default 85714 and y 100, adj2 is 85.714, so offsetY and endY are 14.286 and
		// startX is 85.714. The 66667 floor keeps offsetY at most a third of y.
		double adj2 = (adj < 66667 ? 66667 : adj > 100000 ? 100000
				: adj);

		adj2 = adj2 * y / 100000d;
		offsetY = y + 0 - adj2;
		startX = adj2 + 0 - 0;
		endY = offsetY + 0 - 0;
	}
}
