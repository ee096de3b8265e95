/*
 * Builds a closed five-point outline from two scale factors, hf and vf: update() scales them by
 * half of x and half of y, applies sines and cosines of 18 and 306 degrees, and stores the corner
 * coordinates read by getPaths(), getPath() and getGuides(). The factors are used unclamped, and
 * getHandles() returns an empty list.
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
import java.util.Map;

public class PentagonStarShape extends Shape {

	public static final String HF_KEY = "hf";
	public static final String VF_KEY = "vf";
	
	public static final double HF_DEFAULT = 105146.0;
	public static final double VF_DEFAULT = 110557.0;
	
	private double hfValue = HF_DEFAULT;
	private double vfValue = VF_DEFAULT;
	private double yTop;
	private double x2;
	private double y2;
	private double y1;
	private double x1;
	private double x3;
	private double x4;

	public PentagonStarShape(double hf, double vf) {
		this();
		this.hfValue = hf;
		this.vfValue = vf;
	}

	public PentagonStarShape() {
		super();
	}

	public PentagonStarShape(Map<String, Double> adjmap) {
		this();
		Double newHf = adjmap.get(HF_KEY);
		if (newHf != null) {
			hfValue = newHf;
		}
		Double newVf = adjmap.get(VF_KEY);
		if (newVf != null) {
			vfValue = newVf;
		}
	}

	public List<Coordinate> getHandles() {
		return new ArrayList<Coordinate>();
	}

	public List<ConnectionSite> getGuides() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(16200000D, 0+x / 2.0D, 0D));
		result.add(new ConnectionSite(10800000D, x1, y1));
		result.add(new ConnectionSite(5400000D, x2, y2));
		result.add(new ConnectionSite(5400000D, x / 2.0D, y));
		result.add(new ConnectionSite(5400000D, x3, y2));
		result.add(new ConnectionSite(0D, x4, y1));
		return result;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int)x2, (int)yTop, (int)x3, (int)y2);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0D + x1, 0D + y1));
		path.addCommand(new LineTo(0D + x / 2.0D, 0D));
		path.addCommand(new LineTo(0D + x4, 0D + y1));
		path.addCommand(new LineTo(0D + x3, 0D + y2));
		path.addCommand(new LineTo(0D + x2, 0D + y2));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		double hf = x / 2.0D * hfValue / 100000D;
		double vf = y / 2.0D * vfValue / 100000D;
		// vr equals vf; it is the base y from which ya1 and ya2 are subtracted.
		double vr = y / 2.0D * vfValue / 100000D;
		double xa1 = Math.cos(Math.toRadians(18D)) * hf;
		// cos 306° is positive and sin 306° negative, so x2 < x/2 < x3 and y2 = vr + |ya2| lies
		// past vr.
		double xa2 = hf * Math.cos(Math.toRadians(306D));
		double ya1 = Math.sin(Math.toRadians(18D)) * vf;
		double ya2 = vf * Math.sin(Math.toRadians(306D));
		x1 = x / 2.0D + 0D - xa1;
		x2 = x / 2.0D + 0D - xa2;
		x3 = x / 2.0D + xa2 - 0D;
		x4 = x / 2.0D + xa1 - 0D;
		y1 = 0D + vr - ya1;
		y2 = vr + 0D - ya2;
		// For x=y=200 with the defaults: hf ≈ 105.15, vf ≈ 110.56, xa1 ≈ 100, xa2 ≈ 61.80, ya1 ≈
		// 34.16, ya2 ≈ -89.44, giving x1 ≈ 0, x4 ≈ 200, x2 ≈ 38.2, x3 ≈ 161.8, y1 ≈ 76.39, y2 ≈
		// 200 and yTop ≈ 47.21, so the default outline spans the full 200 by 200.
		yTop = xa2 * y1 / xa1;
	}
}
