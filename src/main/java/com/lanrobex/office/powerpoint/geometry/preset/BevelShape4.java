/*
 * Builds a shape whose outline starts at the top-left corner and runs through two elliptical arcs
 * with horizontal radius x and vertical radius offset, joined by a straight edge at x, together
 * with a text box, one adjust handle and three connection sites. The update method derives every
 * cached field from adj and the inherited x and y. getGuides, getPath and getPaths only read those
 * fields, so update must run first; before that they see zeros.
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

public class BevelShape4 extends Shape {

	public static final String ADJ_KEY = "adj";
	public static final double DEFAULT_ADJ = 8333;

	private double adj = DEFAULT_ADJ;

	public BevelShape4(double adj) {
		this();
		this.adj = adj;
	}

	public BevelShape4() {

	}

	public BevelShape4(Map<String, Double> adjs) {
		this();

		// A missing "adj" entry keeps DEFAULT_ADJ, and passing a null map throws
		// NullPointerException on the get call.
		Double adj = adjs.get(ADJ_KEY);
		if (adj != null) {
			this.adj = adj;
		}
	}

	// adj: 8333 (0, maxAdj)
	private double maxAdj;
	private double offset;
	private double arcCoord;

	// text bounds
	private double textTop;
	private double textRight;
	private double textBottom;

	public List<Coordinate> getGuides() {
		List<Coordinate> ret = new ArrayList<Coordinate>();

		AdjustableShape adjs = new AdjustableShape(x, x);
		adjs.setAdj4(adj);
		adjs.setAdj5(0);
		adjs.setAdj6(maxAdj);

		ret.add(adjs);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();

		ret.add(new ConnectionSite(90 * 60000, 0, 0));
		ret.add(new ConnectionSite(270 * 60000, 0, y));
		ret.add(new ConnectionSite(180 * 60000, x, y / 2));

		return ret;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, (int) textTop, (int) textRight, (int) textBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> ret = new ArrayList<Path2>();

		Path2 p;

		p = new Path2();
		// The first path only fills the outline. The second path strokes the same outline but has
		// no CloseCommand, so the closing segment back to (0,0) is filled but never stroked.
		p.setExtrusionOk(false);
		p.setStroke(false);
		p.addCommand(new MoveTo(0, 0));
		// Angles are given in 60000ths of a degree, so this arc starts at 270 degrees and sweeps
		// 90.
		p.addCommand(new ArcToCommand(x, offset, 270 * 60000, 90 * 60000));
		p.addCommand(new LineTo(x, arcCoord));
		p.addCommand(new ArcToCommand(x, offset, 0, 90 * 60000));
		p.addCommand(new CloseCommand());
		ret.add(p);

		p = new Path2();
		p.setFill(Path2.FillMode.None);
		p.addCommand(new MoveTo(0, 0));
		p.addCommand(new ArcToCommand(x, offset, 270 * 60000, 90 * 60000));
		p.addCommand(new LineTo(x, arcCoord));
		p.addCommand(new ArcToCommand(x, offset, 0, 90 * 60000));
		ret.add(p);

		return ret;
	}

	@Override
	public void update() {
		// Scaling the 50000 cap by y over the shorter side caps offset at y/2 whichever side is
		// shorter: x=200, y=100 gives maxAdj 50000 and offset up to 50, while x=100, y=200 gives
		// 100000 and offset up to 100. A zero width or height makes this double division produce
		// NaN or infinity.
		maxAdj = 50000 * y / Math.min(x, y);
		double a = adj < 0 ? 0 : adj > maxAdj ? maxAdj : adj;
		offset = a * Math.min(x, y) / 100000;
		arcCoord = y + 0 - offset;

		// With x=200, y=100 and the default adj, offset is 8.333 and arcCoord is 91.667. The text
		// box then has textRight 141.42, textTop 2.44 and textBottom 97.56, which getPath
		// truncates to 141, 2 and 97.
		double cosAlpha = x * Math.cos(Math.toRadians(45));
		double sinAlpha = offset * Math.sin(Math.toRadians(45));
		textRight = 0 + cosAlpha - 0;
		textTop = 0 + offset - sinAlpha;
		textBottom = y + sinAlpha - offset;
	}

}
