/*
 * Builds a twelve-corner cross centred in the inherited width and height. The horizontal arm spans
 * 73490/100000 of the width, the vertical arm the same share of the height, and both arms have one
 * thickness. The constructors store the single adjustment, update() clamps it and fills the
 * coordinate fields, and the other methods read those fields, so update() must run first.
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

public class MathPlusShape extends Shape {
	public static final double DEFAULT_ADJ = 23520;// (clamp 0,73490)
	/**
	 * There is one handle, holding the raw adj with limits 0 and 73490.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape p1 = new AdjustableShape(0, 0);
		p1.setAdj4(adj);
		p1.setAdj5(0);
		p1.setAdj6(73490);
		result.add(p1);
		return result;
	}

	/**
	 * The sites sit at both ends of the horizontal arm and both tips of the vertical arm; bottomX
	 * holds the vertical arm's lower y, height/2 + dy3.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(0, leftX, height / 2));
		result.add(new ConnectionSite(5400000, width / 2, bottomX));
		result.add(new ConnectionSite(10800000, rightX, height / 2));
		result.add(new ConnectionSite(16200000, width / 2, innerBottomY));
		return result;
	}

	/**
	 * This is the horizontal arm's rectangle: x from rightX (the smaller value) to leftX and y
	 * from bottomY to innerTopY, truncated to int.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2((int) rightX, (int) bottomY, (int) leftX,
				(int) innerTopY);
	}

	private double adj = DEFAULT_ADJ;
	private double bottomY;
	private double leftX;
	private double bottomX;
	private double rightX;
	private double innerBottomY;
	private double innerTopY;
	private double innerLeftX;
	private double innerRightX;

	public MathPlusShape() {
	}

	public MathPlusShape(double adj) {
		this();
		this.adj = adj;
	}

	public MathPlusShape(Map<String, Double> gdMap) {
		this();
		Double adj = gdMap.get(ADJ_KEY);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public static final String ADJ_KEY = "adj1"; //$NON-NLS-1$

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 p = new Path2();
		// The path starts at the upper-left corner of the horizontal arm and walks every corner of
		// the cross before closing.
		p.addCommand(new MoveTo(rightX, bottomY));
		p.addCommand(new LineTo(innerLeftX, bottomY));
		p.addCommand(new LineTo(innerLeftX, innerBottomY));
		p.addCommand(new LineTo(innerRightX, innerBottomY));
		p.addCommand(new LineTo(innerRightX, bottomY));
		p.addCommand(new LineTo(leftX, bottomY));
		p.addCommand(new LineTo(leftX, innerTopY));
		p.addCommand(new LineTo(innerRightX, innerTopY));
		p.addCommand(new LineTo(innerRightX, bottomX));
		p.addCommand(new LineTo(innerLeftX, bottomX));
		p.addCommand(new LineTo(innerLeftX, innerTopY));
		p.addCommand(new LineTo(rightX, innerTopY));

		p.addCommand(new CloseCommand());
		result.add(p);
		return result;
	}

	@Override
	public void update() {
		// <a:gd name="adj" fmla="pin 0 adj1 73490" />
		double adj1lim;
		// Thickness uses min(width, height), so both arms match: width 200, height 100 and the
		// default adj give dx2 = 11.76, with the horizontal arm running from x 26.51 to 173.49.
		if (adj < 0) {
			adj1lim = 0;
		} else if (adj > 73490) {
			adj1lim = 73490;
		} else {
			adj1lim = adj;
		}
		// half the horizontal arm length
		double dy3d = width * 73490 / 200000;
		// half the vertical arm length
		double dy3 = height * 73490 / 200000;
		// half the arm thickness
		double dx2 = adj1lim * Math.min(width, height) / 200000;
		// <a:gd name="x1" fmla="+- wd2 0 dx1" />
		rightX = width / 2 + 0 - dy3d;
		// <a:gd name="x2" fmla="+- wd2 0 dy1" />
		innerLeftX = width / 2 + 0 - dx2;
		// <a:gd name="x3" fmla="+- wd2 dy1 0" />
		innerRightX = width / 2 + dx2 - 0;
		// <a:gd name="x4" fmla="+- wd2 dx1 0" />
		leftX = dy3d + width / 2 - 0;
		// This is the top tip of the vertical arm; with height 100 it is 50 - 36.745 = 13.255.
		innerBottomY = height / 2 + 0 - dy3;
		// <a:gd name="y1" fmla="+- hd2 0 dy1" />
		bottomY = height / 2 + 0 - dx2;
		// <a:gd name="y3" fmla="+- hd2 dy1 0" />
		innerTopY = dx2 + height / 2 - 0;

		// This is the bottom tip, 86.745 in that example, stored in bottomX and used as a y value.
		bottomX = height / 2 + dy3 - 0;

	}

}
