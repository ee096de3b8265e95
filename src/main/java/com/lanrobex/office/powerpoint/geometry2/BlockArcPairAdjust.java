/*
 * Builds two concentric elliptical arcs that start on one ray at the adj1 angle and run to its
 * mirror angle 180° − adj1. One arc lies on the x / 2 by y / 2 ellipse, the other on an inner
 * ellipse scaled by the adj2 fraction. update() clamps the adjust values and stores the start
 * angle, sweep, inner radii and both start points in fields that getPaths() and getAdjustHandles()
 * read. update() must run after changing adj1, adj2, x or y; before the first call all derived
 * values are 0.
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
 * 对称的2个圆角。
 */
public class BlockArcPairAdjust extends Shape {

    /**
     * 圆环起始角度【取值范围0~21599999】
     */
    private double adj1 = 10800000;
    public static final String adjKey1 = "adj1";
    public static final double defaultAdj1 = 10800000;

    /**
     * 圆环扭曲厚度【默认为圆半径的一半】
     */
    private double adj2 = 50000;
    public static final String adjKey2 = "adj2";
    public static final double defaultAdj2 = 50000;

    /**
     * Values are stored as given and clamped only in update().
     */
    public BlockArcPairAdjust(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public BlockArcPairAdjust() {
    }

    /**
     * An absent key or null value keeps the default, other keys are ignored, and a null map throws
     * NullPointerException.
     */
    public BlockArcPairAdjust(Map<String, Double> map) {
        this();
        Double d1 = map.get(BlockArcPairAdjust.adjKey1);
        if (d1 != null) {
            adj1 = d1.doubleValue();
        }
        Double d2 = map.get(BlockArcPairAdjust.adjKey2);
        if (d2 != null) {
            adj2 = d2.doubleValue();
        }
    }

    /**
     * AdjustableShape is built at pathX0 but never added, so the list is always empty.
     */
    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();

        AdjustableShape adjustments = new AdjustableShape(pathX0, pathX0);
        // adj2 is staged with bounds 0 and 100000 via setAdj1 to setAdj3, and adj1 with bounds 0
        // and 21599999 via setAdj4 to setAdj6, built from pathX0 as left by update().
        adjustments.setAdj1(adj2);
        adjustments.setAdj2(0);
        adjustments.setAdj3(100000);
        adjustments.setAdj4(adj1);
        adjustments.setAdj5(0);
        adjustments.setAdj6(21599999);

        return handles;
    }

    /**
     * Returns null; the shape is described only by getPaths().
     */
    @Override
    public Rect2 getPath() {
        return null;
    }

    /**
     * Inner-ellipse point at the clamped adj1 angle, where the inner arc starts.
     */
    private double pathX0;
    private double pathY0;

    /**
     * Outer-ellipse point at the same angle, where the outer arc starts.
     */
    private double handleX;
    private double handleY;
    /**
     * Start angle and positive sweep in 60000ths of a degree, shared by both arcs.
     */
    private double angleValue;
    private double sweepValue;

    /**
     * Inner radii as the adj2 fraction of x / 2 and y / 2.
     */
    private double radiusX;
    private double radiusY;

    @Override
    public List<Path2> getPaths() {
        // Outer arc first, inner second, each starting at its own ellipse point.
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(handleX, handleY));
        path.addCommand(new ArcToCommand(x / 2, y / 2, angleValue, sweepValue));
        paths.add(path);

        Path2 path2 = new Path2();
        path2.addCommand(new MoveTo(pathX0, pathY0));
        path2.addCommand(new ArcToCommand(radiusX, radiusY, angleValue, sweepValue));
        paths.add(path2);

        return paths;
    }

    @Override
    public void update() {

        // Clamps to just below a full turn of 21600000.
        double adj1Value = adj1;
        if (adj1 < 0) {
            adj1Value = 0;
        } else if (adj1 > 21599999) {
            adj1Value = 21599999;
        }

        angleValue = adj1Value;

        // num3 is the mirror angle 180° − adj1, or 540° − adj1 from 10800000 upward so it stays
        // non-negative. num8 is the signed distance from the start to num3.
        double num1 = 10800000 - adj1Value;
        double num2 = 32400000 - adj1Value;
        double num3 = num1 > 0 ? num1 : num2;
        double num4 = 5400000 - adj1Value;
        double num7 = 16200000 - adj1Value;
        double num8 = 0 + num3 - adj1Value;
        double angleSweepAdj = 21600000 + num8 - 0;

        // 扫过角度
        if (num4 > 0) {
            sweepValue = num8;
        } else if (num1 > 0) {
            sweepValue = angleSweepAdj;
        } else if (num7 > 0) {
            sweepValue = num8;
        } else {
            sweepValue = angleSweepAdj;
        }

        double resultAngle = adj1Value;

        {
            // atan2(rx·sinθ, ry·cosθ) turns the polar angle into the ellipse parameter, so the
            // point sits on the ray at θ.
            double resultX = x / 2 * Math.cos(Math.atan2(x / 2 * Math.sin(Math.toRadians(resultAngle / 60000)),
                    y / 2 * Math.cos(Math.toRadians(resultAngle / 60000))));
            double resultY = y / 2 * Math.sin(Math.atan2(x / 2 * Math.sin(Math.toRadians(resultAngle / 60000)),
                    y / 2 * Math.cos(Math.toRadians(resultAngle / 60000))));
            handleX = 0 + x / 2 + resultX - 0;
            handleY = 0 + y / 2 + resultY - 0;
        }
        {
            // 内环的起始点

            double adj2Value = adj2;
            // Caps at 99000 so the inner ellipse stays strictly inside the outer one.
            if (adj2Value < 0) {
                adj2Value = 0;
            } else if (adj2Value > 99000) {
                adj2Value = 99000;
            }

            {
                // 内环半径
                adj2Value *= 1;
                // Divides by 100000 to get a fraction; the default 50000 halves the outer radii.
                adj2Value /= 100000;
                radiusX = x / 2 * adj2Value;
                radiusX /= 1;

                double acc2 = (adj2Value * (y / 2));
                acc2 /= 1;
                radiusY = acc2;
            }

            {
                // Uses the same angle on the inner ellipse, so both arcs begin on one ray.
                double resultX = radiusX * Math.cos(Math.atan2(radiusX * Math.sin(Math.toRadians(resultAngle / 60000)),
                        radiusY * Math.cos(Math.toRadians(resultAngle / 60000))));
                double resultY = radiusY * Math.sin(Math.atan2(radiusX * Math.sin(Math.toRadians(resultAngle / 60000)),
                        radiusY * Math.cos(Math.toRadians(resultAngle / 60000))));

                pathX0 = 0 + x / 2 + resultX;
                pathX0 -= 0;

                pathY0 = 0 + y / 2 + resultY;
                pathY0 -= 0;
            }
        }

    }

    /**
     * Returns a new empty list on each call.
     */
    public List<ConnectionSite> getGuides() {
        return new ArrayList<ConnectionSite>();
    }
}
