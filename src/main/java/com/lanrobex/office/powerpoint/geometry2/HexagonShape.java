/*
 * Builds two cubic curves, one from (0, 0) to (x, 0) and one from (0, y) to (x, y). Their middle
 * values come from the adjust value times the smaller of x and y. A constructor stores the raw
 * value, update() clamps it and fills topY, bottomY, leftX and rightX, and getPaths() reads them.
 * update() must therefore run first, once x and y are set.
 */
package com.lanrobex.office.powerpoint.geometry2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

public class HexagonShape extends Shape {
	public static final String ADJ_KEY = "adj";
	
	public static final double DEFAULT_ADJ = 18750;
	
	private double adjust = DEFAULT_ADJ;
	private double offset;
	private double leftX;
	private double topY;
	private double rightX;
	private double bottomY;
	
	public HexagonShape(double adj){
		this();
		this.adjust = adj;
	}
	
	public HexagonShape(){
		
	}
	
	/**
	 * A missing or null "adj" entry keeps DEFAULT_ADJ. A null map throws NullPointerException.
	 */
	public HexagonShape(Map<String, Double> modifiers) {
		this();
		Double adj = modifiers.get(ADJ_KEY);
		if (adj != null) {
			adjust = adj;
		}
	}
	
	public List<Coordinate> getHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape shape = new AdjustableShape(x / 2, x / 2);
		shape.setAdj4(adjust);
		shape.setAdj5(0);
		// The handle limits 0 and 37500 match the clamp range in update().
		shape.setAdj6(37500);
		coordinates.add(shape);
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
		path2.addCommand(new MoveTo(0, 0));
		// Both curves share leftX and rightX. The first uses topY and the second uses bottomY.
		path2.addCommand(new CubicBezToCommand(leftX, topY, rightX, topY, x, 0));
		paths.add(path2);
		path2 = new Path2();
		path2.addCommand(new MoveTo(0, y));
		path2.addCommand(new CubicBezToCommand(leftX, bottomY, rightX, bottomY, x, y));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double tempadj = 0;
		// The value is clamped to 0..37500.
		if (adjust < 0)
			tempadj = 0;
		else if (adjust > 37500)
			tempadj = 37500;
		else
			tempadj = adjust;
		// Using Math.min keeps the curve depth proportional to the shorter side. The default 18750
		// with x=200 and y=100 gives d302 = 18.75.
		double d301 = tempadj * Math.min( x, y);
		double d302 = d301 / (100000);
		double d303 = 4 * (d302);
		// Multiplying by 4/3 gives topY = 25 in the example. A cubic Bézier with both control
		// points at height h reaches 3h/4 at its midpoint, so the curve's middle lands at d302.
		double d304 = d303 / (3);
		double d305 = y + 0 - d304;
		double d306 = 0 + d302 - 0;
		double d307 = 0 + d304 - 0;
		double d308 = 0 + d305 - 0;
		// leftX and rightX sit at one third and two thirds of x, 66.67 and 133.33 for x=200.
		// bottomY mirrors topY from y, giving 75 in the example.
		double d309 = x / 3 + 0 - 0;
		offset = d306;
		topY = d307;
		bottomY = d308;
		leftX = d309;
		rightX = x + 0 - d309;
	}

}
