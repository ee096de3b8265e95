/*
 * Produces three paths from four adjust values, each read as a fraction of the shape size in
 * 1/100000 units. The first path is a filled, unstroked rectangle over the whole box; the second
 * is an unfilled path at x = leftCutX; the third is an unfilled line from (leftCutX, topCutY) to
 * (rightCutX, bottomCutY). update() converts the adjust values into these cached coordinates, so
 * it must run before getPaths or getAdjustHandles. No value is clamped, so the defaults place
 * points outside the box.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourAdjustShapeGeometry extends Shape {

	public static final String adj1Key = "adj1";
	public static final String adj2Key = "adj2";
	public static final String adj3Key = "adj3";
	public static final String adj4Key = "adj4";
	/**
	 * Because adj2 and adj4 default to negative values, leftCutX and rightCutX start left of x =
	 * 0, and adj3 above 100000 puts bottomCutY below y.
	 */
	public static final double defaultAdj1 = 18750;
	public static final double defaultAdj2 = -8333;
	public static final double defaultAdj3 = 112500;
	public static final double defaultAdj4 = -38333;

	private double adj1Value = defaultAdj1;
	private double adj2Value = defaultAdj2;
	private double adj3Value = defaultAdj3;
	private double adj4Value = defaultAdj4;
	private double topCutY;
	private double leftCutX;
	private double bottomCutY;
	private double rightCutX;
	
	public FourAdjustShapeGeometry(double adj1, double adj2, double adj3, double adj4) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
		adj3Value = adj3;
		adj4Value = adj4;
	}

	public FourAdjustShapeGeometry() {
		super();
	}

	/**
	 * Each of the four keys is applied independently: missing or null entries keep their defaults,
	 * and a null map throws NullPointerException.
	 */
	public FourAdjustShapeGeometry(Map<String, Double> formulaValues) {
		this();
		Double adj1 = formulaValues.get(adj1Key);
		if(adj1 != null) {
			adj1Value = adj1.doubleValue();
		}
		Double adj2 = formulaValues.get(adj2Key);
		if(adj2 != null) {
			adj2Value = adj2.doubleValue();
		}
		Double adj3 = formulaValues.get(adj3Key);
		if(adj3 != null) {
			adj3Value = adj3.doubleValue();
		}

		Double adj4 = formulaValues.get(adj4Key);
		if(adj4 != null) {
			adj4Value = adj4.doubleValue();
		}
	}

	public List<Coordinate> getAdjustHandles() {

		List<Coordinate> result = new ArrayList<Coordinate>();

		// Both constructor arguments are leftCutX. adj2Value goes into slot 1 and adj1Value into
		// slot 4, each followed by −Integer.MAX_VALUE and Integer.MAX_VALUE.
		AdjustableShape p1 = new AdjustableShape(leftCutX, leftCutX);
		p1.setAdj1(adj2Value);
		p1.setAdj2(-Integer.MAX_VALUE);
		p1.setAdj3(Integer.MAX_VALUE);
		p1.setAdj4(adj1Value);
		p1.setAdj5(-Integer.MAX_VALUE);
		p1.setAdj6(Integer.MAX_VALUE);
		result.add(p1);

		
		// The second handle mirrors the first: both arguments are rightCutX, adj4Value goes into
		// slot 1 and adj3Value into slot 4.
		AdjustableShape p2 = new AdjustableShape(rightCutX, rightCutX);
		p2.setAdj1(adj4Value);
		p2.setAdj2(-Integer.MAX_VALUE);
		p2.setAdj3(Integer.MAX_VALUE);
		p2.setAdj4(adj3Value);
		p2.setAdj5(-Integer.MAX_VALUE);
		p2.setAdj6(Integer.MAX_VALUE);
		result.add(p2);

		return result;
	}

	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// The sites are the four edge midpoints and do not depend on any adjust value.
		result.add(new ConnectionSite(0, x, y / 2));
		result.add(new ConnectionSite(5400000, x / 2, y));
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
		Path2 path1 = new Path2();
		// This path carries only the fill and no stroke, so the outline comes from the other two
		// paths.
		path1.setExtrusionOk(false);
		path1.setStroke(false);
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(x, 0));
		path1.addCommand(new LineTo(x, y));
		path1.addCommand(new LineTo(0, y));
		path1.addCommand(new CloseCommand());
		
		result.add(path1);
		
		// The second and third paths use FillMode.None, so they only add lines on top of the
		// filled rectangle.
		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(FillMode.None);
		
		path2.addCommand(new MoveTo(leftCutX, 0));
		path2.addCommand(new CloseCommand());
		path2.addCommand(new LineTo(leftCutX, y));
		
		result.add(path2);
		
		Path2 path3 = new Path2();
		path3.setExtrusionOk(false);
		path3.setFill(FillMode.None);
		path3.addCommand(new MoveTo(leftCutX, topCutY));
		path3.addCommand(new LineTo(rightCutX, bottomCutY));
		
		result.add(path3);
	
		return result;
	}

	@Override
	public void update() {

		// Example with x = 120000 and y = 100000 at the defaults: topCutY = 18750, leftCutX ≈
		// −10000, bottomCutY = 112500 and rightCutX ≈ −46000.
		topCutY = y * adj1Value / 100000;
		leftCutX = x * adj2Value / 100000;
		bottomCutY = y * adj3Value / 100000;
		rightCutX = x * adj4Value / 100000;
	}
}
