/*
 * Describes an ellipse filling the box, with two small full arcs in its upper part, an unfilled
 * quadratic curve below them and an outline, plus eight connection sites. One adjustment, clamped
 * in update() to plus or minus defaultAdj, moves the curve's endpoints and control point
 * vertically in opposite directions. Most other coordinates are fixed fractions of x or y over
 * 21600. update() must run before the getters, which read the derived fields.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SunShape extends Shape{
	public static final String adjKey = "adj";
	public static final double defaultAdj = 4653;
	
	private double adj = defaultAdj;
	
	public SunShape(double adj) {
		this();
		this.adj = adj;
	}
	public SunShape() {	}
	
	public SunShape(Map<String, Double> adjMap) {
		this();
		Double adj = adjMap.get(adjKey);
		if(adj != null) this.adj = adj;
	}
	
	public List<Coordinate> getHandles() {
		List<Coordinate> handles = new ArrayList<>();
		// The handle sits at the horizontal center and carries the raw adjustment in the last
		// three slots, bounded by the same range update() clamps to.
		AdjustableShape handle1 = new AdjustableShape(x/2, x/2);
		handle1.setAdj4(adj);
		handle1.setAdj5(-defaultAdj);
		handle1.setAdj6(defaultAdj);
		
		handles.add(handle1);
		
		return handles;
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<>();
		// Besides the four edge midpoints, four sites lie on the ellipse at 45 degrees along each
		// diagonal, using x1, x2, y1 and y2. Angles are in 60000ths of a degree.
		guides.add(new ConnectionSite(16200000, x/2, 0));
		guides.add(new ConnectionSite(16200000, x1, y1));
		
		guides.add(new ConnectionSite(10800000, 0, y/2));
		
		guides.add(new ConnectionSite(5400000, x1, y2));
		guides.add(new ConnectionSite(5400000, x/2, y));
		guides.add(new ConnectionSite(5400000, x2, y2));
		
		guides.add(new ConnectionSite(0, x, y/2));
		
		guides.add(new ConnectionSite(16200000, x2, y1));
	
		return guides;
	}

	@Override
	public Rect2 getPath() {
		// Spans between the 45-degree points on the ellipse, truncated to int.
		return new Rect2((int)x1, (int)y1, (int)x2, (int)y2);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<>();
		{
			Path2 backPath = new Path2();
			backPath.setExtrusionOk(false);
			backPath.setStroke(false);
			backPath.addCommand(new MoveTo(0, y/2));
			// Radii of x/2 and y/2, a start of 180 degrees and a 360-degree swing trace the whole
			// ellipse from its leftmost point back to itself.
			backPath.addCommand(new ArcToCommand(x/2, y/2, 10800000, 21600000));
			backPath.addCommand(new CloseCommand());
			paths.add(backPath);
		}
		{
			Path2 sunShape = new Path2();
			sunShape.setExtrusionOk(false);
			sunShape.setFill(Path2.FillMode.DarkenLess);
			// Both small arcs start at height y3, one at x3 and one at x4, with radii of
			// 1125/21600 of the width and height.
			sunShape.addCommand(new MoveTo(x3, y3));
			sunShape.addCommand(new ArcToCommand(arcWidth, arcHeight, 10800000, 21600000));
			sunShape.addCommand(new MoveTo(x4, y3));
			sunShape.addCommand(new ArcToCommand(arcWidth, arcHeight, 10800000, 21600000));
			paths.add(sunShape);
		}
		{
			Path2 armShape = new Path2();
			armShape.setExtrusionOk(false);
			armShape.setFill(Path2.FillMode.None);
			armShape.addCommand(new MoveTo(x5, y5));
			// The control point lies at the horizontal center, and x6 serves as its vertical
			// coordinate.
			armShape.addCommand(new QuadBezToCommand(x/2, x6, x7, y5));
			paths.add(armShape);
		}
		{
			Path2 circleShape = new Path2();
			circleShape.setFill(Path2.FillMode.None);
			circleShape.addCommand(new MoveTo(0, y/2));
			circleShape.addCommand(new ArcToCommand(x/2, y/2, 10800000, 21600000));
			circleShape.addCommand(new CloseCommand());
			paths.add(circleShape);
		}
		return paths;
	}
	
	private double x5,x3,x4,x7,y3;
	private double y5, x6;
	private double x1, x2, y1, y2;
	private double arcWidth, arcHeight;
	private double xMax;
	@Override
	public void update() {
		// clamp adj to [-defaultAdj, defaultAdj]
		double adj = this.adj;
		if(adj < -defaultAdj) adj = -defaultAdj;
		else if(adj > defaultAdj) adj = defaultAdj;
		x5 = 0+x*4969/21699;
		x3 = 0+x*6215/21600;
		x4 = 0+x*13135/21600;
		x7 = 0+x*16640/21600;
		y3 = 0+y*7570/21600;

		// With y of 21600 and adj of 4653, y*adj/100000 is about 1005.05. That makes y5 about
		// 15509.95, xMax 17520.05, and x6 xMax plus twice that, about 19530.15. The control point
		// therefore lies below the endpoints, and a negative adj reverses this.
		y5 = 0+y*16515/21600-y*adj/100000;
		xMax = 0+y*16515/21600+y*adj/100000;
		x6 = xMax- 0+y*adj/50000;
		
		// offsets of the ellipse point at 45 degrees
		double a = x/2 * Math.cos(Math.toRadians(45));
		double b = y/2 * Math.sin(Math.toRadians(45));
		
		x1 = 0+x/2 - a;
		x2 = 0+x/2 + a;
		y1 = 0+y/2 - b;
		y2 = 0+y/2 + b;
		arcWidth = 0+x*1125/21600;
		arcHeight = 0+y*1125/21600;
		
	}

}
