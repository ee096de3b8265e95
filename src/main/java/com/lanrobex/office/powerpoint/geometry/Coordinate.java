package com.lanrobex.office.powerpoint.geometry;

/**
 * x and y coordinate
 */
public abstract class Coordinate {
	protected double x, y;

	/**
	 * Subclasses give the pair its meaning; this class keeps the two values as passed, without
	 * checks.
	 */
	protected Coordinate(double x, double y) {
		this.x = x;
		this.y = y;
	}
}
