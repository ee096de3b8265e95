/*
 * Describes a shape with a left point, a flat top and bottom, and a half-elliptical right end,
 * drawn in a 6-by-6 space. getConnectionPoints marks the middle of each side of the x-by-y box.
 * getPath's text box starts at one sixth of x and uses the innerWidth that update computes, so
 * update must run before getPath.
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

public class HexagonPath extends Shape {

    private double innerWidth;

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
        return new Rect2((int) (x / 6), 0, (int) innerWidth, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.setWidth(6d);
        path.setHeight(6d);
        path.addCommand(new MoveTo(0, 3));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(5, 0));
        // Radii 1 and 3 centre this arc on (5, 3). Starting at 270 degrees, the top of that
        // ellipse, and sweeping 180, it ends at (5, 6), where the bottom line back to (1, 6)
        // begins.
        path.addCommand(new ArcToCommand(1, 3, 162 * 100000, 108 * 100000));

        path.addCommand(new LineTo(1, 6));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        // For x=600 this is 500, so the text box begins at 100 and covers the full height y.
        innerWidth = (x * 5 / 6);
    }
}
