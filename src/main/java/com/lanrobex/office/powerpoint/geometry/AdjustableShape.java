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
	 * The fields start as null and stay null until a setter is called. adj1..adj3 hold the x
	 * adjust value with its minimum and maximum, adj4..adj6 the angle adjust value with its
	 * minimum and maximum.
	 */
	private Double adj1;
	private Double adj2;
	private Double adj3;
	private Double adj4;
	private Double adj5;
	private Double adj6;
	private Double adjY;
	private Double minY;
	private Double maxY;
	public void setAdj1(double adj1) {
		this.adj1 = adj1;
	}
	public void setAdj2(double adj2) {
		this.adj2 = adj2;
	}
	public void setAdj3(double adj3) {
		this.adj3 = adj3;
	}
	public void setAdj4(double adj4) {
		this.adj4 = adj4;
	}
	public void setAdj5(double adj5) {
		this.adj5 = adj5;
	}
	public void setAdj6(double adj6) {
		this.adj6 = adj6;
	}
	public void setAdjustX(double adj) {
		setAdj1(adj);
	}
	public void setMinX(double min) {
		setAdj2(min);
	}
	public void setMaxX(double max) {
		setAdj3(max);
	}
	public void setAdjustY(double adj) {
		this.adjY = adj;
	}
	public void setMinY(double min) {
		this.minY = min;
	}
	public void setMaxY(double max) {
		this.maxY = max;
	}
	public void setAngleAdjust(double adj) {
		setAdj4(adj);
	}
	public void setMinAngle(double min) {
		setAdj5(min);
	}
	public void setMaxAngle(double max) {
		setAdj6(max);
	}
}
