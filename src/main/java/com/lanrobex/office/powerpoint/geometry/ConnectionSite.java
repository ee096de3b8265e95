package com.lanrobex.office.powerpoint.geometry;

/**
 * Point where a connector can attach to a shape, with the angle (in 60000ths of a degree) at
 * which a connector leaves it
 */
public class ConnectionSite extends Coordinate {
	private double angle;

	public ConnectionSite(double angle, double x, double y) {
		super(x, y);
		this.angle = angle;
	}
}
