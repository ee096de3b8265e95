/*
 * Outlines a curved arrow: a band between two concentric ellipses inset from the frame, ending in
 * a pointed head. update clamps the five stored adjustments and sizes the outer, inner and middle
 * ellipses. It then places the head around a point on the middle ellipse and finds where the
 * head's base line crosses both band ellipses, and getPaths, getHandles, getGuides and getPath
 * only read the resulting fields. Angles are in 60000ths of a degree, so 21600000 is a full turn,
 * and update must run after each change of size or value.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

/**
 * Five adjust values.
 */
public class QuintAdjustGeometry extends Shape {
	/**
	 * Raw values as supplied; update clamps local copies and never writes these fields back.
	 */
	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;
	private double adj3Value = DEFAULT_ADJ3;
	private double adj4Value = DEFAULT_ADJ4;
	private double adj5Value = DEFAULT_ADJ5;

	public static final double DEFAULT_ADJ1 = 12500;
	public static final double DEFAULT_ADJ2 = 1142319;
	public static final double DEFAULT_ADJ3 = 20457681;
	public static final double DEFAULT_ADJ4 = 10800000;
	public static final double DEFAULT_ADJ5 = 12500;

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	public static final String ADJ3_KEY = "adj3";
	public static final String ADJ4_KEY = "adj4";
	public static final String ADJ5_KEY = "adj5";

	private double pathX2;
	private double pathY2;
	private double outAngle;
	private double deltaAngle;
	private double innerRadiusX;
	private double innerRadiusY;
	private double startAngle;
	private double arcStartAngle;
	private double radiusX;
	private double radiusY;
	private double sweepAngle;
	private double rectLeft;
	private double rectTop;
	private double rectRight;
	private double rectBottom;
	private double endAngle;
	private double handle2X;
	private double handle2Y;
	private double arcStartX;
	private double arcStartY;
	private double pathX1;
	private double pathY1;
	private double cornerX;
	private double cornerY;
	private double handle1X;
	private double handle1Y;
	private double endAngleOffset;
	private double handle2Adj;
	private double maxSweep;
	private double sweepLimit;
	private double arcEndX;
	private double arcEndY;
	private double innerStartX;
	private double innerStartY;

