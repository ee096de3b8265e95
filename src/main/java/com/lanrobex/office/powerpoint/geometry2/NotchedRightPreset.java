/*
 * Builds two straight segments spanning the full width from one adjust value and the inherited x
 * and y. update clamps the value to 28569..100000 and scales it by the height, storing the result
 * as xOffset and y minus it as yOffset. getPaths joins (0, 0) to (x, yOffset) and (0, xOffset) to
 * (x, y). Both offsets start at 0, so update must run before getPaths.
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

public class NotchedRightPreset extends Shape {

	public final static String ADJ_NAME = "adj";
	public final static double DEFAULT_ADJ = 44445D;
	
	private double adjValue;
	
	private double xOffset;
	private double yOffset;

	public NotchedRightPreset(double adj) {
		this();
		this.adjValue = adj;
	}

	public NotchedRightPreset() {
		this.adjValue = DEFAULT_ADJ;		
	}

	/**
	 * The key is looked up once; a null map throws NullPointerException, and a missing key leaves
	 * DEFAULT_ADJ.
	 */
	public NotchedRightPreset(Map<String, Double> args) {
		this();
		Double customValue = args.get(NotchedRightPreset.ADJ_NAME);
		if (customValue != null) {
			adjValue = customValue;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// Handle fixed at (0, 0), carrying the raw value and the 28569..100000 bounds used by
		// update.
		AdjustableShape handle = new AdjustableShape(0D, 0D);		
		handle.setAdj4(adjValue);
		handle.setAdj5(28569D);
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
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = null;
		
		path = new Path2();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, yOffset));
		result.add(path);
		
		path = new Path2();
		path.addCommand(new MoveTo(0, xOffset));
		path.addCommand(new LineTo(x, y));
		result.add(path);

		return result;
	}
	
	// Clamps the adjust value and recomputes the line end points from the shape height.
	@Override
	public void update() {
		double val;
		if(adjValue < 28569D)
			val = 28569D;
		else if(adjValue > 100000D)
			val = 100000D;
		else 
			val = adjValue;
		// Example: y=90 with the default 44445 gives 40.0005, so xOffset is 40.0005 and yOffset
		// 49.9995; at adj 100000, xOffset equals y and yOffset is 0.
		val = 0 + val * this.y / 100000D + 0;
		
	    this.xOffset = 0 + val - 0;
	    this.yOffset = 0 + y - val;

	}

}
