/*
 * Computes two arc strokes from x, y and one adjustment. update() clamps adj to 0..33333 and turns
 * it into offsetX and endY, and getPaths() starts one arc at (0, 0) and one at (0, endY). Both
 * arcs use radii x/2 and offsetX, start angle 10800000 and arcY.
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

public class TriangleGeometry extends Shape {
	public static final String ADJ_KEY = "adj";
	
	private double startX;
	private double offsetX;
	private double arcY;
	private double endY;

	public static final double DEFAULT_ADJ = 14286;
	
	private double adj = DEFAULT_ADJ;

	public TriangleGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public TriangleGeometry() {
	}

	/**
	 * A missing key keeps DEFAULT_ADJ.
	 */
	public TriangleGeometry(Map<String, Double> adj) {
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
		// The limits 0 and 33333 match the clamp in update().
		AdjustableShape handle = new AdjustableShape(x / 2d, x / 2d);
		handle.setAdj4(adj);
		handle.setAdj5(0);
		handle.setAdj6(33333);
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
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new ArcToCommand(x / 2d, offsetX, 10800000, arcY));
		result.add(path1);

		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0, endY));
		path2.addCommand(new ArcToCommand(x / 2d, offsetX, 10800000, arcY));
		result.add(path2);

		return result;
	}

	@Override
	public void update() {
		// With the default 14286 and y 100, offsetX and startX are 14.286 and endY is 85.714. The
		// 33333 ceiling keeps offsetX at no more than a third of y.
		double adj2 = adj < 0 ? 0 : (adj > 33333 ? 33333 : adj);
		offsetX = y * adj2 / 100000d;
		startX = 0 + offsetX - 0;
		endY = y - offsetX;
		// −10800000 is half a turn in the negative direction.
		arcY = -10800000;
	}
}
