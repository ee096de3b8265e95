/*
 * Builds two open cubic Bezier paths from two adjust values and the inherited width x and height
 * y. update clamps adj1 to 0..20000 and adj2 to -10000..10000, then fills every point field. adj1
 * scales offsets taken from the height, and adj2 scales offsets taken from the width. getPaths
 * passes those fields straight to MoveTo and CubicBezToCommand, and getAdjustHandles reads
 * xCenter, so update must run before both.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedConnectorPreset extends Shape {

	public final static String ADJ1_NAME = "adj1";
	public final static double DEFAULT_ADJ1 = 12500D;
	public final static String ADJ2_NAME = "adj2";
	public final static double DEFAULT_ADJ2 = 0D;
	
	private double adj1Value;
	private double adj2Value;
	
	private double xCenter;
	private double yTop;
	private double x6;
	private double y0;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double yBottom;
	private double x7;
	private double yMid;
	private double x8;
	private double x9;
	private double x10;

	public CurvedConnectorPreset(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	public CurvedConnectorPreset() {
		this.adj1Value = DEFAULT_ADJ1;
		this.adj2Value = DEFAULT_ADJ2;
	}

	public CurvedConnectorPreset(Map<String, Double> args) {
		this();
		Double customValue = args.get(CurvedConnectorPreset.ADJ1_NAME);
		if (customValue != null) {
			adj1Value = customValue;
		}
		customValue = args.get(CurvedConnectorPreset.ADJ2_NAME);
		if (customValue != null) {
			adj2Value = customValue;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// First handle, fixed at (0, 0), carries raw adj1 with the same 0..20000 bounds that
		// update clamps to.
		AdjustableShape handle = new AdjustableShape(0D, 0D);
		
		handle.setAdj4(adj1Value);
		handle.setAdj5(0D);
		handle.setAdj6(20000D);
		handles.add(handle);

		// Second handle sits at xCenter from the last update and uses the adj1..adj3 setters for
		// raw adj2 and its -10000..10000 bounds.
		handle = new AdjustableShape(xCenter, xCenter);
		handle.setAdj1(adj2Value);
		handle.setAdj2(-10000D);
		handle.setAdj3(10000D);
		handles.add(handle);

		return handles;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
		return guides;
	}
	
	@Override
	public Rect2 getPath() {
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = null;
		
		path = new Path2();
		path.addCommand(new MoveTo(y0, yTop));
		path.addCommand(new CubicBezToCommand(x1, x2, x3, x4, x5, yTop));
		result.add(path);

		path = new Path2();
		path.addCommand(new MoveTo(yBottom, yMid));
		path.addCommand(new CubicBezToCommand(x6, x7, x8, x9, x10, yMid));
		result.add(path);

		return result;
	}

	// Clamps both adjust values and recomputes the curve points from the shape size.
	@Override
	public void update() {
		double val1,val2;
		
		if(adj1Value < 0D)
			val1 = 0D;
		else if(adj1Value > 20000D)
			val1 = 20000D;
		else 
			val1 = adj1Value;

		if(adj2Value < -10000D)
			val2 = -10000D;
		else if(adj2Value > 10000D)
			val2 = 10000D;
		else 
			val2 = adj2Value;

		// Example x=300, y=200 with the defaults: yTop 25, xStep 83.33, x2 -58.33, x4 108.33, yMid
		// 175, x7 91.67, x9 258.33.
		yTop = y * val1 / 100000D;
        double xStep = yTop * 10D/3D;
        x2 =  0 + yTop - xStep;
        x4 = 0 + yTop + xStep;
        yMid = y - yTop;
        x7 =  yMid - xStep;
        x9 = yMid + xStep;
        double xV = x * val2 / 100000D;
        // vx is twice xV, and its sign decides whether xMin or xMax becomes nonzero below.
        double vx = x * val2/50000;
        double absXV = Math.abs(xV);
        // With x=300 and adj2 10000: xV 30, vx 60, xMin 0, y0 0, xMax 60, x5 240, dx 80, x1 80, x3
        // 160, yBottom 60, x10 300, x6 140, x8 220, xCenter 180. adj2 -10000 mirrors this with y0
        // 60, x5 300, x1 140, yBottom 0, x10 240 and x6 80. At the default 0, the offsets vanish
        // and x5 and x10 equal x.
        double xMin = vx > 0 ? 0 : vx;
        y0 = 0 - xMin;
        double xMax = vx > 0 ? vx : 0;
        x5 = x + 0 - xMax;
        double dx = (x5 + xMin)/3;
        x1 = y0 + dx - 0;
        x3 = (x1 + x5)/2;
        yBottom = xMax + 0 - 0;
        x10 = xMin + x - 0;
        x6 = yBottom + dx - 0;
        x8 = (x6 + x10)/2;
        double widthLessAbs = x + 0 - absXV;
        xCenter = x/2 + xV;
	}

}
