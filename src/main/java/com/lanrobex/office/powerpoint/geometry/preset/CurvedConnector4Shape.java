/*
 * Draws an unfilled connector from (0,0) to (x,y) as three cubic Bézier segments passing through
 * (adj1X, adj2Y/2) and (midX, adj2Y). adj1 sets the x of the vertical run and adj2 the y of the
 * horizontal run, in units of 100000 of width or height; neither is clamped. update computes every
 * coordinate into fields that getPaths and getAdjustValues read, so it must run after any change
 * to x, y or the adjustments. Constructors take both values, a map keyed by ADJ1_KEY and ADJ2_KEY
 * with defaults for absent entries, or the defaults alone.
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
 * PowerPoint Preset Shape: Curved Connector 4
 * 
 */
public class CurvedConnector4Shape extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final double ADJ1_DEFAULT = 50000;
	public static final double ADJ2_DEFAULT = 50000;

	/**
	 * Each is a midpoint of earlier values; quarterX is the midpoint of adj1X and midX, and
	 * threeQuarterX of midX and x.
	 */
	private double adj1X, halfAdj1X, midX, quarterX, threeQuarterX, adj2Y,
			halfAdj2Y, quarterAdj2Y, midAdj2Y, midBottomY;

	private double adj1Value = ADJ1_DEFAULT;
	private double adj2Value = ADJ2_DEFAULT;

	public CurvedConnector4Shape(double adj1Value, double adj2Value) {
		this();
		this.adj1Value = adj1Value;
		this.adj2Value = adj2Value;
	}

	public CurvedConnector4Shape() {
	}

	public CurvedConnector4Shape(Map<String, Double> adjMap) {
		this();
		Double adj1 = adjMap.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adj1Value = adj1;
		}
		Double adj2 = adjMap.get(ADJ2_KEY);
		if (adj2 != null) {
			this.adj2Value = adj2;
		}
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public void update() {
		// Example: x=200, y=100 with both defaults give adj1X=100, halfAdj1X=50, midX=150,
		// quarterX=125, threeQuarterX=175, adj2Y=50, halfAdj2Y=25, quarterAdj2Y=12.5,
		// midAdj2Y=37.5, midBottomY=75.
		adj1X = x * adj1Value / 100000;
		halfAdj1X = (adj1X + 0) / 2;
		midX = (x + adj1X) / 2;
		quarterX = (adj1X + midX) / 2;
		threeQuarterX = (midX + x) / 2;
		
		adj2Y = y * adj2Value / 100000;
		halfAdj2Y = (adj2Y + 0) / 2;
		quarterAdj2Y = (halfAdj2Y + 0) / 2;
		midAdj2Y = (halfAdj2Y + adj2Y) / 2;
		midBottomY = (y + adj2Y) / 2;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		{
			Path2 path = new Path2();
			path.setFill(FillMode.None);
			path.addCommand(new MoveTo(0, 0));
			// At each join the incoming and outgoing control points lie on one line with the join
			// point (x=adj1X at the first, y=adj2Y at the second), keeping the tangent continuous.
			path.addCommand(new CubicBezToCommand(halfAdj1X, 0, adj1X, quarterAdj2Y, adj1X, halfAdj2Y));
			path.addCommand(new CubicBezToCommand(adj1X, midAdj2Y, quarterX, adj2Y, midX, adj2Y));
			path.addCommand(new CubicBezToCommand(threeQuarterX, adj2Y, x, midBottomY, x, y));
			paths.add(path);
		}
		return paths;
	}

	/**
	 * The first handle, at (adj1X, adj1X), carries adj1 through setAdj1 to setAdj3; the second, at
	 * (midX, midX), carries adj2 through setAdj4 to setAdj6. Both get the widest int range as
	 * bounds.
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
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int)x, (int)y);
	}
}
