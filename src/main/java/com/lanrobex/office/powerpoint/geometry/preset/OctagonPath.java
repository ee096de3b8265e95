/*
 * Draws a full ellipse filling the x-by-y box as four quarter-arcs, with eight connection sites:
 * the four side midpoints and the four points at 45 degrees on the ellipse. update computes those
 * 45-degree coordinates into leftX, rightX, topY and bottomY, which getConnectionPoints and
 * getPath both read, so update must run first. getPath's text box has those four points as its
 * corners.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

public class OctagonPath extends Shape {

    private double leftX;
    private double topY;
    private double rightX;
    private double bottomY;

    public List<Coordinate> getAdjustments() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> points = new ArrayList<ConnectionSite>();
        points.add(new ConnectionSite(162 * 100000, x / 2, 0));
        points.add(new ConnectionSite(162 * 100000, leftX, topY));
        points.add(new ConnectionSite(108 * 100000, 0, y / 2));
        points.add(new ConnectionSite(54 * 100000, leftX, bottomY));
        points.add(new ConnectionSite(54 * 100000, x / 2, y));
        points.add(new ConnectionSite(54 * 100000, rightX, bottomY));
        points.add(new ConnectionSite(0, x, y / 2));
        points.add(new ConnectionSite(162 * 100000, rightX, topY));

        return points;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path = new Path2();
        path.addCommand(new MoveTo(0, y / 2));
        // Each arc has radii x/2 and y/2 and starts where the previous one ended. From (0, y/2) at
        // 180 degrees it sweeps 90 to (x/2, 0), and the next arcs continue to (x, y/2), (x/2, y)
        // and back to (0, y/2).
        path.addCommand(new ArcToCommand(x / 2, y / 2, 3 * 60 * 60 * 1000, 90 * 60 * 1000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 4.5 * 60 * 60 * 1000, 90 * 60 * 1000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 0, 90 * 60 * 1000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 1.5 * 60 * 60 * 1000, 90 * 60 * 1000));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        // Example: x=200 and y=100 give innerLen about 70.7 and outerLen about 35.4. That makes
        // leftX about 29.3, rightX about 170.7, topY about 14.6 and bottomY about 85.4, which
        // getPath casts to 29, 170, 14 and 85.
        double innerLen = (x / 2) * Math.cos(Math.toRadians(45));
        double outerLen = (y / 2) * Math.sin(Math.toRadians(45));
        leftX = (x / 2) + 0 - innerLen;
        rightX = (innerLen + (x / 2)) - 0;
        topY = (y / 2) + 0 - outerLen;
        bottomY = ((y / 2) + outerLen) - 0;

    }
}
