package com.lanrobex.office.powerpoint.geometry;

/**
 * Quadratic Bezier curve command
 */
public class QuadBezToCommand extends PathCommand {
    /**
     * The first point is the control point, and the second (x2, y2) is the end point the curve
     * runs to from the current pen position. The fields are set only in the constructor and never
     * change afterwards.
     */
    private double x1;
    private double y1;
    private double x2;
    private double y2;

    /**
     * Creates a new quadratic bezier curve
     * @param a1 the x1 coordinate
     * @param b1 the y1 coordinate
     * @param a2 the x2 coordinate
     * @param b2 the y2 coordinate
     */
    public QuadBezToCommand(double a1, double b1, double a2, double b2) {
        this.x1 = a1;
        this.y1 = b1;
        this.x2 = a2;
        this.y2 = b2;
    }

    public double getX1() {
        return this.x1;
    }
    public double getY1() {
        return this.y1;
    }
    public double getX2() {
        return this.x2;
    }
    public double getY2() {
        return this.y2;
    }

	@Override
	public String toString() {
		return "QuadBezToCommand [x1=" + x1 + ", y1=" + y1 + ", x2=" + x2
				+ ", y2=" + y2 + "]";
	}
}
