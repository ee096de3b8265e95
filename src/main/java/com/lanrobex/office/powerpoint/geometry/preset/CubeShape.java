/*
 * Builds a cube drawn as three faces of an x-by-y box (front, right side, top) plus an unfilled
 * outline path for the edges. A single adjustment, in units of 100000 of the shorter side, sets
 * the depth offset cut. update clamps it, derives cut and the points used by the paths, connection
 * sites and getPath, and stores them in fields. Those readers rely on update having run after the
 * last change to x, y or the adjustment. Constructors take the adjustment directly, from a map
 * under ADJ_KEY, or fall back to DEFAULT_ADJ.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * PowerPoint Preset Shape: Cube
 */
public class CubeShape extends Shape {
	public static final String ADJ_KEY = "adj";
	public static final double DEFAULT_ADJ = 25000;

	/**
	 * Depth offset and face coordinates written by update; cut serves as both the horizontal and
	 * the vertical offset of the back face.
	 */
	private double cut, topMidX, halfX, midY, innerX, halfY, innerY;

	private double adjValue = DEFAULT_ADJ;

	public CubeShape(double adjValue) {
		this();
		this.adjValue = adjValue;
	}

	public CubeShape() {
	}

	/**
	 * A missing key or null entry keeps DEFAULT_ADJ; the map itself must not be null, since get is
	 * called on it.
	 */
	public CubeShape(Map<String, Double> adjMap) {
		this();
		Double adj = adjMap.get(ADJ_KEY);
		if (adj != null) {
			this.adjValue = adj;
		}
	}

	/**
	 * Sites at the top middle of the back edge, the front face's top, the left side, the bottom,
	 * the front face's right edge, and the right side.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(5400000 * 3, topMidX, 0));
		result.add(new ConnectionSite(5400000 * 3, halfX, cut));
		result.add(new ConnectionSite(5400000 * 2, 0, midY));
		result.add(new ConnectionSite(5400000 * 1, halfX, y));
		result.add(new ConnectionSite(0, innerX, midY));
		result.add(new ConnectionSite(0, x, halfY));
		return result;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		{
			Path2 path = new Path2();
			path.setExtrusionOk(false);
			path.setStroke(false);
			path.addCommand(new MoveTo(0, cut));
			path.addCommand(new LineTo(innerX, cut));
			path.addCommand(new LineTo(innerX, y));
			path.addCommand(new LineTo(0, y));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.setExtrusionOk(false);
			path.setFill(FillMode.DarkenLess);
			path.setStroke(false);
			path.addCommand(new MoveTo(innerX, cut));
			path.addCommand(new LineTo(x, 0));
			path.addCommand(new LineTo(x, innerY));
			path.addCommand(new LineTo(innerX, y));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.setExtrusionOk(false);
			path.setFill(FillMode.LightenLess);
			path.setStroke(false);
			path.addCommand(new MoveTo(0, cut));
			path.addCommand(new LineTo(cut, 0));
			path.addCommand(new LineTo(x, 0));
			path.addCommand(new LineTo(innerX, cut));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.setExtrusionOk(false);
			path.setFill(FillMode.None);
			path.addCommand(new MoveTo(0, cut));
			path.addCommand(new LineTo(cut, 0));
			path.addCommand(new LineTo(x, 0));
			path.addCommand(new LineTo(x, innerY));
			path.addCommand(new LineTo(innerX, y));
			path.addCommand(new LineTo(0, y));
			path.addCommand(new CloseCommand());

			// These subpaths are left open: the first draws the front face's top edge and the
			// diagonal to the back corner, the second the front face's right edge.
			path.addCommand(new MoveTo(0, cut));
			path.addCommand(new LineTo(innerX, cut));
			path.addCommand(new LineTo(x, 0));

			path.addCommand(new MoveTo(innerX, cut));
			path.addCommand(new LineTo(innerX, y));
			paths.add(path);
		}
		return paths;
	}

	@Override
	public void update() {
		double adj0 = adjValue;

		// Clamping keeps cut within 0..min(x, y), so innerX and innerY do not go negative when x
		// and y are non-negative.
		adj0 = adj0 < 0 ? 0 : adj0 > 100000 ? 100000 : adj0;
		// Example: x=200, y=100, adj 25000 gives cut=25, innerY=75, halfY=37.5, midY=62.5,
		// innerX=175, halfX=87.5, topMidX=112.5.
		cut = adj0 * Math.min(x, y) / 100000;
		innerY = 0 + y - cut;
		halfY = 1 * innerY / 2;
		midY = (cut + y) / 2;
		innerX = 0 + x - cut;
		halfX = 1 * innerX / 2;
		topMidX = (cut + x) / 2;
	}

	public List<Coordinate> getAdjustValues() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape adj = new AdjustableShape(0, 0);
		adj.setAdj4(adjValue);
		// The 0 and 100000 bounds match the clamp range applied in update.
		adj.setAdj5(0);
		adj.setAdj6(100000);
		result.add(adj);
		return result;
	}

	@Override
	public Rect2 getPath() {
		// Rectangle of the front face; the int casts truncate the coordinates.
		return new Rect2(0, (int)cut, (int)innerX, (int)y);
	}

}
