/*
 * Builds two open paths, each a move followed by one arc with a positive sweep-style last
 * argument, from one adjust value and the inherited x and y. update clamps the value to
 * 50000..99000, scales it by the height, replaces x with half of that and sets topY and bottomY
 * from the new x. getPaths and getAdjustHandles read x, topY and bottomY, so update must run
 * first. Until then, topY and bottomY are 0.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChevronPreset extends Shape {

	public final static String ADJ_NAME = "adj";
	public final static double DEFAULT_ADJ = 60000D;
	
	/**
	 * Kept exactly as passed in; clamping happens in update and is never written back here.
	 */
	private double adjValue;
	
	private double cornerX;

	private double topY;
    private double bottomY;
    
	public ChevronPreset(double adj) {
		this();
		this.adjValue = adj;
	}

	public ChevronPreset() {
		this.adjValue = DEFAULT_ADJ;
	}

	public ChevronPreset(Map<String, Double> args) {
		this();
		// Only the "adj" key is read; other keys are ignored, and a null map throws
		// NullPointerException.
		Double customValue = args.get(ChevronPreset.ADJ_NAME);
		if (customValue != null) {
			adjValue = customValue;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// Placed at half of the x computed by update; the 50000 and 99000 bounds match the clamp
		// below.
		AdjustableShape handle = new AdjustableShape(x/2, x/2);

		handle.setAdj4(adjValue);
		handle.setAdj5(50000D);
		handle.setAdj6(99000D);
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
        path.addCommand(new ArcToCommand(x/2, x, 10800000d, 21599999d));
        result.add(path);
        path = new Path2();
        path.addCommand(new MoveTo(0, bottomY));
        path.addCommand(new ArcToCommand(x/2, x, 10800000d, 21599999d));
        result.add(path);

		return result;
	}

	// Clamps the adjust value; the shape width is replaced by half of the scaled value.
	@Override
	public void update() {
		double val;
		if(adjValue < 50000D)
			val = 50000D;
		else if(adjValue > 99000D)
			val = 99000D;
		else 
			val = adjValue;
		// Example: y=100 and adj 40000 clamp to 50000, giving val 50, x 25, topY 25 and bottomY
		// 75.
		val = 0 + val * y / 100000D + 0;
		this.cornerX = val;

		this.x = 0 + val * 1/2 + 0;

		this.topY = 0 + x + 0 - 0;
		this.bottomY = 0 + y + 0 - x;

	}

}
