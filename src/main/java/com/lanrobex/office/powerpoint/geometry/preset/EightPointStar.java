/*
 * Builds an eight-pointed star inside the x by y box. update() turns adj and the inherited x and y
 * into cached vertex fields, and getPaths(), getConnectionSites() and getPath() only read those
 * fields. So update() must run after any change to x, y or adj and before those methods; until it
 * does, every cached coordinate is 0.0. Outer tips lie on the ellipse through the box edges, and
 * adj places the inner vertices.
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

public class EightPointStar extends Shape {

	/**
	 * Convenient constructor for setting the adjust parameter
	 * */
	public EightPointStar(double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * Parameterless constructor
	 * */
	public EightPointStar() {
		super();
	}
	
	/**
	 * Constructor with prepared parameter map
	 * */
	public EightPointStar(Map<String, Double> parameterMap) {
		// parameterMap must be non-null; a missing key keeps DEFAULT_ADJ, and the value is stored
		// unclamped until update() limits it.
		this();
		Double adj = parameterMap.get(ADJ_KEY);
		if(null != adj) {
			this.adj = adj;
		}
	}
	
	public static final double DEFAULT_ADJ = 37500;
	public static final String ADJ_KEY = "adj";
	
	private double adj = DEFAULT_ADJ;
	
	private double leftX;
	private double rightX;
	private double lowerY;
	private double upperY;
	private double topY;
	private double leftInnerX;
	private double innerTopY;
	private double innerRightX;
	private double innerBottomY;
	private double innerUpperY;
	private double innerLowerY;
	private double innerLeftX2;
	private double innerRightX2;
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		// A single handle carrying the raw adj with the bounds 0 and 50000 that update() clamps
		// to.
		AdjustableShape shape = new AdjustableShape(x/2, x/2);
		
		shape.setAdj4(adj);
		shape.setAdj5(0);
		shape.setAdj6(50000);
		
		list.add(shape);
		
		return list;
	}
	
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// One site per outer tip, starting at the right tip and going through the bottom, left and
		// top tips.
		list.add(new ConnectionSite(0, this.x, this.y/2));
		list.add(new ConnectionSite(5400000, rightX, lowerY));
		list.add(new ConnectionSite(5400000, this.x/2, this.y));
		list.add(new ConnectionSite(5400000, leftX, lowerY));
		list.add(new ConnectionSite(10800000, 0, this.y/2));
		list.add(new ConnectionSite(16200000, leftX, upperY));
		list.add(new ConnectionSite(16200000, this.x/2, 0));
		list.add(new ConnectionSite(16200000, rightX, upperY));
		return list;
	}

	@Override
	public Rect2 getPath() {
		// Integer rectangle over the inner vertices; the casts truncate, so 153.545 becomes 153.
		return new Rect2((int)leftInnerX, (int)innerTopY, (int)innerRightX, (int)innerBottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();

		// Sixteen vertices alternate outer tip and inner vertex, from the left tip through top,
		// right and bottom; CloseCommand joins back to the start.
		path.addCommand(new MoveTo(0, this.y/2));
		path.addCommand(new LineTo(leftInnerX, innerUpperY));
		path.addCommand(new LineTo(leftX, upperY));
		path.addCommand(new LineTo(innerLeftX2, innerTopY));
		path.addCommand(new LineTo(this.x/2, 0));
		path.addCommand(new LineTo(innerRightX2, innerTopY));
		path.addCommand(new LineTo(rightX, upperY));
		path.addCommand(new LineTo(innerRightX, innerUpperY));
		path.addCommand(new LineTo(this.x, this.y/2));
		path.addCommand(new LineTo(innerRightX, innerLowerY));
		path.addCommand(new LineTo(rightX, lowerY));
		path.addCommand(new LineTo(innerRightX2, innerBottomY));
		path.addCommand(new LineTo(this.x/2, this.y));
		path.addCommand(new LineTo(innerLeftX2, innerBottomY));
		path.addCommand(new LineTo(leftX, lowerY));
		path.addCommand(new LineTo(leftInnerX, innerLowerY));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		double adj = this.adj;
		// Clamps a local copy, so adj = 60000 draws as 50000 while the field keeps 60000.
		if(adj < 0) {
			adj = 0;
		}else if(adj > 50000) {
			adj = 50000;
		}
		double dx2 = x*1/2 * Math.cos(Math.toRadians(45));
		double dy2 = y*1/2 * Math.sin(Math.toRadians(45));
		// Diagonal tips sit at 45 degrees on that ellipse; for x = 1000, dx2 ≈ 353.55, so leftX ≈
		// 146.45 and rightX ≈ 853.55.
		leftX = x*1/2 + 0 - dx2;
		rightX = x*1/2 + dx2 - 0;
		upperY = y*1/2 + 0 - dy2;
		lowerY = y*1/2 + dy2 - 0;
		
		// Inner half-axes scale by adj/50000: 50000 gives x/2 and y/2, and 0 pulls every inner
		// vertex to the centre. x = 1000 with the default 37500 gives a = 375.
		double a = x*1/2 * adj/50000;
		double b = y*1/2 * adj/50000;
		
		// Fixed fractions per 100000 of a and b; a = 375 gives dx3 = 346.455, so leftInnerX = 500
		// - 346.455 = 153.545.
		double dx3 = 92388 * a / 100000;
		double dx4 = 38268 * a / 100000;
		double dy2_3 = 92388 * b / 100000;
		double dy2_4 = 38268 * b / 100000;
		leftInnerX = x*1/2 + 0 - dx3;
		innerLeftX2 = x*1/2 + 0 - dx4;
		innerRightX2 = x*1/2 + dx4 - 0;
		innerRightX = x*1/2 + dx3 - 0;
		innerTopY = y*1/2 + 0 - dy2_3;
		innerUpperY = y*1/2 + 0 - dy2_4;
		innerLowerY = y*1/2 + dy2_4 - 0;
		innerBottomY = y*1/2 + dy2_3 - 0;
		
		topY = y*1/2 + 0 - b;
	}

}
