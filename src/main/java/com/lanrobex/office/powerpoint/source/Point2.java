package com.lanrobex.office.powerpoint.source;

import java.io.Serializable;

/**
 * Mutable integer point; setLocation changes it in place, so shared instances see the change.
 */
public class Point2 implements Serializable {

    private static final long serialVersionUID = -1043946548780741512L;
    private int x;
    private int y;

    /**
     * Creates a new point at the origin (0,0).
     */
    public Point2() {
        this(0, 0);
    }

    /**
     * Creates a new point from an existing point.
     */
    public Point2(Point2 p) {
        // Copies the coordinates, so later changes to p do not affect this point.
        this(p.getX(), p.getY());
    }

    /**
     * Constructs a point at the given (x,y) coordinates.
     */
    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
