/*
 * Draws three paths from six adjust values read as fractions of x or y in units of 100000: a
 * rectangle over (0,0)-(x,y), a vertical segment at pointX1, and an open polyline through three
 * points. update() turns the values into those points without any clamping, so negative or large
 * values place them outside the rectangle. The getters only read the computed fields, so update()
 * must run first; getPath() returns the whole rectangle regardless of the adjusts.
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

public class SixHandleShape extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";
	public static final String ADJ5_KEY = "adj5";
	public static final String ADJ6_KEY = "adj6";
	
	public static final double ADJ1_DEFAULT = 18750.0;
	public static final double ADJ2_DEFAULT = -8333.0;
	public static final double ADJ3_DEFAULT = 18750.0;
	public static final double ADJ4_DEFAULT = -16667.0;
	public static final double ADJ5_DEFAULT = 112500.0;
	public static final double ADJ6_DEFAULT = -46667.0;
	
	/**
	 * In update(), odd-numbered adjusts scale y and even-numbered ones scale x.
	 */
	private double adjust1 = ADJ1_DEFAULT;
	private double adjust2 = ADJ2_DEFAULT;
	private double adjust3 = ADJ3_DEFAULT;
	private double adjust4 = ADJ4_DEFAULT;
	private double adjust5 = ADJ5_DEFAULT;
	private double adjust6 = ADJ6_DEFAULT;
	
	private double pointX1;
	private double pointY1;
	private double pointX2;
	private double pointY2;
	private double pointX3;
	private double pointY3;

	public SixHandleShape(double adjust1, double adjust2, double adjust3, double adjust4,
			double adjust5, double adjust6) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
		this.adjust5 = adjust5;
		this.adjust6 = adjust6;
	}

	public SixHandleShape() {
		super();
	}

	public SixHandleShape(Map<String, Double> adjmap) {
		this();
		Double adj1 = adjmap.get(ADJ1_KEY);
		if (adj1 != null) {
			adjust1 = adj1;
		}
		Double adj2 = adjmap.get(ADJ2_KEY);
		if (adj2 != null) {
			adjust2 = adj2;
		}
		Double adj3 = adjmap.get(ADJ3_KEY);
		if (adj3 != null) {
			adjust3 = adj3;
		}
		Double adj4 = adjmap.get(ADJ4_KEY);
		if (adj4 != null) {
			adjust4 = adj4;
		}
		Double adj5 = adjmap.get(ADJ5_KEY);
		if (adj5 != null) {
			adjust5 = adj5;
		}
		Double adj6 = adjmap.get(ADJ6_KEY);
		if (adj6 != null) {
			adjust6 = adj6;
		}
	}

	public List<Coordinate> getHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		// Each handle sits at (pointXn, pointXn) and pairs an x adjust in slot 1 with a y adjust
		// in slot 4; bounds of ±2147483647 (Integer.MAX_VALUE) leave both open, matching update(),
		// which does no clamping.
		AdjustableShape pathShape1 = new AdjustableShape(pointX1, pointX1);
		pathShape1.setAdj1(adjust2);
		pathShape1.setAdj2(-2147483647.0);
		pathShape1.setAdj3(2147483647.0);
		pathShape1.setAdj4(adjust1);
		pathShape1.setAdj5(-2147483647.0);
		pathShape1.setAdj6(2147483647.0);
		result.add(pathShape1);
		AdjustableShape pathShape2 = new AdjustableShape(pointX2, pointX2);
		pathShape2.setAdj1(adjust4);
		pathShape2.setAdj2(-2147483647.0);
		pathShape2.setAdj3(2147483647.0);
		pathShape2.setAdj4(adjust3);
		pathShape2.setAdj5(-2147483647.0);
		pathShape2.setAdj6(2147483647.0);
		result.add(pathShape2);
		AdjustableShape pathShape3 = new AdjustableShape(pointX3, pointX3);
		pathShape3.setAdj1(adjust6);
		pathShape3.setAdj2(-2147483647.0);
		pathShape3.setAdj3(2147483647.0);
		pathShape3.setAdj4(adjust5);
		pathShape3.setAdj5(-2147483647.0);
		pathShape3.setAdj6(2147483647.0);
		result.add(pathShape3);
		return result;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// Four sites at the midpoints of the rectangle's sides; none depends on the adjust values.
		result.add(new ConnectionSite(0D, 0 + x, y / 2.0D));
		result.add(new ConnectionSite(5400000D, x / 2.0D, y));
		result.add(new ConnectionSite(10800000D, 0D, y / 2.0D));
		result.add(new ConnectionSite(16200000D, x / 2.0D, 0D));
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
		// Only this first path turns stroke off; the two later paths instead set fill to None.
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0D + 0D, 0D + 0D));
		path.addCommand(new LineTo(0D + x, 0D + 0D));
		path.addCommand(new LineTo(0D + x, 0D + y));
		path.addCommand(new LineTo(0D + 0D, 0D + y));
		path.addCommand(new CloseCommand());
		result.add(path);
		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(Path2.FillMode.None);
		path.addCommand(new MoveTo(0D + pointX1, 0D + 0D));
		path.addCommand(new CloseCommand());
		// This segment spans the full y range at pointX1.
		path.addCommand(new LineTo(0D + pointX1, 0D + y));
		result.add(path);
		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(Path2.FillMode.None);
		path.addCommand(new MoveTo(0D + pointX1, 0D + pointY1));
		path.addCommand(new LineTo(0D + pointX2, 0D + pointY2));
		// The polyline is left open: no CloseCommand follows its last point.
		path.addCommand(new LineTo(0D + pointX3, 0D + pointY3));
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		// With x=1000, y=400 and the defaults: pointY1 = 75, pointX1 ≈ -83.33, pointY2 = 75,
		// pointX2 ≈ -166.67, pointY3 = 450 and pointX3 ≈ -466.67, so all three points lie left of
		// 0 and the last one past y.
		pointY1 = y * adjust1 / 100000D;
		pointX1 = x * adjust2 / 100000D;
		pointY2 = y * adjust3 / 100000D;
		pointX2 = x * adjust4 / 100000D;
		pointY3 = y * adjust5 / 100000D;
		pointX3 = x * adjust6 / 100000D;
	}
}
