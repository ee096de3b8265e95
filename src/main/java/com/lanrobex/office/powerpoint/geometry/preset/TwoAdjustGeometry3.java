/*
 * Builds a band whose top and bottom edges are matching cubic Bezier waves, controlled by two
 * adjust values in 1/100000 units. adj1 sets the wave depth as a fraction of the height
 * (0..20000), and adj2 shifts the edges sideways as a fraction of the width (-10000..10000).
 * update() clamps both values and fills every coordinate field. getPaths, getPath,
 * getAdjustHandles and getConnectionSites only read those fields, so update() must run after the
 * size is set. A shift makes the two edges start at different x positions, and the text rectangle
 * narrows to the span both edges cover.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoAdjustGeometry3 extends Shape {
	public static final double DEFAULT_ADJ1 = 12500.0;
	public static final double DEFAULT_ADJ2 = 0.0;

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;

	private double bottomCtrl1Y;
	private double bottomCtrl2X;
	private double bottomCtrl2Y;
	private double bottomLeftX;

	private double topY;
	private double centerPlusShiftX;
	private double centerMinusShiftX;
	private double leftSiteX;
	private double bottomY;
	private double rightSiteX;
	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;
	private double topLeftX;
	private double topCtrl1X;
	private double topCtrl1Y;
	private double topCtrl2X;
	private double topCtrl2Y;
	private double topRightX;
	private double bottomRightX;
	private double bottomCtrl1X;

	public TwoAdjustGeometry3(double adj1, double adj2) {
		this();
		this.adjust1 = adj1;
		this.adjust2 = adj2;
	}

	public TwoAdjustGeometry3() {

	}

	public TwoAdjustGeometry3(Map<String, Double> map) {
		this();
		Double adj1 = map.get(ADJ1_KEY);
		if (adj1 != null) {
			this.adjust1 = adj1;
		}

		Double adj2 = map.get(ADJ2_KEY);
		if (adj2 != null) {
			this.adjust2 = adj2;
		}
	}

	/**
	 * Each handle carries the raw stored value with the same bounds update() clamps it to; the
	 * second handle sits at centerPlusShiftX.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> l = new ArrayList<Coordinate>();

		AdjustableShape s = new AdjustableShape(0, 0);
		s.setAdj4(adjust1);
		s.setAdj5(0);
		s.setAdj6(20000);
		l.add(s);

		s = new AdjustableShape(centerPlusShiftX, centerPlusShiftX);
		s.setAdj1(adjust2);
		s.setAdj2(-10000);
		s.setAdj3(10000);
		l.add(s);

		return l;
	}

	/**
	 * The top and bottom sites move opposite ways with the shift. The side sites move inward by
	 * the shift's absolute value, whatever its sign.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(90 * 60000, centerMinusShiftX, topY));
		sites.add(new ConnectionSite(180 * 60000, leftSiteX, height / 2.0));
		sites.add(new ConnectionSite(270 * 60000, centerPlusShiftX, bottomY));
		sites.add(new ConnectionSite(0 * 60000, rightSiteX, height / 2.0));
		return sites;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) textLeft, (int) textTop, (int) textRight, (int) textBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(topLeftX, topY));
		// The bottom curve is drawn right to left, so bottomCtrl1 is its control point near the
		// right end. Traced in the example, both edges rise at their left control point and dip at
		// their right one, so the waves stay parallel.
		path.addCommand(new CubicBezToCommand(topCtrl1X, topCtrl1Y, topCtrl2X, topCtrl2Y, topRightX, topY));
		path.addCommand(new LineTo(bottomRightX, bottomY));
		path.addCommand(new CubicBezToCommand(bottomCtrl1X, bottomCtrl1Y, bottomCtrl2X, bottomCtrl2Y, bottomLeftX, bottomY));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double adjust1 = this.adjust1 < 0 ? 0
				: this.adjust1 > 20000 ? 20000 : this.adjust1;
		double adjust2 = this.adjust2 < -10000 ? -10000
				: this.adjust2 > 10000 ? 10000 : this.adjust2;
		// Example: width 200, height 100, adj1 12500 and adj2 5000 give topY 12.5 and bottomY
		// 87.5. The controls sit 41.67 off each edge line, for example topCtrl1Y -29.17 and
		// topCtrl2Y 54.17.
		topY = height * adjust1 / 100000;
		double ctrlOffsetY = topY * 10.0 / 3.0;
		topCtrl1Y = topY + 0 - ctrlOffsetY;
		topCtrl2Y = topY + ctrlOffsetY - 0;
		bottomY = height + 0 - topY;
		bottomCtrl2Y = bottomY + 0 - ctrlOffsetY;
		bottomCtrl1Y = ctrlOffsetY + bottomY - 0;
		// The example gives a shift of 10 and a doubleShift of 20.
		double shift = width * adjust2 / 100000;
		double doubleShift = adjust2 * width / 50000;
		leftSiteX = Math.abs(shift);
		// a negative shift moves the top edge's left end, a positive one its right end
		double leftShift = doubleShift > 0 ? 0 : doubleShift;
		topLeftX = 0 - leftShift;
		double rightShift = doubleShift > 0 ? doubleShift : 0;
		topRightX = width + 0 - rightShift;
		// Each edge spans width minus the absolute doubleShift, 180 in the example. ctrlStepX is a
		// third of that span, 60, which puts the first control point a third of the way along and
		// the second halfway from it to the far end.
		double ctrlStepX = (topRightX + leftShift) / 3.0;
		topCtrl1X = topLeftX + ctrlStepX - 0;
		topCtrl2X = (topCtrl1X + topRightX) / 2.0;
		// The bottom edge takes the opposite ends: in the example it runs from x 20 to 200, while
		// the top runs from 0 to 180.
		bottomLeftX = rightShift + 0 - 0;
		bottomRightX = leftShift + width - 0;
		bottomCtrl2X = bottomLeftX + ctrlStepX - 0;
		bottomCtrl1X = (bottomCtrl2X + bottomRightX) / 2.0;
		rightSiteX = width + 0 - leftSiteX;
		centerPlusShiftX = width / 2.0 + shift - 0;
		centerMinusShiftX = width / 2.0 + 0 - shift;
		// The text box keeps only the x range both edges cover, 20 to 180 in the example.
		// Vertically it stays twice the wave depth in from the top and bottom, 25 to 75.
		textLeft = Math.max(topLeftX, bottomLeftX);
		textRight = Math.min(topRightX, bottomRightX);
		textTop = adjust1 * height / 50000;
		textBottom = height + 0 - textTop;
	}

}
