/*
 * Builds a curved arrow that sweeps from the point (0, y) to a head whose tip is at (x, offsetY),
 * from the inherited x and y and two adjustments. update clamps the adjustments and caches the
 * head corners, the curve end points and their control points. getPaths joins them into one closed
 * outline of two quadratic curves and four straight edges. The handle and connection-site getters
 * read the same fields, so update must run before any of them.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwooshArrowShape extends Shape {
	public static final double DEFAULT_ADJ1 = 25000;
	public static final double DEFAULT_ADJ2 = 16667;
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;
	private double maxAdj2;
	private double handleX;
	private double handle2X;
	private double topY;
	private double offsetY;
	private double headBaseY;
	private double headTopX;
	private double headBottomX;
	private double headBottomY;
	private double control1X;
	private double control1Y;
	private double control2X;
	private double control2Y;

	public SwooshArrowShape(double adj1, double adj2) {
		this();
		this.adj1Value = adj1;
		this.adj2Value = adj2;
	}

	public SwooshArrowShape() {
	}

	public SwooshArrowShape(final Map<String, Double> guides) {
		this();
		Double adj1Arg = guides.get(ADJ1_KEY);
		if (adj1Arg != null) {
			this.adj1Value = adj1Arg.doubleValue();
		}
		Double adj2Arg = guides.get(ADJ2_KEY);
		if (adj2Arg != null) {
			this.adj2Value = adj2Arg.doubleValue();
		}
	}

	/**
	 * The handles report the raw adjustments with bounds 1..75000 and 0..maxAdj2, the same limits
	 * update clamps to.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		double ox = this.handleX;
		double oy = this.handleX;
		AdjustableShape a1 = new AdjustableShape(ox, oy);
		a1.setAdj4(adj1Value);
		a1.setAdj5(1.0);
		a1.setAdj6(75000.0);
		coordinates.add(a1);
		ox = this.handle2X;
		oy = this.handle2X;
		AdjustableShape a2 = new AdjustableShape(ox, oy);
		a2.setAdj1(adj2Value);
		a2.setAdj2(0.0);
		a2.setAdj3(maxAdj2);
		coordinates.add(a2);
		return coordinates;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cxns = new ArrayList<ConnectionSite>();
		// Bottom Left
		ConnectionSite bl = new ConnectionSite(5.4E6, 0.0, y);
		cxns.add(bl);
		// Top
		ConnectionSite t = new ConnectionSite(1.62E7, headTopX, 0);
		cxns.add(t);
		// Right
		ConnectionSite r = new ConnectionSite(0, x, offsetY);
		cxns.add(r);
		// Bottom
		ConnectionSite bot = new ConnectionSite(5.4E6, headBottomX, headBottomY);
		cxns.add(bot);
		return cxns;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();
		// The upper curve runs from (0, y) to (handle2X, headBaseY) and the lower one returns from
		// (handleX, topY) to (0, y), so the shaft is adj1*y/100000 thick where it meets the head,
		// since topY - headBaseY = adj1tmp.
		path.addCommand(new MoveTo(0, y));
		path.addCommand(new QuadBezToCommand(control1X, control1Y, handle2X, headBaseY));
		path.addCommand(new LineTo(headTopX, 0));
		path.addCommand(new LineTo(x, offsetY));
		path.addCommand(new LineTo(headBottomX, headBottomY));
		path.addCommand(new LineTo(handleX, topY));
		path.addCommand(new QuadBezToCommand(control2X, control2Y, 0, y));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		double adj1 = this.adj1Value;
		if (adj1 < 1.0) {
			adj1 = 1.0;
		} else if (adj1 > 75000.0) {
			adj1 = 75000.0;
		}
		// maxAdj2 depends on the aspect ratio: x=200 and y=100 give 70000*200/100 = 140000.
		maxAdj2 = 70000.0 * x / Math.min(x, y);
		double adj2 = this.adj2Value;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > (maxAdj2)) {
			adj2 = maxAdj2;
		}
		// Example with x=200, y=100 and the defaults: adj1tmp = 25, adj2tmp ≈ 16.67, handle2X ≈
		// 183.33 and headBaseY = 12.5.
		double adj1tmp = adj1 * y / 100000.0;
		double adj2tmp = adj2 * Math.min(x, y) / 100000.0;
		handle2X = 0 + (x) - adj2tmp;
		headBaseY = 0 + Math.min(x, y) / 8.0 - 0;
		// The angle value divided by 60000 is used as degrees, about 6.43, with a tangent of about
		// 0.1127; each head base edge is shifted horizontally by that tangent times its vertical
		// extent.
		double tanAngle = Math.tan(Math.toRadians(385714.28571428574 / 60000));
		double tmpD = tanAngle * (Math.min(x, y) / 8.0);
		// headTopX ≈ 183.33 - 0.1127*12.5 ≈ 181.92 in the example.
		headTopX = 0 + (handle2X) - tmpD;
		double adj3tmp = Math.tan(Math.toRadians(385714.28571428574 / 60000));
		adj3tmp *= adj1tmp;
		// In the example topY = 37.5, handleX ≈ 186.15, headBottomX ≈ 187.56 and headBottomY = 50.
		topY = 0 + (adj1tmp) + headBaseY - 0;
		handleX = 0 + (handle2X) + adj3tmp - 0;
		headBottomX = handleX + tmpD - 0;
		headBottomY = topY + (Math.min(x, y) / 8.0) - 0;
		// The tip sits halfway down to headBottomY less y/20, which is 50/2 - 5 = 20 in the
		// example.
		offsetY = (headBottomY + 0.0 - 0.0) * 1.0 / 2.0 + 0.0 - y * 1.0 / 20.0;
		// The control points depend only on x, y and topY: control1 = (x/6, y/3) and control2 =
		// (x/4, topY + y/12), which are (33.33, 33.33) and (50, 45.83) in the example.
		control1Y = y / 6.0 * 1.0 / 1.0 + y / 6.0 - 0.0;
		control1X = x / 6.0;
		control2Y = y / 6.0 * 1.0 / 2.0 + topY - 0.0;
		control2X = x / 4.0;
	}

}
