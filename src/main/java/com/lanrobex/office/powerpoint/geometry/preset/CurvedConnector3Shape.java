/*
 * Draws an unfilled S-shaped connector from (0,0) to (x,y) as two cubic Bézier segments meeting at
 * (xAdj, y/2), followed by two short strokes forming an arrowhead at the end. The adjustment adj1,
 * in units of 100000 of the width, sets where the bend lies. update turns it into coordinates
 * stored in fields that getPaths and getAdjustValues read, so it must run first. update does not
 * clamp adj1, so values outside 0..100000 put the bend outside the bounds.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PowerPoint Preset Shape: Curved Connector 3
 * 
 */
public class CurvedConnector3Shape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final double ADJ1_DEFAULT = 50000;

	private double xAdj, halfAdjX, midX, threeQuarterY;

	private double adj1Value = ADJ1_DEFAULT;

	public CurvedConnector3Shape(double adj1Value) {
		this();
		this.adj1Value = adj1Value;
	}

	public CurvedConnector3Shape() {
	}

	public CurvedConnector3Shape(Map<String, Double> adjMap) {
		this();
		Double adj1 = adjMap.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adj1Value = adj1;
		}
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public void update() {
		// Example: x=200, y=80, adj1=50000 give xAdj=100, halfAdjX=50, midX=150 and
		// threeQuarterY=60.
		xAdj = x * adj1Value / 100000;
		halfAdjX = (0 + xAdj) / 2;
		midX = (x + xAdj) / 2;
		threeQuarterY = y * 3 / 4;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		{
			Path2 path = new Path2();
			path.setFill(FillMode.None);
			path.addCommand(new MoveTo(0, 0));
			// The inner control points of both segments sit at x=xAdj, in line with the join
			// point, so the tangent there is vertical and the curve stays smooth.
			path.addCommand(new CubicBezToCommand(halfAdjX, 0, xAdj, y / 4,
					xAdj, y / 2));
			path.addCommand(new CubicBezToCommand(xAdj, threeQuarterY, midX, y,
					x, y));
			// arrow head at the end point
			path.addCommand(new LineTo(x * 29 / 30, y - Math.tanh(Math.toRadians(40)) * x / 30));
			// Each barb goes back x/30 horizontally and is offset vertically by
			// Math.tanh(Math.toRadians(40)) times x/30; the MoveTo returns to the tip so the
			// second barb starts there too. For x=300 both barbs end at x=290.
			path.addCommand(new MoveTo(x, y));
			path.addCommand(new LineTo(x * 29 / 30, y + Math.tanh(Math.toRadians(40)) * x / 30));
			paths.add(path);
		}
		return paths;
	}

	public List<Coordinate> getAdjustValues() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		// The handle sits at (xAdj, xAdj) and carries adj1Value; the bounds are the widest int
		// range, in line with update not clamping.
		AdjustableShape adj = new AdjustableShape(xAdj, xAdj);
		adj.setAdj1(adj1Value);
		adj.setAdj2(-Integer.MAX_VALUE);
		adj.setAdj3(Integer.MAX_VALUE);
		result.add(adj);
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int)x, (int)y);
	}
}
