/*
 * Draws an open, unfilled line from (0, 0) across to (x, 0) and down to (x, y), with no adjusts,
 * handles or connection sites, so update has nothing to compute.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

public class RightTriangleShape extends Shape {

	public List<Coordinate> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getGuidePoints() {
		return new ArrayList<ConnectionSite>();
	}
	
	@Override
	public Rect2 getPath() {
		// The bounds are the whole box truncated to int.
		return new Rect2(0, 0, (int)x, (int)y); 
	}
	
	@Override
	public void update() {
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> list = new ArrayList<Path2>();
		Path2 path2 = new Path2();
		path2.setFill(Path2.FillMode.None);
		path2.addCommand(new MoveTo(0.0, 0.0));
		path2.addCommand(new LineTo(super.x, 0.0));
		// There is no closing command, so the third side is never drawn.
		path2.addCommand(new LineTo(super.x, super.y));
		list.add(path2);
		return list;
	}
}
