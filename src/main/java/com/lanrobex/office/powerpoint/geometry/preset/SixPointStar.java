/*
 * Builds a six-pointed star. update() caches the tip and inner-vertex coordinates that getPaths(),
 * getConnectionSites() and getPath() read, so it must run after any change to x, y, adj or hf and
 * before those methods. hf widens the horizontal reach of the four side tips. The vertical layout
 * comes straight from y: side tips at y/4 and 3y/4, and top and bottom tips on the box edges.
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

public class SixPointStar extends Shape {
	
	public SixPointStar(double adj, double hf) {
		this();
		this.adj = adj;
		this.hf = hf;
	}
	
	public SixPointStar() {
		super();
	}

	/**
	 * parameterMap must be non-null; absent keys keep the defaults, adj is clamped only inside
	 * update(), and hf is never clamped.
	 */
	public SixPointStar(Map<String, Double> parameterMap) {
		this();
		
		Double adj = parameterMap.get(ADJ_KEY);
		if(null != adj) {
			this.adj = adj;
		}
		
		Double hf = parameterMap.get(HF_KEY);
		if(null != hf) {
			this.hf = hf;
		}
	}
	
	public static final double DEFAULT_ADJ = 28868;
	public static final double DEFAULT_HF = 115470;
	public static final String ADJ_KEY = "adj";
	public static final String HF_KEY = "hf";
	private double adj = DEFAULT_ADJ;
	private double hf = DEFAULT_HF;
	
	private double topY;
	private double leftX;
	private double midLeftX;
	private double innerLeftX;
	
	private double innerUpperY;
	private double lowerRightY;
	
	private double midRightX;
	private double rightX;
	private double innerRightX;
	

	private double innerLowerY;
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		
		AdjustableShape shape = new AdjustableShape(x/2, x/2);
		shape.setAdj4(adj);
		shape.setAdj5(0);
		shape.setAdj6(50000);
		
		list.add(shape);
		
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// One site per tip, from the upper-right tip down the right side, across the bottom and up
		// the left to the top.
		list.add(new ConnectionSite(0, rightX, y / 4));
		list.add(new ConnectionSite(0, rightX, lowerRightY));
		list.add(new ConnectionSite(5400000, x / 2, y));
		list.add(new ConnectionSite(10800000, leftX, lowerRightY));
		list.add(new ConnectionSite(10800000, leftX, y / 4));
		list.add(new ConnectionSite(16200000, x / 2, 0));
		return list;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2( (int)innerLeftX , (int)innerUpperY , (int)innerRightX , (int)innerLowerY );
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();
		// Twelve vertices alternate tip and inner vertex; the inner vertices beside the side tips
		// sit on y/2 at innerLeftX and innerRightX.
		path.addCommand( new MoveTo( leftX , y /4 ) );
		path.addCommand( new LineTo( midLeftX , innerUpperY ) );
		path.addCommand( new LineTo( x /2 , 0 ) );
		path.addCommand( new LineTo( midRightX , innerUpperY ) );
		path.addCommand( new LineTo( rightX , y /4 ) );
		path.addCommand( new LineTo( innerRightX , y /2 ) );
		path.addCommand( new LineTo( rightX , lowerRightY ) );
		path.addCommand( new LineTo( midRightX , innerLowerY ) );
		path.addCommand( new LineTo( x /2 , y ) );
		path.addCommand( new LineTo( midLeftX , innerLowerY ) );
		path.addCommand( new LineTo( leftX , lowerRightY ) );
		path.addCommand( new LineTo( innerLeftX , y /2 ) );
		path.addCommand( new CloseCommand() );
		list.add( path );
		return list;
	}
	
	@Override
	public void update() {
		double adj = this.adj;
		if( adj < 0 ) {
			adj = 0;
		}else if( adj > 50000 ) {
			adj = 50000;
		}

		
		// Defaults with x = y = 1000 give a = 577.35 and dx1 ≈ 500, so leftX ≈ 0 and rightX ≈
		// 1000, putting the side tips on the box edges.
		double a = x * 1 / 2 * hf / 100000; 
		double dx1 = Math.cos(Math.toRadians(30)) * a;
		leftX = x * 1 / 2 + 0 - dx1;
		rightX = x * 1 / 2 + dx1 - 0;
		
		// Equals 3y/4, mirroring the upper side tips at y/4.
		lowerRightY = y * 1 / 2 + y / 4 - 0;
		
		// b scales the horizontal inner radius by hf and adj, c the vertical one by adj only; the
		// defaults give b ≈ 333.3 and c ≈ 288.7, so innerLeftX ≈ 166.7.
		double b = a * adj / 50000;
		double c = y / 2 * adj / 50000;
		double dx2 = b * 1 / 2;
		innerLeftX = x * 1 / 2 + 0 - b;
		midLeftX = x * 1 / 2 + 0 - dx2;
		midRightX = x * 1 / 2 + dx2 - 0;
		innerRightX = x * 1 / 2 + b - 0;
		
		// dy3 ≈ 250 with the defaults, so innerUpperY ≈ 250 and innerLowerY ≈ 750.
		double dy3 = c * Math.sin( Math.toRadians (60) );
		innerUpperY = y * 1 / 2 + 0 - dy3;
		innerLowerY = y * 1 / 2 + dy3 - 0;
		
		topY = y * 1 / 2 + 0 - c;
	}
}
