/*
 * Builds two open three-point polylines across x, each bending at x/2. The first runs from (0, 0)
 * through (x/2, complement) to (x, 0). The second runs from (0, offset) through (x/2, y) to (x,
 * offset). update() clamps the adjust value and sets offset and complement for getPaths(), so
 * update() must run first, once y is set.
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

public class TriangleB extends Shape {
	public static final String ADJ_KEY = "adj";
	
	public static final double DEFAULT_ADJ = 75000;
	
	private double adjust = DEFAULT_ADJ;
	private double offset;
	private double complement;
	
	public TriangleB(double adj){
		this();
		this.adjust = adj;
	}
	
	public TriangleB(){
		
	}
	
	/**
	 * A missing or null "adj" entry keeps DEFAULT_ADJ. A null map throws NullPointerException.
	 */
	public TriangleB(Map<String, Double> modifiers) {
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
		// The handle limits 50000 and 100000 match the clamp range in update().
		shape.setAdj5(50000);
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
		path2.addCommand(new LineTo(x / 2, complement));
		path2.addCommand(new LineTo(x, 0));
		paths.add(path2);
		path2 = new Path2();
		path2.addCommand(new MoveTo(0, offset));
		path2.addCommand(new LineTo(x / 2, y));
		path2.addCommand(new LineTo(x, offset));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double tempadj = 0;
		// The floor of 50000 keeps offset at or above y/2 and complement at or below it.
		if (adjust < 50000)
			tempadj = 50000;
		else if (adjust > 100000)
			tempadj = 100000;
		else
			tempadj = adjust;
		// The default 75000 with y=100 gives offset 75 and complement 25. The value 100000 gives
		// offset y and complement 0.
		offset = (tempadj * y) / 100000 - 0 + 0;
		complement = y + 0 - offset;
	}


}
