/*
 * Builds an outline with a quarter-circle arc at each corner and straight runs between them.
 * update() clamps the adjust value and derives the radius and the inner and inset positions from
 * width x and height y; getPaths() and getPath() only read those fields, so update() must run
 * first. The first path is fill-only and the second is a stroke-only outline.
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
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shape with four corner arcs; the adjust value, clamped to 0..50000,
 * sets the radius relative to the shorter side.
 */
public class QuarterRoundShape extends Shape {
	public static final String ADJ_KEY = "adj";
	/**
	 * @default 16667
	 */
	public static final double DEFAULT_ADJ = 16667;

	private double adjValue = DEFAULT_ADJ;

	/**
	 * Derived in update(); all remain 0.0 until it runs.
	 */
	private double cornerRadius;
	private double cornerOffset;
	private double xInner;
	private double yInner;
	private double right;
	private double bottom;

	public QuarterRoundShape(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public QuarterRoundShape() {
	}

	public QuarterRoundShape(Map<String, Double> map) {
		this();

		Double adj = map.get(ADJ_KEY);
		if (adj != null) {
			adjValue = adj;
		}
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> adjList = new ArrayList<Coordinate>();

		// setAdj5 and setAdj6 receive 0 and 50000, the same bounds that update() clamps to.
		AdjustableShape coord = new AdjustableShape(0, 0);
		coord.setAdj4(adjValue);
		coord.setAdj5(0.0);
		coord.setAdj6(50000.0);
		adjList.add(coord);

		return adjList;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000.0, x / 2, 0));
		sites.add(new ConnectionSite(10800000.0, 0, y / 2));
		sites.add(new ConnectionSite(5400000.0, x / 2, y));
		sites.add(new ConnectionSite(0, x, y / 2));
		return sites;
	}

	@Override
	public Rect2 getPath() {
		// The box is inset by cornerOffset on every side. With x = 1200, y = 600 and the default
		// adjust, it runs from (29, 29) to (1170, 570) after int truncation.
		return new Rect2((int) cornerOffset, (int) cornerOffset, (int) right, (int) bottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.setExtrusionOk(false);
		p1.setStroke(false);

		// The filled path starts at the left end of the top-left arc and runs clockwise through
		// all four arcs, ending with CloseCommand.
		p1.addCommand(new MoveTo(0, cornerRadius));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 10800000.0,
				5400000.0));
		p1.addCommand(new LineTo(xInner, 0));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000.0,
				5400000.0));
		p1.addCommand(new LineTo(x, yInner));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0,
				5400000.0));
		p1.addCommand(new LineTo(cornerRadius, y));
		p1.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000.0,
				5400000.0));
		p1.addCommand(new CloseCommand());
		paths.add(p1);

		Path2 p2 = new Path2();
		p2.setFill(Path2.FillMode.None);

		// The MoveTo to (xInner, 0) lifts the pen and no CloseCommand follows. So the sides and
		// all four arcs are stroked, but the straight top and bottom runs between the arcs are
		// not.
		p2.addCommand(new MoveTo(cornerRadius, y));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000.0,
				5400000.0));
		p2.addCommand(new LineTo(0, cornerRadius));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 10800000.0,
				5400000.0));
		p2.addCommand(new MoveTo(xInner, 0));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 16200000.0,
				5400000.0));
		p2.addCommand(new LineTo(x, yInner));
		p2.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0,
				5400000.0));

		paths.add(p2);

		return paths;
	}

	@Override
	public void update() {
		double val;
		// Values below 0 become 0 and values above 50000 become 50000. At 50000 the radius is half
		// the shorter side, so the arcs on the shorter sides meet. At 0 the arcs shrink to points.
		val = adjValue < 0 ? 0 : (adjValue > 50000 ? 50000 : adjValue);
		// Example with x = 1200, y = 600 and adjust 16667: cornerRadius = 16667 * 600 / 100000 =
		// 100.00, xInner = 1100.00, yInner = 500.00, cornerOffset = 29289 * 100.00 / 100000 =
		// 29.29, right = 1170.71, bottom = 570.71.
		cornerRadius = (val * Math.min(x, y)) / 100000;
		xInner = 0 + x - cornerRadius;
		yInner = 0 + y - cornerRadius;
		cornerOffset = (29289 * cornerRadius) / 100000;
		right = 0 + x - cornerOffset;
		bottom = 0 + y - cornerOffset;
	}
}
