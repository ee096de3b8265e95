/*
 * Builds an elliptical arc inscribed in the box from (0, 0) to (x, y), from a start angle and an
 * end angle in 60000ths of a degree. update clamps both angles and works out the sweep, the two
 * end points on the ellipse, the tight bounds of the arc and the connection angles, then stores
 * them in fields. getPaths, getPath and getGuidePoints only read those fields, so update must run
 * after x or y changes and before any of them is called. getPaths returns a filled wedge to the
 * centre with no stroke, followed by an unfilled path over the same arc.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArcShape3 extends Shape {
	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	/**
	 * The defaults are 270 and 0 degrees scaled by 60000, so with no adjusts the arc turns a
	 * quarter circle from the top centre to the right middle, as traced in update.
	 */
	public static final double ADJ1_DEFAULT = 270.0 * 60000.0;
	public static final double ADJ2_DEFAULT = 0.0 * 60000.0;

	private double clampedStartAngle;
	private double swingAngle;

	private double startAngle = ADJ1_DEFAULT;
	private double endAngle = ADJ2_DEFAULT;
	private double startX;
	private double startY;
	private double endX;
	private double endY;
	private double startQuarterAngle;
	private double midAngle;
	private double endQuarterAngle;
	private double left;
	private double top;
	private double right;
	private double bottom;

	/**
	 * The angles are stored raw and are clamped only in update.
	 */
	public ArcShape3(double startAngle, double endAngle) {
		this();
		this.startAngle = startAngle;
		this.endAngle = endAngle;
	}

	public ArcShape3() {

	}

	/**
	 * A key missing from the map leaves that angle at its default.
	 */
	public ArcShape3(Map<String, Double> adjusts) {
		this();
		Double adj1 = adjusts.get(ADJ1_KEY);
		if (adj1 != null) {
			this.startAngle = adj1;
		}
		Double adj2 = adjusts.get(ADJ2_KEY);
		if (adj2 != null) {
			this.endAngle = adj2;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape coordinate = new AdjustableShape(startX, startX);
		coordinate.setAngleAdjust(startAngle);
		// These angle limits match the clamp that update applies.
		coordinate.setMinAngle(0.0);
		coordinate.setMaxAngle(21599999.0);
		AdjustableShape coordinate1 = new AdjustableShape(endX, endX);
		coordinate1.setAngleAdjust(endAngle);
		coordinate1.setMinAngle(0.0);
		coordinate1.setMaxAngle(21599999.0);
		return coordinates;
	}

	/**
	 * Three sites, at the start point, the centre and the end point, with the angles update
	 * derived.
	 */
	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(startQuarterAngle, startX, startY));
		list.add(new ConnectionSite(midAngle, x / 2.0, y / 2.0));
		list.add(new ConnectionSite(endQuarterAngle, endX, endY));
		return list;
	}

	@Override
	public Rect2 getPath() {
		// The bounds are update's left, top, right and bottom, each truncated to int.
		return new Rect2((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path2 = new Path2();
		path2.setExtrusionOk(false);
		path2.setStroke(false);
		path2.addCommand(new MoveTo(startX, startY));
		// The arc starts at the MoveTo point with radii x/2 and y/2, so it follows the inscribed
		// ellipse; the LineTo to the centre and the close then turn it into a wedge.
		path2.addCommand(new ArcToCommand(x / 2.0, y / 2.0, clampedStartAngle, swingAngle));
		path2.addCommand(new LineTo(x / 2.0, y / 2.0));
		path2.addCommand(new CloseCommand());
		list.add(path2);

		// The second path repeats the arc with fill off and without the lines to the centre.
		Path2 path3 = new Path2();
		path3.setFill(Path2.FillMode.None);
		path3.addCommand(new MoveTo(startX, startY));
		path3.addCommand(new ArcToCommand(x / 2.0, y / 2.0, clampedStartAngle, swingAngle));
		list.add(path3);
		return list;
	}

	@Override
	public void update() {
		// Both angles are held to 0..21599999, just under a full turn of 21600000.
		clampedStartAngle = (startAngle < 0.0) ? 0.0 : ((startAngle > 21599999.0) ? 21599999.0 : startAngle);
		double clampedEndAngle = (endAngle < 0.0) ? 0.0 : ((endAngle > 21599999.0) ? 21599999.0 : endAngle);
		double sweep = 0.0 + clampedEndAngle - clampedStartAngle;
		// A sweep of zero or less wraps by one full turn, so the arc always runs forward from
		// start to end. A start of 16200000 and an end of 0 give -16200000, hence 5400000, a
		// quarter turn; equal angles give a full ellipse.
		swingAngle = (sweep > 0.0) ? sweep : (21600000.0 + sweep - 0.0);

		// points where the start and end angles meet the ellipse
		double startWidthPart = x / 2.0 * Math.sin(Math.toRadians(clampedStartAngle / 60000.0));
		double startHeightPart = y / 2.0 * Math.cos(Math.toRadians(clampedStartAngle / 60000.0));
		// atan2 of the x-scaled sine against the y-scaled cosine gives the ellipse parameter at
		// which a ray at that angle from the centre meets the ellipse. At 270 degrees it is
		// atan2(-x/2, 0) = -π/2, so dx is 0 and dy is -y/2.
		double startDx = x / 2.0 * Math.cos(Math.atan2(startWidthPart, startHeightPart));
		double startDy = Math.sin(Math.atan2(startWidthPart, startHeightPart)) * (y / 2.0);
		double endWidthPart = x / 2.0 * Math.sin(Math.toRadians(clampedEndAngle / 60000.0));
		double endHeightPart = y / 2.0 * Math.cos(Math.toRadians(clampedEndAngle / 60000.0));
		double endDx = x / 2.0 * Math.cos(Math.atan2(endWidthPart, endHeightPart));
		double endDy = Math.sin(Math.atan2(endWidthPart, endHeightPart)) * (y / 2.0);
		// Adding x/2 and y/2 moves the points from the centre into box coordinates: the default
		// start lands at (x/2, 0) and the default end at (x, y/2).
		startX = startDx + x / 2.0 - 0.0;
		startY = startDy + y / 2.0 - 0.0;
		endX = x / 2.0 + endDx - 0.0;
		endY = y / 2.0 + endDy - 0.0;

		// the bounds reach an edge of the shape when the sweep passes that edge's angle
		// right
		double rightSweep = 21600000.0 - clampedStartAngle;
		// rightSweep is how far past the start the 0-degree direction lies. The arc reaches x only
		// if the sweep goes beyond it; otherwise the outer end point sets the edge.
		right = ((swingAngle + 0.0 - rightSweep) > 0.0) ? x : Math.max(startX, endX);
		// bottom
		double bottomSweep0 = 5400000.0 - clampedStartAngle;
		double bottomSweep1 = 27000000.0 - clampedStartAngle;
		// Bottom lies at 90 degrees, and a start already past it measures the distance through the
		// next turn. For the default start, 5400000 - 16200000 is negative, so 10800000 is used
		// and the quarter sweep leaves bottom at max(0, y/2) = y/2.
		double bottomSweep = (bottomSweep0 > 0.0) ? bottomSweep0 : bottomSweep1;
		bottom = ((swingAngle + 0.0 - bottomSweep) > 0.0) ? y : Math.max(startY, endY);
		// left
		double leftSweep0 = 10800000.0 - clampedStartAngle;
		double leftSweep1 = 32400000.0 - clampedStartAngle;
		double leftSweep = (leftSweep0 > 0.0) ? leftSweep0 : leftSweep1;
		left = ((swingAngle + 0.0 - leftSweep) > 0.0) ? 0.0 : Math.min(startX, endX);
		// top
		double topSweep0 = 16200000.0 - clampedStartAngle;
		double topSweep1 = 37800000.0 - clampedStartAngle;
		double topSweep = (topSweep0 > 0.0) ? topSweep0 : topSweep1;
		// The default start equals the top angle, so topSweep0 is 0, 21600000 is used, and top
		// comes from the start point at 0; the default bounds are x/2, 0, x, y/2.
		top = ((swingAngle + 0.0 - topSweep) > 0.0) ? 0.0 : Math.min(startY, endY);

		// The sites face a quarter turn back from the start and forward from the end, and the
		// centre faces halfway between: 10800000, 5400000 and 8100000 by default.
		startQuarterAngle = clampedStartAngle + 0.0 - 5400000.0;
		endQuarterAngle = clampedEndAngle + 5400000.0 - 0.0;
		midAngle = (startQuarterAngle + endQuarterAngle) / 2.0;
	}
}
