/*
 * Builds two cubic curves across the x extent, one starting at (0, 0) and one at (0, bottomY).
 * Their depth-based values all scale from one adjust value times y. A constructor stores the raw
 * value, update() clamps it and fills the coordinate fields, and getPaths() reads those fields.
 * update() must therefore run first, once x and y are set.
 */
package com.lanrobex.office.powerpoint.geometry2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

public class ChevronA extends Shape {
	public static final String ADJ_KEY = "adj";
	
	public static final double DEFAULT_ADJ = 45977;
	
	private double adjust = DEFAULT_ADJ;
	private double leftX;
	private double topY;
	private double rightX;
	private double rightBackX;
	private double bottomY;
	private double midY;
	private double bodyX;
	
	public ChevronA(double adj){
		this();
		this.adjust = adj;
	}
	
	public ChevronA(){
		
	}
	
	/**
	 * A missing or null "adj" entry keeps DEFAULT_ADJ. A null map throws NullPointerException.
	 */
	public ChevronA(Map<String, Double> modifiers) {
		this();
		Double adj = modifiers.get(ADJ_KEY);
		if (adj != null) {
			adjust = adj;
		}
	}
	
	public List<Coordinate> getHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape shape = new AdjustableShape(x, x);
		// The handle limits 0 and 56338 match the clamp range in update().
		shape.setAdj4(adjust);
		shape.setAdj5(0);
		shape.setAdj6(56338);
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
		path2.addCommand(new CubicBezToCommand(leftX, rightX, rightBackX, topY, x, bodyX));
		paths.add(path2);
		path2 = new Path2();
		path2.addCommand(new MoveTo(0, bottomY));
		// The second curve starts at (0, bottomY) and its last pair is (x, bottomY), with both
		// middle pairs at midY.
		path2.addCommand(new CubicBezToCommand(leftX, midY, rightBackX, midY, x, bottomY));
		paths.add(path2);

		return paths;
	}

	@Override
	public void update() {
		double tempadj = 0;
		// The value is clamped to 0..56338 before scaling by y.
		if (adjust < 0)
			tempadj = 0;
		else if (adjust > 56338)
			tempadj = 56338;
		else
			tempadj = adjust;
		// wave depth relative to the shape height
		double depth = (tempadj * y) / (100000);
		// With the default 45977 and y=100, depth is 45.977, so three eighths is about 17.24 and
		// one eighth about 5.75.
		double threeEighths = 3 * depth / 8;
		double oneEighth = 1 * depth / 8;
		// bottomY becomes y minus three eighths (82.76 in the example). midY becomes y plus one
		// eighth (105.75), which lies past y.
		double lowerY = y + 0 - threeEighths;
		double belowY = y + oneEighth - 0;
		// bodyX, rightX and topY are depth, 3/4 of depth and 5/4 of depth: 45.98, 34.48 and 57.47
		// in the example.
		bodyX = depth + 0 - 0;
		rightX = 0 + 3 * depth / 4 - 0;
		topY = 0 + 5 * depth / 4 - 0;
		double threeEighthsY = 0 + threeEighths - 0;
		double oneEighthY = 0 + oneEighth - 0;
		bottomY = 0 + lowerY - 0;
		midY = 0 + belowY - 0;
		// leftX and rightBackX split x into thirds, so x=300 gives 100 and 200.
		leftX = 0 + x / 3 - 0;
		rightBackX = x + 0 - x / 3;
	}
}
