/*
 * Builds the outline of a right-pointing block arrow with two thin stripes at its tail, sized from
 * the inherited x and y and two adjustment values. The constructors only store the raw
 * adjustments. update clamps them and derives all eight cached coordinate fields. getPaths,
 * getPath, getAdjustHandles and getConnectionSites read those fields, so update must run before
 * the getters and again after x or y change, since the fields stay zero until it runs.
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

public class StripedRightArrowShape extends Shape {
	public static final double DEFAULT_ADJ1 = 50000;
	public static final double DEFAULT_ADJ2 = 50000;
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;
	private double innerX;
	private double innerLeftX;
	private double innerRightX;
	private double topY;
	private double adj2X;
	private double maxAdj2;
	private double bottomY;
	private double rightX;

	public StripedRightArrowShape(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	public StripedRightArrowShape() {
	}

	/**
	 * Keys absent from the map keep the defaults, and a null map throws NullPointerException on
	 * the first get.
	 */
	public StripedRightArrowShape(final Map<String, Double> guides) {
		this();
		Double adj1Arg = guides.get(ADJ1_KEY);
		if (adj1Arg != null) {
			adj1Value = adj1Arg;
		}
		Double adj2Arg = guides.get(ADJ2_KEY);
		if (adj2Arg != null) {
			adj2Value = adj2Arg;
		}
	}

	/**
	 * The handles carry the unclamped adjustment values with the same bounds update clamps to: 0
	 * to 100000 for adj1 and 0 to maxAdj2 for adj2, so maxAdj2 is only current after update.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape a1 = new AdjustableShape(0, 0);
		a1.setAdj4(adj1Value);
		a1.setAdj5(0);
		a1.setAdj6(100000);
		coordinates.add(a1);
		AdjustableShape a2 = new AdjustableShape(adj2X, adj2X);
		a2.setAdj1(adj2Value);
		a2.setAdj2(0);
		a2.setAdj3(maxAdj2);
		coordinates.add(a2);
		return coordinates;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cxns = new ArrayList<ConnectionSite>();
		// Top
		ConnectionSite tl =
				new ConnectionSite(1.62E7, adj2X, 0);
		cxns.add(tl);
		// Left
		ConnectionSite l = new ConnectionSite(1.08E7, 0, y / 2.0);
		cxns.add(l);
		// Bottom
		ConnectionSite bl =
				new ConnectionSite(5.4E6, adj2X, y);
		cxns.add(bl);
		// Right
		ConnectionSite r = new ConnectionSite(0, x, y / 2.0);
		cxns.add(r);
		return cxns;
	}

	/**
	 * The int casts truncate: with x=200, y=100 and default adjustments the bounds are innerX
	 * 15.625 -> 15, topY 25, rightX 175 and bottomY 75.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2((int) this.innerX, (int) this.topY, (int) rightX,
				(int) this.bottomY);
	}

	@Override
	public List<Path2> getPaths() {
		// One path holds three closed subpaths with gaps between them: a stripe from 0 to min/32,
		// a stripe from min/16 to min/8, then the arrow body from 5*min/32 to the head at adj2X
		// and the tip at (x, y/2).
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, topY));
		path.addCommand(new LineTo(innerRightX, topY));
		path.addCommand(new LineTo(innerRightX, bottomY));
		path.addCommand(new LineTo(0, bottomY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(innerLeftX, topY));
		path.addCommand(new LineTo(Math.min(x, y) / 8.0, topY));
		path.addCommand(new LineTo(Math.min(x, y) / 8.0, bottomY));
		path.addCommand(new LineTo(innerLeftX, bottomY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(innerX, topY));
		path.addCommand(new LineTo(adj2X, topY));
		path.addCommand(new LineTo(adj2X, 0));
		path.addCommand(new LineTo(x, y / 2.0));
		path.addCommand(new LineTo(adj2X, y));
		path.addCommand(new LineTo(adj2X, bottomY));
		path.addCommand(new LineTo(innerX, bottomY));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// maxAdj2 grows with the aspect ratio: x=200 and y=100 give 84375*200/100 = 168750.
		maxAdj2 = 84375 * x / Math.min(x, y);
		double adj1 = adj1Value;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 100000) {
			adj1 = 100000;
		}
		double adj2 = adj2Value;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > (maxAdj2)) {
			adj2 = maxAdj2;
		}
		innerX = Math.min(x, y) * 5.0 / 32;
		innerRightX = Math.min(x, y) / 32.0;
		innerLeftX = Math.min(x, y) / 16.0;
		// The head length scales with the smaller side and the body half-height with y: with
		// x=200, y=100 and the defaults, adj2tmp = 50 so adj2X = 150, and adj1tmp = 25 so topY =
		// 25 and bottomY = 75.
		double adj2tmp = adj2 * Math.min(x, y) / 100000.0;
		adj2X = 0 + x - adj2tmp;
		double adj1tmp = adj1 * y / 200000.0;
		topY = 0 + (y / 2.0) - adj1tmp;
		bottomY = y / 2.0 + adj1tmp - 0;
		// rightX is where the head's edge from (adj2X, 0) to (x, y/2) crosses topY:
		// adj2tmp*adj1tmp/(y/2) = 50*25/50 = 25 in from x, giving 175 in the example above.
		double rightXTmp = adj2tmp * adj1tmp / (y / 2.0);
		rightXTmp = 0 + x - rightXTmp;
		rightX = rightXTmp;
	}

}
