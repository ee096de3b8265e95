/*
 * Describes a rectangle with four handle points placed by eight adjustment values, each read as
 * 100000ths of the height or width. The constructors store raw adjustments, and any value not
 * given keeps its default. update() turns the adjustments into handle coordinates from the
 * inherited x and y. getHandles() and getPaths() read those coordinates, so update() must run
 * after any size or adjustment change and before them, or they see stale values or the initial
 * zeros. getPaths() yields an unstroked background rectangle, an unfilled path at the first
 * handle's x, and an unfilled polyline through the four handle points in order.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FourHandleShape extends Shape{
	public static final String adj1Key = "adj1";
	public static final String adj2Key = "adj2";
	public static final String adj3Key = "adj3";
	public static final String adj4Key = "adj4";
	public static final String adj5Key = "adj5";
	public static final String adj6Key = "adj6";
	public static final String adj7Key = "adj7";
	public static final String adj8Key = "adj8";
	
	/**
	 * Defaults are in 100000ths, and values below zero or above 100000 put a handle outside the
	 * box. For example, defaultAdj7 of 112963 with y of 500 places handleY4 at about 564.8, below
	 * the bottom edge.
	 */
	public static final double defaultAdj1 = 18750;
	public static final double defaultAdj2 = -8333;
	public static final double defaultAdj3 = 18750;
	public static final double defaultAdj4 = -16667;
	public static final double defaultAdj5 = 100000;
	public static final double defaultAdj6 = -16667;
	public static final double defaultAdj7 = 112963;
	public static final double defaultAdj8 = -8333;
	
	/**
	 * Raw adjustments are stored without clamping, and update() scales them without any bounds
	 * check.
	 */
	private double adj1 = defaultAdj1;
	private double adj2 = defaultAdj2;
	private double adj3 = defaultAdj3;
	private double adj4 = defaultAdj4;
	private double adj5 = defaultAdj5;
	private double adj6 = defaultAdj6;
	private double adj7 = defaultAdj7;
	private double adj8 = defaultAdj8;
	
	public FourHandleShape(double adj1,double adj2,double adj3,double adj4,double adj5,double adj6,double adj7,double adj8) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
	
		this.adj7 = adj7;
		this.adj8 = adj8;
	}
	
	public FourHandleShape() {	}
	
	/**
	 * Keys missing from the map, or mapped to null, keep their defaults, and extra keys are
	 * ignored.
	 */
	public FourHandleShape(Map<String, Double> adjMap) {
		this();
		Double adj1 = adjMap.get(adj1Key);
		if(adj1 != null) this.adj1 = adj1;
		Double adj2 = adjMap.get(adj2Key);
		if(adj2 != null) this.adj2 = adj2;
		Double adj3 = adjMap.get(adj3Key);
		if(adj3 != null) this.adj3 = adj3;
		Double adj4 = adjMap.get(adj4Key);
		if(adj4 != null) this.adj4 = adj4;
		Double adj5 = adjMap.get(adj5Key);
		if(adj5 != null) this.adj5 = adj5;
		Double adj6 = adjMap.get(adj6Key);
		if(adj6 != null) this.adj6 = adj6;
		Double adj7 = adjMap.get(adj7Key);
		if(adj7 != null) this.adj7 = adj7;
		Double adj8 = adjMap.get(adj8Key);
		if(adj8 != null) this.adj8 = adj8;
	}
	
	public List<Coordinate> getHandles() {
		List<Coordinate> handles = new ArrayList<>();
		// Each handle pairs two adjustments. The even-numbered one goes into the first three slots
		// and the odd-numbered one into the last three, each with bounds of minus and plus
		// Integer.MAX_VALUE, the widest int range, in keeping with update() applying no clamp.
		AdjustableShape handle1 = new AdjustableShape(handleX1, handleX1);
		handle1.setAdj1(adj2);
		handle1.setAdj2(-Integer.MAX_VALUE);
		handle1.setAdj3(Integer.MAX_VALUE);
		
		handle1.setAdj4(adj1);
		handle1.setAdj5(-Integer.MAX_VALUE);
		handle1.setAdj6(Integer.MAX_VALUE);
		handles.add(handle1);
		
		AdjustableShape handle2 = new AdjustableShape(handleX2, handleX2);
		handle2.setAdj1(adj4);
		handle2.setAdj2(-Integer.MAX_VALUE);
		handle2.setAdj3(Integer.MAX_VALUE);
		
		handle2.setAdj4(adj3);
		handle2.setAdj5(-Integer.MAX_VALUE);
		handle2.setAdj6(Integer.MAX_VALUE);
		
		handles.add(handle2);
		
		AdjustableShape handle3 = new AdjustableShape(handleX3, handleX3);
		handle3.setAdj1(adj6);
		handle3.setAdj2(-Integer.MAX_VALUE);
		handle3.setAdj3(Integer.MAX_VALUE);
		
		handle3.setAdj4(adj5);
		handle3.setAdj5(-Integer.MAX_VALUE);
		handle3.setAdj6(Integer.MAX_VALUE);
		
		handles.add(handle3);
		
		AdjustableShape handle4 = new AdjustableShape(handleX4, handleX4);
		handle4.setAdj1(adj8);
		handle4.setAdj2(-Integer.MAX_VALUE);
		handle4.setAdj3(Integer.MAX_VALUE);
		
		handle4.setAdj4(adj7);
		handle4.setAdj5(-Integer.MAX_VALUE);
		handle4.setAdj6(Integer.MAX_VALUE);
		
		handles.add(handle4);
		
		return handles;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<>();
		// Angles are in 60000ths of a degree, so the four sites sit at the right, bottom, left and
		// top edge midpoints at 0, 90, 180 and 270 degrees.
		guides.add(new ConnectionSite(0, x, y/2));
		
		guides.add(new ConnectionSite(5400000, x/2, y));
		
		guides.add(new ConnectionSite(10800000, 0, y/2));
		
		guides.add(new ConnectionSite(16200000, x/2, 0));
	
		return guides;
	}

	@Override
	public Rect2 getPath() {
		// The int casts truncate toward zero, so fractional extents lose their fraction.
		return new Rect2(0, 0, (int)x, (int)y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		{
			// Fills the whole box with stroke off, so only the later paths draw outlines.
			Path2 backPath = new Path2();
			backPath.setExtrusionOk(false);
			backPath.setStroke(false);
			backPath.addCommand(new MoveTo(0, 0));
			backPath.addCommand(new LineTo(x, 0));
			backPath.addCommand(new LineTo(x, y));
			backPath.addCommand(new LineTo(0, y));
			backPath.addCommand(new CloseCommand());
			paths.add(backPath);
		}
		{
			Path2 line1 = new Path2();
			line1.setExtrusionOk(false);
			line1.setFill(Path2.FillMode.None);
			line1.addCommand(new MoveTo(handleX1, 0));
			line1.addCommand(new CloseCommand());
			line1.addCommand(new LineTo(handleX1, y));
			paths.add(line1);
		}
		{
			Path2 line1 = new Path2();
			line1.setExtrusionOk(false);
			line1.setFill(Path2.FillMode.None);
			// Joins the four handle points in handle order. With the defaults, x of 1000 and y of
			// 500, the first point is about (-83.33, 93.75), left of the box.
			line1.addCommand(new MoveTo(handleX1, handleY1));
			line1.addCommand(new LineTo(handleX2, handleY2));
			line1.addCommand(new LineTo(handleX3, handleY3));
			line1.addCommand(new LineTo(handleX4, handleY4));
			paths.add(line1);
		}
		
		return paths;
	}
	
	/**
	 * These are derived in update() and stay zero until it first runs.
	 */
	private double handleX1,handleX2,handleX3,handleX4;
	private double handleY1,handleY2,handleY3,handleY4;
	@Override
	public void update() {
		// update() works on local copies, so the stored adjustments are never changed.
		double adj1 = this.adj1;
		double adj2 = this.adj2;
		double adj3 = this.adj3;
		double adj4 = this.adj4;
		double adj5 = this.adj5;
		double adj6 = this.adj6;
		double adj7 = this.adj7;
		double adj8 = this.adj8;
		
		// odd adjustments are vertical, even ones horizontal
		handleY1 = 0 + y * adj1 / 100000;
		handleX1 = 0 + x * adj2 / 100000;
		handleY2 = 0 + y * adj3 / 100000;
		handleX2 = 0 + x * adj4 / 100000;
		handleY3 = 0 + y * adj5 / 100000;
		handleX3 = 0 + x * adj6 / 100000;
		handleY4 = 0 + y * adj7 / 100000;
		handleX4 = 0 + x * adj8 / 100000;
	}

}
