/*
 * Builds a closed outline with a vertical left leg, a rounded bend across the top and a right-hand
 * shaft that ends in a downward-pointing arrowhead. Five adjust values set its size in 1/100000
 * units of the shorter side, except adj5, which is in units of the height. update() clamps those
 * values and derives every coordinate into fields. getPaths, getAdjustHandles and
 * getConnectionSites only read these fields, so update() must run after width and height are set
 * and before any of them. Until then all derived fields are zero.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class FiveAdjustGeometry extends Shape {
	public static final double DEFAULT_ADJ1 = 25000d;
	public static final double DEFAULT_ADJ2 = 25000d;
	public static final double DEFAULT_ADJ3 = 25000d;
	public static final double DEFAULT_ADJ4 = 43750d;
	public static final double DEFAULT_ADJ5 = 75000d;

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";
	public static final String ADJ5_KEY = "adj5";

	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double adjust3 = DEFAULT_ADJ3;
	private double adjust4 = DEFAULT_ADJ4;
	private double adjust5 = DEFAULT_ADJ5;

	/**
	 * Derived by update() and read by the path, handle and connection-site methods.
	 */
	private double arrowCenterX;
	private double midX;
	private double halfShaftWidth;
	private double outerArcStartX;
	private double shaftRightX;
	private double shaftInnerX;
	private double innerCornerOffset;
	private double innerRadius;

	/**
	 * maxAdjust1, maxAdjust3, maxAdjust4 and minAdjust5 are kept so getAdjustHandles can report
	 * the same limits update() clamped against.
	 */
	private double shaftWidth;
	private double maxAdjust1;
	private double arrowLeftX;
	private double arrowBaseY;
	private double maxAdjust3;
	private double outerRadius;
	private double maxAdjust4;
	private double arrowTipY;
	private double minAdjust5;

	public FiveAdjustGeometry(double adj1, double adj2, double adj3,
							  double adj4, double adj5) {
		this();

		this.adjust1 = adj1;
		this.adjust2 = adj2;
		this.adjust3 = adj3;
		this.adjust4 = adj4;
		this.adjust5 = adj5;
	}

	public FiveAdjustGeometry() {

	}

	public FiveAdjustGeometry(Map<String, Double> map) {
		this();
		Double adj1 = map.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adjust1 = adj1;
		}

		Double adj2 = map.get(ADJ2_KEY);
		if (adj2 != null) {
			this.adjust2 = adj2;
		}

		Double adj3 = map.get(ADJ3_KEY);
		if (adj3 != null) {
			this.adjust3 = adj3;
		}

		Double adj4 = map.get(ADJ4_KEY);
		if (adj4 != null) {
			this.adjust4 = adj4;
		}

		Double adj5 = map.get(ADJ5_KEY);
		if (adj5 != null) {
			this.adjust5 = adj5;
		}

	}

	/**
	 * Returns one handle per adjust value, from adj1 to adj5. Each handle carries the raw stored
	 * value, not the clamped one, together with the lower and upper bounds update() clamps that
	 * value to. Those bounds reflect the size at the last update() call.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> guides = new ArrayList<Coordinate>();

		AdjustableShape s = new AdjustableShape(shaftWidth, shaftWidth);
		s.setAdj1(adjust1);
		s.setAdj2(0);
		s.setAdj3(this.maxAdjust1);
		guides.add(s);

		s = new AdjustableShape(arrowLeftX, arrowLeftX);
		s.setAdj1(adjust2);
		s.setAdj2(0);
		s.setAdj3(25000);
		guides.add(s);

		s = new AdjustableShape(arrowLeftX, arrowLeftX);
		s.setAdj4(adjust3);
		s.setAdj5(0);
		s.setAdj6(this.maxAdjust3);
		guides.add(s);

		s = new AdjustableShape(outerRadius, outerRadius);
		s.setAdj1(adjust4);
		s.setAdj2(0);
		s.setAdj3(this.maxAdjust4);
		guides.add(s);

		s = new AdjustableShape(width, width);
		s.setAdj4(adjust5);
		s.setAdj5(this.minAdjust5);
		s.setAdj6(100000);
		guides.add(s);

		return guides;
	}

	/**
	 * Angles are degrees times 60000. The sites sit at the arrowhead's left base corner, its tip,
	 * its right base corner, the top edge halfway between the legs' inner sides, and the middle of
	 * the left leg's bottom end.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(90 * 60000, arrowLeftX, arrowBaseY));
		sites.add(new ConnectionSite(90 * 60000, arrowCenterX, arrowTipY));
		sites.add(new ConnectionSite(0, width, arrowBaseY));
		sites.add(new ConnectionSite(270 * 60000, midX, 0));
		sites.add(new ConnectionSite(90 * 60000, 0 + halfShaftWidth, height));

		return sites;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) width, (int) height);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		paths.add(path);

		// With width 200, height 100 and the defaults, the outline runs up the left leg to y
		// 43.75, over an outer bend of radius 43.75, and down the shaft's outer side at x 187.5 to
		// the head base at y 50. It then goes out to x 200, to the tip at (175, 75), back to x
		// 150, and in to x 162.5. It returns over an inner bend of radius 18.75 and down the leg's
		// inner side at x 25.
		path.addCommand(new MoveTo(0, height));
		path.addCommand(new LineTo(0, outerRadius));
		path.addCommand(new ArcToCommand(outerRadius, outerRadius, 180 * 60000, 90 * 60000));
		path.addCommand(new LineTo(outerArcStartX, 0));
		path.addCommand(new ArcToCommand(outerRadius, outerRadius, 270 * 60000, 90 * 60000));
		path.addCommand(new LineTo(shaftRightX, arrowBaseY));
		path.addCommand(new LineTo(width, arrowBaseY));
		path.addCommand(new LineTo(arrowCenterX, arrowTipY));
		path.addCommand(new LineTo(arrowLeftX, arrowBaseY));
		path.addCommand(new LineTo(shaftInnerX, arrowBaseY));
		path.addCommand(new LineTo(shaftInnerX, innerCornerOffset));
		// The inner arcs swing by -90 degrees to run back the way the outer arcs came, so the band
		// keeps a thickness of shaftWidth around the bend.
		path.addCommand(new ArcToCommand(innerRadius, innerRadius, 0, -90 * 60000));
		path.addCommand(new LineTo(innerCornerOffset, shaftWidth));
		path.addCommand(new ArcToCommand(innerRadius, innerRadius, 270 * 60000, -90 * 60000));
		path.addCommand(new LineTo(shaftWidth, height));
		path.addCommand(new CloseCommand());
		return paths;
	}

	/**
	 * Each clamped value feeds the next bound. adj2 caps adj1 at twice adj2, adj1 caps adj3, and
	 * adj1 plus adj3 set the floor for adj5, which keeps arrowBaseY at least shaftWidth below the
	 * top.
	 */
	@Override
	public void update() {
		// clamp each adjust value to the range allowed by the ones before it
		double adjust2 = this.adjust2 < 0 ? 0
				: this.adjust2 > 25000 ? 25000 : this.adjust2;
		this.maxAdjust1 = 2 * adjust2 / 1;
		double adjust1 = this.adjust1 < 0 ? 0
				: this.adjust1 > maxAdjust1 ? maxAdjust1 : this.adjust1;
		// Keeps the head length plus shaftWidth within the height; on a 200 by 100 box with the
		// defaults it is 75000.
		this.maxAdjust3 = (100000 - Math.min(width, height) * adjust1 / height)
				* height / Math.min(width, height);
		double adjust3 = this.adjust3 < 0 ? 0
				: this.adjust3 > maxAdjust3 ? maxAdjust3 : this.adjust3;
		// For the same example this gives 50000, so adj5 stays at 75000 and the tip lands at y 75.
		this.minAdjust5 = (adjust3 + adjust1 - 0) * Math.min(width, height) / height;
		double adjust5 = this.adjust5 < minAdjust5 ? minAdjust5
				: this.adjust5 > 100000 ? 100000 : this.adjust5;
		shaftWidth = adjust1 * Math.min(width, height) / 100000;
		double arrowHalfWidth = adjust2 * Math.min(width, height) / 100000;
		halfShaftWidth = shaftWidth * 1.0 / 2.0;
		// Measures how far the arrowhead sticks out past each side of the shaft, 12.5 in the
		// example. It is never negative because adj1 is capped at twice adj2.
		double headOverhang = 0 + arrowHalfWidth - halfShaftWidth;
		arrowTipY = height * adjust5 / 100000;
		double arrowHeadLength = Math.min(width, height) * adjust3 / 100000;
		arrowBaseY = arrowTipY + 0 - arrowHeadLength;
		shaftRightX = width + 0 - headOverhang;
		// The outer bend radius may not exceed half of shaftRightX nor arrowBaseY, converted back
		// to adjust units: min(93.75, 50) gives 50000 in the example.
		maxAdjust4 = Math.min(shaftRightX * 1.0 / 2.0, arrowBaseY) * 100000 / Math.min(width, height);
		// adj4 is clamped straight from the field, and only the resulting radius in drawing units
		// is kept.
		outerRadius = (adjust4 < 0 ? 0
				: adjust4 > maxAdjust4 ? maxAdjust4 : adjust4)
				* Math.min(width, height) / 100000;
		// The floor at zero turns a shaft thicker than the outer radius into a sharp inner corner
		// rather than a negative radius.
		innerRadius = Math.max(outerRadius + 0 - shaftWidth, 0);
		innerCornerOffset = shaftWidth + innerRadius - 0;
		arrowCenterX = width + 0 - arrowHalfWidth;
		arrowLeftX = arrowCenterX + 0 - arrowHalfWidth;
		// Places the shaft's inner side exactly one shaftWidth left of shaftRightX.
		shaftInnerX = arrowLeftX + headOverhang - 0;
		outerArcStartX = shaftRightX + 0 - outerRadius;
		double innerArcEndX = shaftInnerX + 0 - innerRadius;
		midX = (shaftWidth + shaftInnerX) / 2;
	}
}
