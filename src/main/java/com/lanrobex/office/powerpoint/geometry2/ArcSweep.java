/*
 * Builds a single elliptical arc on the ellipse with radii x/2 and y/2. A constructor stores the
 * raw adjust value. update() derives the arc's start point, clamped start angle and sweep into
 * fields, and getPaths() emits one path from them. update() must run after x and y are set and
 * before getPaths(); otherwise the fields are still 0.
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

public class ArcSweep extends Shape {
	public static final String ADJ_KEY = "adj";
	
	public static final double DEFAULT_ADJ = 10800000;
	
	private double adjust = DEFAULT_ADJ;
	private double centerX;
	private double centerY;
	private double clampedAdjust;
	private double sweepExtent;
	
	/**
	 * The value is stored raw; update() clamps it.
	 */
	public ArcSweep(double adj){
		this();
		this.adjust = adj;
	}
	
	public ArcSweep(){
		
	}
	
	/**
	 * A missing or null "adj" entry keeps DEFAULT_ADJ. A null map throws NullPointerException.
	 */
	public ArcSweep(Map<String, Double> modifiers) {
		this();
		Double adj = modifiers.get(ADJ_KEY);
		if (adj != null) {
			adjust = adj;
		}
	}
	
	/**
	 * The AdjustableShape object built here is never added, so this always returns an empty list.
	 */
	public List<Coordinate> getHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape shape = new AdjustableShape(centerX, centerX);
		shape.setAdj4(adjust);
		shape.setAdj5(0);
		shape.setAdj6(21599999);
		return coordinates;
	}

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
		path2.addCommand(new MoveTo(centerX, centerY));
		// The radii are the full half extents, and the arc starts at the point update() stored.
		path2.addCommand(new ArcToCommand(x / 2, y / 2, clampedAdjust, sweepExtent));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		// The value is clamped to 0..21599999, just under a full turn at 60000 units per degree.
		if (adjust < 0)
			clampedAdjust = 0;
		else if (adjust > 21599999)
			clampedAdjust = 21599999;
		else
			clampedAdjust = adjust;
		double vc10800000 = clampedAdjust + 0 - 10800000;
		double ve10800000a = 10800000 - clampedAdjust;
		double ve21600000a = 21600000 - clampedAdjust;
		// The sweep runs to the next half-turn mark and is then doubled. Both 5400000 and 16200000
		// give 10800000; exactly 10800000 uses 10799999 and gives 21599998.
		double e440 = vc10800000 > 0 ? ve21600000a : ve10800000a > 0 ? ve10800000a : 10799999;
		double f440 = 2 * (e440);
		double f441 = f440 / (1);
		sweepExtent = f441;
		// Dividing by 60000 yields degrees for Math.toRadians, so the default 10800000 is 180
		// degrees.
		double v = (adjust) / (60000);
		double sv = Math.sin(Math.toRadians(v));
		double cv = Math.cos(Math.toRadians(v));
		// atan2 of the scaled sine and cosine turns the direction into the ellipse's parametric
		// angle, so (centerX, centerY) lies on the ellipse. At 180 degrees with x=200 and y=100,
		// the point is about (0, 50).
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
		centerX = x4;
		centerY = y4;
	}

}
