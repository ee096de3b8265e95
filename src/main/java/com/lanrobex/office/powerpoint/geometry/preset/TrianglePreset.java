/*
 * Builds a triangle with its base along the bottom edge and its apex on the top edge, where one
 * adjustment value sets the apex's horizontal position. update() clamps that value to 0..100000
 * and derives the apex and the two side midpoints. getPaths(), getPath(), getConnectionSites() and
 * getAdjustHandles() read those coordinates, so update() must run after x and y are set; before
 * that they are 0.0.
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

public class TrianglePreset extends Shape {
	public static final String ADJ_KEY = "adj";
	public static final double DEFAULT_ADJ = 50000.0;
	
	private double adjValue = DEFAULT_ADJ;
	
	/**
	 * leftX and centerShiftX are the x positions of the left and right side midpoints at height y
	 * / 2, and apexX is the apex.
	 */
	@SuppressWarnings("unused")
	private double leftX;
	@SuppressWarnings("unused")
	private double apexX;
	@SuppressWarnings("unused")
	private double centerShiftX;
	
	public TrianglePreset(double adj) {
		this();
		this.adjValue = adj;
	}
	
	public TrianglePreset() {
	}
	
	/**
	 * An absent key keeps the default, and a null map throws NullPointerException.
	 */
	public TrianglePreset(Map<String, Double> avList) {
		this();
		Double adjDd = avList.get(ADJ_KEY);
		if (adjDd != null) {
			this.adjValue = adjDd;
		}
	}
	
	/**
	 * The handle reports the stored, unclamped value with the fixed range 0..100000 that update()
	 * clamps to.
	 */
	public List<Coordinate> getAdjustHandles(){
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape handle = new AdjustableShape(apexX, apexX);
		handle.setAdj1(this.adjValue);
		handle.setAdj2(0.0);
		handle.setAdj3(100000.0);
		result.add(handle);
		return result;
	}
	
	public List<ConnectionSite> getConnectionSites(){
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(1620 * 10000, apexX, 0.0));
		result.add(new ConnectionSite(1080 * 10000, leftX, y / 2.0));
		result.add(new ConnectionSite(540 * 10000, 0.0, y));
		result.add(new ConnectionSite(540 * 10000, apexX, y));
		result.add(new ConnectionSite(540 * 10000, x, y));
		result.add(new ConnectionSite(0.0, centerShiftX, y / 2.0));
		return result;
	}
	
	/**
	 * Spans between the two side midpoints, from y / 2 to the bottom edge; the int casts truncate.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2((int)leftX, (int)(y / 2.0),
				(int)centerShiftX, (int)y);
	}
	
	@Override
	public List<Path2> getPaths() {
		List<Path2> path = new ArrayList<Path2>();
		
		Path2 p1 = new Path2();
		p1.addCommand(new MoveTo(0.0, y));
		p1.addCommand(new LineTo(apexX, 0.0));
		p1.addCommand(new LineTo(x, y));
		p1.addCommand(new CloseCommand());
		path.add(p1);
		return path;
	}

	@Override
	public void update() {
		double adj;
		
		if (adjValue < 0.0) {
			adj = 0.0;
		} else if (adjValue > 100000.0) {
			adj = 100000.0;
		} else {
			adj = adjValue;
		}
		
		// Example: x = 100, y = 80, adj = 50000. apexX = 50, leftX = 25 (the midpoint of 0 and 50)
		// and centerShiftX = 75 (the midpoint of 50 and 100), so getPath() gets (25, 40, 75, 80).
		// adj = 0 puts the apex above the bottom-left corner.
		leftX = x * adj / 200000.0;
		apexX = adj * x / 100000.0;
		centerShiftX = leftX + x / 2.0 - 0.0;
	}

}
