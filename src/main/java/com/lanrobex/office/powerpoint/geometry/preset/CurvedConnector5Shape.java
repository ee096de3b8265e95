/*
 * Draws an unfilled connector from (0,0) to (x,y) as four cubic Bézier segments through (adj1X,
 * adj2Y/2), (midX, adj2Y) and (adj3X, midBottomY). adj1 and adj3 set the x of the two vertical
 * runs and adj2 the y of the horizontal run between them, all in units of 100000 of width or
 * height and unclamped. update stores every derived coordinate in fields read by getPaths and
 * getAdjustValues, so it must run after x, y or any adjustment changes. Constructors accept all
 * three values, a map keyed by ADJ1_KEY, ADJ2_KEY and ADJ3_KEY where absent keys keep the
 * defaults, or the defaults alone.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PowerPoint Preset Shape: Curved Connector 5
 * 
 */
public class CurvedConnector5Shape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final double ADJ1_DEFAULT = 50000;
	public static final double ADJ2_DEFAULT = 50000;
	public static final double ADJ3_DEFAULT = 50000;

	/**
	 * Each is a midpoint of two earlier values: quarterAdj1X lies between adj1X and midX,
	 * halfAdj3X between adj3X and x, midLowerY between adj2Y and midBottomY, bottomEdgeY between
	 * midBottomY and y.
	 */
	private double adj1X, adj3X, midX, halfAdj1X, quarterAdj1X, quarterAdj3X,
			halfAdj3X, adj2Y, halfAdj2Y, quarterAdj2Y, midAdj2Y, midBottomY,
			midLowerY, bottomEdgeY;

	private double adj1Value = ADJ1_DEFAULT;
	private double adj2Value = ADJ2_DEFAULT;
	private double adj3Value = ADJ3_DEFAULT;

	public CurvedConnector5Shape(double adj1Value, double adj2Value,
			double adj3Value) {
		this();
		this.adj1Value = adj1Value;
		this.adj2Value = adj2Value;
		this.adj3Value = adj3Value;
	}

	public CurvedConnector5Shape() {
	}

	public CurvedConnector5Shape(Map<String, Double> adjMap) {
		this();
		Double adj1 = adjMap.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adj1Value = adj1;
		}
		Double adj2 = adjMap.get(ADJ2_KEY);
		if (adj2 != null) {
			this.adj2Value = adj2;
		}
		Double adj3 = adjMap.get(ADJ3_KEY);
		if (adj3 != null) {
			this.adj3Value = adj3;
		}
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public void update() {
		// Example: x=200, y=100, adj1=25000, adj2=50000, adj3=75000 give adj1X=50, adj3X=150,
		// midX=100, halfAdj1X=25, quarterAdj1X=75, quarterAdj3X=125, halfAdj3X=175, adj2Y=50,
		// halfAdj2Y=25, quarterAdj2Y=12.5, midAdj2Y=37.5, midBottomY=75, midLowerY=62.5,
		// bottomEdgeY=87.5.
		adj1X = x * adj1Value / 100000;
		adj3X = x * adj3Value / 100000;
		// midX is the midpoint of the two vertical runs, not of the width, so it moves with adj1
		// and adj3.
		midX = (adj1X + adj3X) / 2;

		halfAdj1X = (adj1X + 0) / 2;
		quarterAdj1X = (adj1X + midX) / 2;
		quarterAdj3X = (adj3X + midX) / 2;
		halfAdj3X = (adj3X + x) / 2;

		adj2Y = y * adj2Value / 100000;
		halfAdj2Y = (adj2Y + 0) / 2;
		quarterAdj2Y = (halfAdj2Y + 0) / 2;
		midAdj2Y = (halfAdj2Y + adj2Y) / 2;

		midBottomY = (y + adj2Y) / 2;
		midLowerY = (midBottomY + adj2Y) / 2;
		bottomEdgeY = (midBottomY + y) / 2;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		{
			Path2 path = new Path2();
			path.setFill(FillMode.None);
			path.addCommand(new MoveTo(0, 0));
			// The control points on either side of each join share the join's x (adj1X or adj3X)
			// or y (adj2Y), so the direction stays continuous through all three joins.
			path.addCommand(new CubicBezToCommand(halfAdj1X, 0, adj1X,
					quarterAdj2Y, adj1X, halfAdj2Y));
			path.addCommand(new CubicBezToCommand(adj1X, midAdj2Y,
					quarterAdj1X, adj2Y, midX, adj2Y));
			path.addCommand(new CubicBezToCommand(quarterAdj3X, adj2Y,
					adj3X, midLowerY, adj3X, midBottomY));
			path.addCommand(new CubicBezToCommand(adj3X, bottomEdgeY,
					halfAdj3X, y, x, y));
			paths.add(path);
		}
		return paths;
	}

	/**
	 * Three handles in order adj1, adj2, adj3: the first and third use setAdj1 to setAdj3 at
	 * (adj1X, adj1X) and (adj3X, adj3X), the middle uses setAdj4 to setAdj6 at (midX, midX), each
	 * with the widest int range as bounds.
	 */
	public List<Coordinate> getAdjustValues() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		{
			AdjustableShape adj = new AdjustableShape(adj1X, adj1X);
			adj.setAdj1(adj1Value);
			adj.setAdj2(-Integer.MAX_VALUE);
			adj.setAdj3(Integer.MAX_VALUE);
			result.add(adj);
		}
		{
			AdjustableShape adj = new AdjustableShape(midX, midX);
			adj.setAdj4(adj2Value);
			adj.setAdj5(-Integer.MAX_VALUE);
			adj.setAdj6(Integer.MAX_VALUE);
			result.add(adj);
		}
		{
			AdjustableShape adj = new AdjustableShape(adj3X, adj3X);
			adj.setAdj1(adj3Value);
			adj.setAdj2(-Integer.MAX_VALUE);
			adj.setAdj3(Integer.MAX_VALUE);
			result.add(adj);
		}
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int)x, (int)y);
	}
}
