/*
 * Builds a ten-pointed star inside the x by y area from two values. adj sets how far the inner
 * vertices sit from the centre, and hf stretches the horizontal spread of both outer and inner
 * vertices. The constructors only store the values; update clamps adj to 0..50000, uses hf as
 * given, and fills the vertex fields. getPaths, getPathCommands and getPath read those fields, so
 * update must run first. Every offset comes from fixed n/100000 factors applied to half-widths and
 * half-heights.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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

/**
 * 十角星
 */
public class StarShape extends Shape {

	public static final double DEFAULT_ADJ = 42533;
	public static final double DEFAULT_HF = 105146;

	public static final String ADJ_KEY = "adj";
	public static final String HF_KEY = "hf";

	private double adj = DEFAULT_ADJ;
	private double hf = DEFAULT_HF;

	// 外顶点坐标
	private double outerX1;
	private double outerX2;
	private double outerX3;
	private double outerX4;
	private double outerY1;
	private double outerY2;
	private double outerY3;
	private double outerY4;

	// 内顶点坐标
	private double innerX1;
	private double innerX2;
	private double innerX3;
	private double innerX4;
	private double innerX5;
	private double innerX6;
	private double innerY1;
	private double innerY2;
	private double innerY3;
	private double innerY4;
	@SuppressWarnings("unused")
	private double innerTop;

	public StarShape(double adj, double hf) {
		this();
		this.adj = adj;
		this.hf = hf;
	}

	public StarShape() {
		super();
	}

	/**
	 * Each key is read on its own, so a map holding only "hf" keeps DEFAULT_ADJ; a null value
	 * counts as missing.
	 */
	public StarShape(Map<String, Double> adjValues) {
		this();

		Double adjValue = adjValues.get(ADJ_KEY);
		if (adjValue != null) {
			adj = adjValue;
		}

		Double hfValue = adjValues.get(HF_KEY);
		if (hfValue != null) {
			hf = hfValue;
		}
	}

