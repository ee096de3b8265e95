/*
 * Draws a six-vertex outline: the top edge, a slanted edge in to (innerRightX, firstOffset), then
 * across and down through (secondOffset, firstOffset) to (secondOffset, innerBottomY), then out to
 * (0, y). Both adjust values are in 1/100000 of min(x, y) and are clamped in update(). adj2 is
 * clamped first, because the limit for adj1 depends on it, and this order has to be kept. The
 * getters read fields cached by update(), so update() must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoAdjustShapeGeometry extends Shape {
	public static final String adj1Key = "adj1";
	public static final String adj2Key = "adj2";
	public static final double defaultAdj1 = 33333;
	public static final double defaultAdj2 = 33333;

	private double adj1Value = defaultAdj1;
	private double adj2Value = defaultAdj2;
	private double firstLimit;
	private double firstOffset;
	private double innerRightX;
	private double innerBottomY;
	private double quarterTopY;
	private double quarterBottomY;
	private double midBottomY;
	private double quarterRightX;
	private double secondLimit;
	private double secondOffset;

	public TwoAdjustShapeGeometry(double adj1, double adj2) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
	}

	public TwoAdjustShapeGeometry() {
		super();
	}

	/**
	 * Missing or null entries keep the default of 33333; a null map throws NullPointerException.
	 */
	public TwoAdjustShapeGeometry(Map<String, Double> formulaValues) {
		this();
		Double adj1 = formulaValues.get(adj1Key);
		if(adj1 != null) {
			adj1Value = adj1.doubleValue();
		}
		Double adj2 = formulaValues.get(adj2Key);
		if(adj2 != null) {
			adj2Value = adj2.doubleValue();
		}
	}

	public List<Coordinate> getAdjustHandles() {
		
		List<Coordinate> result = new ArrayList<Coordinate>();

		// The first handle sits at (0, 0) and uses slots 4 to 6 for adj1 with 0 and firstLimit.
		// The second sits at (secondOffset, secondOffset) and uses slots 1 to 3 for adj2 with 0
		// and secondLimit. Both store the raw values.
		AdjustableShape p1 = new AdjustableShape(0, 0);
		p1.setAdj4(adj1Value);
		p1.setAdj5(0);
		p1.setAdj6(firstLimit);
		result.add(p1);

		AdjustableShape p2 = new AdjustableShape(secondOffset, secondOffset);
		p2.setAdj1(adj2Value);
		p2.setAdj2(0);
		p2.setAdj3(secondLimit);
		result.add(p2);

		return result;
	}

	public List<ConnectionSite> getGuidePoints() {
		
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// These two sites are the midpoints of the two slanted edges; quarterBottomY is used as an
		// x coordinate.
		result.add(new ConnectionSite(0, quarterRightX, quarterTopY));
		result.add(new ConnectionSite(5400000, quarterBottomY, midBottomY));
		result.add(new ConnectionSite(10800000, 0, y / 2));
		result.add(new ConnectionSite(16200000, x / 2, 0));

		return result;
	}
	
	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {

		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, 0));
		path.addCommand(new LineTo(innerRightX, firstOffset));
		path.addCommand(new LineTo(secondOffset, firstOffset));
		path.addCommand(new LineTo(secondOffset, innerBottomY));
		path.addCommand(new LineTo(0, y));
		path.addCommand(new CloseCommand());

		result.add(path);
		return result;
	}

	@SuppressWarnings("unused")
	@Override
	public void update() {

		// Both adjust values are clamped to [0, limit] before being scaled to the shape size
		secondLimit = x * 100000 / Math.min(x, y);
		// Example with x = y = 100000 at the defaults: secondLimit = 100000 and secondOffset =
		// 33333.
		secondOffset = ((adj2Value < 0) ? 0 : ((adj2Value > secondLimit) ? secondLimit : adj2Value)) * Math.min(x, y) / 100000;
		// Scaling by y/x makes the lower slanted edge run parallel to the line from (x, 0) to (0,
		// y). bw does the same for the upper edge.
		double bh = y * secondOffset / x;
		// This limit caps firstOffset at y − bh, which equals innerBottomY, so the inner corner
		// cannot drop below the lower bar. In the example it gives 66667.
		firstLimit = (y + 0 - bh) * 100000 / Math.min(x, y);
		// Continuing the example: firstOffset = 33333, then bw = 33333, innerRightX = 66667 and
		// innerBottomY = 66667.
		firstOffset = ((adj1Value < 0) ? 0 : ((adj1Value > firstLimit) ? firstLimit : adj1Value)) * Math.min(x, y) / 100000;
		double bw = firstOffset * x / y;
		innerRightX = x + 0 - bw;
		innerBottomY = 0 + y - bh;
		quarterBottomY = (secondOffset * 1) / 2;
		midBottomY = (innerBottomY + y) / 2;
		quarterRightX = (innerRightX + x) / 2;
		quarterTopY = (firstOffset * 1) / 2;
	}
}
