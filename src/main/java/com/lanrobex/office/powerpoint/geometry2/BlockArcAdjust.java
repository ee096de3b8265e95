/*
 * Computes two concentric elliptical arcs. The outer one has radii x / 2 and y / 2 and is centered
 * at (x / 2, y / 2); the inner one is scaled down by the clamped adj2 fraction. update() turns
 * adj1 and adj2 into start points, radii, a start angle and a sweep, and stores them in private
 * fields. adj1 is an angle in 60000ths of a degree, as the toRadians(angle / 60000) calls show.
 * getPaths() and getAdjustHandles() only read those fields, so update() must run after any change
 * to adj1, adj2, x or y; before the first call every derived field is 0.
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
 * 圆环
 */
public class BlockArcAdjust extends Shape {

    /**
     * 圆环的弧度
     */
    private double adj1 = 0;
    public static final String adjKey1 = "adj1";
    public static final double defaultAdj1 = 0;

    /**
     * 圆环厚度
     */
    private double adj2 = 25000;
    public static final String adjKey2 = "adj2";
    public static final double defaultAdj2 = 25000;

    /**
     * Values are stored as given; they are clamped only inside update().
     */
    public BlockArcAdjust(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public BlockArcAdjust() {
    }

    /**
     * Reads adjKey1 and adjKey2; an absent key or null value keeps the field default, other keys
     * are ignored, and a null map throws NullPointerException.
     */
    public BlockArcAdjust(Map<String, Double> map) {
        this();
        Double d1 = map.get(BlockArcAdjust.adjKey1);
        if (d1 != null) {
            adj1 = d1.doubleValue();
        }
        Double d2 = map.get(BlockArcAdjust.adjKey2);
        if (d2 != null) {
            adj2 = d2.doubleValue();
        }
    }

    /**
     * The AdjustableShape object is built but never added, so this always returns an empty list.
     */
    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();
        AdjustableShape adjustments = new AdjustableShape(handleX, handleX);
        // adj2 is staged with bounds 0 and 100000 through setAdj1 to setAdj3, and adj1 with bounds
        // 0 and 21599999 through setAdj4 to setAdj6, using handleX as left by update().
        adjustments.setAdj1(adj2);
        adjustments.setAdj2(0);
        adjustments.setAdj3(100000);
        adjustments.setAdj4(adj1);
        adjustments.setAdj5(0);
        adjustments.setAdj6(21599999);

        return handles;
    }

    /**
     * Returns null; the outline exists only as the Path2 list from getPaths().
     */
    @Override
    public Rect2 getPath() {
        return null;
    }

    /**
     * Start angle and signed sweep shared by both arcs, in 60000ths of a degree.
     */
    private double angleStart;
    private double angleSweep;

    /**
     * Start of the inner arc: the inner-ellipse point at angleStart.
     */
    private double pathX0;

    private double pathY0;

    /**
     * pathX1 is the inner horizontal radius and radiusY the inner vertical radius.
     */
    private double pathX1;
    private double radiusY;


    /**
     * Start of the outer arc: the outer-ellipse point at angleStart.
     */
    private double pathX2;
    private double pathY2;


    /**
     * Inner-ellipse point at the clamped adj1 angle.
     */
    private double handleX;
    private double handleY;

    @Override
    public List<Path2> getPaths() {
        // Inner arc first, outer second; both use the same start angle and sweep, so they span the
        // same angles.
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(this.pathX0, pathY0));
        path.addCommand(new ArcToCommand(this.pathX1, this.radiusY, angleStart, angleSweep));
        paths.add(path);

        Path2 path2 = new Path2();
        path2.addCommand(new MoveTo(this.pathX2, pathY2));
        path2.addCommand(new ArcToCommand(x / 2, y / 2, angleStart, angleSweep));
        paths.add(path2);

