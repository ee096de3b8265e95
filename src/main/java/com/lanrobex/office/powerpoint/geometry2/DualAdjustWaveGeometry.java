/*
 * Draws two horizontal wavy lines, one near the top and one near the bottom, each made of two
 * identical cubic Bézier segments. update() clamps adj1, which sets how far the lines sit from the
 * top and bottom edges and how tall the waves are. It also clamps adj2, which shortens the upper
 * and lower lines on opposite ends. The results are stored in the many wave fields that getPaths()
 * reads. getAdjustHandles() also reads handleCenter, so update() must run before either method.
 */
package com.lanrobex.office.powerpoint.geometry2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

/**
 * Geometry with two wavy lines; "adj1" sets the wave height and "adj2" the
 * horizontal shift of the waves.
 */
public class DualAdjustWaveGeometry extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final double DEFAULT_ADJ1 = 6250;
	public static final double DEFAULT_ADJ2 = 0;

	/** 调整系数 */
	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;
	private double startX;
	/**
	 * update() sets handleCenter to x / 2 plus the adj2 shift, and the second handle is placed
	 * there.
	 */
	private double handleCenter;
	private double startY;
	private double wave1X1;
	private double wave1X2;
	private double wave1X3;
	private double wave1Y1;
	private double wave1Y2;
	private double wave2X1;
	private double wave2X2;
	private double wave2X3;
	private double lowerStartY;
	private double lowerStartX;
	private double wave3X1;
	private double wave3X2;
	private double wave3X3;
	private double wave3Y1;
	private double wave3Y2;
	private double wave4X1;
	private double wave4X2;
	private double wave4X3;

	public DualAdjustWaveGeometry(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	public DualAdjustWaveGeometry() {
		super();
	}

	public DualAdjustWaveGeometry(Map<String, Double> adjs) {
		this();
		Double adjVal = adjs.get(ADJ1_KEY);
		if (adjVal != null) {
			this.adj1Value = adjVal;
		}
		adjVal = adjs.get(ADJ2_KEY);
		if (adjVal != null) {
			this.adj2Value = adjVal;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> list = new ArrayList<Coordinate>();
		// The first handle carries adj1 with the bounds 0 and 12500; the second handle uses the
		// setAdj1 to setAdj3 group for adj2 with the bounds -10000 and 10000.
		AdjustableShape adjShape = new AdjustableShape(0, 0);
		adjShape.setAdj4(adj1Value);
		adjShape.setAdj5(0);
		adjShape.setAdj6(12500);
		list.add(adjShape);
		AdjustableShape adjShape1 = new AdjustableShape(handleCenter,
				handleCenter);
		adjShape1.setAdj1(adj2Value);
		adjShape1.setAdj2(-10000);
		adjShape1.setAdj3(10000);
		list.add(adjShape1);
		return list;
	}

	public List<ConnectionSite> getGuides() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path1 = new Path2();
		path1.addCommand(new MoveTo(startX, startY));
		// Each segment pulls first toward wave1Y1 and then toward wave1Y2 before returning to
		// startY. The second segment repeats this over the right half, which gives one full wave
		// per half.
		path1.addCommand(new CubicBezToCommand(wave1X1, wave1Y1, wave1X2,
				wave1Y2, wave1X3, startY));
		path1.addCommand(new CubicBezToCommand(wave2X1, wave1Y1, wave2X2,
				wave1Y2, wave2X3, startY));
		paths.add(path1);

		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(lowerStartX, lowerStartY));
		path2.addCommand(new CubicBezToCommand(wave3X1, wave3Y1, wave3X2,
				wave3Y2, wave3X3, lowerStartY));
		path2.addCommand(new CubicBezToCommand(wave4X1, wave3Y1, wave4X2,
				wave3Y2, wave4X3, lowerStartY));
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double adj1;
		if (adj1Value < 0) {
			adj1 = 0;
		} else if (adj1Value > 12500) {
			adj1 = 12500;
		} else {
			adj1 = adj1Value;
		}
		double adj2;
		if (adj2Value < -10000) {
			adj2 = -10000;
		} else if (adj2Value > 10000) {
			adj2 = 10000;
		} else {
			adj2 = adj2Value;
		}

		// For example, y 800 and the default adj1 6250 give startY 50 and t about 166.67, so the
		// control heights are about -116.67 and 216.67.
		startY = adj1 * y / 100000;

		// vertical reach of the wave control points
		double t = 10 * startY / 3;

		wave1Y1 = startY + 0 - t;
		wave1Y2 = t + startY - 0;

		lowerStartY = y + 0 - startY;
		wave3Y1 = lowerStartY + 0 - t;
		wave3Y2 = t + lowerStartY - 0;

		// horizontal shift of the waves from adj2
		double adjVal = x * adj2 / 100000;
		double adjVal2 = x * adj2 / 50000;
		double adjVal3 = Math.abs(adjVal);

		// adjVal4 is the negative part of the shift and adjVal5 the positive part; at least one of
		// them is 0.
		double adjVal4 = (adjVal2 > 0) ? 0 : adjVal2;
		double adjVal5 = (adjVal2 > 0) ? adjVal2 : 0;

		// A negative shift moves the upper line's start to the right, and a positive shift pulls
		// its end to the left. Either way the span is x minus |adjVal2|.
		startX = 0 + 0 - adjVal4;
		wave2X3 = 0 + x - adjVal5;
		t = (wave2X3 + 0 - startX) / 6;

		// Each half of the span is divided into thirds: the control points sit one sixth and one
		// third of the span past the segment start.
		wave1X1 = t + startX - 0;
		wave1X2 = (wave2X3 + 0 - startX) / 3 + startX - 0;
		wave1X3 = (startX + wave2X3) / 2;
		wave2X1 = wave1X3 + t - 0;
		wave2X2 = (wave1X3 + t + (wave2X3 - 0)) / 2;

		// The lower line is shortened on the opposite ends. Its span also equals x minus
		// |adjVal2|, which is why it can reuse t and the upper span's third.
		lowerStartX = 0 + adjVal5 - 0;
		wave4X3 = adjVal4 + x - 0;
		wave3X1 = t + lowerStartX - 0;
		wave3X2 = (wave2X3 + 0 - startX) / 3 + lowerStartX - 0;
		wave3X3 = (lowerStartX + wave4X3) / 2;
		wave4X1 = wave3X3 + t - 0;
		wave4X2 = (wave3X3 + t + (wave4X3 - 0)) / 2;

		double xDiff = 0 + x - adjVal3;
		// For example, x 1000 and adj2 5000 give adjVal 50 and adjVal2 100, so the upper line
		// spans 0 to 900, the lower line spans 100 to 1000, t is 150 and handleCenter is 550.
		handleCenter = adjVal + x / 2 - 0;
	}

}
