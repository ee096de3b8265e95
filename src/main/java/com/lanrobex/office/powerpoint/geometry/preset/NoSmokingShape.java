package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Circle with a slash. The outer ellipse is followed by two closed subpaths, each an inner arc
 * joined by a straight chord along one edge of the bar.
 */
public class NoSmokingShape extends Shape {
	public static final double DEFAULT_ADJ = 18750;

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> result = new ArrayList<Coordinate>();
		AdjustableShape p = new AdjustableShape(radius, radius);
		p.setAdj1(adj);
		p.setAdj2(0);
		p.setAdj3(50000);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(16200000, width / 2, 0));
		result.add(new ConnectionSite(16200000, leftX, topY));
		result.add(new ConnectionSite(10800000, 0, height / 2));
		result.add(new ConnectionSite(5400000, leftX, bottomY));
		result.add(new ConnectionSite(5400000, width / 2, height));
		result.add(new ConnectionSite(5400000, rightX, bottomY));
		result.add(new ConnectionSite(0, width, height / 2));
		result.add(new ConnectionSite(16200000, rightX, topY));
		return result;
	}

	@Override
	public Rect2 getPath() {
		// The text box corners lie at 45° on the outer ellipse: 14645 to 85355 on a 100000 square.
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}

	private double adj = DEFAULT_ADJ;
	private double radius;
	private double leftX;
	private double topY;
	private double bottomY;
	private double rightX;
	private double arcX1;
	private double arcY1;
	private double innerX;
	private double innerY;
	private double arcAngle1;
	private double arcAngle2;
	private double arcX2;
	private double arcY2;
	private double arcAngle3;

	public NoSmokingShape() {
	}

	public NoSmokingShape(double adj) {
		this();
		this.adj = adj;
	}

	public NoSmokingShape(Map<String, Double> gdMap) {
		this();
		Double adj = gdMap.get(ADJ_KEY);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public static final String ADJ_KEY = "adj"; //$NON-NLS-1$

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 p = new Path2();
		p.addCommand(new MoveTo(0, height / 2));
		// Four 90° arcs starting at 180° trace the whole outer ellipse from its left point back to
		// the start.
		p.addCommand(new ArcToCommand(width / 2, height / 2, 10800000, 5400000));
		p.addCommand(new ArcToCommand(width / 2, height / 2, 16200000, 5400000));
		p.addCommand(new ArcToCommand(width / 2, height / 2, 0, 5400000));
		p.addCommand(new ArcToCommand(width / 2, height / 2, 5400000, 5400000));
		p.addCommand(new CloseCommand());
		p.addCommand(new MoveTo(arcX1, arcY1));
		p.addCommand(new ArcToCommand(innerX, innerY, arcAngle1, arcAngle2));
		p.addCommand(new CloseCommand());
		p.addCommand(new MoveTo(arcX2, arcY2));
		p.addCommand(new ArcToCommand(innerX, innerY, arcAngle3, arcAngle2));
		p.addCommand(new CloseCommand());
		result.add(p);
		return result;
	}

	@Override
	public void update() {
		// <a:gd name="a" fmla="pin 0 adj 50000" />
		double a;
		// The cap of 50000 keeps radius at most ss/2, so innerX and innerY stay ≥ 0. On a 100000
		// square with the default, radius is 18750 and innerX = innerY = 31250.
		if (adj < 0) {
			a = 0;
		} else if (adj > 50000) {
			a = 50000;
		} else {
			a = adj;
		}
		// <a:gd name="dr" fmla="*/ ss a 100000" />
		radius = a * Math.min(width, height) / 100000;
		// <a:gd name="iwd2" fmla="+- wd2 0 dr" />
		innerX = width / 2 + 0 - radius;
		// <a:gd name="ihd2" fmla="+- hd2 0 dr" />
		innerY = height / 2 + 0 - radius;
		// <a:gd name="ang" fmla="at2 w h" />
		double dy1 = innerY * Math.cos(Math.toRadians((60000 * Math.toDegrees(Math.atan2(height, width))) / 60000));
		// ang = atan2(h, w), which is 45° on a square. These terms give m, the inner ellipse's
		// radius along ang (31250 in the example). If innerX and innerY are both 0, l is 0 and m
		// is NaN.
		double dx1 = innerX * Math.sin(Math.toRadians((60000 * Math.toDegrees(Math.atan2(height, width))) / 60000));
		// <a:gd name="l" fmla="mod dx1 dy1 0" />
		double l = Math.sqrt(dx1 * dx1 + dy1 * dy1 + 0);
		// <a:gd name="m" fmla="*/ iwd2 ihd2 l" />
		double m = innerX * innerY / l;
		// half the angle spanned by the bar
		double n = Math.toDegrees(Math.atan2(radius * 1 / 2, m))*60000;
		// Each inner arc sweeps backwards through 180° less the bar's angular width. With n ≈
		// 1001952 (16.7°), this gives ≈ −8796096.
		arcAngle2 = 2 * n / 1 + -10800000 - 0;
		// <a:gd name="iang" fmla="at2 w h" />
		// <a:gd name="stAng3" fmla="+- iang 0 n" />
		arcAngle1 =  60000 * Math.toDegrees(Math.atan2(height, width)) + 0 - n;
		// In the example arcAngle1 ≈ 1698048. The second arc starts 180° later, at ≈ −9101952.
		arcAngle3 = arcAngle1 + 0 - 10800000;
		// <a:gd name="dx1" fmla="cos ihd2 iang" />
		// <a:gd name="dx2" fmla="sin iwd2 iang" />
		double dx2 = innerY * Math.cos(Math.toRadians(arcAngle1/60000)) + 0;
		double dy2 = innerX * Math.sin(Math.toRadians(arcAngle1/60000)) + 0;
		// <a:gd name="l" fmla="mod dx1 dx2 0" />
		double l2 = Math.sqrt(dx2 * dx2 + dy2 * dy2 + 0);
		// <a:gd name="m" fmla="*/ iwd2 ihd2 l" />
		double m2 = innerX * innerY / l2;
		// <a:gd name="iangWedge" fmla="cos m iang" />
		double iangWedge1 = Math.cos(Math.toRadians(arcAngle1/60000)) * m2;
		// <a:gd name="iangWedge" fmla="sin m iang" />
		double iangWedge2 = m2 * Math.sin(Math.toRadians(arcAngle1/60000));
		// <a:gd name="arcPt1X" fmla="+- wd2 iangWedge 0" />
		arcX1 = width / 2 + iangWedge1 - 0;
		// <a:gd name="arcPt1Y" fmla="+- hd2 iangWedge 0" />
		arcY1 = height / 2 + iangWedge2 - 0;
		// <a:gd name="arcPt2X" fmla="+- wd2 0 iangWedge" />
		arcX2 = width / 2 + 0 - iangWedge1;
		// <a:gd name="arcPt2Y" fmla="+- hd2 0 iangWedge" />
		arcY2 = height / 2 + 0 - iangWedge2;
		// <a:gd name="dx2" fmla="cos wd2 2700000" />
		double dx2d = width / 2 * Math.cos(Math.toRadians(2700000/60000));
		// <a:gd name="dy2" fmla="sin hd2 2700000" />
		double dy2d = height / 2 * Math.sin(Math.toRadians((2700000)/60000));
		// <a:gd name="x1" fmla="+- wd2 0 dx2" />
		leftX = width / 2 + 0 - dx2d;
		// <a:gd name="x2" fmla="+- wd2 dx2 0" />
		rightX = dx2d + width / 2 - 0;
		// <a:gd name="y1" fmla="+- hd2 0 dy2" />
		topY = height / 2 + 0 - dy2d;
		// <a:gd name="y2" fmla="+- hd2 dy2 0" />
		bottomY = height / 2 + dy2d - 0;

	}

}
