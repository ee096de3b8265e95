/*
 * Builds two open three-point polylines across x, each bending at x/2. The first runs from (0,
 * offset) through (x/2, 0) to (x, offset). The second runs from (0, y) through (x/2, complement)
 * to (x, y). update() clamps the adjust value and sets offset and complement, which getPaths()
 * reads, so update() must run first, once y is set.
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
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

public class TriangleA extends Shape {
	public static final String ADJ_KEY = "adj";
	
	public static final double DEFAULT_ADJ = 25000;
	
	private double adjust = DEFAULT_ADJ;
	private double offset;
	private double complement;
	
	public TriangleA(double adj){
		this();
		this.adjust = adj;
	}
	
	public TriangleA(){
		
	}
	
	/**
	 * A missing or null "adj" entry keeps DEFAULT_ADJ. A null map throws NullPointerException.
	 */
	public TriangleA(Map<String, Double> modifiers) {
		this();
		Double adj = modifiers.get(ADJ_KEY);
		if (adj != null) {
			adjust = adj;
		}
	}
	
	public List<Coordinate> getHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape shape = new AdjustableShape(0, 0);
		shape.setAdj4(adjust);
		shape.setAdj5(0);
		// The handle limits 0 and 50000 match the clamp range in update().
		shape.setAdj6(50000);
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
		path2.addCommand(new MoveTo(0, offset));
		path2.addCommand(new LineTo(x / 2, 0));
		path2.addCommand(new LineTo(x, offset));
		paths.add(path2);
		path2 = new Path2();
		path2.addCommand(new MoveTo(0, y));
		path2.addCommand(new LineTo(x / 2, complement));
		path2.addCommand(new LineTo(x, y));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double tempadj = 0;
		// Capping at 50000 keeps offset at or below y/2 and complement at or above it.
		if (adjust < 0)
			tempadj = 0;
		else if (adjust > 50000)
			tempadj = 50000;
		else
			tempadj = adjust;
		// The default 25000 with y=100 gives offset 25 and complement 75. The value 50000 makes
		// both 50.
		offset = (tempadj * y) / 100000 - 0 + 0;
		complement = y + 0 - offset;
	}


}
