package com.lanrobex.office.powerpoint.geometry;

/**
 * Path command that starts a new figure at a point
 */
public class MoveTo extends PathCommand {
	private double x;
	private double y;

	public MoveTo(double x, double y) {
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
		return "MoveTo [x=" + x + ", y=" + y + "]";
	}
}