        return paths;
    }

    @Override
    public void update() {
        // Clamps to just under a full turn, which is 21600000 in these units.
        double adj1Value = adj1;
        if (adj1 < 0) {
            adj1Value = 0;
        } else if (adj1 > 21599999) {
            adj1Value = 21599999;
        }
        // Caps thickness at 99000, so the inner radii stay between 0 and 0.99 of the outer ones.
        double adj2Value = adj2;
        if (adj2Value < 0) {
            adj2Value = 0;
        } else if (adj2Value > 99000) {
            adj2Value = 99000;
        }

        // angleStart is the mirror angle 180° − adj1, or 540° − adj1 once adj1 passes 180° so it
        // stays positive; at exactly 10800000 it is 0.
        double angleAdj = 10800000 - adj1Value;
        angleStart = 0 - angleAdj > 0 ? 32400000 - adj1Value : angleAdj;

        // acc1 ends the arc exactly at adj1; num is the same end reached one full turn lower.
        double acc1 = 0 + adj1Value - angleStart;
        double num = 0 + acc1 - 21600000;

        // The four ranges below 90°, below 180°, below 270° and the rest choose acc1 or num so the
        // sweep is negative. For example, adj1 3000000 gives start 7800000 and sweep −4800000.
        // adj1 5400000 gives start 5400000 and sweep −21600000.
        double angleSweepAdj;
        if (5400000 - adj1Value > 0) {
            angleSweepAdj = acc1;
        } else if (angleAdj > 0) {
            angleSweepAdj = num;
        } else if (16200000 - adj1Value > 0) {
            angleSweepAdj = acc1;
        } else {
            angleSweepAdj = num;
        }
        // At adj1 exactly 10800000, angleStart is 0 and the chosen value would be +10800000, so
        // −10800000 is used instead.
        angleSweep = angleStart > 0. ? angleSweepAdj : -10800000;

        // Polar-angle point on the outer ellipse. atan2(rx·sinθ, ry·cosθ) converts the polar angle
        // into the ellipse parameter, so the point lies on the ray from the center at θ.
        double cosValue1 = x / 2 * Math.cos(Math.atan2(x / 2 * Math.sin(Math.toRadians(angleStart / 60000)),
                y / 2 * Math.cos(Math.toRadians(angleStart / 60000))));
        double sinValue1 = y / 2 * Math.sin(Math.atan2(x / 2 * Math.sin(Math.toRadians(angleStart / 60000)),
                y / 2 * Math.cos(Math.toRadians(angleStart / 60000))));
        double acc4 = 0 + x / 2 + cosValue1;
        pathX2 = acc4 - 0;
        double acc5 = 0 + y / 2 + sinValue1;
        pathY2 = acc5 - 0;

        // 内环的起始圆弧
        {
            adj2Value *= 1;
            // The 100000-scaled value becomes a fraction; the default 25000 gives inner radii a
            // quarter of x / 2 and y / 2.
            adj2Value /= 100000;
            pathX1 = x / 2 * adj2Value;
            pathX1 /= 1;

            double acc6 = adj2Value * (y / 2);
            acc6 /= 1;
            radiusY = acc6;

            // Uses the same polar conversion on the inner ellipse, at the clamped adj1 angle.
            double cosValue2 = pathX1 * Math.cos(Math.atan2(pathX1 * Math.sin(Math.toRadians(adj1Value / 60000)),
                    radiusY * Math.cos(Math.toRadians(adj1Value / 60000))));
            double sinValue2 = radiusY * Math.sin(Math.atan2(pathX1 * Math.sin(Math.toRadians(adj1Value / 60000)),
                    radiusY * Math.cos(Math.toRadians(adj1Value / 60000))));
            double acc7 = 0 + x / 2 + cosValue2;
            handleX = acc7 - 0;
            double acc8 = 0 + y / 2 + sinValue2;
            handleY = acc8 - 0;

            // Inner start at angleStart, on the same ray as the outer start point.
            double cosValue3 = pathX1 * Math.cos(Math.atan2(pathX1 * Math.sin(Math.toRadians(angleStart / 60000)),
                    radiusY * Math.cos(Math.toRadians(angleStart / 60000))));
            double sinValue3 = radiusY * Math.sin(Math.atan2(pathX1 * Math.sin(Math.toRadians(angleStart / 60000)),
                    radiusY * Math.cos(Math.toRadians(angleStart / 60000))));
            double acc9 = 0 + x / 2 + cosValue3;
            pathX0 = acc9 - 0;
            double acc10 = 0 + y / 2 + sinValue3;
            pathY0 = acc10 - 0;
        }
    }

    /**
     * Returns a new empty list on each call.
     */
    public List<ConnectionSite> getGuides() {
        return new ArrayList<ConnectionSite>();
    }
}
