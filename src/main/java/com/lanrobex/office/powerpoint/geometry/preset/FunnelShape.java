/*
 * Describes a funnel as one path: an upper elliptical rim centred at (x/2, y/4) with radii x/2 and
 * y/4, sides running down to a small ellipse at the bottom, and a second closed subpath for the
 * inner ellipse of the rim. update() derives every arc angle and point from the inherited extents
 * x and y, and getPaths() reads them, so update() must run first. The shape has no adjustment
 * values, handles or connection sites.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现图形：funnel – 漏斗效果。
 */
public class FunnelShape extends Shape {

    /**
     * Start point of the path on the upper rim, at polar angle startAngle.
     */
    private double arcX;
    private double arcY;
    private double x2;
    private double y2;

    private double x3;
    private double y3;


    /**
     * Angles are in 60000ths of a degree, matching the division by 60000 in update().
     */
    private double startAngle;
    private double sweepAngle;
    private double endAngle;
    private double radiusX;
    private double radiusY;
    private double endX;
    private double midX;

    public FunnelShape() {
    }

    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> list = new ArrayList<Coordinate>();
        return list;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        return list;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2(0, 0, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(arcX, arcY));
        path.addCommand(new ArcToCommand(x / 2, y / 4, startAngle, endAngle));
        path.addCommand(new LineTo(x2, y2));
        path.addCommand(new ArcToCommand(radiusX, radiusY, sweepAngle, endX));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveTo(midX, y / 4));
        path.addCommand(new ArcToCommand(x3, y3, 10800000, -21600000));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }


    @Override
    public void update() {
        // The inner ellipse is the rim shrunk by a twentieth of the shorter side on both radii.
        double inset = Math.min(x, y) * 1.0 / 20.0;
        x3 = x / 2.0 + 0.0 - inset;
        y3 = y / 4.0 + 0.0 - inset;
        // angle of the 8 degree point on the top ellipse
        double rimCos = x / 2.0 * Math.cos(Math.toRadians(8.0));
        // For x=y=400, atan2(100·sin 8°, 200·cos 8°) is about 4.02°, stored as about 241200.
        sweepAngle = Math.toDegrees(Math.atan2(y / 4.0 * Math.sin(Math.toRadians(8.0)), rimCos)) * 60000.0;
        double doubled = sweepAngle * 2.0 / 1.0;
        startAngle = 10800000.0 - sweepAngle;
        endAngle = 10800000.0 + doubled - 0.0;
        endX = 10800000.0 - doubled;
        radiusX = x / 2.0 * 1.0 / 4.0;
        radiusY = y / 4.0 * 1.0 / 4.0;

        // start point on the top ellipse
        double denY1 = y / 4.0 * Math.cos(Math.toRadians(startAngle / 60000.0));
        double denX1 = x / 2.0 * Math.sin(Math.toRadians(startAngle / 60000.0));
        double den1 = Math.sqrt(denY1 * denY1 + denX1 * denX1 + 0.0);
        // Polar radius of an ellipse, ab/√((b·cosθ)²+(a·sinθ)²), which puts the point exactly on
        // the rim at that angle.
        double rad1 = x / 2.0 * (y / 4.0) / den1;
        double dx1 = Math.cos(Math.toRadians(startAngle / 60000.0)) * rad1;
        double dy1 = rad1 * Math.sin(Math.toRadians(startAngle / 60000.0));
        arcX = dx1 + x / 2.0 - 0.0;
        arcY = dy1 + y / 4.0 - 0.0;

        // point on the small bottom ellipse
        double denY2 = radiusY * Math.cos(Math.toRadians(sweepAngle / 60000.0));
        double denX2 = radiusX * Math.sin(Math.toRadians(sweepAngle / 60000.0));
        double den2 = Math.sqrt(denY2 * denY2 + denX2 * denX2 + 0.0);
        double rad2 = radiusX * radiusY / den2;
        double dx2 = Math.cos(Math.toRadians(sweepAngle / 60000.0)) * rad2;
        double dy2 = rad2 * Math.sin(Math.toRadians(sweepAngle / 60000.0));
        x2 = dx2 + x / 2.0 - 0.0;
        // The bottom ellipse has radii x/8 and y/16 and is centred so that its bottom edge reaches
        // y.
        y2 = dy2 + (y + 0.0 - radiusY) - 0.0;
        // This equals the inset, so the inner subpath starts at the leftmost point of the inner
        // ellipse, which is its 10800000 (180°) point.
        midX = x / 2.0 + 0.0 - x3;
    }
}
