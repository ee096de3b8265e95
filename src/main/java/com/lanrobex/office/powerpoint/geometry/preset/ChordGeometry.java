/*
 * Builds a seven-point polygon from two adjustments. It is a bar from x = 0 to rightX between
 * upperY and lowerY, which at rightX runs out from (rightX, 0) to (x, y / 2) and back to (rightX,
 * y). update() clamps the adjustments and sets the guide fields. Those fields stay zero until it
 * runs, so it must precede adjustHandles(), connectionSites(), getPath() and getPaths().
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

public class ChordGeometry extends Shape {
	public static final double DEFAULT_ADJ1 = 50000.0, DEFAULT_ADJ2 = 50000.0;

	public static final String ADJ1_KEY = "adj1", ADJ2_KEY = "adj2";

	private double upperY, lowerY, tipX, rightX, maxAdjust2;
	private double adjustment1 = DEFAULT_ADJ1, adjustment2 = DEFAULT_ADJ2;

	public ChordGeometry() {
	}

	public ChordGeometry(double adj1, double adj2) {
		this();
		adjustment1 = adj1;
		adjustment2 = adj2;
	}

	/**
	 * Missing keys keep the defaults, and a null map throws NullPointerException.
	 */
	public ChordGeometry(Map<String, Double> adjustmentMap) {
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
	 * The second handle's bound, maxAdjust2, comes from x and y in update().
	 */
	public List<Coordinate> adjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(0.0, 0.0);
		adjShape.setAdj4(adjustment1);
		adjShape.setAdj5(0.0);
		adjShape.setAdj6(100000.0);
		coordinates.add(adjShape);
		adjShape = new AdjustableShape(rightX, rightX);
		adjShape.setAdj1(adjustment2);
		adjShape.setAdj2(0.0);
		adjShape.setAdj3(maxAdjust2);
		coordinates.add(adjShape);
		return coordinates;
	}

	public List<ConnectionSite> connectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(1.62E07, rightX, 0.0));
		connectionSites.add(new ConnectionSite(1.08E07, 0.0, y / 2.0));
		connectionSites.add(new ConnectionSite(5.4E06, rightX, y));
		connectionSites.add(new ConnectionSite(0.0, x, y / 2.0));
		return connectionSites;
	}

	/**
	 * With the defaults at x = 200, y = 100 the int casts give 0, 25, 175 and 75.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2(0, (int) upperY, (int) tipX, (int) lowerY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0.0, upperY));
		path.addCommand(new LineTo(rightX, upperY));
		path.addCommand(new LineTo(rightX, 0.0));
		path.addCommand(new LineTo(x, y / 2.0));
		path.addCommand(new LineTo(rightX, y));
		path.addCommand(new LineTo(rightX, lowerY));
		path.addCommand(new LineTo(0.0, lowerY));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	// Recomputes the guide values from the clamped adjustments and the shape size.
	@Override
	public void update() {
		// Caps adj2 so that f0 never exceeds x, keeping rightX at or above 0; at x = 200, y = 100
		// it is 200000. The division needs x and y nonzero.
		maxAdjust2 = x * 100000 / Math.min(x, y);
		double adjValue1 = adjustment1 < 0 ? 0 : (adjustment1 > 100000 ? 100000
				: adjustment1);
		double adjValue2 = adjustment2 < 0 ? 0 : (adjustment2 > maxAdjust2 ? maxAdjust2
				: adjustment2);
		// Defaults at x = 200, y = 100: f0 = 50, rightX = 150, f1 = 25, upperY = 25, lowerY = 75.
		double f0 = Math.min(x, y) * adjValue2 / 100000.0;
		rightX = x + 0.0 - f0;
		double f1 = adjValue1 * y / 200000.0;
		upperY = y / 2.0 + 0.0 - f1;
		lowerY = f1 + y / 2.0 - 0.0;
		// Follows the edge from (rightX, 0) toward (x, y / 2) down to height upperY, so tipX is
		// where that edge crosses the bar's upper line: 25 * 50 / 50 = 25, giving tipX = 175.
		double deltaX = (upperY * f0) / (y / 2.0);
		tipX = deltaX + rightX - 0.0;
	}
}
