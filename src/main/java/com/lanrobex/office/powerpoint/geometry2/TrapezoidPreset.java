/*
 * Builds two open four-point polylines from one adjust value and the inherited x and y. One
 * polyline runs between y = 0 and topY, and the other mirrors it between y and bottomY. update
 * clamps the value to 14286..50000, scales it by the height into xInset and splits the width into
 * thirds for x1 and x2. getPaths reads these fields, so update must run before it. The inner
 * points sit at x/3 and 2x/3 whatever the adjust value is.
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

public class TrapezoidPreset extends Shape {

	public final static String ADJ_NAME = "adj";
	public final static double DEFAULT_ADJ = 25000D;
	
	private double adjValue;
	
	private double xInset;
	private double topY;
	private double x1;
	private double x2;
	private double bottomY;

	public TrapezoidPreset(double adj) {
		this();
		this.adjValue = adj;
	}

	public TrapezoidPreset() {
		this.adjValue = DEFAULT_ADJ;
	}

	public TrapezoidPreset(Map<String, Double> args) {
		this();
		Double customValue = args.get(TrapezoidPreset.ADJ_NAME);
		if (customValue != null) {
			adjValue = customValue;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// Handle fixed at (0, 0), with the raw value and the 14286..50000 clamp bounds.
		AdjustableShape handle = new AdjustableShape(0D, 0D);
		
		handle.setAdj4(adjValue);
		handle.setAdj5(14286D);
		handle.setAdj6(50000D);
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
		path.addCommand(new LineTo(x1, 0));
		path.addCommand(new LineTo(x2, 0));
		path.addCommand(new LineTo(x, topY));
		result.add(path);

		path = new Path2();
		path.addCommand(new MoveTo(0, bottomY));
		path.addCommand(new LineTo(x1, y));
		path.addCommand(new LineTo(x2, y));
		path.addCommand(new LineTo(x, bottomY));
		result.add(path);

		return result;
	}

	// Clamps the adjust value and recomputes the path points from the shape size.
	@Override
	public void update() {
		double val;
		if(adjValue < 14286D)
			val = 14286D;
		else if(adjValue > 50000D)
			val = 50000D;
		else 
			val = adjValue;

		// x is a double, so this is an exact third and no integer division occurs.
		double third = x * 1 / 3;
		// xInset scales with the height y, not the width. Example: x=300, y=200 and the default
		// 25000 give third 100, xInset 50, x1 100, x2 200, topY 50 and bottomY 150.
		xInset = val * this.y / 100000D;
		this.x1 = 0 + third - 0;
		this.x2 = 0 + x - third;
		this.topY = 0 + xInset - 0;
		this.bottomY = 0 + y - xInset;
	}

}
