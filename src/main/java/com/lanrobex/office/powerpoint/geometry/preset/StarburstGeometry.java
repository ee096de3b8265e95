/*
 * Describes an ellipse filling the x by y box, split into quarters by a vertical and a horizontal
 * diameter. getPaths builds path coordinates from x and y on each call. update stores the four
 * 45-degree guides that getGuidePoints and getPath read, so it must run after x or y changes.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

public class StarburstGeometry extends Shape {
    private double leftX;

    private double topY;

    private double bottomY;

    private double rightX;

    public List<Coordinate> getAdjustValues() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getGuidePoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // Eight sites, going round from the top: the four box-edge midpoints alternate with the
        // four ellipse points stored by update.
        sites.add(new ConnectionSite(16200000, x / 2, 0));
        sites.add(new ConnectionSite(16200000, leftX, topY));
        sites.add(new ConnectionSite(10800000, 0, y / 2));
        sites.add(new ConnectionSite(5400000, leftX, (bottomY)));
        sites.add(new ConnectionSite(5400000, x / 2, y));
        sites.add(new ConnectionSite(5400000, (rightX), bottomY));
        sites.add(new ConnectionSite(0, x, y / 2));
        sites.add(new ConnectionSite(16200000, (rightX), topY));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        // Rectangle whose corners lie on the ellipse at 45 degrees; for x = 200 and y = 100 the
        // casts give 29, 14, 170, 85.
        return new Rect2((int) leftX, (int) topY, (int) (rightX),
                (int) (bottomY));
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        {
            // No setWidth or setHeight here, so the commands are in shape units rather than a
            // fixed box. Draws a filled, unstroked ellipse from four arcs of radii x/2 and y/2,
            // starting at the left midpoint.
            Path2 path = new Path2();
            path.setExtrusionOk(false);
            path.setStroke(false);
            path.addCommand(new MoveTo(0, y / 2));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 10800000,
                    5400000));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 16200000,
                    5400000));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 0, 5400000));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 5400000,
                    5400000));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        {
            // An unfilled cross made of two open segments through the centre.
            Path2 path = new Path2();
            path.setExtrusionOk(false);
            path.setFill(Path2.FillMode.None);
            path.addCommand(new MoveTo(x / 2, 0));
            path.addCommand(new LineTo(x / 2, y));
            path.addCommand(new MoveTo(0, y / 2));
            path.addCommand(new LineTo(x, y / 2));
            paths.add(path);
        }
        {
            // Same ellipse as the first path, unfilled and with stroke not disabled.
            Path2 path = new Path2();
            path.setFill(Path2.FillMode.None);
            path.addCommand(new MoveTo(0, y / 2));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 10800000,
                    5400000));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 16200000,
                    5400000));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 0, 5400000));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 5400000,
                    5400000));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {
        // offsets of the ellipse points at 45 degrees from the center
        double v = x / 2 * Math.cos(Math.toRadians(45));
        double v2 = y / 2 * Math.sin(Math.toRadians(45));
        // For x = 200 and y = 100, v = 70.71 and v2 = 35.36, so leftX is 29.29, rightX 170.71,
        // topY 14.64 and bottomY 85.36. The + 0 and - 0 terms do not change the results.
        leftX = x / 2 + 0 - v;
        rightX = v + x / 2 - 0;
        topY = y / 2 + 0 - v2;
        bottomY = y / 2 + v2 - 0;
    }
}
