package com.lanrobex.office.powerpoint.geometry;

/**
 * Path command that draws a straight line from the pen position to a point
 */
public class LineTo extends PathCommand {
	private double x;
	private double y;

	public LineTo(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public String toString() {
		return "LineTo [x=" + x + ", y=" + y + "]";
	}
}
