/*
 * Describes a shape made of a filled rectangle over the whole x by y bounds, a vertical line, and
 * an open polyline through four points placed by eight adjust values. Each adjust is a fraction of
 * the width or height in 100000ths: odd-numbered adjusts scale y and even-numbered ones scale x.
 * The adjusts come from the defaults, from eight explicit arguments, or from a map by key. update
 * turns them into the point fields that getPaths and getAdjustValues read, so update has to be
 * called after x and y are set and before those methods.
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

/**
 * Shape with eight adjust values.
 */
public class EightAdjustGeometry extends Shape {
	/**
	 * These are the map keys read by the map constructor; a key missing from the map leaves that
	 * adjust at its default.
	 */
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";

	public static final String ADJ5_KEY = "adj5";
	public static final String ADJ6_KEY = "adj6";
	public static final String ADJ7_KEY = "adj7";
	public static final String ADJ8_KEY = "adj8";
	/**
	 * Defaults are in 100000ths of a dimension, and values that are negative or above 100000 place
	 * points outside the bounds; for example, DEFAULT_ADJ2 = -8333 puts pointX2 about 8.3% of the
	 * width left of the left edge.
	 */
	public static final double DEFAULT_ADJ1 = 18750;
	public static final double DEFAULT_ADJ2 = -8333;
	public static final double DEFAULT_ADJ3 = 18750;
	public static final double DEFAULT_ADJ4 = -16667;
	/**
	 * ADJ_SCALE is also the default for adjust5, so pointY5 defaults to exactly y.
	 */
	public static final double ADJ_SCALE = 100000;
	public static final double DEFAULT_ADJ6 = -16667;
	
	public static final double DEFAULT_ADJ7 = 112963;
	public static final double DEFAULT_ADJ8 = -8333;

	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double adjust3 = DEFAULT_ADJ3;
	private double adjust4 = DEFAULT_ADJ4;
	
	private double adjust5 = ADJ_SCALE;
	private double adjust6 = DEFAULT_ADJ6;
	private double adjust7 = DEFAULT_ADJ7;
	private double adjust8 = DEFAULT_ADJ8;

	/**
	 * These derived points stay zero until update runs; each one is x or y times its adjust
	 * divided by 100000.
	 */
	private double pointY1;
	private double pointX2;
	private double pointY3;
	private double pointX4;
	
	private double pointY5;
	private double pointX6;
	private double pointY7;
	private double pointX8;

	/**
	 * Delegates to the no-argument constructor first and then overwrites all eight adjusts, so no
	 * default survives.
	 */
	public EightAdjustGeometry(double adjust1, double adjust2, double adjust3, double adjust4,
			double adjust5 , double adjust6 , double adjust7 , double adjust8  ) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
		
