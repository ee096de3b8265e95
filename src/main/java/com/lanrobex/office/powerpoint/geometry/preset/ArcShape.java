/*
 * Builds a closed outline made of an inset base ellipse and nine rectangular teeth spaced 40°
 * apart, centred at 310°, 350°, 30°, 70°, 110°, 150°, 190°, 230° and 270°. update clamps the two
 * adjust values and writes every point and angle field. getPaths, getPath, getGuides and
 * getAdjustHandles only read those fields, so update must run before them. update computes the
 * teeth at 310°, 350°, 30° and 70° directly, mirrors their X values about x/2 to get the left-hand
 * teeth, and builds the 270° tooth on its own. getPaths walks the teeth in increasing angle order,
 * joining them with elliptical arcs.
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

public class ArcShape extends Shape {
	public static final String adj1Key = "adj1";
	public static final String adj2Key = "adj2";
	/**
	 * All pt, angle, mid and ratio fields are outputs of update and stay 0 until it runs.
	 */
	private double pt4X;
	private double pt10Y;
	private double pt1X;
	private double pt1Y;
	private double pt2X;
	private double pt2Y;
	private double pt3X;
	private double pt3Y;
	private double radiusX;
	private double radiusY;
	private double startAngle1;
	private double sweepAngle1;
	private double pt5X;
	private double pt5Y;
	private double pt6X;
	private double pt6Y;
	private double pt7X;
	private double pt7Y;
	private double startAngle2;
	private double sweepAngle2;
	private double pt8X;
	private double pt8Y;
	private double pt9X;
	private double pt9Y;
	private double pt10X;
	private double startAngle3;
	private double pt17X;
	private double startAngle5;
	private double sweepAngle5;
	private double pt18X;
	private double pt19X;
	private double startAngle6;
	private double sweepAngle3;
	private double pt11X;
	private double pt11Y;
	private double pt14X;
	private double pt14Y;
	private double pt15X;
	private double pt15Y;
	private double startAngle4;
	private double sweepAngle4;
	private double pt20X;
	private double pt21X;
	private double pt22X;
	private double pt22Y;
	private double startAngle7;
	private double pt23X;
	private double pt24X;
	private double pt25X;
	private double pt25Y;
	private double startAngle8;
	private double pt26X;
	private double pt27X;
	private double pt28X;
	private double pt28Y;
	private double startAngle9;
	private double pt29X;
	private double pt30X;
	private double pt12X;
	private double pt12Y;
	private double pt13X;
	private double midX1;
	private double midY1;
	private double midX2;
	private double midY2;
	private double midX3;
	private double midY3;
	private double midX4;
	private double midY4;
	private double ratio1;
	private double ratio2;
	private double ratio3;
	private double ratio4;
	private double pt13Y;
	private double pt16X;
	private double pt4Y;
	/**
	 * These are the only inputs. update clamps adjust1 to 0..20000 and adjust2 to 0..2679, and
	 * scales each as a fraction of 100000 of min(x, y) to get tooth depth and tooth width.
	 */
	private double adjust1 = 10000.0;
	private double adjust2 = 1763.0;
	/**
	 * Equal to the field initialisers above; nothing in this class reads them.
	 */
	public final static double defaultAdj1 = 10000;
	public final static double defaultAdj2 = 1763;

	/**
	 * The values are stored unclamped, so an out-of-range value is kept here but drawn at its
	 * limit once update runs.
	 */
	public ArcShape(double adj1, double adj2) {
		this();
		this.adjust1 = adj1;
		this.adjust2 = adj2;
	}

	public ArcShape() {
		super();
	}

	/**
	 * Keys that are absent or mapped to null keep the defaults. A null map throws
	 * NullPointerException at the first get.
	 */
	public ArcShape(Map<String, Double> presetValues) {
		this();
		Double val = presetValues.get(adj1Key);
		if (val != null)
			this.adjust1 = val;
		val = presetValues.get(adj2Key);
		if (val != null)
			this.adjust2 = val;
	}

	/**
	 * Reads pt12X and pt13X, so the handles reflect the last update and sit at 0 before any
	 * update. The bounds set on each handle, 0..20000 and 0..2679, equal the clamps in update.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		AdjustableShape handle0 = new AdjustableShape(pt12X, pt12X);
		handle0.setAdj4(adjust1);
		handle0.setAdj5(0);
		handle0.setAdj6(20000);
		handles.add(handle0);
		AdjustableShape handle1 = new AdjustableShape(pt13X, pt13X);
		handle1.setAdj1(adjust2);
		handle1.setAdj2(0);
		handle1.setAdj3(2679);
		handles.add(handle1);
		return handles;
	}

	/**
	 * One site per tooth. The first argument is the tooth's centre angle in 60000ths of a degree;
	 * for example, 1.86E07 / 60000 = 310°. Right-side sites sit at tooth-tip midpoints, and
	 * left-side sites reuse those Y values with mirrored X.
	 */
	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> locations = new ArrayList<ConnectionSite>();
		locations.add(new ConnectionSite(1.86E07, midX1, midY1));
		locations.add(new ConnectionSite(2.1E07, midX2, midY2));
		locations.add(new ConnectionSite(1.8E06, midX3, midY3));
		locations.add(new ConnectionSite(4.2E06, midX4, midY4));
		// Mirroring about the vertical axis maps angle a to 180° - a, so 110° pairs with 70°, 150°
		// with 30°, 190° with 350° and 230° with 310°. That is why ratio1 goes with midY4, ratio2
		// with midY3, and so on.
		locations
				.add(new ConnectionSite(6.6E06, ratio1, midY4));
		locations
				.add(new ConnectionSite(9E06, ratio2, midY3));
		locations
				.add(new ConnectionSite(1.14E07, ratio3, midY2));
		locations
				.add(new ConnectionSite(1.38E07, ratio4, midY1));
		// The top tooth is symmetric about x/2 by construction, so its tip uses x/2 and pt13Y
		// directly.
		locations.add(new ConnectionSite(1.62E07, x / 2.0, pt13Y));
		return locations;
	}

	/**
	 * Passes the mirrored X pt16X, then pt4Y, pt4X and pt10Y, truncated to int. pt4 and pt10 are
	 * high base corners of the 310° and 30° teeth on the ellipse, not tooth tips.
	 */
	@Override
	public Rect2 getPath() {
		return
				new Rect2((int) pt16X, (int) pt4Y,
						(int) pt4X, (int) pt10Y);
	}

	/**
	 * Each tooth is drawn as base corner, tip corner, tip corner, base corner, followed by an
	 * elliptical arc to the next tooth's low base corner. The field order here follows the angle
	 * order set up in update.
	 */
	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path0 = new Path2();
		// Starts at the low base corner of the 310° tooth, then goes to its two tip corners and
		// its high base corner.
		path0.addCommand(new MoveTo(pt1X, pt1Y));
		path0.addCommand(new LineTo(pt2X, pt2Y));
		path0.addCommand(new LineTo(pt3X, pt3Y));
		path0.addCommand(new LineTo(pt4X, pt4Y));
		// Arc along the base ellipse from the 310° tooth to the 350° tooth.
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle1,
				sweepAngle1));
		path0.addCommand(new LineTo(pt5X, pt5Y));
		path0.addCommand(new LineTo(pt6X, pt6Y));
		path0.addCommand(new LineTo(pt7X, pt7Y));
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle2,
				sweepAngle2));
		path0.addCommand(new LineTo(pt8X, pt8Y));
		path0.addCommand(new LineTo(pt9X, pt9Y));
		path0.addCommand(new LineTo(pt10X, pt10Y));
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle3,
				sweepAngle3));
		path0.addCommand(new LineTo(pt11X, pt11Y));
		path0.addCommand(new LineTo(pt14X, pt14Y));
		path0.addCommand(new LineTo(pt15X, pt15Y));
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle4,
				sweepAngle4));
		// From here on, each left tooth is a right tooth mirrored about x/2 and walked in reverse.
		// This one is the 70° tooth reflected to 110°, ending at the reflection of its low base
		// corner.
		path0.addCommand(new LineTo(pt20X, pt14Y));
		path0.addCommand(new LineTo(pt21X, pt11Y));
		path0.addCommand(new LineTo(pt22X, pt22Y));
		// Left-side arcs reuse the right-side sweeps in reverse order, because each gap mirrors
		// one on the right. The 150°-to-190° gap, for example, mirrors 350°-to-30°, and
		// subtracting its own atan2 angles would cross the ±180° jump.
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle7,
				sweepAngle3));
		path0.addCommand(new LineTo(pt23X, pt9Y));
		path0.addCommand(new LineTo(pt24X, pt8Y));
		path0.addCommand(new LineTo(pt25X, pt25Y));
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle8,
				sweepAngle2));
		path0.addCommand(new LineTo(pt26X, pt6Y));
		path0.addCommand(new LineTo(pt27X, pt5Y));
		path0.addCommand(new LineTo(pt28X, pt28Y));
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle9,
				sweepAngle1));
		path0.addCommand(new LineTo(pt29X, pt3Y));
		path0.addCommand(new LineTo(pt30X, pt2Y));
		// Mirror of pt1, the last corner of the 230° tooth before the arc to the top tooth.
		path0.addCommand(new LineTo(pt17X, pt1Y));
		// Arc from the 230° tooth to the top tooth. Its sweep equals that of the final arc from
		// the top tooth to 310°, which is why the same field is used twice.
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle5,
				sweepAngle5));
		// The top tooth's tip corners sit toothWidth inside its base corners and share pt13Y, so
		// the tip is level.
		path0.addCommand(new LineTo(pt18X, pt13Y));
		path0.addCommand(new LineTo(pt19X, pt13Y));
		path0.addCommand(new LineTo(pt12X, pt12Y));
		path0.addCommand(new ArcToCommand(radiusX, radiusY, startAngle6,
				sweepAngle5));
		// Closes the outline back to pt1, where the final arc from the top tooth ends.
		path0.addCommand(new CloseCommand());
		list.add(path0);
		return list;
	}

	/**
	 * Recomputes every derived field from adjust1, adjust2 and the inherited x and y, which act as
	 * width and height with centre (x/2, y/2). Call it again after any of these change.
	 */
	@Override
	public void update() {
		// Clamp to 0..20000; for example, 25000 becomes 20000. The field itself is not changed.
		double adj1 = 0;
		if (adjust1 < 0)
			adj1 = 0;
		else if (adjust1 > 20000)
			adj1 = 20000;
		else
			adj1 = adjust1;
		// Clamp to 0..2679, the same limit getAdjustHandles sets.
		double adj2 = 0;
		if (adjust2 < 0)
			adj2 = 0;
		else if (adjust2 > 2679)
			adj2 = 2679;
		else
			adj2 = adjust2;
		// Both values scale from the smaller side. With x = y = 100000 and the defaults,
		// toothDepth = 10000 and toothWidth = 1763.
		double toothDepth = adj1 * Math.min(x, y) / 100000.0;
		double toothWidth = Math.min(x, y) * adj2 / 100000.0;
		// The base ellipse is inset by toothDepth on every side; in the example both radii are
		// 40000.
		this.radiusY = y / 2.0 + 0.0 - toothDepth;
		this.radiusX = x / 2.0 + 0.0 - toothDepth;
		// Angles are measured in 60000ths of a degree.
		double halfAngle = Math.toDegrees(Math.atan2(1.0 * toothDepth / 2.0 + 1.0 * toothWidth / 2.0 - 0.0,
				radiusX + 0.0 - radiusY > 0.0 ? radiusY : radiusX)) * 60000.0;

		// Each tooth base spans centre ± halfAngle, where halfAngle = atan2((depth + width) / 2,
		// smaller radius). In the example, atan2(5881.5, 40000) ≈ 8.37°, about 501900 units, so
		// this tooth spans about 301.6° to 318.4°.
		double lowAngle1 = 1.86E07 - halfAngle;
		double highAngle1 = 1.86E07 + halfAngle - 0.0;
		// The angle is used as the ellipse's parametric angle: atan2(ry·sin, rx·cos) gives the
		// polar angle of that ellipse point. On a circle the two angles are equal.
		double lowCos1 = radiusX * Math.cos(Math.toRadians(lowAngle1 / 60000.0));
		double lowRy1 = radiusY;
		double lowEllipseAngle1 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(lowAngle1 / 60000.0)) * lowRy1, lowCos1)) * 60000.0;
		double lowRyCos1 = radiusY * Math.cos(Math.toRadians(lowEllipseAngle1 / 60000.0));
		double lowRxSin1 = radiusX * Math.sin(Math.toRadians(lowEllipseAngle1 / 60000.0));
		// Polar radius of the ellipse at that polar angle, rx·ry / sqrt((ry·cos)² + (rx·sin)²).
		// With equal radii it reduces to the radius itself.
		double lowDistance1 = Math.sqrt(lowRyCos1 * lowRyCos1 + lowRxSin1 * lowRxSin1 + 0.0);
		double lowRadius1 = radiusX * radiusY / lowDistance1;
		double lowOffsetX1 = Math.cos(Math.toRadians(lowEllipseAngle1 / 60000.0)) * lowRadius1;
		double lowOffsetY1 = Math.sin(Math.toRadians(lowEllipseAngle1 / 60000.0)) * lowRadius1;
		// Low base corner of the tooth, placed on the ellipse relative to the centre (x/2, y/2).
		this.pt1X = x / 2.0 + lowOffsetX1 - 0.0;
		this.pt1Y = lowOffsetY1 + y / 2.0 - 0.0;
		double highCos1 = radiusX * Math.cos(Math.toRadians(highAngle1 / 60000.0));
		double highRy1 = radiusY;
		// startAngle1 is the polar angle of the high base corner, and it also serves as the start
		// of the arc that leaves this tooth.
		this.startAngle1 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle1 / 60000.0)) * highRy1, highCos1)) * 60000.0;
		double highRyCos1 = radiusY * Math.cos(Math.toRadians(startAngle1 / 60000.0));
		double highRxSin1 = radiusX * Math.sin(Math.toRadians(startAngle1 / 60000.0));
		double highDistance1 = Math.sqrt(highRyCos1 * highRyCos1 + highRxSin1 * highRxSin1 + 0.0);
		double highRadius1 = radiusX * radiusY / highDistance1;
		double highOffsetX1 = Math.cos(Math.toRadians(startAngle1 / 60000.0)) * highRadius1;
		double highOffsetY1 = highRadius1 * Math.sin(Math.toRadians(startAngle1 / 60000.0));
		this.pt4X = highOffsetX1 + x / 2.0 - 0.0;
		this.pt4Y = highOffsetY1 + y / 2.0 - 0.0;
		double chordX1 = pt1X + 0.0 - pt4X;
		double chordY1 = pt1Y + 0.0 - pt4Y;
		Math.sqrt(chordX1 * chordX1 + chordY1 * chordY1 + 0.0);
		// atan2 takes (X, Y) here, so the sine and cosine of this angle are the chord's unit X and
		// unit Y. The width terms therefore move along the chord, and the depth terms move across
		// it.
		double chordAngle1 = Math.toDegrees(Math.atan2(chordX1, chordY1)) * 60000.0;
		double widthSin1 = Math.sin(Math.toRadians(chordAngle1 / 60000.0)) * toothWidth;
		double widthCos1 = Math.cos(Math.toRadians(chordAngle1 / 60000.0)) * toothWidth;
		// Each tip corner starts toothWidth in from its base corner along the chord between the
		// base corners.
		double sideAX1 = pt4X + widthSin1 - 0.0;
		double sideAY1 = pt4Y + widthCos1 - 0.0;
		double sideBX1 = pt1X + 0.0 - widthSin1;
		double sideBY1 = pt1Y + 0.0 - widthCos1;
		double depthSin1 = Math.sin(Math.toRadians(chordAngle1 / 60000.0)) * toothDepth;
		double depthCos1 = Math.cos(Math.toRadians(chordAngle1 / 60000.0)) * toothDepth;
		// The tip corners are then shifted toothDepth perpendicular to the chord, by (-unitY,
		// unitX). Checked on a circle at 30°, this points away from the centre.
		this.pt3Y = sideAY1 + depthSin1 - 0.0;
		this.pt3X = sideAX1 + 0.0 - depthCos1;
		this.pt2Y = sideBY1 + depthSin1 - 0.0;
		this.pt2X = sideBX1 + 0.0 - depthCos1;

		// The next three blocks repeat these steps for the 350°, 30° and 70° teeth. The low
		// corner's X is kept in a local for later mirroring, while its Y is stored straight into
		// the field the left half reads, here pt28Y.
		double lowAngle2 = 2.1E07 - halfAngle;
		double highAngle2 = 2.1E07 + halfAngle - 0.0;
		double lowCos2 = radiusX * Math.cos(Math.toRadians(lowAngle2 / 60000.0));
		double lowRy2 = radiusY;
		double lowEllipseAngle2 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(lowAngle2 / 60000.0)) * lowRy2, lowCos2)) * 60000.0;
		double lowRyCos2 = radiusY * Math.cos(Math.toRadians(lowEllipseAngle2 / 60000.0));
		double lowRxSin2 = radiusX * Math.sin(Math.toRadians(lowEllipseAngle2 / 60000.0));
		double lowDistance2 = Math.sqrt(lowRyCos2 * lowRyCos2 + lowRxSin2 * lowRxSin2 + 0.0);
		double lowRadius2 = radiusX * radiusY / lowDistance2;
		double lowOffsetX2 = Math.cos(Math.toRadians(lowEllipseAngle2 / 60000.0)) * lowRadius2;
		double lowOffsetY2 = lowRadius2 * Math.sin(Math.toRadians(lowEllipseAngle2 / 60000.0));
		double lowPointX2 = lowOffsetX2 + x / 2.0 - 0.0;
		this.pt28Y = lowOffsetY2 + y / 2.0 - 0.0;
		double highCos2 = radiusX * Math.cos(Math.toRadians(highAngle2 / 60000.0));
		double highRy2 = radiusY;
		this.startAngle2 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle2 / 60000.0)) * highRy2, highCos2)) * 60000.0;
		double highRyCos2 = radiusY * Math.cos(Math.toRadians(startAngle2 / 60000.0));
		double highRxSin2 = radiusX * Math.sin(Math.toRadians(startAngle2 / 60000.0));
		double highDistance2 = Math.sqrt(highRyCos2 * highRyCos2 + highRxSin2 * highRxSin2 + 0.0);
		double highRadius2 = radiusX * radiusY / highDistance2;
		double highOffsetX2 = Math.cos(Math.toRadians(startAngle2 / 60000.0)) * highRadius2;
		double highOffsetY2 = highRadius2 * Math.sin(Math.toRadians(startAngle2 / 60000.0));
		this.pt7X = highOffsetX2 + x / 2.0 - 0.0;
		this.pt7Y = highOffsetY2 + y / 2.0 - 0.0;
		double chordX2 = 0.0 + lowPointX2 - pt7X;
		double chordY2 = pt28Y + 0.0 - pt7Y;
		Math.sqrt(chordX2 * chordX2 + chordY2 * chordY2 + 0.0);
		double chordAngle2 = Math.toDegrees(Math.atan2(chordX2, chordY2)) * 60000.0;
		double widthSin2 = Math.sin(Math.toRadians(chordAngle2 / 60000.0)) * toothWidth;
		double widthCos2 = Math.cos(Math.toRadians(chordAngle2 / 60000.0)) * toothWidth;
		double sideAX2 = pt7X + widthSin2 - 0.0;
		double sideAY2 = pt7Y + widthCos2 - 0.0;
		double sideBY2 = pt28Y + 0.0 - widthCos2;
		double depthSin2 = Math.sin(Math.toRadians(chordAngle2 / 60000.0)) * toothDepth;
		double depthCos2 = Math.cos(Math.toRadians(chordAngle2 / 60000.0)) * toothDepth;
		this.pt6Y = sideAY2 + depthSin2 - 0.0;
		this.pt6X = sideAX2 + 0.0 - depthCos2;
		this.pt5Y = sideBY2 + depthSin2 - 0.0;
		// Same construction as pt2X, written in one expression from the kept low X.
		this.pt5X = 0.0 + lowPointX2 - widthSin2 + 0.0 - depthCos2;
		// Sweep from the 310° tooth's high corner to the 350° tooth's low corner. atan2 returns
		// 318.4° as about -41.6° and 341.6° as about -18.4°, giving a positive sweep of about
		// 23.3° in the example.
		this.sweepAngle1 = lowEllipseAngle2 + 0.0 - startAngle1;

		double lowAngle3 = 1.8E06 - halfAngle;
		double highAngle3 = 1.8E06 + halfAngle - 0.0;
		double lowCos3 = radiusX * Math.cos(Math.toRadians(lowAngle3 / 60000.0));
		double lowRy3 = radiusY;
		double lowEllipseAngle3 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(lowAngle3 / 60000.0)) * lowRy3, lowCos3)) * 60000.0;
		double lowRyCos3 = radiusY * Math.cos(Math.toRadians(lowEllipseAngle3 / 60000.0));
		double lowRxSin3 = radiusX * Math.sin(Math.toRadians(lowEllipseAngle3 / 60000.0));
		double lowDistance3 = Math.sqrt(lowRyCos3 * lowRyCos3 + lowRxSin3 * lowRxSin3 + 0.0);
		double lowRadius3 = radiusX * radiusY / lowDistance3;
		double lowOffsetX3 = Math.cos(Math.toRadians(lowEllipseAngle3 / 60000.0)) * lowRadius3;
		double lowOffsetY3 = lowRadius3 * Math.sin(Math.toRadians(lowEllipseAngle3 / 60000.0));
		double lowPointX3 = lowOffsetX3 + x / 2.0 - 0.0;
		this.pt25Y = lowOffsetY3 + y / 2.0 - 0.0;
		double highCos3 = radiusX * Math.cos(Math.toRadians(highAngle3 / 60000.0));
		double highRy3 = radiusY;
		this.startAngle3 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle3 / 60000.0)) * highRy3, highCos3)) * 60000.0;
		double highRyCos3 = radiusY * Math.cos(Math.toRadians(startAngle3 / 60000.0));
		double highRxSin3 = radiusX * Math.sin(Math.toRadians(startAngle3 / 60000.0));
		double highDistance3 = Math.sqrt(highRyCos3 * highRyCos3 + highRxSin3 * highRxSin3 + 0.0);
		double highRadius3 = radiusX * radiusY / highDistance3;
		double highOffsetX3 = Math.cos(Math.toRadians(startAngle3 / 60000.0)) * highRadius3;
		double highOffsetY3 = highRadius3 * Math.sin(Math.toRadians(startAngle3 / 60000.0));
		this.pt10X = highOffsetX3 + x / 2.0 - 0.0;
		this.pt10Y = highOffsetY3 + y / 2.0 - 0.0;
		double chordX3 = 0.0 + lowPointX3 - pt10X;
		double chordY3 = pt25Y + 0.0 - pt10Y;
		Math.sqrt(chordX3 * chordX3 + chordY3 * chordY3 + 0.0);
		double chordAngle3 = Math.toDegrees(Math.atan2(chordX3, chordY3)) * 60000.0;
		double widthSin3 = Math.sin(Math.toRadians(chordAngle3 / 60000.0)) * toothWidth;
		double widthCos3 = Math.cos(Math.toRadians(chordAngle3 / 60000.0)) * toothWidth;
		double sideAX3 = pt10X + widthSin3 - 0.0;
		double sideAY3 = pt10Y + widthCos3 - 0.0;
		double sideBY3 = pt25Y + 0.0 - widthCos3;
		double depthSin3 = Math.sin(Math.toRadians(chordAngle3 / 60000.0)) * toothDepth;
		double depthCos3 = Math.cos(Math.toRadians(chordAngle3 / 60000.0)) * toothDepth;
		this.pt9Y = sideAY3 + depthSin3 - 0.0;
		this.pt9X = sideAX3 + 0.0 - depthCos3;
		this.pt8Y = sideBY3 + depthSin3 - 0.0;
		this.pt8X = 0.0 + lowPointX3 - widthSin3 + 0.0 - depthCos3;
		// The high corner at 358.4° comes back as about -1.6° and the low corner of 30° as about
		// 21.6°, so this sweep also stays positive.
		this.sweepAngle2 = lowEllipseAngle3 + 0.0 - startAngle2;

		double lowAngle4 = 4.2E06 - halfAngle;
		double highAngle4 = 4.2E06 + halfAngle - 0.0;
		double lowCos4 = radiusX * Math.cos(Math.toRadians(lowAngle4 / 60000.0));
		double lowRy4 = radiusY;
		double lowEllipseAngle4 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(lowAngle4 / 60000.0)) * lowRy4, lowCos4)) * 60000.0;
		double lowRyCos4 = radiusY * Math.cos(Math.toRadians(lowEllipseAngle4 / 60000.0));
		double lowRxSin4 = radiusX * Math.sin(Math.toRadians(lowEllipseAngle4 / 60000.0));
		double lowDistance4 = Math.sqrt(lowRyCos4 * lowRyCos4 + lowRxSin4 * lowRxSin4 + 0.0);
		double lowRadius4 = radiusX * radiusY / lowDistance4;
		double lowOffsetX4 = Math.cos(Math.toRadians(lowEllipseAngle4 / 60000.0)) * lowRadius4;
		double lowOffsetY4 = lowRadius4 * Math.sin(Math.toRadians(lowEllipseAngle4 / 60000.0));
		double lowPointX4 = lowOffsetX4 + x / 2.0 - 0.0;
		this.pt22Y = lowOffsetY4 + y / 2.0 - 0.0;
		double highCos4 = radiusX * Math.cos(Math.toRadians(highAngle4 / 60000.0));
		double highRy4 = radiusY;
		this.startAngle4 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle4 / 60000.0)) * highRy4, highCos4)) * 60000.0;
		double highRyCos4 = radiusY * Math.cos(Math.toRadians(startAngle4 / 60000.0));
		double highRxSin4 = radiusX * Math.sin(Math.toRadians(startAngle4 / 60000.0));
		double highDistance4 = Math.sqrt(highRyCos4 * highRyCos4 + highRxSin4 * highRxSin4 + 0.0);
		double highRadius4 = radiusX * radiusY / highDistance4;
		double highOffsetX4 = Math.cos(Math.toRadians(startAngle4 / 60000.0)) * highRadius4;
		double highOffsetY4 = highRadius4 * Math.sin(Math.toRadians(startAngle4 / 60000.0));
		this.pt15X = highOffsetX4 + x / 2.0 - 0.0;
		this.pt15Y = highOffsetY4 + y / 2.0 - 0.0;
		double chordX4 = 0.0 + lowPointX4 - pt15X;
		double chordY4 = pt22Y + 0.0 - pt15Y;
		Math.sqrt(chordX4 * chordX4 + chordY4 * chordY4 + 0.0);
		double chordAngle4 = Math.toDegrees(Math.atan2(chordX4, chordY4)) * 60000.0;
		double widthSin4 = Math.sin(Math.toRadians(chordAngle4 / 60000.0)) * toothWidth;
		double widthCos4 = Math.cos(Math.toRadians(chordAngle4 / 60000.0)) * toothWidth;
		double sideAX4 = pt15X + widthSin4 - 0.0;
		double sideAY4 = pt15Y + widthCos4 - 0.0;
		double sideBY4 = pt22Y + 0.0 - widthCos4;
		double depthSin4 = Math.sin(Math.toRadians(chordAngle4 / 60000.0)) * toothDepth;
		double depthCos4 = Math.cos(Math.toRadians(chordAngle4 / 60000.0)) * toothDepth;
		this.pt14Y = sideAY4 + depthSin4 - 0.0;
		this.pt14X = sideAX4 + 0.0 - depthCos4;
		this.pt11Y = sideBY4 + depthSin4 - 0.0;
		this.pt11X = 0.0 + lowPointX4 - widthSin4 + 0.0 - depthCos4;
		this.sweepAngle3 = lowEllipseAngle4 + 0.0 - startAngle3;

		// For the 110° tooth only polar angles are computed, since its points are mirrors of the
		// 70° tooth.
		double lowAngle5 = 6.6E06 - halfAngle;
		double highAngle5 = 6.6E06 + halfAngle - 0.0;
		double lowCos5 = radiusX * Math.cos(Math.toRadians(lowAngle5 / 60000.0));
		double lowRy5 = radiusY;
		double lowEllipseAngle5 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(lowAngle5 / 60000.0)) * lowRy5, lowCos5)) * 60000.0;
		double highCos5 = radiusX * Math.cos(Math.toRadians(highAngle5 / 60000.0));
		double highRy5 = radiusY;
		this.startAngle7 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle5 / 60000.0)) * highRy5, highCos5)) * 60000.0;
		// Mirror about x/2 is x - X; with x = 100000, an X of 70000 becomes 30000. The 70° values
		// must already be set, so this block has to follow that one.
		this.pt22X = x + 0.0 - lowPointX4;
		this.pt21X = x + 0.0 - pt11X;
		this.pt20X = x + 0.0 - pt14X;
		// Sweep across the gap from the 70° tooth to the 110° tooth.
		this.sweepAngle4 = lowEllipseAngle5 + 0.0 - startAngle4;

		// For the 150°, 190° and 230° teeth only the start angle of the arc after each tooth is
		// needed, because their sweeps are reused from the mirrored right-side gaps.
		double highAngle6 = 9E06 + halfAngle - 0.0;
		double highCos6 = radiusX * Math.cos(Math.toRadians(highAngle6 / 60000.0));
		double highRy6 = radiusY;
		this.startAngle8 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle6 / 60000.0)) * highRy6, highCos6)) * 60000.0;
		this.pt25X = x + 0.0 - lowPointX3;
		this.pt24X = x + 0.0 - pt8X;
		this.pt23X = x + 0.0 - pt9X;

		double highAngle7 = 1.14E07 + halfAngle - 0.0;
		double highCos7 = radiusX * Math.cos(Math.toRadians(highAngle7 / 60000.0));
		double highRy7 = radiusY;
		this.startAngle9 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle7 / 60000.0)) * highRy7, highCos7)) * 60000.0;
		this.pt28X = x + 0.0 - lowPointX2;
		this.pt27X = x + 0.0 - pt5X;
		this.pt26X = x + 0.0 - pt6X;

		double highAngle8 = 1.38E07 + halfAngle - 0.0;
		double highCos8 = radiusX * Math.cos(Math.toRadians(highAngle8 / 60000.0));
		double highRy8 = radiusY;
		this.startAngle5 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle8 / 60000.0)) * highRy8, highCos8)) * 60000.0;
		// pt16X, the mirror of pt4X, is also the first value getPath passes.
		this.pt16X = x + 0.0 - pt4X;
		this.pt17X = x + 0.0 - pt1X;
		this.pt30X = x + 0.0 - pt2X;
		this.pt29X = x + 0.0 - pt3X;

		// The top tooth's base corners lie on the ellipse at 270° ± halfAngle.
		double lowAngle9 = 1.62E07 - halfAngle;
		double highAngle9 = halfAngle + 1.62E07 - 0.0;
		double highCos9 = radiusX * Math.cos(Math.toRadians(highAngle9 / 60000.0));
		double highRy9 = radiusY;
		this.startAngle6 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(highAngle9 / 60000.0)) * highRy9, highCos9)) * 60000.0;
		double highRyCos9 = radiusY * Math.cos(Math.toRadians(startAngle6 / 60000.0));
		double highRxSin9 = radiusX * Math.sin(Math.toRadians(startAngle6 / 60000.0));
		double highDistance9 = Math.sqrt(highRyCos9 * highRyCos9 + highRxSin9 * highRxSin9 + 0.0);
		double highRadius9 = radiusX * radiusY / highDistance9;
		double highOffsetX9 = Math.cos(Math.toRadians(startAngle6 / 60000.0)) * highRadius9;
		double highOffsetY9 = highRadius9 * Math.sin(Math.toRadians(startAngle6 / 60000.0));
		// High base corner of the top tooth. pt13X below mirrors its X, so the tooth is symmetric
		// about x/2 without computing a point from lowAngle9.
		this.pt12X = x / 2.0 + highOffsetX9 - 0.0;
		this.pt12Y = highOffsetY9 + y / 2.0 - 0.0;
		double lowCos9 = radiusX * Math.cos(Math.toRadians(lowAngle9 / 60000.0));
		double lowRy9 = radiusY;
		double lowEllipseAngle9 = Math.toDegrees(Math.atan2(
				Math.sin(Math.toRadians(lowAngle9 / 60000.0)) * lowRy9, lowCos9)) * 60000.0;
		this.pt13X = x / 2.0 + 0.0 - highOffsetX9;
		this.pt19X = pt12X + 0.0 - toothWidth;
		this.pt18X = toothWidth + pt13X - 0.0;
		// The tip lies toothDepth below pt12Y in Y, on the side away from the centre at 270°.
		this.pt13Y = pt12Y + 0.0 - toothDepth;
		// Sweep from the 230° tooth's high corner to the top tooth's low corner. getPaths also
		// uses it for the final arc across the mirrored gap to 310°.
		this.sweepAngle5 = lowEllipseAngle9 + 0.0 - startAngle5;
		// Tip midpoints of the 310°, 350°, 30° and 70° teeth, used by getGuides. The left teeth
		// get mirrored X values through the ratio fields below.
		this.midX1 = (pt2X + pt3X) / 2;
		this.midY1 = (pt2Y + pt3Y) / 2;
		this.midX2 = (pt5X + pt6X) / 2;
		this.midY2 = (pt5Y + pt6Y) / 2;
		this.midX3 = (pt8X + pt9X) / 2;
		this.midY3 = (pt8Y + pt9Y) / 2;
		this.midX4 = (pt11X + pt14X) / 2;
		this.midY4 = (pt11Y + pt14Y) / 2;
		// These mirror a midpoint X about x/2. getGuides passes
		// them in the X slot of the left-side sites.
		this.ratio1 = (0 + x) - midX4;
		this.ratio2 = (0 + x) - midX3;
		this.ratio3 = (0 + x) - midX2;
		this.ratio4 = (0 + x) - midX1;
	}
}
