/*
 * Builds an eleven-point polygon from four adjustments. It has a block from x = 0 to tipX over the
 * full height, and a stem from tipX to rightX between innerUpperY and innerLowerY. A head then
 * runs from rightX between upperY and lowerY to (x, y / 2). update() clamps the adjustments in a
 * fixed chain, each bound taken from an earlier clamped value, and fills the guides the other
 * methods read. Those guides stay zero until it runs.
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

public class QuadHandleGeometry extends Shape {
	public static final double DEFAULT_ADJ1 = 25000.0, DEFAULT_ADJ2 = 25000.0,
			DEFAULT_ADJ3 = 25000.0, DEFAULT_ADJ4 = 64977.0;

	public static final String ADJ1_KEY = "adj1", ADJ2_KEY = "adj2",
			ADJ3_KEY = "adj3", ADJ4_KEY = "adj4";

	private double adjustment1 = DEFAULT_ADJ1, adjustment2 = DEFAULT_ADJ2,
			adjustment3 = DEFAULT_ADJ3, adjustment4 = DEFAULT_ADJ4;
	private double rightX, upperY, innerUpperY, innerLowerY, lowerY;
	private double maxAdjust1, maxAdjust2, maxAdjust3, maxAdjust4;
	private double tipX, tipOffsetX;

	public QuadHandleGeometry() {
	}

	public QuadHandleGeometry(double adj1, double adj2, double adj3, double adj4) {
		this();
		adjustment1 = adj1;
		adjustment2 = adj2;
		adjustment3 = adj3;
		adjustment4 = adj4;
	}

	public QuadHandleGeometry(Map<String, Double> adjustmentMap) {
		this();
		Double adjustment = adjustmentMap.get(ADJ1_KEY);
		if (adjustment != null) {
			adjustment1 = adjustment;
		}
		adjustment = adjustmentMap.get(ADJ2_KEY);
		if (adjustment != null) {
			adjustment2 = adjustment;
		}
		adjustment = adjustmentMap.get(ADJ3_KEY);
		if (adjustment != null) {
			adjustment3 = adjustment;
		}
		adjustment = adjustmentMap.get(ADJ4_KEY);
		if (adjustment != null) {
			adjustment4 = adjustment;
		}
	}

	/**
	 * Each handle pairs a raw adjustment with 0 and its bound from update(): adj1 with maxAdjust2,
	 * adj2 with maxAdjust1, matching how update() clamps them.
	 */
	public List<Coordinate> adjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(rightX, rightX);
		adjShape.setAdj4(adjustment1);
		adjShape.setAdj5(0.0);
		adjShape.setAdj6(maxAdjust2);
		coordinates.add(adjShape);
		adjShape = new AdjustableShape(x, x);
		adjShape.setAdj4(adjustment2);
		adjShape.setAdj5(0.0);
		adjShape.setAdj6(maxAdjust1);
		coordinates.add(adjShape);
		adjShape = new AdjustableShape(rightX, rightX);
		adjShape.setAdj1(adjustment3);
		adjShape.setAdj2(0.0);
		adjShape.setAdj3(maxAdjust3);
		coordinates.add(adjShape);
		adjShape = new AdjustableShape(tipX, tipX);
		adjShape.setAdj1(adjustment4);
		adjShape.setAdj2(0.0);
		adjShape.setAdj3(maxAdjust4);
		coordinates.add(adjShape);
		return coordinates;
	}

	/**
	 * tipOffsetX, half of tipX, centres the top and bottom sites on the block.
	 */
	public List<ConnectionSite> connectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(1.62E07, tipOffsetX, 0.0));
		connectionSites.add(new ConnectionSite(1.08E07, 0.0, y / 2.0));
		connectionSites.add(new ConnectionSite(5.4E06, tipOffsetX, y));
		connectionSites.add(new ConnectionSite(0.0, x, y / 2.0));
		return connectionSites;
	}

	/**
	 * At x = 200, y = 100 and the defaults this truncates to 0, 0, 129 and 100.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) tipX, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0.0, 0.0));
		path.addCommand(new LineTo(tipX, 0.0));
		path.addCommand(new LineTo(tipX, innerUpperY));
		path.addCommand(new LineTo(rightX, innerUpperY));
		path.addCommand(new LineTo(rightX, upperY));
		path.addCommand(new LineTo(x, y / 2.0));
		path.addCommand(new LineTo(rightX, lowerY));
		path.addCommand(new LineTo(rightX, innerLowerY));
		path.addCommand(new LineTo(tipX, innerLowerY));
		path.addCommand(new LineTo(tipX, y));
		path.addCommand(new LineTo(0.0, y));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	// Recomputes the guide values from the clamped adjustments and the shape size.
	@Override
	public void update() {
		// adj2 is clamped first because it bounds adj1 (maxAdjust2 = 2 * adj2), keeping deltaX1 <=
		// deltaX2 so the stem stays inside the head. maxAdjust1 keeps deltaX2 <= y / 2. Dividing
		// by min(x, y) needs x and y nonzero.
		maxAdjust1 = 50000 * y / Math.min(x, y);
		double adjValue2 = adjustment2 < 0 ? 0 : (adjustment2 > maxAdjust1 ? maxAdjust1
				: adjustment2);
		maxAdjust2 = 2.0 * adjValue2 / 1.0;
		double adjValue1 = adjustment1 < 0 ? 0 : (adjustment1 > maxAdjust2 ? maxAdjust2
				: adjustment1);
		// maxAdjust3 keeps rightX at or above 0; maxAdjust4 keeps tipX at or below rightX, since x
		// * maxAdjust4 / 100000 = x - min(x, y) * adj3 / 100000 = rightX.
		maxAdjust3 = 100000 * x / Math.min(x, y);
		double adjValue3 = adjustment3 < 0 ? 0 : (adjustment3 > maxAdjust3 ? maxAdjust3
				: adjustment3);
		maxAdjust4 = 100000 - Math.min(x, y) * adjValue3 / x;
		double adjValue4 = adjustment4 < 0 ? 0 : (adjustment4 > maxAdjust4 ? maxAdjust4
				: adjustment4);
		// Defaults at x = 200, y = 100: maxAdjust4 = 87500, deltaX2 = 25, deltaX1 = 12.5, upperY
		// 25, innerUpperY 37.5, innerLowerY 62.5, lowerY 75, rightX 175, tipX 129.954, tipOffsetX
		// 64.977.
		double deltaX2 = adjValue2 * Math.min(x, y) / 100000.0;
		double deltaX1 = adjValue1 * Math.min(x, y) / 200000.0;
		upperY = y / 2 + 0.0 - deltaX2;
		innerUpperY = y / 2 + 0.0 - deltaX1;
		innerLowerY = y / 2 + deltaX1 - 0.0;
		lowerY = y / 2 + deltaX2 - 0.0;
		rightX = x + 0.0 - Math.min(x, y) * adjValue3 / 100000.0;
		tipX = x * adjValue4 / 100000.0;
		tipOffsetX = tipX * 1.0 / 2.0;
	}
}
