/*
 * Describes a shape whose left half is a rectangle and whose right half is a half-ellipse, drawn
 * directly in x and y units. update places rightX, topY and bottomY at the 45-degree points of the
 * ellipse inscribed in the box. getPath uses those values for a text box from the left edge to
 * rightX, so update must run before getPath.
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

public class PieWedgePath extends Shape {
    private double rightX;
    private double topY;
    private double bottomY;

    public List<Coordinate> getAdjustments() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> points = new ArrayList<ConnectionSite>();
        points.add(new ConnectionSite(162 * 100000, x / 2, 0));
        points.add(new ConnectionSite(108 * 100000, 0, y / 2));
        points.add(new ConnectionSite(54 * 100000, x / 2, y));
        points.add(new ConnectionSite(0 * 100000, x, y / 2));
        return points;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2(0, (int) topY, (int) rightX, (int) bottomY);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(x / 2, 0));
        // This arc is centred on (x/2, y/2) with radii x/2 and y/2. It starts at the top (270
        // degrees) and sweeps 180 to end at (x/2, y), where the line back to the bottom-left
        // corner begins.
        path.addCommand(new ArcToCommand(x / 2, y / 2, 162 * 100000, 108 * 100000));
        path.addCommand(new LineTo(0, y));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        // Example: x=200 and y=100 give rightX about 170.7, topY about 14.6 and bottomY about
        // 85.4.
        double innerLen = (x / 2) * Math.cos(Math.toRadians(45));
        double outerLen = (y / 2) * Math.sin(Math.toRadians(45));
        rightX = (innerLen + (x / 2)) - 0;
        topY = (y / 2) + 0 - outerLen;
        bottomY = ((y / 2) + outerLen) - 0;
    }

}
