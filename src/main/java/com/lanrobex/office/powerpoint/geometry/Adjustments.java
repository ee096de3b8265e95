package com.lanrobex.office.powerpoint.geometry;

/**
 * Stores shape adjustments
 */
public class Adjustments extends Coordinate {
	/**
	 * Boxed so an unset adjustment stays null, unlike the x and y pair, which always has a value.
	 */
	private Double adj1, adj2, adj3, adj4, adj5, adj6;

	/**
	 * All six adjustments start null until their setters are called.
	 */
	public Adjustments(double x, double y) {
		super(x, y);
	}

	/**
	 * @param adj1
	 *            sets adj1 value
	 */
	public void setAdj1(Double adj1) {
		this.adj1 = adj1;
	}

	/**
	 * @param adj2
	 *            sets adj2 value
	 */
	public void setAdj2(Double adj2) {
		this.adj2 = adj2;
	}

	/**
	 * @param adj3
	 *            sets adj3 value
	 */
	public void setAdj3(Double adj3) {
		this.adj3 = adj3;
	}

	/**
	 * @param adj4
	 *            sets adj4 value
	 */
	public void setAdj4(Double adj4) {
		this.adj4 = adj4;
	}

	/**
	 * @param adj5
	 *            sets adj5 value
	 */
	public void setAdj5(Double adj5) {
		this.adj5 = adj5;
	}

	/**
	 * @param adj6
	 *            sets adj6 value
	 */
	public void setAdj6(Double adj6) {
		this.adj6 = adj6;
	}
}