	public QuintAdjustGeometry(double adj1, double adj2, double adj3, double adj4, double adj5) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
		adj3Value = adj3;
		adj4Value = adj4;
		adj5Value = adj5;
	}

	public QuintAdjustGeometry() {
	}

	/**
	 * Keys absent from the map keep their defaults; a null map throws NullPointerException at the
	 * first get.
	 */
	public QuintAdjustGeometry(Map<String, Double> adjs) {
		this();
		Double value;
		value = adjs.get(ADJ1_KEY);
		if (value != null) {
			adj1Value = value;
		}
		value = adjs.get(ADJ2_KEY);
		if (value != null) {
			adj2Value = value;
		}
		value = adjs.get(ADJ3_KEY);
		if (value != null) {
			adj3Value = value;
		}
		value = adjs.get(ADJ4_KEY);
		if (value != null) {
			adj4Value = value;
		}
		value = adjs.get(ADJ5_KEY);
		if (value != null) {
			adj5Value = value;
		}
	}

	/**
	 * The range bounds come from the last update: sweepLimit caps adj2 and maxSweep caps adj1.
	 */
	public List<Coordinate> getGuides() {
		List<Coordinate> guides = new ArrayList<Coordinate>();

		double val = handle1X;

		AdjustableShape guide1 = new AdjustableShape(val, val);
		guide1.setAdj4(adj2Value);
		guide1.setAdj5(0);
		guide1.setAdj6(sweepLimit);
		val = arcStartX;

		AdjustableShape guide2 = new AdjustableShape(val, val);
		guide2.setAdj4(adj4Value);
		guide2.setAdj5(0);
		guide2.setAdj6(21599999);
		val = arcEndX;

		AdjustableShape guide3 = new AdjustableShape(val, val);
		guide3.setAdj1(adj1Value);
		guide3.setAdj2(0);
		guide3.setAdj3(maxSweep);
		guide3.setAdj4(adj3Value);
		guide3.setAdj5(0);
		guide3.setAdj6(21599999);
		val = innerStartX;

		AdjustableShape guide4 = new AdjustableShape(val, val);
		guide4.setAdj1(adj5Value);
		guide4.setAdj2(0);
		guide4.setAdj3(25000);
		return guides;
	}

	public List<ConnectionSite> getHandles() {
		List<ConnectionSite> handles = new ArrayList<ConnectionSite>();

		// The sites lie at the middle-ellipse point under arcStartAngle, the head's outer base
		// point, the tip and the inner base point. They are paired with arcStartAngle less a
		// quarter turn, startAngle, startAngle plus a quarter turn and startAngle plus a half
		// turn.
		ConnectionSite handle1 = new ConnectionSite(handle2Adj, handle2X, handle2Y);
		ConnectionSite handle2 = new ConnectionSite(startAngle, pathX1, pathY1);
		ConnectionSite handle3 = new ConnectionSite(endAngle, handle1X, handle1Y);
		ConnectionSite handle4 = new ConnectionSite(endAngleOffset, pathX2, pathY2);

		handles.add(handle1);
		handles.add(handle2);
		handles.add(handle3);
		handles.add(handle4);
		return handles;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) rectLeft, (int) rectTop, (int) rectRight, (int) rectBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		// The path takes the outer arc to the head, goes out to the outer base point, the tip and
		// back to the inner base point and the inner ellipse. The inner arc then runs backwards
		// toward arcStartAngle, since deltaAngle is never positive, before the path closes.
		path.addCommand(new MoveTo(arcStartX, arcStartY));
		path.addCommand(new ArcToCommand(radiusX, radiusY, arcStartAngle, sweepAngle));
		path.addCommand(new LineTo(pathX1, pathY1));
		path.addCommand(new LineTo(handle1X, handle1Y));
		path.addCommand(new LineTo(pathX2, pathY2));
		path.addCommand(new LineTo(cornerX, cornerY));
		path.addCommand(new ArcToCommand(innerRadiusX, innerRadiusY, outAngle, deltaAngle));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		double adjValue5;

		if (adj5Value < 0) {
			adjValue5 = 0;
		} else if (adj5Value > 25000) {
			adjValue5 = 25000;
		} else {
			adjValue5 = adj5Value;
		}

		// maxSweep, twice the clamped adj5, caps adj1, so the defaults of 12500 and 12500 pass
		// through unchanged.
		maxSweep = 2.0 * adjValue5 / 1;

		double adjValue1;

		if (adj1Value < 0) {
			adjValue1 = 0;
		} else if (adj1Value > maxSweep) {
			adjValue1 = maxSweep;
		} else {
			adjValue1 = adj1Value;
		}

		double adjValue3;

		if (adj3Value < 1) {
			adjValue3 = 1;
		} else if (adj3Value > 21599999) {
			adjValue3 = 21599999;
		} else {
			adjValue3 = adj3Value;
		}

		// arcStartAngle, where the outer arc begins, is the clamped adj4 used directly.
		if (adj4Value < 0) {
			arcStartAngle = 0;
		} else if (adj4Value > 21599999) {
			arcStartAngle = 21599999;
		} else {
			arcStartAngle = adj4Value;
		}

		// Trace for x = y = 1000 with defaults: a band width of 125 and an inset of 125 give an
		// outer radius of 500 + 62.5 - 125 = 437.5, an inner radius of 312.5 and a middle radius
		// of 375.
		double chordWidth = adjValue1 * Math.min(x, y) / 100000;
		double dualAdjustWidth = adjValue5 * Math.min(x, y) / 100000;
		radiusX = x / 2.0 + 1 * chordWidth / 2 - dualAdjustWidth;
		radiusY = y / 2.0 + 1 * chordWidth / 2 - dualAdjustWidth;
		innerRadiusX = radiusX - chordWidth;
		innerRadiusY = radiusY - chordWidth;

		double radX = innerRadiusX + 1 * chordWidth / 2 - 0;
		double radY = innerRadiusY + 1 * chordWidth / 2 - 0;
		// Finds the point on the middle ellipse on the ray at adj3 through the parametric angle,
		// as in the other ellipse lookups here; the head's base is built around it.
		double distX = radX * Math.sin(Math.toRadians(adjValue3 / 60000.0));
		double distY = radY * Math.cos(Math.toRadians(adjValue3 / 60000.0));
		double angleX = radX * Math.cos(Math.atan2(distX, distY));
		double angleY = radY * Math.sin(Math.atan2(distX, distY));

		double offsetX = x / 2 + angleX - 0;
		double offsetY = y / 2 + angleY - 0;

		// These squared terms feed a closed-form angle derived from that point and the smaller
		// inner radius.
		double innerMin = Math.min(innerRadiusX, innerRadiusY);

		double angleXSquared = angleX * angleX / 1;
		double angleYSquared = angleY * angleY / 1;
		double innerMinSquared = innerMin * innerMin / 1;
		double squaredDiff = 0 + angleXSquared - innerMinSquared;

		double angles = Math.toDegrees(Math.atan2(
				(Math.sqrt(1 - (angleYSquared - innerMinSquared) * squaredDiff / angleXSquared / angleYSquared) + 1)
						/ (squaredDiff / angleX / angleY), 1)) * 60000;

		// atan2 with a unit second argument stays within a quarter turn either side of zero, so a
		// non-positive result gets a full turn added.
		double positiveAngle;

		if (angles > 0) {
			positiveAngle = angles;
		} else {
			positiveAngle = angles + 21600000;
		}

		// The sweep from adj3 to that angle is wrapped to a positive value, then folded to the
		// shorter way round. sweepLimit therefore never exceeds 10800000 and caps how far adj2
		// moves the tip from adj3.
		double arcSweep = positiveAngle + 0 - adjValue3;

		if (arcSweep <= 0) {
			arcSweep = 21600000 + arcSweep - 0;
		}

		if ((0 + arcSweep - 10800000) > 0) {
			sweepLimit = 0 + arcSweep - 21600000;
		} else {
			sweepLimit = arcSweep;
		}

		sweepLimit = Math.abs(sweepLimit);

		double radAngle = 0;

		if (adj2Value < 0) {
			radAngle = 0;
		} else if (adj2Value > sweepLimit) {
			radAngle = sweepLimit;
		} else {
			radAngle = adj2Value;
		}

		// startAngle is adj3 advanced by the clamped adj2, so the tip on the middle ellipse sits
		// up to sweepLimit past the head's anchor point.
		startAngle = adjValue3 + radAngle - 0;

		distX = Math.sin(Math.toRadians(startAngle / 60000.0)) * radX;
		distY = Math.cos(Math.toRadians(startAngle / 60000.0)) * radY;
		angleX = radX * Math.cos(Math.atan2(distX, distY));
		angleY = radY * Math.sin(Math.atan2(distX, distY));

		handle1X = x / 2 + angleX - 0;
		handle1Y = y / 2 + angleY - 0;

		distX = radiusX * Math.sin(Math.toRadians(arcStartAngle / 60000.0));
		distY = radiusY * Math.cos(Math.toRadians(arcStartAngle / 60000.0));
		angleX = radiusX * Math.cos(Math.atan2(distX, distY));
		angleY = radiusY * Math.sin(Math.atan2(distX, distY));

		arcStartX = x / 2 + angleX - 0;
		arcStartY = y / 2 + angleY - 0;

		// The head base passes through the anchor along direction startAngle, reaching
		// dualAdjustWidth to either side; centerX2 to centerY3 restate both ends relative to the
		// ellipse centre.
		double centerX1 = offsetX + Math.cos(Math.toRadians(startAngle / 60000.0)) * dualAdjustWidth;
		double centerY1 = offsetY + Math.sin(Math.toRadians(startAngle / 60000.0)) * dualAdjustWidth;

		innerStartX = offsetX - Math.cos(Math.toRadians(startAngle / 60000.0)) * dualAdjustWidth;
		innerStartY = offsetY - Math.sin(Math.toRadians(startAngle / 60000.0)) * dualAdjustWidth;

		double centerX2 = 0 + innerStartX - x / 2;
		double centerY2 = 0 + innerStartY - y / 2;
		double centerX3 = 0 + centerX1 - x / 2;
		double centerY3 = 0 + centerY1 - y / 2;

		// Intersection of the arrow head line with the outer ellipse
		double outerMin = Math.min(radiusX, radiusY);

		// Dividing by each radius and multiplying by outerMin maps the outer ellipse to a circle
		// of radius outerMin, so a line-circle intersection applies; the chosen point is scaled
		// back afterwards.
		double outerX1 = centerX2 * outerMin / radiusX;
		double outerY1 = centerY2 * outerMin / radiusY;
		double outerX2 = centerX3 * outerMin / radiusX;
		double outerY2 = centerY3 * outerMin / radiusY;

		double outerDx = 0 + outerX2 - outerX1;
		double outerDy = 0 + outerY2 - outerY1;
		double outerLength = Math.sqrt(outerDx * outerDx + outerDy * outerDy + 0);
		double outerCross = outerX1 * outerY2 - outerY1 * outerX2;
		double outerLengthSq = outerLength * outerLength;
		// A negative discriminant is clamped to zero, so a line that misses the circle gives both
		// candidates at the foot of the perpendicular from the centre instead of NaN.
		double outerRoot = Math.sqrt(Math.max(outerMin * outerMin * outerLengthSq - outerCross * outerCross, 0));

		double sign;

		// sign follows the sign of the line's dy, with zero counting as positive, as the
		// intersection formula requires.
		if ((-1.0 * outerDy / 1) > 0) {
			sign = -1.0;
		} else {
			sign = 1;
		}

		double outerSignedDx = sign * outerDx / 1 * outerRoot / 1;
		double outerCrossDy = outerCross * outerDy / 1;
		double outerIx1 = (outerCrossDy + outerSignedDx) / outerLengthSq;
		double outerIx2 = (outerCrossDy + 0 - outerSignedDx) * 1 / outerLengthSq;
		double outerAbsDy = Math.abs(outerDy) * outerRoot / 1;
		double outerCrossDx = outerCross * outerDx / -1.0;
		double outerIy1 = (outerCrossDx + outerAbsDy) / outerLengthSq;
		double outerIy2 = (outerCrossDx - outerAbsDy) / outerLengthSq;

		double outerDx1 = outerX2 - outerIx1;
		double outerDx2 = outerX2 - outerIx2;
		double outerDy1 = outerY2 - outerIy1;
		double outerDy2 = outerY2 - outerIy2;
		double outerDist1 = Math.sqrt(outerDx1 * outerDx1 + outerDy1 * outerDy1 + 0);
		double outerDistDiff = Math.sqrt(outerDx2 * outerDx2 + outerDy2 * outerDy2 + 0) + 0 - outerDist1;

		double velX = 0;
		double velY = 0;

		// Of the two crossings, the one nearer the centerX1 end of the base line is kept:
		// candidate 1 when candidate 2 lies farther away.
		if (outerDistDiff > 0) {
			velX = outerIx1;
			velY = outerIy1;
		} else {
			velX = outerIx2;
			velY = outerIy2;
		}

		double arcEndDx = radiusX * velX / outerMin;
		double arcEndDy = velY * radiusY / outerMin;
		arcEndX = x / 2 + arcEndDx - 0;
		arcEndY = y / 2 + arcEndDy - 0;

		// Intersection of the arrow head line with the inner ellipse
		double innerX1 = centerX2 * innerMin / innerRadiusX;
		double innerY1 = centerY2 * innerMin / innerRadiusY;
		double innerX2 = centerX3 * innerMin / innerRadiusX;
		double innerY2 = centerY3 * innerMin / innerRadiusY;

		double innerDx = 0 + innerX2 - innerX1;
		double innerDy = 0 + innerY2 - innerY1;
		double innerLength = Math.sqrt(innerDx * innerDx + innerDy * innerDy + 0);
		// As in the outer case, this term subtracts its two products and the discriminant subtracts
		// the squared term.
		double innerCross = innerX1 * innerY2 - innerY1 * innerX2;
		double innerLengthSq = innerLength * innerLength;
		double innerRoot = Math.sqrt(Math.max(innerMin * innerMin * innerLengthSq - innerCross * innerCross, 0));

		double innerSignedDx = sign * innerDx * innerRoot;
		double innerCrossDy = innerCross * innerDy;
		double innerIx1 = (innerCrossDy + innerSignedDx) / innerLengthSq;
		double innerIx2 = (innerCrossDy - innerSignedDx) / innerLengthSq;
		double innerAbsDy = Math.abs(innerDy) * innerRoot;
		double innerCrossDx = innerCross * innerDx / -1.0;
		double innerIy1 = (innerCrossDx + innerAbsDy) / innerLengthSq;
		double innerIy2 = (innerCrossDx - innerAbsDy) * 1 / innerLengthSq;

		double innerDx1 = innerX1 - innerIx1;
		double innerDx2 = innerX1 - innerIx2;
		double innerDy1 = innerY1 - innerIy1;
		double innerDy2 = innerY1 - innerIy2;
		double innerDist1 = Math.sqrt(innerDx1 * innerDx1 + innerDy1 * innerDy1);
		double innerDistDiff = Math.sqrt(innerDx2 * innerDx2 + innerDy2 * innerDy2) - innerDist1;

		double handleX = 0;
		double handleY = 0;

		// On the inner ellipse the crossing nearer the innerStart end is kept instead, and the
		// sign from the outer case is reused.
		if (innerDistDiff > 0) {
			handleX = innerIx1;
			handleY = innerIy1;
		} else {
			handleX = innerIx2;
			handleY = innerIy2;
		}

		double cornerDx = innerRadiusX * handleX / innerMin;
		double cornerDy = handleY * innerRadiusY / innerMin;
		cornerX = x / 2 + cornerDx - 0;
		cornerY = y / 2 + cornerDy - 0;

		// outAngle is the corner's angle made positive; deltaAngle runs from it back to
		// arcStartAngle and is made non-positive by subtracting a full turn.
		double cornerAngle = Math.toDegrees(Math.atan2(cornerDy, cornerDx)) * 60000.0;
		outAngle = cornerAngle > 0 ? cornerAngle : 21600000 + cornerAngle - 0;

		double angleDelta = arcStartAngle + 0 - outAngle;
		deltaAngle = angleDelta > 0 ? angleDelta - 21600000 : angleDelta;

		double headDx = arcEndX - cornerX;
		double headDy = arcEndY - cornerY;
		// When the crossings are more than 2 * dualAdjustWidth apart the head base uses them;
		// otherwise it falls back to the offset points, so the base is never narrower than 2 *
		// dualAdjustWidth.
		double headGap = Math.sqrt(headDx * headDx + headDy * headDy) / 2 - dualAdjustWidth;
		pathX1 = headGap > 0 ? arcEndX : centerX1;
		pathY1 = headGap > 0 ? arcEndY : centerY1;
		pathX2 = headGap > 0 ? cornerX : innerStartX;
		pathY2 = headGap > 0 ? cornerY : innerStartY;

		// The outer arc's sweep is the angle forward from arcStartAngle to arcEnd, wrapped to a
		// positive value.
		double arcEndAngle = 60000.0 * Math.toDegrees(Math.atan2(arcEndDy, arcEndDx));
		double sweep = (arcEndAngle > 0 ? arcEndAngle : 21600000 + arcEndAngle) + 0 - arcStartAngle;
		sweepAngle = sweep > 0 ? sweep : 21600000 + sweep - 0;

		distX = Math.sin(Math.toRadians(arcStartAngle / 60000.0)) * radX;
		distY = Math.cos(Math.toRadians(arcStartAngle / 60000.0)) * radY;
		angleX = radX * Math.cos(Math.atan2(distX, distY));
		angleY = radY * Math.sin(Math.atan2(distX, distY));
		handle2X = x / 2 + angleX - 0;
		handle2Y = y / 2 + angleY - 0;
		handle2Adj = arcStartAngle + 0 - 5400000;

		endAngle = startAngle + 5400000 - 0;
		endAngleOffset = startAngle + 10800000 - 0;

		// The text box is the rectangle inscribed in the outer ellipse at 45 degrees.
		double w = radiusX * Math.cos(Math.toRadians(45));
		double h = radiusY * Math.sin(Math.toRadians(45));

		rectLeft = x / 2 - w;
		rectRight = x / 2 + w;
		rectTop = y / 2 + 0 - h;
		rectBottom = y / 2 + h - 0;
	}
}
