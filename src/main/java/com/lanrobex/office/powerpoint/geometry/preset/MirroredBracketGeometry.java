/*
 * Describes one open stroke from (0, y) to (x, 0), rebuilt from the inherited x and y on every
 * call, so update has no state to recompute. Its two guide points are the stroke's two ends, and
 * the empty command list offers no adjustment handles.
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

public class MirroredBracketGeometry extends Shape {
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
		path.addCommand(new MoveTo(0, y));
		path.addCommand(new LineTo(x, 0));
		paths.add(path);
		return paths;
	}

	public List<ConnectionSite> getGuidePoints() {
		List<ConnectionSite> guidePoints = new ArrayList<ConnectionSite>();
		guidePoints.add(new ConnectionSite(5400000, 0, y));
		guidePoints.add(new ConnectionSite(16200000, x, 0));
		return guidePoints;
	}

	@Override
	public Rect2 getPath() {
		// No rectangle is produced for this stroke, so callers of getPath must cope with null.
		return null;
	}

}
