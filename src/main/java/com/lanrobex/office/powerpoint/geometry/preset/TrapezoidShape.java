/*
 * Draws a trapezoid whose edge at y spans the full width and whose edge at 0 is inset equally on
 * both sides by one adjustment. update clamps the adjustment and caches the inset, the
 * slanted-edge midpoints and the bounds that getPath returns. getPaths, getPath, getAdjustHandles
 * and getConnectionSites read those fields, so update must run first.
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

public class TrapezoidShape extends Shape {

	public static final double DEFAULT_ADJ = 25000;
	public static final String ADJ_KEY = "adj";
	private double adjValue = DEFAULT_ADJ;
	private double maxAdj;
	private double handleOrigin;
	private double yOffset;
	private double rightX;
	private double leftX;
	private double topY;
	private double farRightX;
	private double topRightX;

	public TrapezoidShape(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public TrapezoidShape() {
	}

	public TrapezoidShape(final Map<String, Double> guides) {
		this();
		Double adjArg = guides.get(ADJ_KEY);
		if (adjArg != null) {
			this.adjValue = adjArg.doubleValue();
		}
	}

	/**
	 * The handle is at (handleOrigin, handleOrigin) and carries the raw value with the bounds
	 * 0..maxAdj that update clamps to.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		double ox = handleOrigin;
		double oy = handleOrigin;
		AdjustableShape a1 = new AdjustableShape(ox, oy);
		a1.setAdj1(adjValue);
		a1.setAdj2(0);
		a1.setAdj3(maxAdj);
		coordinates.add(a1);
		return coordinates;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cxns = new ArrayList<ConnectionSite>();
		// Top
		ConnectionSite cxn1 =
				new ConnectionSite(1.62E7, x / 2.0, 0);
		cxns.add(cxn1);
		// Left
		ConnectionSite cxn2 =
				new ConnectionSite(1.08E7, yOffset, y / 2.0);
		cxns.add(cxn2);
		// Bottom
		ConnectionSite cxn3 =
				new ConnectionSite(5.4E6, x / 2.0, y);
		cxns.add(cxn3);
		// Right
		ConnectionSite cxn4 = new ConnectionSite(0, rightX, y / 2.0);
		cxns.add(cxn4);
		return cxns;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) leftX, (int) topY, (int) farRightX, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, y));
		path.addCommand(new LineTo(handleOrigin, 0));
		path.addCommand(new LineTo(topRightX, 0));
		path.addCommand(new LineTo(x, y));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// maxAdj is the value at which the inset handleOrigin reaches x/2, collapsing the top edge
		// to a point, since min*(50000*x/min)/100000 = x/2.
		maxAdj = 50000.0 * x / Math.min(x, y);
		double adj = this.adjValue;
		if (adj < 0) {
			adj = 0;
		} else if (adj > (maxAdj)) {
			adj = maxAdj;
		}
		// Example with x=200, y=100 and adj 25000: maxAdj = 100000, yOffset = 12.5, handleOrigin =
		// 25, topRightX = 175 and rightX = 187.5.
		yOffset = (Math.min(x, y) * adj) / 200000.0;
		handleOrigin = (Math.min(x, y) * adj) / 100000.0;
		topRightX = 0 + x - handleOrigin;
		rightX = 0 + x - yOffset;
		// The bounds shrink in proportion to adj/maxAdj and reach a third of each side at maxAdj;
		// in the example leftX ≈ 16.67, topY ≈ 8.33 and farRightX ≈ 183.33, and adj 0 gives the
		// whole box.
		leftX = (x / 3.0) * adj / maxAdj;
		topY = ((y / 3.0) * adj) / maxAdj;
		farRightX = 0 + x - leftX;
	}

}
