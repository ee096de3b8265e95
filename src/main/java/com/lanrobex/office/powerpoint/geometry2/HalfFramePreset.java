/*
 * Builds two horizontal line segments, one at y = 0 and one at the inherited height y, from one
 * adjust value and the inherited width x. update clamps the value to 30000..70000 and scales it by
 * the width into adjX. It then picks the segment end points by which side of x/2 adjX falls on.
 * getPaths and getAdjustHandles only read these fields, so update must run first.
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

public class HalfFramePreset extends Shape {
	
	public final static String ADJ_NAME = "adj";
	public final static double DEFAULT_ADJ = 50000D;

	private double adjValue;
	
	private double adjX;

	private double guideLeft;
	private double guideTop;
	private double guideRight;
	private double guideBottom;

	public HalfFramePreset(double adj) {
		this();
		this.adjValue = adj;
	}

	public HalfFramePreset() {
		this.adjValue = DEFAULT_ADJ;
	}

	public HalfFramePreset(Map<String, Double> args) {
		this();
		Double customValue = args.get(HalfFramePreset.ADJ_NAME);
		if (customValue != null) {
			adjValue = customValue;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		// Handle at (adjX, adjX) with the raw value and the 30000..70000 clamp bounds, set through
		// the adj1..adj3 setters.
		AdjustableShape handle = new AdjustableShape(adjX, adjX);

		handle.setAdj1(adjValue);
		handle.setAdj2(30000D);
		handle.setAdj3(70000D);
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
		path.addCommand(new MoveTo(guideLeft, 0));
		path.addCommand(new LineTo(guideTop, 0));
		result.add(path);
		path = new Path2();
		path.addCommand(new MoveTo(guideRight, y));
		path.addCommand(new LineTo(guideBottom, y));
		result.add(path);

		return result;
	}

	// Clamps the adjust value and recomputes the line end points from the shape width.
	@Override
	public void update() {
		double val;
		if(adjValue < 30000D)
			val = 30000D;
		else if(adjValue > 70000D)
			val = 70000D;
		else 
			val = adjValue;
		adjX = val * x / 100000D;
		
		double val1,val2,val3,val4,val5;
		// val1 is positive only when adjX lies past x/2; at exactly x/2, every ternary below takes
		// its else branch.
		val1 = adjX + 0 - x/2;
		val2 = 0 + (adjX + 0 - 0)*2/1;
		val3 = 0 + (x + 0 - adjX)*2/1;
		val4 = 0 + (val1 > 0 ? val3 : val2) - 0;
		val5 = x + 0 - (val1 > 0 ? val3 : val2);
		// Examples with x=100: adj 70000 gives adjX 70, a top segment from 0 to 60 and a bottom
		// one from 40 to 100. adj 30000 mirrors that, with top 40..100 and bottom 0..60, and adj
		// 50000 gives 0..100 for both.
		this.guideLeft = 0 + (val1>0 ? 0 : val5) - 0;
		this.guideTop = 0 + (val1>0 ? val4 : x) - 0;
		this.guideRight = 0 + (val1>0 ? val5 : 0) - 0;
		this.guideBottom = 0 + (val1>0 ? x : val4) - 0;
	}

}
