/*
 * Builds four closed corner pieces whose size comes from the box's own diagonal. update must run
 * after x and y are set: it derives the corner size xA and the far-edge offsets yB and xC, and
 * getPaths, getPath and getConnectionPoints all read these. Until update has run, those fields are
 * 0 and every piece collapses to its corner. One piece sits in each corner of the x by y box, and
 * the connection sites are spread along all four edges at those same offsets.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class BevelShape3 extends Shape {

	/**
	 * Corner size, one twentieth of the diagonal; it is also used as the y position of the second
	 * site on each side edge.
	 */
	private double xA;

	private double yB;

	private double xC;

	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<Coordinate>();
	}

	public List<ConnectionSite> getConnectionPoints() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// Angles use 60000 units per degree, so 3 * 60000 * 60 is 180 degrees on the left edge,
		// 4.5 * 60000 * 60 is 270 on the top, 1.5 * 60000 * 60 is 90 on the bottom, and 0 is the
		// right edge.
		sites.add(new ConnectionSite(3 * 60000 * 60, 0, 0));
		sites.add(new ConnectionSite(3 * 60000 * 60, 0, this.xA));
		sites.add(new ConnectionSite(3 * 60000 * 60, 0, this.yB));
		sites.add(new ConnectionSite(3 * 60000 * 60, 0, this.y));

		sites.add(new ConnectionSite(4.5 * 60000 * 60, this.xA, 0));
		sites.add(new ConnectionSite(4.5 * 60000 * 60, this.xC, 0));
		sites.add(new ConnectionSite(1.5 * 60000 * 60, this.xA, this.y));
		sites.add(new ConnectionSite(1.5 * 60000 * 60, this.xC, this.y));

		sites.add(new ConnectionSite(0, this.x, 0));
		sites.add(new ConnectionSite(0, this.x, this.xA));
		sites.add(new ConnectionSite(0, this.x, this.yB));
		sites.add(new ConnectionSite(0, this.x, this.y));
		return sites;
	}

	@Override
	public Rect2 getPath() {
		// Passes xA for both leading values and xC, yB for the trailing ones, so each is xA in
		// from its side; the int casts drop any fraction.
		return new Rect2((int) xA, (int) xA, (int) xC, (int) yB);
	}

	public BevelShape3() {
		super();
	}

	@Override
	public List<Path2> getPaths() {
		// Each path starts at or beside one box corner, adds an xA by xA arc and closes; the arc
		// start angles are 0, 270, 90 and 180 degrees per corner, and every sweep is 90 degrees.
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(this.xA, 0));
		path.addCommand(new ArcToCommand(this.xA, this.xA, 0, 1.5 * 60000 * 60));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new Path2();
		path.addCommand(new MoveTo(0, this.yB));
		path.addCommand(new ArcToCommand(this.xA, this.xA, 4.5 * 60000 * 60, 1.5 * 60000 * 60));
		path.addCommand(new LineTo(0, this.y));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new Path2();
		path.addCommand(new MoveTo(this.x, 0));
		path.addCommand(new LineTo(this.x, this.xA));
		path.addCommand(new ArcToCommand(this.xA, this.xA, 1.5 * 60000 * 60, 1.5 * 60000 * 60));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new Path2();
		path.addCommand(new MoveTo(this.xC, this.y));
		path.addCommand(new ArcToCommand(this.xA, this.xA, 3 * 60000 * 60, 1.5 * 60000 * 60));
		path.addCommand(new LineTo(this.x, this.y));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// corner size is a twentieth of the diagonal
		this.xA = Math.sqrt((this.x * this.x) + (this.y * this.y) + 0 * 1) * 1 / 20;
		this.yB = this.y + 0 - this.xA;
		this.xC = this.x + 0 - this.xA;
	}

}