	/**
	 * Only adj gets a handle: the raw value is placed at (x/2, x/2) with 0 and 50000, and hf has
	 * no handle.
	 */
	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		AdjustableShape handle1 = new AdjustableShape(x / 2, x / 2);
		handle1.setAdj4(adj);
		handle1.setAdj5(0);
		handle1.setAdj6(50000);
		handles.add(handle1);
		return handles;
	}

	public List<ConnectionSite> getPathCommands() {
		// Adds ten sites, one per outer vertex, starting with the right-hand pair at outerX4.
		List<ConnectionSite> commands = new ArrayList<ConnectionSite>();
		commands.add(new ConnectionSite(0, outerX4, outerY2));
		commands.add(new ConnectionSite(0, outerX4, outerY3));
		commands.add(new ConnectionSite(5400000, outerX3, outerY4));
		commands.add(new ConnectionSite(5400000, x / 2, y));
		commands.add(new ConnectionSite(5400000, outerX2, outerY4));
		commands.add(new ConnectionSite(10800000, outerX1, outerY3));
		commands.add(new ConnectionSite(10800000, outerX1, outerY2));
		commands.add(new ConnectionSite(16200000, outerX2, outerY1));
		commands.add(new ConnectionSite(16200000, x / 2, 0));
		commands.add(new ConnectionSite(16200000, outerX3, outerY1));
		return commands;
	}

	@Override
	public Rect2 getPath() {
		// With x=y=1000 and the default values, innerY2 comes to about 249.995 and truncates to
		// 249, so the rectangle is built from 138, 249, 861, 750.
		return new Rect2((int) innerX2, (int) innerY2, (int) innerX5, (int) innerY3);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		// A single closed path alternates outer and inner vertices, 20 in all, starting at
		// (outerX1, outerY2) and ending at the left inner point (innerX1, y/2).
		Path2 path = new Path2();
		path.addCommand(new MoveTo(outerX1, outerY2));
		path.addCommand(new LineTo(innerX2, innerY2));
		path.addCommand(new LineTo(outerX2, outerY1));
		path.addCommand(new LineTo(innerX3, innerY1));
		path.addCommand(new LineTo(x / 2, 0));
		path.addCommand(new LineTo(innerX4, innerY1));
		path.addCommand(new LineTo(outerX3, outerY1));
		path.addCommand(new LineTo(innerX5, innerY2));
		path.addCommand(new LineTo(outerX4, outerY2));
		path.addCommand(new LineTo(innerX6, y / 2));
		path.addCommand(new LineTo(outerX4, outerY3));
		path.addCommand(new LineTo(innerX5, innerY3));
		path.addCommand(new LineTo(outerX3, outerY4));
		path.addCommand(new LineTo(innerX4, innerY4));
		path.addCommand(new LineTo(x / 2, y));
		path.addCommand(new LineTo(innerX3, innerY4));
		path.addCommand(new LineTo(outerX2, outerY4));
		path.addCommand(new LineTo(innerX2, innerY3));
		path.addCommand(new LineTo(outerX1, outerY3));
		path.addCommand(new LineTo(innerX1, y / 2));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// 将调整值限制在 0 到 50000 之间
		double adjFit;
		if (adj < 0) {
			adjFit = 0;
		} else if (adj > 50000) {
			adjFit = 50000;
		} else {
			adjFit = adj;
		}
		// hd2 scales x/2 by hf/100000. With x=1000 and the default hf, hd2≈525.73, hd4≈500 and
		// hd8≈309, which puts outerX1 at 0, outerX4 at 1000, outerX2 at about 191 and outerX3 at
		// about 809.
		double hd2 = x / 2 * hf / 100000;
		double hd4 = 95106 * hd2 / 100000;
		double hd8 = 58779 * hd2 / 100000;
		outerX1 = x / 2 + 0 - hd4;
		outerX2 = x / 2 + 0 - hd8;
		outerX3 = x / 2 + hd8 - 0;
		outerX4 = x / 2 + hd4 - 0;
		// The vertical outer offsets ignore hf: with y=1000, vd4≈404.5 and vd8≈154.5, giving
		// outerY1..outerY4 of about 95.5, 345.5, 654.5 and 904.5.
		double vd4 = y / 2 * 80902 / 100000;
		double vd8 = y / 2 * 30902 / 100000;
		outerY1 = y / 2 + 0 - vd4;
		outerY2 = y / 2 + 0 - vd8;
		outerY3 = y / 2 + vd8 - 0;
		outerY4 = y / 2 + vd4 - 0;
		// dx follows hd2 and therefore hf, while dy uses plain y/2; adj 0 collapses every inner
		// vertex to the centre. For x=y=1000 with the defaults, dx≈447.2 and dy=425.33, giving
		// sdx8≈361.8, sdx10≈138.2, sdy8≈404.5 and sdy10≈250.0.
		double dx = hd2 * adjFit / 50000;
		double dy = adjFit * (y / 2) / 50000;
		double sdx8 = 80902 * dx / 100000;
		double sdx10 = 30902 * dx / 100000;
		double sdy8 = 95106 * dy / 100000;
		double sdy10 = 58779 * dy / 100000;
		innerX1 = x / 2 + 0 - dx;
		innerX2 = x / 2 + 0 - sdx8;
		innerX3 = x / 2 + 0 - sdx10;
		innerX4 = x / 2 + sdx10 - 0;
		innerX5 = x / 2 + sdx8 - 0;
		innerX6 = x / 2 + dx - 0;
		innerY1 = y / 2 + 0 - sdy8;
		innerY2 = y / 2 + 0 - sdy10;
		innerY3 = y / 2 + sdy10 - 0;
		innerY4 = y / 2 + sdy8 - 0;
		innerTop = y / 2 + 0 - dy;
	}

}
