/*
 * Draws a hexagon with pointed left and right ends as one closed path on a 10 by 10 grid that
 * stretches to x and y. The flat top and bottom edges run from 2 to 8 on that grid, which is 1/5
 * to 4/5 of x. getPath reports that band over the full height. update stores its 4/5 right edge,
 * and getPath computes the 1/5 left edge itself, so update must run before getPath after x
 * changes.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class HexagonShape extends Shape {

    /**
     * Right edge of getPath's rectangle at 4/5 of x; 0.0 until update runs.
     */
    private double right;

    public List<Coordinate> getCoordinates() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        result.add(new ConnectionSite(270 * 60000, x / 2, 0));
        result.add(new ConnectionSite(180 * 60000, 0, y / 2));
        result.add(new ConnectionSite(90 * 60000, x / 2, y));
        result.add(new ConnectionSite(0 * 60000, x, y / 2));
        return result;
    }
    @Override
    public Rect2 getPath() {
        // left   1/5
        // right  4/5
        // bottom h
        return new Rect2((int) (x / 5),  0,
                (int) right, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();

        path.setWidth(10.0);
        path.setHeight(10.0);
        // Vertices go clockwise on screen from the left point (0, 5): along the top edge from 2 to
        // 8, to the right point (10, 5), then back along the bottom edge from 8 to 2.
        path.addCommand(new MoveTo(0, 5));
        path.addCommand(new LineTo(2, 0));
        path.addCommand(new LineTo(8, 0));
        path.addCommand(new LineTo(10, 5));
        path.addCommand(new LineTo(8, 10));
        path.addCommand(new LineTo(2, 10));
        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    @Override
    public void update() {
        right = x * 4 / 5d;
    }
}
