/*
 * Builds two open paths from one adjust value and the inherited x and y. The first is a straight
 * segment along y = 0. The second is a polyline from (0, midY) through (x/2, y) to (x, midY).
 * update clamps the value to 0..100000 and scales it by the height into midY, which getPaths
 * reads, so update must run before getPaths; until then, midY is 0.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IsoscelesTrianglePreset extends Shape {

	public final static String ADJ_NAME = "adj";
	public final static double DEFAULT_ADJ = 50000D;
	
	private double adjValue;
	
	private double midY;

	public IsoscelesTrianglePreset(double adj) {
		this();
		this.adjValue = adj;
	}

	public IsoscelesTrianglePreset() {
		this.adjValue = DEFAULT_ADJ;
	}

	/**
	 * this() sets the default first, so the map only overrides it when "adj" is present and
	 * non-null.
	 */
	public IsoscelesTrianglePreset(Map<String, Double> args) {
		this();
		Double customValue = args.get(IsoscelesTrianglePreset.ADJ_NAME);
		if (customValue != null) {
			adjValue = customValue;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// The handle stays at (0, 0) and carries the raw value with 0..100000 bounds, matching the
		// clamp in update.
		AdjustableShape handle = new AdjustableShape(0D, 0D);
		
		handle.setAdj4(adjValue);
		handle.setAdj5(0D);
		handle.setAdj6(100000D);
		handles.add(handle);

		return handles;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
		return guides;
	}

	@Override
	public Rect2 getPath() {
		// Always returns null; the geometry of this class is built only in getPaths.
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = null;
		
		path = new Path2();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, 0));
		result.add(path);
		
		path = new Path2();
		path.addCommand(new MoveTo(0, midY));
		path.addCommand(new LineTo(x / 2, y));
		path.addCommand(new LineTo(x, midY));
		result.add(path);

		return result;
	}

	// Clamps the adjust value and scales it to the shape height.
	@Override
	public void update() {
		double val;
		if(adjValue < 0)
			val = 0D;
		else if(adjValue > 100000D)
			val = 100000D;
		else 
			val = adjValue;
		// Example: y=200 and adj 50000 give midY 100, while a negative adj clamps to 0 and puts
		// both polyline ends on y = 0.
		val = 0 + val * y / 100000D + 0;
		this.midY = val;
	}

}
