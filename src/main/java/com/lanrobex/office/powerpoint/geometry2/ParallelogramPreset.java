/*
 * Builds two straight segments spanning the full width from one adjust value and the inherited x
 * and y. update clamps the value to 0..71431, scales it by the height into topY and stores y minus
 * that as bottomY. getPaths draws (0, topY) to (x, 0) and (0, y) to (x, bottomY), which gives both
 * segments the slope -topY/x, so they stay parallel. update must run before getPaths, since both
 * fields start at 0.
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

public class ParallelogramPreset extends Shape {

	public final static String ADJ_NAME = "adj";
	public final static double DEFAULT_ADJ = 55555D;
	
	private double adjValue;
	
	private double topY;
	private double bottomY;
	
	public ParallelogramPreset(double adj) {
		this();
		this.adjValue = adj;
	}

	public ParallelogramPreset() {
		this.adjValue = DEFAULT_ADJ;
	}

	public ParallelogramPreset(Map<String, Double> args) {
		this();
		Double customValue = args.get(ParallelogramPreset.ADJ_NAME);
		if (customValue != null) {
			adjValue = customValue;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// Handle fixed at (0, 0), carrying the raw value with the 0..71431 bounds that update
		// clamps to.
		AdjustableShape handle = new AdjustableShape(0D, 0D);

		handle.setAdj4(adjValue);
		handle.setAdj5(0D);
		handle.setAdj6(71431D);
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
		path.addCommand(new MoveTo(0, topY));
		path.addCommand(new LineTo(x, 0));
		result.add(path);
		
		path = new Path2();
		path.addCommand(new MoveTo(0, y));
		path.addCommand(new LineTo(x, bottomY));
		result.add(path);

		return result;
	}

	// Clamps the adjust value and recomputes the line end points from the shape height.
	@Override
	public void update() {
		double val;
		if(adjValue < 0D)
			val = 0D;
		else if(adjValue > 71431D)
			val = 71431D;
		else 
			val = adjValue;
		// Example: y=100 and the default 55555 give topY 55.555 and bottomY 44.445; adj 80000
		// clamps to 71431, giving 71.431 and 28.569.
		val = 0 + val * y / 100000D + 0;
		this.topY = 0 + val - 0;
		this.bottomY = 0 + y - val;
	}

}