		this.adjust5 = adjust5;
		this.adjust6 = adjust6;
		this.adjust7 = adjust7;
		this.adjust8 = adjust8;
	}
	
	public EightAdjustGeometry() {

	}
	
	/**
	 * Calling get on a null map throws NullPointerException. Keys other than adj1 to adj8 are
	 * ignored, and a key mapped to null keeps its default just as a missing key does.
	 */
	public EightAdjustGeometry(Map<String, Double> adjValues) {
		this();
		
		Double adj1Value = adjValues.get(ADJ1_KEY);
		if (adj1Value != null) {
			adjust1 = adj1Value.doubleValue();
		}

		Double adj2Value = adjValues.get(ADJ2_KEY);
		if (adj2Value != null) {
			adjust2 = adj2Value.doubleValue();
		}

		Double adj3Value = adjValues.get(ADJ3_KEY);
		if (adj3Value != null) {
			adjust3 = adj3Value.doubleValue();
		}

		Double adj4Value = adjValues.get(ADJ4_KEY);
		if (adj4Value != null) {
			adjust4 = adj4Value.doubleValue();
		}
		
		Double adj5Value = adjValues.get(ADJ5_KEY);
		if (adj5Value != null) {
			adjust5 = adj5Value.doubleValue();
		}
		Double adj6Value = adjValues.get(ADJ6_KEY);
		if (adj6Value != null) {
			adjust6 = adj6Value.doubleValue();
		}

		Double adj7Value = adjValues.get(ADJ7_KEY);
		if (adj7Value != null) {
			adjust7 = adj7Value.doubleValue();
		}

		Double adj8Value = adjValues.get(ADJ8_KEY);
		if (adj8Value != null) {
			adjust8 = adj8Value.doubleValue();
		}
	}

	/**
	 * Returns four handles, each built from a point field computed by update. Slots 1 and 4 carry
	 * an even adjust and the odd adjust before it (adj2 with adj1, adj4 with adj3, adj6 with adj5,
	 * adj8 with adj7), and slots 2-3 and 5-6 hold their bounds.
	 */
	public List<Coordinate> getAdjustValues() {
		List<Coordinate> commands = new ArrayList<Coordinate>();
		
		// adjust ranges are unbounded (+/- 2147483647)
		AdjustableShape info = new AdjustableShape(pointX2,pointX2);
		info.setAdj1(adjust2);
		info.setAdj2(-2147483647.0);
		info.setAdj3(2147483647.0);
		info.setAdj4(adjust1);
		info.setAdj5(-2147483647.0);
		info.setAdj6(2147483647.0);
		commands.add(info);
		
		info = new AdjustableShape(pointX4,pointX4);
		info.setAdj1(adjust4);
		info.setAdj2(-2147483647.0);
		info.setAdj3(2147483647.0);
		info.setAdj4(adjust3);
		info.setAdj5(-2147483647.0);
		info.setAdj6(2147483647.0);
		commands.add(info);
		
		info = new AdjustableShape(pointX6,pointX6);
		info.setAdj1(adjust6);
		info.setAdj2(-2147483647.0);
		info.setAdj3(2147483647.0);
		info.setAdj4(adjust5);
		info.setAdj5(-2147483647.0);
		info.setAdj6(2147483647.0);
		commands.add(info);
		
		
		info = new AdjustableShape(pointX8,pointX8);
		info.setAdj1(adjust8);
		info.setAdj2(-2147483647.0);
		info.setAdj3(2147483647.0);
		info.setAdj4(adjust7);
		info.setAdj5(-2147483647.0);
		info.setAdj6(2147483647.0);
		commands.add(info);
		
		return commands;
	}

	@Override
	public void update() {
		// For example, y = 500 with adjust1 = 18750 gives pointY1 = 93.75, and x = 1000 with
		// adjust2 = -8333 gives pointX2 = -83.33.
		pointY1 = y * adjust1 / 100000;
		pointX2 = x * adjust2 / 100000;
		pointY3 = y * adjust3 / 100000;
		pointX4 = x * adjust4 / 100000;

		
		pointY5 = y * adjust5 / 100000;
		pointX6 = x * adjust6 / 100000;
		// With the default adjust7 = 112963 and y = 500, pointY7 = 564.815, which lies below the
		// bottom edge.
		pointY7 = y * adjust7 / 100000;
		pointX8 = x * adjust8 / 100000;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path1 = new Path2();

		path1.setExtrusionOk(false);

		// A filled rectangle covering the whole bounds, from corner to corner.
		path1.addCommand(new MoveTo(0, 0));
		path1.addCommand(new LineTo(x, 0));
		path1.addCommand(new LineTo(x, y));
		path1.addCommand(new LineTo(0, y));
		path1.addCommand(new CloseCommand());
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setFill(FillMode.None);
		
		//vertical line
		path2.addCommand(new MoveTo(pointX2, 0));
		path2.addCommand(new CloseCommand());
		path2.addCommand(new LineTo(pointX2, y));
		
		paths.add(path2);
		
		Path2 path3 = new Path2();
		path3.setExtrusionOk(false);
		path3.setFill(FillMode.None);

		// An open polyline that is never closed, running through the points in the order 1-2, 3-4,
		// 5-6, 7-8; it has no fill, so only its stroke shows.
		path3.addCommand(new MoveTo(pointX2, pointY1));
		path3.addCommand(new LineTo(pointX4, pointY3));
		
		path3.addCommand(new LineTo(pointX6, pointY5));
		
		path3.addCommand(new LineTo(pointX8, pointY7));
		paths.add(path3);

		
		return paths;
	}
	
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cs = new ArrayList<ConnectionSite>();
		// angles are in 60000ths of a degree
		cs.add(new ConnectionSite(0, x, y / 2));
		cs.add(new ConnectionSite(90 * 60000.0, x / 2, y));
		cs.add(new ConnectionSite(180 * 60000.0, 0, y / 2));
		cs.add(new ConnectionSite(270 * 60000.0, x / 2, 0));
		return cs;
	}

	@Override
	public Rect2 getPath() {
		// Covers the full bounds whatever the adjusts are, with x and y truncated to int.
		return new Rect2(0, 0, (int) x, (int) y);
	}
}
