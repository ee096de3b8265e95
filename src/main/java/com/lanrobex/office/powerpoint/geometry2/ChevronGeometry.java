/*
 * Computes a chevron's two straight strokes from x, y and one adjustment. update() turns adj into
 * topY and bottomY, and getPaths() draws one line from (0, 0) to (x, bottomY) and one from (0,
 * topY) to (x, y). update() must run first for the lines to reflect current values.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChevronGeometry extends Shape {
	
	public static final String ADJ_KEY = "adj";
	
	private double topY;
	private double bottomY;

	public static final double DEFAULT_ADJ = 44444;

	private double adj = DEFAULT_ADJ;

	public ChevronGeometry(double adj) {
		this();
		this.adj = adj;
	}

	public ChevronGeometry() {
	}

	/**
	 * A missing key keeps DEFAULT_ADJ.
	 */
	public ChevronGeometry(Map<String, Double> adj) {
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
		// The limits 28570 and 100000 match the clamp in update().
		AdjustableShape handle = new AdjustableShape(0, 0);
		handle.setAdj4(adj);
		handle.setAdj5(28570);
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
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(x, bottomY));
		result.add(path1);

		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0, topY));
		path2.addCommand(new LineTo(x, y));
		result.add(path2);
		return result;
	}

	@Override
	public void update() {
		// The clamped adj becomes a fraction of y. With the default 44444 and y 100, adj2 is
		// 44.444, so topY is 44.444 and bottomY is (100 − 44.444) / 4 ≈ 13.889.
		double adj2 = (adj < 28570 ? 28570 : adj > 100000 ? 100000 : adj);
		adj2 = adj2 * y / 100000;

		topY = adj2 + 0 - 0;
		bottomY = 1 * (y + 0 - adj2) / 4 + 0 - 0;
	}
}
