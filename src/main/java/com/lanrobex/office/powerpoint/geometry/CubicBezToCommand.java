/*
 * Path command that stores three points of a cubic Bezier segment as six doubles. They are fixed
 * at construction, and each getter returns one coordinate.
 */
package com.lanrobex.office.powerpoint.geometry;

/**
 * Path command that appends a cubic bezier curve to the path.
 */
public class CubicBezToCommand extends PathCommand {
	private double x1, y1, x2, y2, x3, y3;

	/**
	 * Arguments come in x, y pairs: (x1, y1), then (x2, y2), then (x3, y3). No checks are made, so
	 * NaN or infinite values are kept.
	 */
	public CubicBezToCommand(double x1, double y1, double x2, double y2,
			double x3, double y3) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;
	}

	public double getX1() {
		return x1;
	}

	public double getY1() {
		return y1;
	}

	public double getX2() {
		return x2;
	}

	public double getY2() {
		return y2;
	}

	public double getX3() {
		return x3;
	}

	public double getY3() {
		return y3;
	}

	@Override
	public String toString() {
		return "CubicBezToCommand [x1=" + x1 + ", y1=" + y1 + ", x2=" + x2
				+ ", y2=" + y2 + ", x3=" + x3 + ", y3=" + y3 + "]";
	}

}
