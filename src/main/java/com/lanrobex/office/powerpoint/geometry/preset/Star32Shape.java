package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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
 * Thirty-two-point star preset shape, with one adjust value: the inner radius in 1/100000 of the
 * outer one.
 */
public class Star32Shape extends Shape {
	/**
	 * Name of the adj value.
	 */
	public static final String ADJ_KEY = "adj";
	/**
	 * Default adj value.
	 */
	public static final double DEFAULT_ADJ = 37500d;
	/**
	 * Number of outer tips.
	 */
	private static final int POINTS = 32;

	/**
	 * Clamped to [0,50000] only inside update(); the stored value stays as given.
	 */
	private double adj;
	/**
	 * Vertices clockwise from the left tip: even indices are the tips, odd ones the inner
	 * vertices.
	 */
	private double[] vertexX = new double[POINTS * 2];
	private double[] vertexY = new double[POINTS * 2];
	// text rectangle, START
	private double diagLeftX;
	private double diagTopY;
	private double diagRightX;
	private double diagBottomY;
	// END

	/**
	 * Sets the adj value directly; the valid range is [0,50000].
	 */
	public Star32Shape(final double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * Creates the shape with the default adj value.
	 */
	public Star32Shape() {
		super();
		adj = DEFAULT_ADJ;
	}

	/**
	 * Creates the shape from an adjust value map; a missing or null entry keeps DEFAULT_ADJ.
	 */
	public Star32Shape(final Map<String, Double> adjustValues) {
		this();
		Double t = adjustValues.get(ADJ_KEY);
		if (t != null)
			this.adj = t;
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape coord1 = new AdjustableShape(x / 2, x / 2);
		coord1.setAdj4(adj);
		coord1.setAdj5(0d);
		coord1.setAdj6(50000d);
		coordinates.add(coord1);
		return coordinates;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		// Only the four axis tips are exposed, in the order top, left, bottom, right.
		connectionSites.add(new ConnectionSite(16200000d, x / 2, 0));
		connectionSites.add(new ConnectionSite(10800000d, 0, y / 2));
		connectionSites.add(new ConnectionSite(5400000d, x / 2, y));
		connectionSites.add(new ConnectionSite(0d, x, y / 2));
		return connectionSites;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) diagLeftX, (int) diagTopY, (int) diagRightX,
				(int) diagBottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(vertexX[0], vertexY[0]));
		for (int i = 1; i < vertexX.length; i++) {
			path.addCommand(new LineTo(vertexX[i], vertexY[i]));
		}
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double modelAdj;
		// Values outside [0,50000] are clamped here, so the geometry never sees them.
		if (adj < 0d) {
			modelAdj = 0d;
		} else if (adj > 50000d) {
			modelAdj = 50000d;
		} else
			modelAdj = adj;
		double hc = x / 2;
		double vc = y / 2;
		double innerX = hc * modelAdj / 50000;
		double innerY = vc * modelAdj / 50000;
		// Tips lie every 11.25 degrees on the outer ellipse, starting at the left tip (180
		// degrees) and turning clockwise; each inner vertex lies midway between two tips.
		for (int i = 0; i < vertexX.length; i++) {
			double angle = Math.toRadians(180d + i * 180d / POINTS);
			boolean tip = (i % 2) == 0;
			vertexX[i] = hc + (tip ? hc : innerX) * Math.cos(angle);
			vertexY[i] = vc + (tip ? vc : innerY) * Math.sin(angle);
		}
		// The text box is the square inscribed in the inner ellipse.
		double xDim = innerX * Math.cos(Math.toRadians(45));
		double yDim = innerY * Math.sin(Math.toRadians(45));
		diagLeftX = hc - xDim;
		diagTopY = vc - yDim;
		diagRightX = hc + xDim;
		diagBottomY = vc + yDim;
	}
}
