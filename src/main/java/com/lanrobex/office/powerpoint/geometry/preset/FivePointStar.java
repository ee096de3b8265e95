/*
 * Builds a five-pointed star from adj, hf and vf. update() derives the cached tip and inner-vertex
 * fields that getPaths(), getConnectionSites() and getPath() read, so it must run after any
 * parameter or size change and before those methods. hf and vf stretch the outer ellipse beyond
 * x/2 and y/2. Its vertical centre sits at c rather than y/2, and adj, clamped to 0..50000, sets
 * the inner radius as a fraction of the outer one.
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

public class FivePointStar extends Shape {
	public FivePointStar(double adj, double hf, double vf) {
		this();
		this.adj = adj;
		this.hf = hf;
		this.vf = vf;
	}
	
	public FivePointStar() {
		super();
	}
	
	/**
	 * Constructor with prepared parameter map
	 * */
	public FivePointStar(Map<String, Double> parameterMap) {
		// parameterMap must be non-null; each key is read on its own, absent keys keep their
		// defaults, and no value is range-checked here.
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
	
	public static final double DEFAULT_ADJ = 19098;
	public static final double DEFAULT_HF = 105146;
	public static final double DEFAULT_VF = 110557;
	public static final String ADJ_KEY = "adj";
	public static final String HF_KEY = "hf";
	public static final String VF_KEY = "vf";
	
	private double adj = DEFAULT_ADJ;
	private double hf = DEFAULT_HF;
	private double vf = DEFAULT_VF;
	
	private double leftX;
	private double lowerLeftX;
	private double lowerRightX;
	private double rightX;
	
	private double upperLeftY;
	private double lowerLeftY;
	
	private double innerLeftX;
	private double innerUpperLeftX;
	private double innerUpperRightX;
	private double innerRightX;
	
	private double innerTopY;
	private double innerLowerY;
	private double innerBottomY;
	private double bottomY;
			
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		
		AdjustableShape shape = new AdjustableShape(x /2, x/2);
		
		shape.setAdj4(adj);
		shape.setAdj5(0);
		shape.setAdj6(50000);
		
		list.add(shape);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// Five sites, one per tip: top, left, lower-left, lower-right, right; the two lower tips
		// share lowerLeftY.
		list.add(new ConnectionSite(16200000, x/2, 0));
		list.add(new ConnectionSite(10800000, leftX, upperLeftY));
		list.add(new ConnectionSite(5400000, lowerLeftX, lowerLeftY));
		list.add(new ConnectionSite(5400000, lowerRightX, lowerLeftY));
		list.add(new ConnectionSite(0, rightX, upperLeftY));
		return list;
	}

	@Override
	public Rect2 getPath() {
		// Truncated integer rectangle spanning from the left and top inner vertices to the right
		// inner vertex and bottomY.
		return new Rect2((int)innerLeftX, (int)innerTopY, (int)innerRightX, (int)bottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();
		// Ten vertices alternate tip and inner vertex, starting at the left tip and running over
		// the top; bottomY is the inner vertex under the centre.
		path.addCommand(new MoveTo(leftX, upperLeftY));
		path.addCommand(new LineTo(innerUpperLeftX, innerTopY));
		path.addCommand(new LineTo(x/2, 0));
		path.addCommand(new LineTo(innerUpperRightX, innerTopY));
		path.addCommand(new LineTo(rightX, upperLeftY));
		path.addCommand(new LineTo(innerRightX, innerLowerY));
		path.addCommand(new LineTo(lowerRightX, lowerLeftY));
		path.addCommand(new LineTo(x/2, bottomY));
		path.addCommand(new LineTo(lowerLeftX, lowerLeftY));
		path.addCommand(new LineTo(innerLeftX, innerLowerY));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		
		double adj = this.adj;
		if(adj < 0) {
			adj = 0;
		}else if(adj > 50000) {
			adj = 50000;
		}
		
		// With the defaults and y = 1000, c = 500 * 110557 / 100000 = 552.785, the vertical centre
		// that every y below is measured from. b equals c, so the top tip at y = 0 is one vertical
		// radius above it.
		double a = x * 1 / 2 * hf / 100000;
		double b = y * 1 / 2 * vf / 100000;
		double c = y * 1 / 2 * vf / 100000;
		
		// Angles are fixed degrees: cos(306) is positive and sin(306) negative, so lowerLeftX =
		// x/2 - dx3 lands left of centre and lowerLeftY = c - dy3 below it.
		double dx2 = Math.cos(Math.toRadians(18)) * a;
		double dx3 = Math.cos(Math.toRadians(306)) * a;
		double dy2 = Math.sin(Math.toRadians(18)) * b;
		double dy3 = Math.sin(Math.toRadians(306)) * b;
		
		leftX = x * 1 / 2 + 0 - dx2;
		lowerLeftX = x * 1 / 2 + 0 - dx3;
		lowerRightX = x * 1 / 2 + dx3 - 0;
		rightX = x * 1 / 2 + dx2 - 0;
		
		upperLeftY = 0 + c - dy2;
		lowerLeftY = 0 + c - dy3;
		
		// Inner radii scale by adj/50000; the default 19098 with b = 552.785 gives h ≈ 211.1, so
		// bottomY ≈ 763.9.
		double e = a * adj/50000;
		double h = b * adj/50000;
		
		// sin(342) is negative, so innerLowerY = c - dy5 falls below the centre while innerTopY
		// lies above it.
		double dx4 = Math.cos(Math.toRadians(342)) * e;
		double dx5 = Math.cos(Math.toRadians(54)) * e;
		double dy4 = Math.sin(Math.toRadians(54)) * h;
		double dy5 = Math.sin(Math.toRadians(342)) * h;
		
		innerLeftX = x * 1 / 2 + 0 - dx4;
		innerUpperLeftX = x * 1 / 2 + 0 - dx5;
		innerUpperRightX = x * 1 / 2 + dx5 - 0;
		innerRightX = x * 1 / 2 + dx4 - 0;
		innerTopY = 0 + c - dy4;
		innerLowerY = 0 + c - dy5;
		bottomY = 0 + c + h - 0;
		innerBottomY = 0 + c - h - 0;
	}

}
