/*
 * Builds an outline with a point at (0, y/2) and another at (x, y/2), joined by a band centred on
 * y/2, from two percentage adjust values. update() derives the shared fields cutWidth,
 * contentLeft, vertexY, textBottom, textLeft and textRight from x, y and the adjust values.
 * getPaths, getPath, getHandles and getGuides only read those fields, so update() must run after
 * any input changes and before they are called.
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

public class FoldedCornerShape2 extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	public static final double ADJ1_DEFAULT = 50000;
	public static final double ADJ2_DEFAULT = 50000;

	/**
	 * Raw adjust values: only update() clamps them, so values out of range stay here as given, and
	 * keys missing from the map constructor keep these defaults.
	 */
	private double adj1Value = ADJ1_DEFAULT; /* % */
	private double adj2Value = ADJ2_DEFAULT; /* % */
	private double contentLeft;
	private double cutWidth;
	private double maxCut;
	private double vertexY;
	private double textLeft;
	private double textRight;
	private double textBottom;

	public FoldedCornerShape2(double adj1, double adj2) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
	}

	public FoldedCornerShape2() {
		super();
	}

	public FoldedCornerShape2(Map<String, Double> avMap) {
		this();
		Double val = avMap.get(ADJ1_KEY);
		if (val != null) {
			adj1Value = val;
		}

		val = avMap.get(ADJ2_KEY);
		if (val != null) {
			adj2Value = val;
		}
	}

	/**
	 * Each handle carries the same bounds that update() clamps against: 0 to 100000 for adj1 and 0
	 * to maxCut for adj2.
	 */
	public List<Coordinate> getHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		
		AdjustableShape handleUM = new AdjustableShape(contentLeft, contentLeft);
		handleUM.setAdj4(adj1Value);
	    handleUM.setAdj5(0);
	    handleUM.setAdj6(100000);
	    handles.add(handleUM);
	    
	    AdjustableShape handleTW = new AdjustableShape(cutWidth, cutWidth);
	    handleTW.setAdj1(adj2Value);
	    handleTW.setAdj2(0);
	    handleTW.setAdj3(maxCut);
	    handles.add(handleTW);
	    
		return handles;
	}

	/**
	 * Site angles are in 60000ths of a degree: 0 at the right point, 5400000 at y on both head
	 * bases, 10800000 at the left point, and 16200000 at 0 on both head bases.
	 */
	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
		
		ConnectionSite wd2 = new ConnectionSite(0, x, y / 2);
		guides.add(wd2);
		
		ConnectionSite wd3 = new ConnectionSite(5400000, contentLeft, y);
		guides.add(wd3);
		
		ConnectionSite cX = new ConnectionSite(5400000, cutWidth, y);
		guides.add(cX);
		
		ConnectionSite x2 = new ConnectionSite(10800000, 0, y / 2);
		guides.add(x2);
		
		ConnectionSite y2 = new ConnectionSite(16200000, cutWidth, 0);
		guides.add(y2);
		
		ConnectionSite dgY = new ConnectionSite(16200000, contentLeft, 0);
		guides.add(dgY);
		
		return guides;
	}

	@Override
	public Rect2 getPath() {
		// Bounds of the text box.

		return new Rect2((int) textLeft, (int) vertexY, (int) textRight,
				(int) textBottom);
	}

	/**
	 * The outline runs from the left point up the left head's base to the band's top at vertexY,
	 * across to the right head and round its point, then back along the band's bottom at
	 * textBottom and down to close at the left point.
	 */
	@Override
	public List<Path2> getPaths() {

		List<Path2> list = new ArrayList<Path2>();

		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, y / 2));
		path.addCommand(new LineTo(cutWidth, 0));
		path.addCommand(new LineTo(cutWidth, vertexY));
		path.addCommand(new LineTo(contentLeft, vertexY));
		path.addCommand(new LineTo(contentLeft, 0));
		path.addCommand(new LineTo(x, y / 2));
		path.addCommand(new LineTo(contentLeft, y));
		path.addCommand(new LineTo(contentLeft, textBottom));
		path.addCommand(new LineTo(cutWidth, textBottom));
		path.addCommand(new LineTo(cutWidth, y));
		path.addCommand(new CloseCommand());

		list.add(path);

		return list;
	}

	/**
	 * Example with x = 200, y = 100 and both adjust values at 50000: maxCut = 100000, cutWidth =
	 * 50, contentLeft = 150, vertexY = 25, textBottom = 75, textLeft = 25, textRight = 175. maxCut
	 * scales the adj2 limit so that cutWidth never exceeds x / 2, which keeps the two heads from
	 * overlapping.
	 */
	@Override
	public void update() {

	    // % 
	    maxCut = 50000 * x / Math.min(x, y);  
	    // %
	    double adj1 = adj1Value < 0 ? 0 : adj1Value > 100000 ? 100000 : adj1Value;
	    // %
	    
	    cutWidth = (adj2Value < 0 ? 0 : adj2Value > maxCut ? maxCut : adj2Value) * Math.min(x, y) / 100000;
	    contentLeft = x + 0.0 - cutWidth;
	    
	    double adjx = adj1 * y / 200000;
	    vertexY = y / 2 + 0.0 - adjx;
	    textBottom = adjx + y / 2 - 0.0;
	    
	    // textLeft is the point where the edge from (0, y/2) to (cutWidth, 0) crosses y = vertexY,
	    // so the text box starts inside the left head; textRight mirrors it.
	    adjx =  cutWidth* vertexY / (y / 2);
	    textLeft = cutWidth + 0.0 - adjx;
	    textRight = adjx + contentLeft - 0.0;
	    
	}
}
