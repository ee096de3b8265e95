/*
 * Builds a curved band as two elliptical arcs: an outer one on the ellipse with radii x/2 and y/2,
 * and an inner one on a smaller ellipse scaled by the second adjust value. A constructor stores
 * the raw adjust values. update() clamps them and stores a start angle, a sweep and the two arc
 * start points in fields, and getPaths() reads those fields. update() must run after x and y are
 * set and before getPaths(); until then every derived field is still 0.
 */
package com.lanrobex.office.powerpoint.geometry2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

public class ArcBand extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	
	public static final double DEFAULT_ADJ1 = 10800000;
	public static final double DEFAULT_ADJ2 = 50000;
	
	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double clampedAdjust1;
	private double sweepExtent;
	private double outerX;
	private double outerY;
	private double innerX;
	private double innerY;
	private double radiusX;
	private double radiusY;
	
	/**
	 * Both values are stored raw; update() clamps them.
	 */
	public ArcBand(double adj1, double adj2){
		this();
		this.adjust1 = adj1;
		this.adjust2 = adj2;
	}

	public ArcBand(){
		
	}
	
	/**
	 * A missing key or a key mapped to null keeps the default. A null map throws
	 * NullPointerException.
	 */
	public ArcBand(Map<String, Double> modifiers) {
		this();
		Double adj1 = modifiers.get(ADJ1_KEY);
		if (adj1 != null) {
			adjust1 = adj1;
		}
		Double adj2 = modifiers.get(ADJ2_KEY);
		if (adj2 != null) {
			adjust2 = adj2;
		}
	}
	
	/**
	 * The AdjustableShape object is never added to the list, so no handles are returned.
	 */
	public List<Coordinate> getHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape shape = new AdjustableShape(innerX , innerX);
		shape.setAdj1(adjust2);
		shape.setAdj2(0);
		shape.setAdj3(100000);
		// The limits 0 and 21599999 match the range update() clamps adjust1 to.
		shape.setAdj4(adjust1);
		shape.setAdj5(0);
		shape.setAdj6(21599999);
		return coordinates;
	}

	/**
	 * Returns a new empty list on each call.
	 */
	public List<ConnectionSite> getSubPaths() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		return connectionSites;
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(outerX, outerY));
		// Both arcs get the same clampedAdjust1 and sweepExtent and differ only in start point and
		// radii.
		path2.addCommand(new ArcToCommand(x / 2, y / 2, clampedAdjust1, sweepExtent));
		paths.add(path2);
		path2 = new Path2();
		path2.addCommand(new MoveTo(innerX, innerY));
		path2.addCommand(new ArcToCommand(radiusX, radiusY, clampedAdjust1, sweepExtent));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double tempadj1 = 0;
		// The value is clamped to 0..21599999. Since v below is clampedAdjust1/60000 passed to
		// Math.toRadians, that is just under 360 degrees.
		if (adjust1 < 0)
			tempadj1 = 0;
		else if (adjust1 > 21599999)
			tempadj1 = 21599999;
		else
			tempadj1 = adjust1;
		clampedAdjust1 = tempadj1;
		double vc10800000 = clampedAdjust1 + 0 - 10800000;
		double ve10800000a = 10800000 - clampedAdjust1;
		double ve21600000a = 21600000 - clampedAdjust1;
		// The sweep runs to the next half-turn mark. Above 10800000 it is 21600000 minus the
		// angle, below it is 10800000 minus the angle, and exactly 10800000 uses 10799999. After
		// doubling, 5400000 gives 10800000 and the default gives 21599998.
		double e440 = vc10800000 > 0 ? ve21600000a : ve10800000a > 0 ? ve10800000a : 10799999;
		double f440 = 2 * (e440);
		double f441 = f440 / (1);
		sweepExtent = f441;
		double v = (clampedAdjust1) / (60000);
		double sv = Math.sin(Math.toRadians(v));
		double cv = Math.cos(Math.toRadians(v));
		// Scaling sine and cosine by the half extents and taking atan2 turns the direction into
		// the ellipse's parametric angle, so the point lies on the ellipse. At 180 degrees with
		// x=200 and y=100, the outer point is about (0, 50).
		double T = ( x / 2) * sv;
		double U = ( y / 2) * cv;
		double MD = Math.atan2(T, U);
		double cd = Math.cos(MD);
		double sd = Math.sin(MD);
		double RXa = ( x / 2) * cd;
		double RYa = ( y / 2) * sd;
		double ptVI = x / 2 + RXa;
		double ptVJ = y / 2 + RYa;
		double x4 = ptVI - 0;
		double y4 = ptVJ - 0;
		outerX = x4;
		outerY = y4;
		double tempadj2 = 0;
		if (adjust2 < 0)
			tempadj2 = 0;
		else if (adjust2 > 99000)
			tempadj2 = 99000;
		else
			tempadj2 = adjust2;
		// adjust2 is clamped to 0..99000 and becomes a fraction of the outer radii. The default
		// 50000 with x=200 and y=100 gives radii 50 and 25, and at 180 degrees an inner point of
		// (50, 50).
		double f444 = (tempadj2 * 1) / 100000;
		double XF = f444;
		double YF = f444;
		double f450 = (x / 2 * XF) / 1;
		double f451 = (y / 2 * YF) / 1;
		radiusX = f450;
		radiusY = f451;
		// Same angle-to-parameter step as for the outer point, this time on the inner ellipse.
		double T440 = radiusX * sv;
		double U440 = radiusY * cv;
		double MD440 = Math.atan2(T440, U440);
		double cd440 = Math.cos(MD440);
		double sd440 = Math.sin(MD440);
		double RXa440 = radiusX * cd440;
		double RYa440 = radiusY * sd440;
		double ptWD = x / 2 + RXa440;
		double ptWE = y / 2 + RYa440;
		double x5 = ptWD - 0;
		double y5 = ptWE - 0;
		innerX = x5;
		innerY = y5;
	}

}
