/*
 * Computes and draws four small right triangles, one in each corner of the x-by-y bounds inherited
 * from Shape, with legs a twentieth of the bounds' diagonal. update derives that leg length and
 * the two far inner edges from x and y and stores them in fields. getConnectionSites, getPaths and
 * getPath only read those fields, so update must run after x or y change and before those calls,
 * or they see stale values or the 0.0 defaults. The shape has no adjust handles.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * PowerPoint Preset Shape: Corner Tabs
 * 
 */
public class CornerTabsShape extends Shape {
	/**
	 * Leg length of each tab, and the coordinates where the bottom and right tabs begin; all are
	 * written only by update.
	 */
	private double tabSize, innerY, innerX;

	/**
	 * Twelve sites: four down each side edge (corner, tab end, tab end, corner) and two along the
	 * top and the bottom at the tab ends. The first argument is the same multiple of 5400000 for
	 * every site on one edge: 2 on x=0, 3 on y=0, 1 on y, 0 on x.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(5400000 * 2, 0, 0));
		result.add(new ConnectionSite(5400000 * 2, 0, tabSize));
		result.add(new ConnectionSite(5400000 * 2, 0, innerY));
		result.add(new ConnectionSite(5400000 * 2, 0, y));
		result.add(new ConnectionSite(5400000 * 3, tabSize, 0));
		result.add(new ConnectionSite(5400000 * 3, innerX, 0));
		result.add(new ConnectionSite(5400000 * 1, tabSize, y));
		result.add(new ConnectionSite(5400000 * 1, innerX, y));
		result.add(new ConnectionSite(0, x, 0));
		result.add(new ConnectionSite(0, x, tabSize));
		result.add(new ConnectionSite(0, x, innerY));
		result.add(new ConnectionSite(0, x, y));
		
		return result;
	}

	@Override
	public void update() {
		// Example: x=300, y=400 gives a diagonal of 500, so tabSize=25, innerY=375 and innerX=275;
		// the 0*0 term adds nothing.
		tabSize = Math
				.sqrt(x * x + y * y + 0 * 0) * 1 / 20;
		innerY = 0 + y - tabSize;
		innerX = 0 + x - tabSize;
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		{
			Path2 path = new Path2();
			path.addCommand(new MoveTo(0, 0));
			path.addCommand(new LineTo(tabSize, 0));
			path.addCommand(new LineTo(0, tabSize));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.addCommand(new MoveTo(0, innerY));
			path.addCommand(new LineTo(tabSize, y));
			path.addCommand(new LineTo(0, y));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.addCommand(new MoveTo(innerX, 0));
			path.addCommand(new LineTo(x, 0));
			path.addCommand(new LineTo(x, tabSize));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		{
			Path2 path = new Path2();
			path.addCommand(new MoveTo(x, innerY));
			path.addCommand(new LineTo(x, y));
			path.addCommand(new LineTo(innerX, y));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}
		
		return paths;
	}

	public List<Coordinate> getAdjustValues() {
		return new ArrayList<Coordinate>();
	}
	
	@Override
	public Rect2 getPath() {
		// The rectangle is built from the edges between the tabs; the int casts truncate, so 27.9
		// becomes 27.
		return new Rect2((int)tabSize, (int)tabSize, (int)innerX, (int)innerY);
	}
}
