/*
 * Describes one open stroke from (0, 0) to (x, y), read straight from the inherited x and y each
 * time getPaths runs, so update has nothing to cache. The two guide points mark the stroke's ends,
 * and the empty command list means no adjustment handles are offered.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * 从左上角到右下角的直线形状几何。
 * 
 */
public class OpenBracketGeometry extends Shape {
	@Override
	public void update() {
	}

	public List<Coordinate> getPathCommands() {
		return new ArrayList<Coordinate>();
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, y));
		paths.add(path);
		return paths;
	}

	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> guidePoints = new ArrayList<ConnectionSite>();
		guidePoints.add(new ConnectionSite(5400000, 0, 0));
		guidePoints.add(new ConnectionSite(16200000, x, y));
		return guidePoints;
	}

	@Override
	public Rect2 getPath() {
		// No rectangle is produced here, so callers of getPath must handle null.
		return null;
	}

}
