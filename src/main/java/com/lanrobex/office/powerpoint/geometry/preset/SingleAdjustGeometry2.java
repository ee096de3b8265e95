/*
 * Builds a closed four-vertex outline cut by one adjust value. adj, clamped to 0..100000, sets how
 * far the first vertex sits down the left edge and the second along the top edge, as fractions of
 * y and x. update stores those offsets and the midpoints derived from them, and getPaths,
 * buildGuides and getPath read the stored values. update must therefore run first after any change
 * to x, y or adj.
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

/**
 * Shape whose geometry is based on a single adjust value ("adj")
 * constrained between 0 and 100,000.
 */
public class SingleAdjustGeometry2 extends Shape {

	public static final String ADJ_KEY = "adj";

	public static final double DEFAULT_ADJ = 50000.0;

	/**
	 * Kept as given. update clamps a local copy, while buildHandles passes this raw value.
	 */
	private double adj = DEFAULT_ADJ;

	private double centerX;
	private double yOffset;
	private double xOffset;
	private double halfX;
	private double centerY;
	private double halfY;


	public SingleAdjustGeometry2(double adj) {
		this();
		this.adj = adj;
	}

	public SingleAdjustGeometry2() {
		// empty
	}

	/**
	 * A null map throws NullPointerException on get. A missing or null "adj" entry keeps
	 * DEFAULT_ADJ.
	 */
	public SingleAdjustGeometry2(Map<String, Double> properties) {
		this();
		final Double adj = properties.get(ADJ_KEY);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public List<Coordinate> buildHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();

		AdjustableShape adjustableShape = new AdjustableShape(0, 0);
		adjustableShape.setAdjustY(adj);
		adjustableShape.setMinY(0);
		adjustableShape.setMaxY(100000.0);
		handles.add(adjustableShape);

		return handles;
	}

	public List<ConnectionSite> buildGuides() {
		List<ConnectionSite> guides = new ArrayList<ConnectionSite>();

		// The points are the centre, the midpoint of the left edge between yOffset and y, and the
		// midpoint of the slanted edge from (0, yOffset) to (xOffset, 0). The last is the midpoint
		// of the top edge between xOffset and x.
		guides.add(new ConnectionSite(0, x / 2.0, y / 2.0));
		guides.add(new ConnectionSite(5400000 * 2, 0, centerY));
		guides.add(new ConnectionSite(5400000 * 2, halfX, halfY));
		guides.add(new ConnectionSite(5400000 * 3, centerX, 0));

		return guides;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) centerX, (int) centerY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 p1 = new Path2();
		p1.addCommand(new MoveTo(0, yOffset));
		p1.addCommand(new LineTo(xOffset, 0));
		p1.addCommand(new LineTo(x, 0));
		p1.addCommand(new LineTo(0, y));
		p1.addCommand(new CloseCommand());

		paths.add(p1);

		return paths;
	}

	@Override
	public void update() {
		// Below 0 becomes 0 and above 100000 becomes 100000. For non-negative x and y, both
		// offsets therefore stay within 0..x and 0..y.
		double clampedAdj = adj < 0 ? 0 : adj > 100000.0 ? 100000.0 : adj;

		// Example: x = 200, y = 100 and adj = 50000 give xOffset 100, halfX 50 and centerX 150,
		// then yOffset 50, halfY 25 and centerY 75.
		double scaledWidth = x * clampedAdj / 100000.0;
		xOffset = scaledWidth;

		double halfWidth = xOffset * 1.0 / 2;
		halfX = halfWidth;

		double middleX = (xOffset + x) / 2.0;
		centerX = middleX;

		double scaledHeight = clampedAdj * y / 100000.0;
		yOffset = scaledHeight;

		double halfHeight = scaledHeight * 1.0 / 2;
		halfY = halfHeight;

		double middleY = (scaledHeight + y) / 2.0;
		centerY = middleY;
	}

}
