/*
 * Draws the same cloud as Cloud plus three circles that trail from the cloud edge toward a callout
 * point set by two adjustments. update derives the callout point, the edge point facing it, and
 * the three circle centers and radii. It stores them in fields that adjustHandles, guides, getPath
 * and getPaths then read, so update must run after x, y or the adjustments change. Unlike Bevel,
 * the adjustments are not clamped.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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
import java.util.Map;

public class CloudCallout extends Shape {

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";
	
	public static final double DEFAULT_ADJ1 = -20833;
	public static final double DEFAULT_ADJ2 = 62500;
	
	private double arcRadius;
	private double centerX;
	private double centerY;
	private double left;
	private double bottom;
	private double right;
	private double top;
	private double angle;
	
	private double insetLeft;
	private double insetTop;
	private double insetRight;
	private double insetBottom;
	
	private double arc1X;
	private double arc1Radius;
	private double arc2X;
	private double arc2Y;
	private double arc2Radius;
	private double arc3X;
	private double arc3Y;
	
	/**
	 * Adjustments offset the callout point from the middle in 100000ths of x and y; the map
	 * constructor keeps the defaults for keys that are absent or null.
	 */
	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	
	public CloudCallout(double adj1, double adj2) {
		this();
		adjust1 = adj1;
		adjust2 = adj2;
	}
	
	public CloudCallout() {
	}
	
	public CloudCallout(Map<String, Double> adjMap) {
		this();
		Double tmp = adjMap.get(ADJ1_KEY);
		if (tmp != null) {
			adjust1 = tmp;
		}
		tmp = adjMap.get(ADJ2_KEY);
		if (tmp != null) {
			adjust2 = tmp;
		}
	}
	
	/**
	 * A single handle carries both adjustments, each bounded by plus and minus Integer.MAX_VALUE,
	 * so the range is left open.
	 */
	public List<Coordinate> adjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape position = new AdjustableShape(centerX, centerX);
		position.setAdj1(adjust1);
		position.setAdj2(-Integer.MAX_VALUE);
		position.setAdj3(Integer.MAX_VALUE);
		position.setAdj4(adjust2);
		position.setAdj5(-Integer.MAX_VALUE);
		position.setAdj6(Integer.MAX_VALUE);
		
		result.add(position);
		return result;
	}

	public List<ConnectionSite> guides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(10800000, left, y / 2.0));
		result.add(new ConnectionSite(5400000, x / 2.0, bottom));
		result.add(new ConnectionSite(0, right, y / 2.0));
		result.add(new ConnectionSite(16200000, x / 2.0, top));
		// The fifth connection point is the callout point itself, facing the angle that update
		// computed in 60000ths of a degree.
		result.add(new ConnectionSite(angle, centerX, centerY));
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) insetLeft, (int) insetTop, (int) insetRight, (int) insetBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();

		// closed cloud outline
		Path2 path2 = new Path2();
		path2.setWidth(43200d);
		path2.setHeight(43200d);
		path2.addCommand(new MoveTo(3900d, 14370d));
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
		
		// three tail bubbles, each a full ellipse
		path2 = new Path2();
		// With a start angle of 0 and a sweep of 21600000 (360 degrees), each circle's center lies
		// one radius left of the MoveTo x, which is why update adds the radius to each center x.
		path2.addCommand(new MoveTo(arc1X, centerY));
		path2.addCommand(new ArcToCommand(arc1Radius, arc1Radius, 0d, 21600000d));
		path2.addCommand(new CloseCommand());
		result.add(path2);
		
		path2 = new Path2();
		path2.addCommand(new MoveTo(arc2X, arc2Y));
		path2.addCommand(new ArcToCommand(arc2Radius, arc2Radius, 0d, 21600000d));
		path2.addCommand(new CloseCommand());
		result.add(path2);
		
		path2 = new Path2();
		path2.addCommand(new MoveTo(arc3X, arc3Y));
		path2.addCommand(new ArcToCommand(arcRadius, arcRadius, 0d, 21600000d));
		path2.addCommand(new CloseCommand());
		result.add(path2);
		
		// unfilled inner arcs
		Path2 path1 = new Path2();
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
		// The defaults -20833 and 62500 with x = y = 21600 give dx about -4500 and dy 13500, so
		// the callout point is about (6300, 24300), below and left of the middle.
		double dx = x * adjust1 / 100000.0;
		double dy = y * adjust2 / 100000.0;
		centerX = x / 2.0 + dx - 0;
		centerY = y / 2.0 + dy - 0;
		// point on the ellipse edge in the direction of the callout point
		double tx = y / 2.0 * Math.cos(Math.atan2(dy, dx));
		double ty = x / 2.0 * Math.sin(Math.atan2(dy, dx));
		double tx1 = x / 2.0 * Math.cos(Math.atan2(ty, tx));
		double ty1 = y / 2.0 * Math.sin(Math.atan2(ty, tx));
		double sx = x / 2.0 + tx1 - 0;
		double sy = y / 2.0 + ty1 - 0;
		// v runs from the callout point to the edge point; in the example it points back toward
		// the middle with length vt about 3430. When the callout point lies on the edge point, vt
		// is zero and the later divisions by vt give NaN.
		double vx = sx + 1 * 0 - centerX;
		double vy = sy + 1 * 0 - centerY;
		double vt = Math.sqrt(vx * vx + vy * vy + 0.0);
		// bubbles are spaced along the line from the callout point to the edge
		double ac = (1 * 0 + vt - Math.min(x, y) * 6600 / 21600.0) * 1 / 3;
		arcRadius = Math.min(x, y) * 1800 / 21600.0;
		// The smallest circle sits at the callout point itself. The medium circle lies ah =
		// arcRadius + ac along v, about 743 in the example. The large circle lies bh = 2ac plus
		// 4800/21600 of min(x, y) along v, about 2687.
		double ah = arcRadius + ac - 0;
		double ax = ah * vx / vt + centerX - 0;
		arc2Y = ah * vy / vt + centerY - 0;
		double bh = 2 * ac / 1 + Math.min(x, y) * 4800 / 21600.0 - 0; 
		double bx = bh * vx / vt + centerX - 0;
		arc3Y = bh * vy / vt + centerY - 0;
		arc2Radius = Math.min(x, y) * 1200 / 21600.0;
		arc1Radius = Math.min(x, y) * 600 / 21600.0;
		arc1X = centerX + arc1Radius - 0;
		arc2X = ax + arc2Radius - 0;
		arc3X = bx + arcRadius - 0;
		insetLeft = x * 2977 / 21600.0;
		insetTop = y * 3262 / 21600.0;
		insetRight = x * 17087 / 21600.0;
		insetBottom = y * 17337 / 21600.0;
		left = x * 67 / 21600.0;
		bottom = y * 21577 / 21600.0;
		right = x * 21582 / 21600.0;
		top = y * 1235 / 21600.0;
		// This is about 108.4 degrees in the example, giving roughly 6506000 in 60000ths of a
		// degree.
		angle = Math.toDegrees(Math.atan2(dy, dx)) * 60000d;
	}

}
