/*
 * Describes a connector drawn as one unfilled cubic Bézier from the top-left corner (0,0) to the
 * bottom-right corner (x,y) of the inherited bounds. It has no connection sites, no adjust handles
 * and nothing for update to precompute, since getPaths reads x and y directly.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * PowerPoint Preset Shape: Curved Connector 2
 * 
 */
public class CurvedConnector2Shape extends Shape {

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public void update() {
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		{
			Path2 path = new Path2();
			path.setFill(FillMode.None);
			path.addCommand(new MoveTo(0, 0));
			// Control points (x/2, 0) and (x, y/2) make the curve leave horizontally and arrive
			// vertically; for x=200, y=100 they are (100, 0) and (200, 50).
			path.addCommand(new CubicBezToCommand(x / 2, 0, x, y / 2, x, y));
			paths.add(path);
		}
		return paths;
	}

	public List<Coordinate> getAdjustValues() {
		return new ArrayList<Coordinate>();
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) x, (int) y);
	}
}
