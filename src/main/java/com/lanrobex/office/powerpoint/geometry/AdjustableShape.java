package com.lanrobex.office.powerpoint.geometry;

/**
 * This is a coordinate that also carries up to six adjust values. The values are boxed Doubles, so
 * null means the value was not set, which is distinct from zero.
 */
public class AdjustableShape extends Coordinate{
	public AdjustableShape(double x, double y) {
		super(x, y);
	}

	/**
	 * The fields start as null and stay null until a setter is called; each setter accepts null to
	 * clear its value.
	 */
	private Double adj1;
	private Double adj2;
	private Double adj3;
	private Double adj4;
	private Double adj5;
	private Double adj6;
	public void setAdj1(Double adj1) {
		this.adj1 = adj1;
	}
	public void setAdj2(Double adj2) {
		this.adj2 = adj2;
	}
	public void setAdj3(Double adj3) {
		this.adj3 = adj3;
	}
	public void setAdj4(Double adj4) {
		this.adj4 = adj4;
	}
	public void setAdj5(Double adj5) {
		this.adj5 = adj5;
	}
	public void setAdj6(Double adj6) {
		this.adj6 = adj6;
	}
}
