/*
 * Describes a fixed cloud shape with no adjustments. update scales eight fixed fractions of x and
 * y into the text rectangle and four connection points. getPaths returns two paths drawn in their
 * own 43200 by 43200 frame that never read x or y. getPath and guides read fields that update
 * sets, so update must run first; adjustHandles always returns an empty list.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

public class Cloud extends Shape {

	private double left;
	private double top;
	private double right;
	private double bottom;
	
	private double insetLeft;
	private double insetTop;
	private double insetRight;
	private double insetBottom;
	
	public List<Coordinate> adjustHandles() {
		return new ArrayList<Coordinate>();
	}
	
	public List<ConnectionSite> guides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// Connection angles are in 60000ths of a degree, as CloudCallout derives them, so these
		// four are 0, 90, 180 and 270 degrees at the right, bottom, left and top points.
		result.add(new ConnectionSite(0, right, y / 2.0));
		result.add(new ConnectionSite(5400000, x / 2.0, bottom));
		result.add(new ConnectionSite(10800000, left, y / 2.0));
		result.add(new ConnectionSite(16200000, x / 2.0, top));
		return result;
	}

	@Override
	public Rect2 getPath() {
		// Inset values are truncated to int here; for x = y = 21600 they are 2977, 3262, 17087 and
		// 17337.
		return new Rect2((int) insetLeft, (int) insetTop, (int) insetRight, (int) insetBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();

		// closed cloud outline
		Path2 path2 = new Path2();
		// Width and height set the coordinate frame for every point and radius below, so these
		// numbers stay the same whatever x and y are.
		path2.setWidth(43200d);
		path2.setHeight(43200d);
		path2.addCommand(new MoveTo(3900d, 14370d));
		// Eleven arcs chain on from the start point, and the close then makes them one filled
		// outline.
		path2.addCommand(new ArcToCommand(6753d, 9190d, -11429249.0d, 7426832.0d));
		path2.addCommand(new ArcToCommand(5333d, 7267d, -8646143.0d, 5396714.0d));
		path2.addCommand(new ArcToCommand(4365d, 5945d, -8748475.0d, 5983381.0d));
		path2.addCommand(new ArcToCommand(4857d, 6595d, -7859164.0d, 7034504.0d));
		path2.addCommand(new ArcToCommand(5333d, 7273d, -4722533.0d, 6541615.0d));
		path2.addCommand(new ArcToCommand(6775d, 9220d, -2776035.0d, 7816140.0d));
		path2.addCommand(new ArcToCommand(5785d, 7867d, 37501.0d, 6842000.0d));
		path2.addCommand(new ArcToCommand(6752d, 9215d, 1347096.0d, 6910353.0d));
		path2.addCommand(new ArcToCommand(7720d, 10543d, 3974558.0d, 4542661.0d));
		path2.addCommand(new ArcToCommand(4360d, 5918d, -16496525.0d, 8804134.0d));
		path2.addCommand(new ArcToCommand(4345d, 5945d, -14809710.0d, 9151131.0d));
		path2.addCommand(new CloseCommand());
		result.add(path2);

		// unfilled inner arcs
		Path2 path1 = new Path2();
		// The second path is only stroked, with fill off and extrusion disabled. Each MoveTo
		// starts a separate open arc, eleven in all, so none of them joins the outline.
		path1.setExtrusionOk(false);
		path1.setFill(FillMode.None);
		path1.setWidth(43200d);
		path1.setHeight(43200d);
		path1.addCommand(new MoveTo(4693d, 26177d));
		path1.addCommand(new ArcToCommand(4345d, 5945d, 5204520.0d, 1585770.0d));
		path1.addCommand(new MoveTo(6928d, 34899d));
		path1.addCommand(new ArcToCommand(4360d, 5918d, 4416628.0d, 686848.0d));
		path1.addCommand(new MoveTo(16478d, 39090d));
		path1.addCommand(new ArcToCommand(6752d, 9215d, 8257449.0d, 844866.0d));
		path1.addCommand(new MoveTo(28827d, 34751d));
		path1.addCommand(new ArcToCommand(6752d, 9215d, 387196.0d, 959901.0d));
		path1.addCommand(new MoveTo(34129d, 22954d));
		path1.addCommand(new ArcToCommand(5785d, 7867d, -4217541.0d, 4255042.0d));
		path1.addCommand(new MoveTo(41798d, 15354d));
		path1.addCommand(new ArcToCommand(5333d, 7273d, 1819082.0d, 1665090.0d));
		path1.addCommand(new MoveTo(38324d, 5426d));
		path1.addCommand(new ArcToCommand(4857d, 6595d, -824660.0d, 891534.0d));
		path1.addCommand(new MoveTo(29078d, 3952d));
		path1.addCommand(new ArcToCommand(4857d, 6595d, -8950887.0d, 1091722.0d));
		path1.addCommand(new MoveTo(22141d, 4720d));
		path1.addCommand(new ArcToCommand(4365d, 5945d, -9809656.0d, 1061181.0d));
		path1.addCommand(new MoveTo(14000d, 5192d));
		path1.addCommand(new ArcToCommand(6753d, 9190d, -4002417.0d, 739161.0d));
		path1.addCommand(new MoveTo(4127d, 15789d));
		path1.addCommand(new ArcToCommand(6753d, 9190d, 9459261.0d, 711490.0d));
		result.add(path1);

		return result;
	}

	@Override
	public void update() {
		// Each value is a fixed share of 21600 applied to x or y; for x = 43200, insetLeft is 5954
		// and right is 43164.
		insetLeft = x * 2977 / 21600.0;
		insetTop = y * 3262 / 21600.0;
		insetRight = x * 17087 / 21600.0;
		insetBottom = y * 17337 / 21600.0;
		// The connection points sit just inside the bounds: left is 67/21600 of x and bottom is
		// 21577/21600 of y.
		left = x * 67 / 21600.0;
		bottom = y * 21577 / 21600.0;
		right = x * 21582 / 21600.0;
		top = y * 1235 / 21600.0;
	}

}
