/*
 * Builds a straight edge from (0, 0) to (x, 0) and a quadratic curve from (0, y) to (x, y). The
 * curve's middle value insetY is scaled from the adjust value and the smaller of x and y. A
 * constructor stores the raw value, update() clamps it and computes insetY, and getPaths() reads
 * it. update() must therefore run first, once x and y are set.
 */
package com.lanrobex.office.powerpoint.geometry2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

public class InsetRect extends Shape {
	public static final String ADJ_KEY = "adj";
	
	public static final double DEFAULT_ADJ = 50000;
	
	private double adjust = DEFAULT_ADJ;
	private double insetX;
	private double insetY;
	
	public InsetRect(double adj){
		this();
		this.adjust = adj;
	}
	
	public InsetRect(){
		
	}
	
	/**
	 * A missing or null "adj" entry keeps DEFAULT_ADJ. A null map throws NullPointerException.
	 */
	public InsetRect(Map<String, Double> modifiers) {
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
		// The handle limits 6250 and 100000 match the clamp range in update().
		shape.setAdj5(6250);
		shape.setAdj6(100000);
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
		path2.addCommand(new LineTo(x, 0));
		paths.add(path2);
		path2 = new Path2();
		path2.addCommand(new MoveTo(0, y));
		// The curve's middle argument is (x/2, insetY), halfway across.
		path2.addCommand(new QuadBezToCommand(x / 2, insetY, x, y));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double tempadj = 0;
		// The lower bound here is 6250, not 0.
		if (adjust < 6250)
			tempadj = 6250;
		else if (adjust > 100000)
			tempadj = 100000;
		else
			tempadj = adjust;
		// d1085 is the clamped value times the smaller side, divided by 100000.
		double mmk = Math.min( x, y);
		double d1084 = tempadj * mmk;
		double d1085 = d1084 / (100000);
		double d1086 = y + 0 - d1085;
		double d1087 = 0 + d1085 - 0;
		// insetY works out to 2·d1085 − y. With x=200 and y=100, the default 50000 gives d1085 =
		// 50 and insetY = 0. The value 100000 gives insetY = 100, equal to y. The value 6250 gives
		// insetY = -87.5.
		double d1088 = 0 + d1087 - d1086;
		insetX = d1087;
		insetY = d1088;
	}

}
