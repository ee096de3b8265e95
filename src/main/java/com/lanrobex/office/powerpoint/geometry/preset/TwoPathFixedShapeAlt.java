/*
 * Returns a fixed drawing in a 10 by 10 path space: an unfilled path of three separate strokes
 * (two diagonals forming an X plus a vertical center line) and a filled, unstroked square over the
 * same area. No state is kept. update() does nothing, the handle and connection-site lists are
 * empty, and getPath() returns null, which callers must check.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class TwoPathFixedShapeAlt extends Shape {

	public TwoPathFixedShapeAlt() {
		super();

	}

	public List<Coordinate> buildHandles() {
		return new ArrayList<Coordinate>();
	}

	public List<ConnectionSite> buildConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rect2 getPath() {
		return null;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(Path2.FillMode.None);
		// Path dimensions of 10 by 10 match the coordinate range used in both paths, independent
		// of the shape's x and y.
		path.setWidth(10.0);
		path.setHeight(10.0);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(10, 10));

		// Each MoveTo begins a separate subpath, so the three lines share no connecting segments.
		path.addCommand(new MoveTo(0, 10.0));
		path.addCommand(new LineTo(10.0, 0));

		path.addCommand(new MoveTo(5.0, 0));
		path.addCommand(new LineTo(5.0, 10.0));
		paths.add(path);


		path = new Path2();
		path.setWidth(10.0);
		path.setHeight(10.0);
		// Square covering the whole 10 by 10 space, drawn with stroke off and the default fill
		// mode.
		path.setStroke(false);
		path.addCommand(new MoveTo( 0, 0 ));
		path.addCommand(new LineTo( 0, 10.0 ));
		path.addCommand(new LineTo( 10.0, 10.0 ));
		path.addCommand(new LineTo( 10.0, 0 ));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
	}
}
