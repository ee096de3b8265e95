/*
 * Describes a rectangle with diagonal cuts at two opposite corner pairs: adj1 sizes the top-left
 * and bottom-right cuts, and adj2 sizes the top-right and bottom-left ones. Both are in 100000ths
 * of the shorter side and are clamped to 0 through 50000 in update(). update() also derives the
 * cut points and an evenly inset rectangle from x and y, and the getters read those fields, so
 * update() must run first. With the default adj1 of 0, only the top-right and bottom-left corners
 * are cut.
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

public class SnipTwoCornerRect extends Shape{
	public static final String adj1Key = "adj1";
	public static final String adj2Key = "adj2";
	
	public static final double defaultAdj1 = 0;
	public static final double defaultAdj2 = 16667;
	
	private double adj1 = defaultAdj1;
	private double adj2 = defaultAdj2;
	
	public SnipTwoCornerRect(double adj1,double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}
	
	public SnipTwoCornerRect() {	}
	
	public SnipTwoCornerRect(Map<String, Double> adjMap) {
		this();
		Double adj1 = adjMap.get(adj1Key);
		if(adj1 != null) this.adj1 = adj1;
		Double adj2 = adjMap.get(adj2Key);
		if(adj2 != null) this.adj2 = adj2;
	}
	
	public List<Coordinate> getHandles() {
		List<Coordinate> handles = new ArrayList<>();
		// Both handles carry raw adjustments bounded by 0 and 50000, matching the clamp in
		// update().
		AdjustableShape handle1 = new AdjustableShape(x1, x1);
		handle1.setAdj1(adj1);
		handle1.setAdj2(0);
		handle1.setAdj3(50000);
		handles.add(handle1);
		
		AdjustableShape handle2 = new AdjustableShape(x2, x2);
		handle2.setAdj1(adj2);
		handle2.setAdj2(0);
		handle2.setAdj3(50000);
		
		handles.add(handle2);
		
		return handles;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<>();
		guides.add(new ConnectionSite(0, x, y/2));
		
		guides.add(new ConnectionSite(5400000, x/2, y));
		
		guides.add(new ConnectionSite(10800000, 0, y/2));
		
		guides.add(new ConnectionSite(16200000, x/2, 0));
	
		return guides;
	}

	@Override
	public Rect2 getPath() {
		// Insets the rectangle by cornerSize on every side, with values truncated to int.
		return new Rect2((int)cornerSize, (int)cornerSize, (int)x3, (int)y3);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		{
			Path2 path = new Path2();
			// The path starts at the end of the top-left cut. Since that cut has equal legs, the
			// point (0, x1) lies x1 below the top, and closing returns across the cut.
			path.addCommand(new MoveTo(x1, 0));
			path.addCommand(new LineTo(x2, 0));
			path.addCommand(new LineTo(x, snipX));
			path.addCommand(new LineTo(x, y1));
			path.addCommand(new LineTo(x4, y));
			path.addCommand(new LineTo(snipX, y));
			path.addCommand(new LineTo(0, y4));
			path.addCommand(new LineTo(0, x1));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		return paths;
	}
	
	private double x1,x2;
	private double y1,y4;
	private double x3, y3;
	private double cornerSize;
	private double x4;
	private double snipX;
	@Override
	public void update() {
		double adj1 = this.adj1;
		double adj2 = this.adj2;
		
		// clamp both adjustments to [0, 50000]
		if(adj1 < 0) adj1 = 0;
		else if(adj1 > 50000) adj1 = 50000;
		if(adj2 < 0) adj2 = 0;
		else if(adj2 > 50000) adj2 = 50000;
		
		// With x of 300, y of 200 and the defaults, x1 is 0 and snipX is about 33.33, so x2 is
		// 266.67, y4 166.67, x4 300 and y1 200.
		x1 = 0+ Math.min(x, y)*adj1/100000;
		x4 = 0+ x-x1;
		y1 = 0+ y-x1;
		snipX = 0+Math.min(x, y)*adj2/100000;
		x2 = 0+ x-snipX;
		y4 = 0+ y-snipX;
		double rectCornerSize = 0+x1 - snipX;
		// This takes x1 when it exceeds snipX and snipX otherwise, so the result is the larger
		// cut. Halving it gives 16.67 in the example above, so x3 is 283.33 and y3 is 183.33.
		double smallerSize = rectCornerSize > 0 ? x1 : snipX;
		cornerSize = 0+smallerSize*1/2;
		x3 = 0+ x-cornerSize;
		y3 = 0+ y-cornerSize;
		
	}

}
