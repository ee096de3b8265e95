/*
 * Draws a shape whose body spans the full width, bounded above and below by elliptical arcs with
 * horizontal radius x/2 and vertical radius offset. It adds a lightened full ellipse at the top
 * and a separate unfilled outline. One adjustment value sets the arc height. update() clamps it
 * against the current size and stores offset, top and bottom, which getPaths, getPath and the
 * handle and connection-site builders all read. update() therefore has to run after any size or
 * adjustment change and before those methods, or they see stale or zero values.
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

public class AdjustableShape1 extends Shape {

	/**
	 * Raw adjustment as given; update() clamps a copy, so the stored value survives a resize and
	 * is clamped again against the new maximum.
	 */
	private double adjValue = defaultAdj;

	/**
	 * Largest allowed adjustment, 50000 * y / min(x, y): for x = 200, y = 100 it is 50000, and for
	 * x = 100, y = 400 it is 200000, so offset never exceeds y / 4.
	 */
	private double maxAdjValue;
	private double offset;
	private double top;
	private double bottom;

	public static final String adjKey = "adj";

	public static final double defaultAdj = 25000;


	/**
	 *
	 * @param adjValue2 adjust value
	 */
	public AdjustableShape1(double adjValue2) {
		this();
		this.adjValue = adjValue2;
	}

	public AdjustableShape1() {
		super();
	}

	public AdjustableShape1(Map<String, Double> map) {
		this();
		Double adj1Given = map.get(adjKey);
		if (adj1Given != null)
			adjValue = adj1Given;
	}

	public List<Coordinate> buildHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		// Single handle at (x/2, x/2) carrying the current adjustment and the range 0 to
		// maxAdjValue, the same bounds update() clamps to.
		AdjustableShape newShape = new AdjustableShape(x/2.0, x/2.0);
		newShape.setAdj4(adjValue);
		newShape.setAdj5(0);
		newShape.setAdj6(maxAdjValue);
		handles.add(newShape);

		return handles;
	}

	public List<ConnectionSite> buildConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();

		// This site sits at y = top (twice offset), below the top-edge site at y = 0 that is added
		// next with the same angle.
		connectionSites.add(new ConnectionSite(16200000, (x / 2.0f), top));
	    connectionSites.add(new ConnectionSite(16200000, (x / 2.0f), 0));
	    connectionSites.add( new ConnectionSite(10800000, 0, y / 2.0f));
	    connectionSites.add(new ConnectionSite(5400000, (x / 2.0f), y));
	    connectionSites.add( new ConnectionSite(0, x, y / 2.0f));

		return connectionSites;
	}

	@Override
	public Rect2 getPath() {
		// Text rectangle between top and bottom; the casts truncate, so offset 12.5 gives top 25
		// and, for y = 100, bottom 87.
		return new Rect2(0, (int)top, (int) x, (int)bottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setStroke(false);
		// Filled, unstroked body: an arc from the left edge at height offset, down the right side
		// to bottom, a second arc, then close.
		path.addCommand(new MoveTo(0, offset));
		path.addCommand(new ArcToCommand(x/2.0, offset, 10800000, -10800000));
		path.addCommand(new LineTo(x, bottom));
		path.addCommand(new ArcToCommand(x/2.0, offset, 0, 10800000));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new Path2();
		path.setExtrusionOk(false);
		// Lighten fill over two half arcs at height offset, which together trace the full top
		// ellipse.
		path.setFill(Path2.FillMode.Lighten);
		path.setStroke(false);
		path.addCommand(new MoveTo(0, offset));
		path.addCommand(new ArcToCommand(x/2.0, offset, 10800000, 10800000));
		path.addCommand(new ArcToCommand(x/2.0, offset, 0, 10800000));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(Path2.FillMode.None);
		// Outline only: starts at the right edge, traces the top ellipse, then the right side,
		// lower arc and left side, with no close command.
		path.addCommand(new MoveTo(x, offset));
		path.addCommand(new ArcToCommand(x/2.0, offset, 0, 10800000));
		path.addCommand(new ArcToCommand(x/2.0, offset, 10800000, 10800000));
		path.addCommand(new LineTo(x, bottom));
		path.addCommand(new ArcToCommand(x/2.0, offset, 0, 10800000));
		path.addCommand(new LineTo(0, offset));
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// With min(x, y) = 0 the division gives NaN or infinity, yet offset still ends at 0
		// because it is multiplied by min(x, y).
		maxAdjValue = 50000.0f * y/Math.min(x,y);
        double adjvalVal = adjValue;
        if (adjvalVal < 0) {
        	adjvalVal = 0;
        } else if (adjvalVal > maxAdjValue) {
            adjvalVal = maxAdjValue;
        }
        // Default 25000 with min(x, y) = 100 gives offset 12.5, top 25 and, for y = 100, bottom
        // 87.5.
        offset = adjvalVal * Math.min(x, y) / 200000.0f;

        top = offset + offset - 0; //topLeftY
        bottom = y + 0 - offset; //bottomRightY;
	}
}
