/*
 * Emits one arc on the ellipse with radii x / 2 and y / 2 centered at (x / 2, y / 2), from the adj
 * angle to its mirror angle 180° − adj. update() clamps adj, derives a sweep in (0, 21600000], and
 * stores the start point and angles in fields. getPaths() reads those fields, so update() must run
 * first.
 */
package com.lanrobex.office.powerpoint.geometry2;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单个角度 角度0 - 角度21599999
 */
public class SingleAngleAdjust extends Shape {

    /**
     * 角度
     */
    private double adj = 10800000;
    public static final String adjKey = "adj";
    public static final double defaultAdj = 10800000;

    /**
     * Stored as given and clamped only in update().
     */
    public SingleAngleAdjust(double adj) {
        this();
        this.adj = adj;
    }

    public SingleAngleAdjust() {
    }

    /**
     * An absent key or null value keeps the default; a null map throws NullPointerException.
     */
    public SingleAngleAdjust(Map<String, Double> map) {
        this();
        Double d = map.get(SingleAngleAdjust.adjKey);
        if (d != null) {
            adj = d.doubleValue();
        }
    }

    /**
     * The AdjustableShape object is never added, so the list is always empty.
     */
    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();

        // adj is staged with bounds 0 and 21599999 via setAdj4 to setAdj6, using handleX from
        // update().
        AdjustableShape adjustments = new AdjustableShape(handleX, handleX);
        adjustments.setAdj4(adj);
        adjustments.setAdj5(0);
        adjustments.setAdj6(21599999);

        return handles;
    }

    @Override
    public Rect2 getPath() {
        return null;
    }

    /**
     * angleValue is the clamped start angle; pathX0 holds the sweep, not a coordinate.
     */
    private double angleValue;
    private double pathX0;
    /**
     * Ellipse point at angle adj where the arc starts.
     */
    private double handleX;
    private double handleY;

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(handleX, handleY));
        path.addCommand(new ArcToCommand(x / 2, y / 2, angleValue, pathX0));
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {

        double adjValue = adj;
        if (adj < 0) {
            adjValue = 0;
        } else if (adj > 21599999) {
            adjValue = 21599999;
        }
        angleValue = adjValue;


        double angle = 10800000 - adjValue;
        double angleAdj = 32400000 - adjValue;
        // angleEnd is 180° − adj, or 540° − adj from 10800000 upward, so it is non-negative; num8
        // is its signed distance from the start.
        double angleEnd = angle > 0 ? angle : angleAdj;

        double num4 = 5400000 - adjValue;
        double num7 = 16200000 - adjValue;
        double num8 = 0 + angleEnd - adjValue;
        double angleSweepAdj = 21600000 + num8 - 0;

        // 扫过角度
        if (num4 > 0) {
            pathX0 = num8;
        } else if (angle > 0) {
            pathX0 = angleSweepAdj;
        } else if (num7 > 0) {
            pathX0 = num8;
        } else {
            pathX0 = angleSweepAdj;
        }

        // atan2(rx·sinθ, ry·cosθ) maps the polar angle to the ellipse parameter, so the point lies
        // on the ray at θ.
        double cosValue4 = x / 2 * Math.cos(Math.atan2(x / 2 * Math.sin(Math.toRadians(adj / 60000)),
                y / 2 * Math.cos(Math.toRadians(adj / 60000))));
        double sinValue4 = y / 2 * Math.sin(Math.atan2(x / 2 * Math.sin(Math.toRadians(adj / 60000)),
                y / 2 * Math.cos(Math.toRadians(adj / 60000))));
        double acc69 = 0 + x / 2 + cosValue4;
        handleX = acc69 - 0;
        double acc70 = 0 + y / 2 + sinValue4;
        handleY = acc70 - 0;
    }

    /**
     * Returns a new empty list on each call.
     */
    public List<ConnectionSite> getGuides() {
        return new ArrayList<ConnectionSite>();
    }
}
