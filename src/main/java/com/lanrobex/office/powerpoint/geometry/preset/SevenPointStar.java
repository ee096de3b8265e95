/*
 * Builds a seven-pointed star from adj, hf and vf. update() fills the cached tip and inner-vertex
 * fields that getPaths(), getConnectionSites() and getPath() read, so it must run after any size
 * or parameter change and before those methods. Offsets are fixed fractions per 100000 of the
 * outer half-axes a and b, with the vertical centre at e instead of y/2. adj, clamped to 0..50000,
 * shrinks the same fractions for the inner vertices.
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

public class SevenPointStar extends Shape {
	
	public SevenPointStar(double adj, double hf, double vf) {
		this();
		this.adj = adj;
		this.hf = hf;
		this.vf = vf;
	}
	
	public SevenPointStar() {
		super();
	}
	
	/**
	 * parameterMap must be non-null; absent keys keep the defaults, and present values are stored
	 * unclamped.
	 */
	public SevenPointStar(Map<String, Double> parameterMap) {
		this();
		
		Double adj = parameterMap.get(ADJ_KEY);
		if(null != adj) {
			this.adj = adj;
		}
		
		Double hf = parameterMap.get(HF_KEY);
		if(null != hf) {
			this.hf = hf;
		}
		
		Double vf = parameterMap.get(VF_KEY);
		if(null != vf) {
			this.vf = vf;
		}
	}
	
	public static final double DEFAULT_ADJ = 34601;
	public static final double DEFAULT_HF = 102572;
	public static final double DEFAULT_VF = 105210;
	
	public static final String ADJ_KEY = "adj";
	public static final String HF_KEY = "hf";
	public static final String VF_KEY = "vf";
	
	private double adj = DEFAULT_ADJ;
	private double hf = DEFAULT_HF;
	private double vf = DEFAULT_VF;
	
	private double leftTopX;
	private double leftTopY;
	private double bottomRightX;
	private double lowerRightX;
	private double topRightX;
	private double midRightX;
	
	private double topRightY;
	private double midRightY;
	private double lowerRightY;
	
	private double outerLeftX;
	private double lowerLeftX;
	private double leftInnerX;
	private double lowerRightX2;
	private double innerRightX;
	private double outerRightY;
	
	private double outerLeftY;
	private double innerLeftY;
	private double innerRightY;
	private double lowerTipY;
	
	private double bottomY;
	
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		
		AdjustableShape shape1 = new AdjustableShape(x/2, x/2);
		shape1.setAdj4(adj);
		shape1.setAdj5(0);
		shape1.setAdj6(50000);
		
		list.add(shape1);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		
		// Seven sites, one per tip: two on the right, two at the bottom, two on the left, then the
		// top. leftTopY holds x/2 - dx3 and serves here as an x coordinate.
		list.add(new ConnectionSite(0, topRightX, topRightY));
		list.add(new ConnectionSite(0, midRightX, midRightY));
		list.add(new ConnectionSite(5400000, lowerRightX, lowerRightY));
		list.add(new ConnectionSite(5400000, bottomRightX, lowerRightY));
		list.add(new ConnectionSite(10800000, leftTopX, midRightY));
		list.add(new ConnectionSite(10800000, leftTopY, topRightY));
		list.add(new ConnectionSite(16200000, x / 2, 0));
		return list;
	}

	@Override
	public Rect2 getPath() {
		// Rectangle from leftInnerX and innerLeftY to innerRightX and innerRightY, all cut to int.
		return new Rect2( (int)leftInnerX , (int)innerLeftY , (int)innerRightX , (int)innerRightY );
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();
		// Fourteen vertices alternate tip and inner vertex, starting at the left tip and climbing
		// to the top at (x/2, 0). outerRightY and leftTopY are x values from update() and serve as
		// x coordinates.
		path.addCommand(new MoveTo(leftTopX ,midRightY));
		path.addCommand(new LineTo(outerLeftX ,outerLeftY));
		path.addCommand(new LineTo(leftTopY ,topRightY));
		path.addCommand(new LineTo(lowerLeftX ,innerLeftY));
		path.addCommand(new LineTo(x / 2, 0));
		path.addCommand(new LineTo(lowerRightX2 , innerLeftY));
		path.addCommand(new LineTo(topRightX , topRightY ));
		path.addCommand(new LineTo(outerRightY , outerLeftY ));
		path.addCommand(new LineTo(midRightX , midRightY ));
		path.addCommand(new LineTo(innerRightX , innerRightY ));
		path.addCommand(new LineTo(lowerRightX , lowerRightY ));
		path.addCommand(new LineTo(x / 2 , bottomY ));
		path.addCommand(new LineTo(bottomRightX , lowerRightY ));
		path.addCommand(new LineTo(leftInnerX , innerRightY ));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}
	
	@Override
	public void update() {
		double adj = this.adj;
		if( adj < 0 ) {
			adj = 0;
		} else if( adj > 50000 ) {
			adj = 50000;
		}
		
		// With the defaults and x = y = 1000, a = 512.86 and b = e = 526.05. e is the vertical
		// centre, so the top tip is one vertical radius above it.
		double a = x * 1/2 * hf / 100000;
		double b = y * 1/2 * vf / 100000;
		
		double e = y * 1/2 * vf / 100000;
		
		double dx2 = 97493 * a / 100000;
		double dx3 = 78183 * a / 100000;
		double dx4 = 43388 * a / 100000;
		
		// Three outer x offsets mirrored about x/2; for a = 512.86, dx2 ≈ 500.0, so leftTopX ≈ 0
		// and midRightX ≈ 1000.
		leftTopX = x * 1 / 2 + 0 - dx2;
		leftTopY = x * 1 / 2 + 0 - dx3;
		bottomRightX = x * 1 / 2 + 0 - dx4;
		lowerRightX = x * 1 / 2 + dx4 - 0;
		topRightX = x * 1 / 2 + dx3 - 0;
		midRightX = x * 1 / 2 + dx2 - 0;
		
		double dy3 = 62349 * b / 100000;
		double dy4 = 22252 * b / 100000;
		double dy5 = 90097 * b / 100000;
		
		// topRightY lies above the centre, while midRightY and lowerRightY lie below it; for b =
		// 526.05, lowerRightY = 526.05 + 473.96 ≈ 1000.
		topRightY = 0 + e - dy3;
		midRightY = 0 + e + dy4 - 0;
		lowerRightY = 0 + e + dy5 - 0;
		
		// Inner half-axes scale by adj/50000, so adj = 0 collapses all inner vertices onto (x/2,
		// e) and adj = 50000 gives them the outer half-axes.
		double c = a * adj / 50000;
		double g = b * adj / 50000;
		
		double dx7 = 97493 * c / 100000;
		double dx8 = 78183 * c / 100000;
		double dx9 = 43388 * c / 100000;
		
		outerLeftX = x * 1 / 2 + 0 - dx7;
		leftInnerX = x * 1 / 2 + 0 - dx8;
		lowerLeftX = x * 1 / 2 + 0 - dx9;
		lowerRightX2 = x * 1 / 2 + dx9 - 0;
		innerRightX = x * 1 / 2 + dx8 - 0;
		outerRightY = x * 1 / 2 + dx7 - 0;
		
		double dgy4 = 90097 * g / 100000;
		double dgy5 = 22252 * g / 100000;
		double dgy6 = 62349 * g / 100000;
		
		innerLeftY = 0 + e - dgy4;
		outerLeftY = 0 + e - dgy5;
		innerRightY = 0 + e + dgy6 - 0;
		
		// bottomY is the inner vertex straight below the centre that getPaths() uses; with adj =
		// 50000 it equals e + b.
		bottomY = 0 + e + g - 0;
		lowerTipY = 0 + e - g - 0;
	}
}
