/*
 * Builds a three-path preset from two adjustments. update() clamps adj1 to 0..33333 and adj2 to
 * 25000..75000, places x guides in x / 8 and x / 32 steps around x / 2, and derives y guides from
 * y. getPaths() returns a filled, unstroked closed outline, then two closed regions filled with
 * DarkenLess. Last comes an unfilled path with a closed outline and four separate segments. The
 * guides stay zero until update() runs, so it must precede the other geometry calls.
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

public class CubeGeometry extends Shape {
	/**
	 * AdjustableShape are scaled so that 100000 is the full reference length.
	 */
	public static final double DEFAULT_ADJ1 = 16667.0, DEFAULT_ADJ2 = 50000.0;

	public static final String ADJ1_KEY = "adj1", ADJ2_KEY = "adj2";

	private double adjustment1 = DEFAULT_ADJ1, adjustment2 = DEFAULT_ADJ2;
	/**
	 * At x = 320 and the default adj2: leftX 80, leftArcX 90, innerLeftX 110, ellipseLeftX 120,
	 * ellipseRightX 200, innerRightX 210, rightArcX 230, midRightX 240, rightX 280.
	 */
	private double innerLeftX, leftArcX, leftX, innerRightX, rightArcX,
			midRightX, ellipseLeftX, ellipseRightX, rightX, upperY, topY,
			bottomY;
	/**
	 * At y = 400 and the default adj1: middleY 233.334, arcRadius 16.667, lowerArcY 383.333,
	 * innerUpperY 349.999.
	 */
	private double middleY, arcRadius, lowerArcY, innerUpperY;

	public CubeGeometry() {
	}

	public CubeGeometry(double adj1, double adj2) {
		this();
		adjustment1 = adj1;
		adjustment2 = adj2;
	}

	public CubeGeometry(Map<String, Double> adjustmentMap) {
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
	 * Handle bounds repeat the clamp limits used in update().
	 */
	public List<Coordinate> adjustHandles() {
		List<Coordinate> adjustHandles = new ArrayList<Coordinate>();
		AdjustableShape adjShape = new AdjustableShape(x / 2.0, x / 2.0);
		adjShape.setAdj4(adjustment1);
		adjShape.setAdj5(0.0);
		adjShape.setAdj6(33333.0);
		adjustHandles.add(adjShape);

		adjShape = new AdjustableShape(leftX, leftX);
		adjShape.setAdj1(adjustment2);
		adjShape.setAdj2(25000.0);
		adjShape.setAdj3(75000.0);
		adjustHandles.add(adjShape);
		return adjustHandles;
	}

	public List<ConnectionSite> connectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(1.62E07, x / 2.0, 0.0));
		connectionSites.add(new ConnectionSite(1.08E07, x / 8.0, middleY));
		connectionSites.add(new ConnectionSite(5.4E06, x / 2.0, bottomY));
		connectionSites.add(new ConnectionSite(0.0, rightX, middleY));
		return connectionSites;
	}

	/**
	 * At x = 320, y = 400 and the defaults the int casts give 80, 0, 240 and 333.
	 */
	@Override
	public Rect2 getPath() {
		return new Rect2((int) leftX, 0, (int) midRightX, (int) bottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveTo(0.0, y));
		path.addCommand(new LineTo(innerLeftX, y));
		// Every arc takes x / 32.0 and arcRadius as its first two arguments, the same x / 32 step
		// that separates leftArcX, rightArcX, innerLeftX and innerRightX from their neighbouring
		// guides.
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 5.4E06, -1.08E07));
		path.addCommand(new LineTo(leftArcX, upperY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 5.4E06, 1.08E07));
		path.addCommand(new LineTo(rightArcX, bottomY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 1.62E07, 1.08E07));
		path.addCommand(new LineTo(innerRightX, upperY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 1.62E07, -1.08E07));
		path.addCommand(new LineTo(x, y));
		path.addCommand(new LineTo(rightX, middleY));
		path.addCommand(new LineTo(x, topY));
		path.addCommand(new LineTo(midRightX, topY));
		path.addCommand(new LineTo(midRightX, arcRadius));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 0.0, -5.4E06));
		path.addCommand(new LineTo(leftArcX, 0.0));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 1.62E07, -5.4E06));
		path.addCommand(new LineTo(leftX, topY));
		path.addCommand(new LineTo(0.0, topY));
		path.addCommand(new LineTo(x / 8.0, middleY));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// Two closed regions, one starting at ellipseLeftX and one at ellipseRightX, each built
		// from lowerArcY, upperY and bottomY; filled with DarkenLess and never stroked.
		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.DarkenLess);
		path.setStroke(false);
		path.addCommand(new MoveTo(ellipseLeftX, lowerArcY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 0.0, -5.4E06));
		path.addCommand(new LineTo(leftArcX, upperY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 5.4E06, 1.08E07));
		path.addCommand(new LineTo(ellipseLeftX, bottomY));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(ellipseRightX, lowerArcY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 1.08E07, 5.4E06));
		path.addCommand(new LineTo(rightArcX, upperY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 5.4E06, -1.08E07));
		path.addCommand(new LineTo(ellipseRightX, bottomY));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// Unfilled path: a closed outline, then four MoveTo/LineTo pairs adding open segments at
		// ellipseLeftX, ellipseRightX, leftX and midRightX.
		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(0.0, y));
		path.addCommand(new LineTo(x / 8.0, middleY));
		path.addCommand(new LineTo(0.0, topY));
		path.addCommand(new LineTo(leftX, topY));
		path.addCommand(new LineTo(leftX, arcRadius));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 1.08E07, 5.4E06));
		path.addCommand(new LineTo(rightArcX, 0.0));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 1.62E07, 5.4E06));
		path.addCommand(new LineTo(midRightX, topY));
		path.addCommand(new LineTo(midRightX, topY));
		path.addCommand(new LineTo(x, topY));
		path.addCommand(new LineTo(rightX, middleY));
		path.addCommand(new LineTo(x, y));
		path.addCommand(new LineTo(innerRightX, y));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 5.4E06, 1.08E07));
		path.addCommand(new LineTo(rightArcX, upperY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 5.4E06, -1.08E07));
		path.addCommand(new LineTo(leftArcX, bottomY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 1.62E07, -1.08E07));
		path.addCommand(new LineTo(innerLeftX, upperY));
		path.addCommand(new ArcToCommand(x / 32.0, arcRadius, 1.62E07, 1.08E07));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveTo(ellipseLeftX, bottomY));
		path.addCommand(new LineTo(ellipseLeftX, lowerArcY));
		path.addCommand(new MoveTo(ellipseRightX, lowerArcY));
		path.addCommand(new LineTo(ellipseRightX, bottomY));
		path.addCommand(new MoveTo(leftX, innerUpperY));
		path.addCommand(new LineTo(leftX, topY));
		path.addCommand(new MoveTo(midRightX, topY));
		path.addCommand(new LineTo(midRightX, innerUpperY));
		paths.add(path);
		return paths;
	}

	// Recomputes the guide values from the clamped adjustments and the shape size.
	@Override
	public void update() {
		// Capping adj1 at 33333 keeps topY at or below y / 3 and bottomY at or above 2y / 3, so
		// topY never passes bottomY.
		double adjustVal1 = adjustment1 < 0 ? 0.0 : (adjustment1 > 33333 ? 33333.0
				: adjustment1);
		// The 25000 floor makes f2 at least x / 8, so ellipseLeftX (leftX + x / 8) never passes
		// ellipseRightX (midRightX - x / 8); at 25000 both equal x / 2. At 75000, midRightX
		// reaches rightX at 7x / 8.
		double adjustVal2 = adjustment2 < 25000 ? 25000.0
				: (adjustment2 > 75000 ? 75000.0 : adjustment2);
		rightX = x + 0.0 - x / 8.0;
		// f2 puts leftX and midRightX symmetrically about x / 2; the default at x = 320 gives 80.
		double f2 = adjustVal2 * x / 200000.0;
		leftX = x / 2.0 + 0.0 - f2;
		midRightX = f2 + x / 2.0 - 0.0;
		leftArcX = leftX + x / 32.0 - 0.0;
		rightArcX = midRightX + 0.0 - x / 32.0;
		ellipseLeftX = leftX + x / 8.0 - 0.0;
		ellipseRightX = midRightX + 0.0 - x / 8.0;
		innerLeftX = ellipseLeftX + 0.0 - x / 32.0;
		innerRightX = ellipseRightX + x / 32.0 - 0.0;
		// At y = 400 and the default adj1: f3 = 33.334, upperY = 366.666, f4 = 66.668, bottomY =
		// 333.332, topY = 66.668. f3 and arcRadius are a half and a quarter of f4.
		double f3 = y * adjustVal1 / 200000.0;
		upperY = y + 0.0 - f3;
		double f4 = y * adjustVal1 / 100000.0;
		bottomY = y + 0.0 - f4;
		topY = f4 + 0.0 - 0.0;
		middleY = (topY + y) / 2.0;
		arcRadius = adjustVal1 * y / 400000.0;
		lowerArcY = y + 0.0 - arcRadius;
		innerUpperY = upperY + 0.0 - arcRadius;
	}
}
