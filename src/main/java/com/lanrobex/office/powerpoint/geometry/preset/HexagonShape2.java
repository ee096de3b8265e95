/*
 * Builds a twelve-pointed star inside the x by y area from one value, adj, which sets how far the
 * inner vertices sit from the centre. The constructors only store adj, or keep DEFAULT_ADJ when
 * the map lacks the key. update clamps adj to 0..50000 and turns x, y and adj into the outer and
 * inner vertex fields. getPaths, getPathCommands and getPath only read those fields, so update
 * must run first. Outer vertices lie every 30 degrees on the ellipse with half-axes x/2 and y/2;
 * inner vertices lie on a smaller ellipse scaled by adj/50000 and offset by 15 degrees.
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
 * 十二角星
 */
public class HexagonShape2 extends Shape {

	public static final String ADJ_KEY = "adj";

	public static final double DEFAULT_ADJ = 37500;

	private double adj = DEFAULT_ADJ;

	// 外顶点坐标
	private double outerX1;
	private double outerX2;
	private double outerX3;
	private double outerY1;
	private double outerY2;
	private double outerY3;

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
	private double innerY5;
	private double innerY6;
	@SuppressWarnings("unused")
	private double innerTop;

	public HexagonShape2(double adj) {
		this();
		this.adj = adj;
	}

	public HexagonShape2() {
		super();
	}

	/**
	 * A missing key or a null value leaves DEFAULT_ADJ in place, and the value is not clamped
	 * here; a null map throws NullPointerException at the get call.
	 */
	public HexagonShape2(Map<String, Double> adjValues) {
		this();

		Double adjValue = adjValues.get(ADJ_KEY);
		if (adjValue != null) {
			adj = adjValue;
		}
	}

	/**
	 * The single handle at (x/2, x/2) carries the raw, unclamped adj together with 0 and 50000,
	 * the same limits that update applies.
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
		// Adds one site per outer vertex, twelve in all, starting at the upper right and going
		// round through (x, y/2), (x/2, y), (0, y/2) and (x/2, 0).
		List<ConnectionSite> commands = new ArrayList<ConnectionSite>();
		commands.add(new ConnectionSite(0, outerX3, y / 4));
		commands.add(new ConnectionSite(0, x, y / 2));
		commands.add(new ConnectionSite(0, outerX3, outerY2));
		commands.add(new ConnectionSite(5400000, outerX2, outerY3));
		commands.add(new ConnectionSite(5400000, x / 2, y));
		commands.add(new ConnectionSite(5400000, x / 4, outerY3));
		commands.add(new ConnectionSite(10800000, outerX1, outerY2));
		commands.add(new ConnectionSite(10800000, 0, y / 2));
		commands.add(new ConnectionSite(10800000, outerX1, y / 4));
		commands.add(new ConnectionSite(16200000, x / 4, outerY1));
		commands.add(new ConnectionSite(16200000, x / 2, 0));
		commands.add(new ConnectionSite(16200000, outerX2, outerY1));
		return commands;
	}

	@Override
	public Rect2 getPath() {
		// With x=y=1000 and adj 37500, int truncation gives 234, 234, 765, 765.
		return new Rect2((int) innerX2, (int) innerY2, (int) innerX5, (int) innerY5);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		// A single closed path alternates outer and inner vertices, 24 in all, starting at the
		// left point (0, y/2).
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, y / 2));
		path.addCommand(new LineTo(innerX1, innerY3));
		path.addCommand(new LineTo(outerX1, y / 4));
		path.addCommand(new LineTo(innerX2, innerY2));
		path.addCommand(new LineTo(x / 4, outerY1));
		path.addCommand(new LineTo(innerX3, innerY1));
		path.addCommand(new LineTo(x / 2, 0));
		path.addCommand(new LineTo(innerX4, innerY1));
		path.addCommand(new LineTo(outerX2, outerY1));
		path.addCommand(new LineTo(innerX5, innerY2));
		path.addCommand(new LineTo(outerX3, y / 4));
		path.addCommand(new LineTo(innerX6, innerY3));
		path.addCommand(new LineTo(x, y / 2));
		path.addCommand(new LineTo(innerX6, innerY4));
		path.addCommand(new LineTo(outerX3, outerY2));
		path.addCommand(new LineTo(innerX5, innerY5));
		path.addCommand(new LineTo(outerX2, outerY3));
		path.addCommand(new LineTo(innerX4, innerY6));
		path.addCommand(new LineTo(x / 2, y));
		path.addCommand(new LineTo(innerX3, innerY6));
		path.addCommand(new LineTo(x / 4, outerY3));
		path.addCommand(new LineTo(innerX2, innerY5));
		path.addCommand(new LineTo(outerX1, outerY2));
		path.addCommand(new LineTo(innerX1, innerY4));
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
		// cos 30 equals sin 60 (about 0.866), and x/4 is x/2 minus x/2 times sin 30, so the
		// vertices built from x/4, y/4 and their 3/4 forms also lie on the ellipse. For x=y=1000,
		// g18≈433, outerX1≈67 and outerX3≈933.
		double g18 = x / 2 * Math.cos(Math.toRadians(30));
		double g30 = y / 2 * Math.sin(Math.toRadians(60));
		outerX1 = x / 2 + 0 - g18;
		outerX2 = x * 3 / 4;
		outerX3 = g18 + x / 2 - 0;
		outerY1 = y / 2 + 0 - g30;
		outerY2 = y * 3 / 4;
		outerY3 = y / 2 + g30 - 0;

		// hd2 and vd2 are the inner half-axes: adj 50000 makes them x/2 and y/2, and adj 0
		// collapses every inner vertex to the centre. With x=1000 and adj 37500, hd2=375, so
		// x5attr≈362, x3attr≈265, x0attr≈97, and innerX1..innerX6 come to about 138, 235, 403,
		// 597, 765, 862.
		double hd2 = x / 2 * adjFit / 50000;
		double vd2 = adjFit * (y / 2) / 50000;
		double x5attr = Math.cos(Math.toRadians(15)) * hd2;
		double x3attr = Math.cos(Math.toRadians(45)) * hd2;
		double x0attr = hd2 * Math.cos(Math.toRadians(75));
		double y15attr = Math.sin(Math.toRadians(75)) * vd2;
		double y12attr = Math.sin(Math.toRadians(45)) * vd2;
		double y5attr = Math.sin(Math.toRadians(15)) * vd2;

		innerX1 = x / 2 + 0 - x5attr;
		innerX2 = x / 2 + 0 - x3attr;
		innerX3 = x / 2 + 0 - x0attr;
		innerX4 = x0attr + x / 2 - 0;
		innerX5 = x / 2 + x3attr - 0;
		innerX6 = x / 2 + x5attr - 0;
		innerY1 = y / 2 + 0 - y15attr;
		innerY2 = y / 2 + 0 - y12attr;
		innerY3 = y / 2 + 0 - y5attr;
		innerY4 = y / 2 + y5attr - 0;
		innerY5 = y / 2 + y12attr - 0;
		innerY6 = y / 2 + y15attr - 0;
		innerTop = y / 2 + 0 - vd2;
	}

}
