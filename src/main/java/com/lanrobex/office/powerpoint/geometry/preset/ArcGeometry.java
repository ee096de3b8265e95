/*
 * Builds a preset outline from two adjustments. The constructors store the raw values, and
 * update() clamps them and derives the guide fields from x and y. adjustHandles(),
 * connectionSites(), getPath() and getPaths() only read those guides. The guides stay zero until
 * update() runs, so call it after construction and again whenever x or y change. getPaths()
 * returns a filled, unstroked closed path, then the same commands as an unfilled, unclosed path.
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
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcGeometry extends Shape {
	public static final double DEFAULT_ADJ1 = 8333.0, DEFAULT_ADJ2 = 50000.0;

	public static final String ADJ1_KEY = "adj1", ADJ2_KEY = "adj2";

	/**
	 * Written only by update(). With x = 200, y = 100 and the defaults: cornerOffset 8.333, cutY
	 * 50, upperY 41.667, lowerY 91.667, centerX 70.71, tipX 2.44, tipY 97.56.
	 */
	private double cornerOffset, cutY, upperY, lowerY, maxAdjust1, centerX,
			tipY, tipX;
	private double adjustment1 = DEFAULT_ADJ1, adjustment2 = DEFAULT_ADJ2;

	public ArcGeometry() {
	}

	public ArcGeometry(double adj1, double adj2) {
		this();
		adjustment1 = adj1;
		adjustment2 = adj2;
	}

	/**
	 * Absent keys keep the defaults, and a null map throws NullPointerException at the first get.
	 */
	public ArcGeometry(Map<String, Double> adjustmentMap) {
		this();
		Double adjustment = adjustmentMap.get(ADJ1_KEY);
		if (adjustment != null) {
			adjustment1 = adjustment;
		}
		adjustment = adjustmentMap.get(ADJ2_KEY);
		if (adjustment != null) {
			adjustment2 = adjustment;
		}
	}

	/**
	 * Each handle pairs the raw, unclamped adjustment with 0 and an upper bound; the first bound
	 * is maxAdjust1, which is current only after update().
	 */
	public List<Coordinate> adjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(x / 2.0, x / 2.0);
		adjShape.setAdj4(adjustment1);
		adjShape.setAdj5(0.0);
		adjShape.setAdj6(maxAdjust1);
		coordinates.add(adjShape);
		adjShape = new AdjustableShape(x, x);
		adjShape.setAdj4(adjustment2);
		adjShape.setAdj5(0.0);
		adjShape.setAdj6(100000.0);
		coordinates.add(adjShape);
		return coordinates;
	}

	public List<ConnectionSite> connectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(5.4E06, 0.0, 0.0));
		connectionSites.add(new ConnectionSite(1.08E07, x, cutY));
		connectionSites.add(new ConnectionSite(1.62E07, 0.0, y));
		return connectionSites;
	}

	/**
	 * The int casts truncate toward zero, so the defaults at x = 200, y = 100 give 0, 2, 70 and
	 * 97.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2(0, (int) tipX, (int) centerX, (int) tipY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new ArcToCommand(x / 2.0, cornerOffset, 1.62E07, 5.4E06));
		path.addCommand(new LineTo(x / 2.0, upperY));
		path.addCommand(new ArcToCommand(x / 2.0, cornerOffset, 1.08E07, -5.4E06));
		path.addCommand(new ArcToCommand(x / 2.0, cornerOffset, 1.62E07, -5.4E06));
		path.addCommand(new LineTo(x / 2.0, lowerY));
		path.addCommand(new ArcToCommand(x / 2.0, cornerOffset, 0.0, 5.4E06));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// Repeats the first path's commands with FillMode.None and no CloseCommand, leaving stroke
		// and extrusion at their defaults.
		path = new Path2();
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new ArcToCommand(x / 2.0, cornerOffset, 1.62E07, 5.4E06));
		path.addCommand(new LineTo(x / 2.0, upperY));
		path.addCommand(new ArcToCommand(x / 2.0, cornerOffset, 1.08E07, -5.4E06));
		path.addCommand(new ArcToCommand(x / 2.0, cornerOffset, 1.62E07, -5.4E06));
		path.addCommand(new LineTo(x / 2.0, lowerY));
		path.addCommand(new ArcToCommand(x / 2.0, cornerOffset, 0.0, 5.4E06));
		paths.add(path);
		return paths;
	}

	// Recomputes the guide values from the clamped adjustments and the shape size.
	@Override
	public void update() {
		double adjValue2 = adjustment2 < 0 ? 0 : (adjustment2 > 100000 ? 100000 : adjustment2);
		// maxAdjust1 is built from the already clamped adj2: half the smaller of adj2 and 100000 -
		// adj2, scaled by y / min(x, y). With adj2 = 80000, x = 200, y = 100 it is 10000, so adj1
		// = 20000 is cut to 10000. The division needs x and y nonzero.
		maxAdjust1 = Math.min(100000 - adjValue2, adjValue2) * 1.0 / 2.0
				* y / Math.min(x, y);
		double adjValue1 = adjustment1 < 0 ? 0 : (adjustment1 > maxAdjust1 ? maxAdjust1
				: adjustment1);
		cornerOffset = adjValue1 * Math.min(x, y) / 100000.0;
		cutY = adjValue2 * y / 100000.0;
		upperY = cutY + 0.0 - cornerOffset;
		lowerY = y + 0.0 - cornerOffset;
		// Scales x / 2 and cornerOffset by cos and sin of 45 degrees (about 0.7071); these feed
		// centerX, tipX and tipY, which only getPath() reads.
		double cornerX = (x / 2.0) * Math.cos(Math.toRadians(45.0));
		double cornerY = cornerOffset * Math.sin(Math.toRadians(45.0));
		centerX = cornerX + 0.0 - 0.0;
		tipX = cornerOffset + 0.0 - cornerY;
		tipY = y + cornerY - cornerOffset;
	}
}
