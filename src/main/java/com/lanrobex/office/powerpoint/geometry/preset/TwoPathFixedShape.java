/*
 * Returns a fixed drawing in a 10 by 10 path space: an unfilled plus sign made of a vertical and a
 * horizontal center line, and a filled, unstroked square covering the same area. Shape size and
 * adjustments play no part. update() is empty, there are no handles or connection sites, and
 * getPath() returns null, so callers must not assume a text rectangle.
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

public class TwoPathFixedShape extends Shape {

	public TwoPathFixedShape() {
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
	    // These dimensions define the space for the 0..10 coordinates below, regardless of the
	    // shape's x and y.
	    path.setWidth(10.0);
	    path.setHeight(10.0);
	    path.addCommand(new MoveTo(5.0, 0));
	    path.addCommand(new LineTo(5.0, 10.0));

	    // New subpath: without this MoveTo the horizontal line would continue from (5, 10) instead
	    // of starting at (0, 5).
	    path.addCommand(new MoveTo(0, 5.0));
	    path.addCommand(new LineTo(10.0, 5.0));
	    paths.add(path);


	    path = new Path2();
	    path.setWidth(10.0);
	    path.setHeight(10.0);
	    // Square over the full 10 by 10 space with stroke disabled; the fill mode stays at Path2's
	    // default.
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
