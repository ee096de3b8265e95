/*
 * Draws a teardrop as one closed outline of three arcs and two quadratic curves that meet at a
 * tip, with one adjustment setting how far the tip lies from the centre. update clamps the
 * adjustment to 0..200000 and caches the tip, the curve control points and the 45-degree points on
 * the ellipse that fills the x by y box. getPaths, getPath, getAdjustHandles and
 * getConnectionSites read these fields, so update must run first.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeardropShape extends Shape {

	public static final double DEFAULT_ADJ = 100000;
	public static final String ADJ_KEY = "adj";
	private double adjValue = DEFAULT_ADJ;
	private double centerX;
	private double bottomY;
	private double innerTopY;
	private double topY;
	private double leftX;
	private double innerLeftX;
	private double midLeftX;
	private double midLeftY;

	public TeardropShape(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public TeardropShape() {
	}

	public TeardropShape(final Map<String, Double> guides) {
		this();
		Double adjArg = guides.get(ADJ_KEY);
		if (adjArg != null) {
			this.adjValue = adjArg.doubleValue();
		}
	}

	/**
	 * The handle sits at (centerX, centerX) and reports the raw value with the 0..200000 bounds
	 * that update clamps to.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape a1 = new AdjustableShape(centerX, centerX);
		a1.setAdj1(adjValue);
		a1.setAdj2(0);
		a1.setAdj3(200000);
		coordinates.add(a1);
		return coordinates;
	}

	/**
	 * There are eight sites: the four edge midpoints, three of the 45-degree ellipse points, and
	 * the tip at (centerX, bottomY).
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cxns = new ArrayList<ConnectionSite>();
		// Right
		ConnectionSite cxn2 = new ConnectionSite(0, x, y / 2.0);
		cxns.add(cxn2);
		// Bottom Right
		ConnectionSite cxn3 =
				new ConnectionSite(5.4E6, leftX, topY);
		cxns.add(cxn3);
		// Bottom
		ConnectionSite cxn4 =
				new ConnectionSite(5.4E6, x / 2.0, y);
		cxns.add(cxn4);
		// Bottom Left
		ConnectionSite cxn5 =
				new ConnectionSite(5.4E6, innerLeftX, topY);
		cxns.add(cxn5);
		// Left
		ConnectionSite cxn6 = new ConnectionSite(1.08E7, 0, y / 2.0);
		cxns.add(cxn6);
		// Top Left
		ConnectionSite cxn7 =
				new ConnectionSite(1.62E7, innerLeftX, innerTopY);
		cxns.add(cxn7);
		// Top
		ConnectionSite cxn8 = new ConnectionSite(1.62E7, x / 2.0, 0);
		cxns.add(cxn8);
		// Top Right (tip)
		ConnectionSite cxn9 =
				new ConnectionSite(1.62E7, centerX, bottomY);
		cxns.add(cxn9);
		return cxns;
	}

	@Override
	public Rect2 getPath() {
		// The box joins opposite 45-degree points on the ellipse, the rectangle inscribed in it,
		// spanning about 0.146 to 0.854 of each side.
		return new Rect2((int) innerLeftX, (int) innerTopY, (int) leftX,
				(int) topY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, y / 2.0));
		path.addCommand(new ArcToCommand(x / 2.0, y / 2.0, 1.08E7,
				5.4E6));
		// With the default adj 100000 and x=y=100 the tip is (100, 0), the first curve is
		// controlled by (75, 0), and the second is controlled by (100, 25) before it ends at (100,
		// 50).
		path.addCommand(new QuadBezToCommand(midLeftX, 0, centerX, bottomY));
		path.addCommand(new QuadBezToCommand(x, midLeftY, x, (y / 2.0)));
		path.addCommand(new ArcToCommand(x / 2.0, y / 2.0, 0,
				5.4E6));
		path.addCommand(new ArcToCommand(x / 2.0, y / 2.0,
				5.4E6, 5.4E6));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		double adj = this.adjValue;
		if (adj < 0) {
			adj = 0;
		} else if (adj > 200000) {
			adj = 200000;
		}
		double w2 = (Math.sqrt(2) * (x / 2.0)) / 1;
		double h2 = (Math.sqrt(2) * (y / 2.0)) / 1;
		final double angI = Math.toRadians(45.0);
		// Since cos 45° times sqrt 2 is 1, xAdj reduces to (x/2)*adj/100000 and yAdj to
		// (y/2)*adj/100000, so the tip moves along the diagonal from the centre: at adj 100000 it
		// reaches (x, 0), and at 200000 it lies at (1.5x, -0.5y), outside the box.
		double xAdj = Math.cos(angI) * (w2 * adj / 100000.0);
		double yAdj = adj * h2 / 100000.0 * Math.sin(angI);
		centerX = 0 + x / 2.0 + xAdj - 0;
		bottomY = 0 + y / 2.0 - yAdj;
		// Each control coordinate is the midpoint between the centre and the tip, and getPaths
		// places the points on the lines y=0 and x=x.
		midLeftX = (x / 2.0 + centerX) / 2.0;
		midLeftY = (y / 2.0 + bottomY) / 2.0;
		// w1 and h1 are the half-axes times cos 45°, about 0.354x and 0.354y, so the four points
		// below lie on the ellipse at 45-degree steps.
		double w1 = x / 2.0 * Math.cos(angI);
		double h1 = y / 2.0 * Math.sin(angI);
		innerLeftX = 0 + x / 2.0 - w1;
		leftX = 0 + w1 + x / 2.0 - 0;
		innerTopY = 0 + y / 2.0 - h1;
		topY = 0 + h1 + y / 2.0 - 0;
	}

}
