/*
 * Describes a parallelogram leaning right: in a 5-by-5 space its bottom edge runs from 0 to 4 and
 * its top edge from 1 to 5. update precomputes the fractions of x that getConnectionPoints and
 * getPath need, so it must run after the size changes and before either is called.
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

public class PentagonPath extends Shape {

    private double threeFifthsX;
    private double twoFifthsX;
    private double nineTenthsX;
    private double fourFifthsX;

    public List<Coordinate> getAdjustments() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> points = new ArrayList<ConnectionSite>();
        // The sites lie on the parallelogram's edges, not on the box. There are two on the top
        // edge at 3x/5 and x/2, the left edge's midpoint (x/10, y/2), two on the bottom edge at
        // 2x/5 and x/2, and the right edge's midpoint (9x/10, y/2).
        points.add(new ConnectionSite(162 * 100000, threeFifthsX, 0));
        points.add(new ConnectionSite(162 * 100000, x / 2, 0));
        points.add(new ConnectionSite(108 * 100000, x / 10, y / 2));
        points.add(new ConnectionSite(54 * 100000, twoFifthsX, y));
        points.add(new ConnectionSite(54 * 100000, x / 2, y));
        points.add(new ConnectionSite(0 * 100000, nineTenthsX, y / 2));
        return points;
    }

    @Override
    public Rect2 getPath() {
        // For x=500 the text box spans 100 to 400 across the full height, the band where the top
        // and bottom edges overlap.
        return new Rect2((int) (x / 5), 0, (int) (fourFifthsX), (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.setWidth(5d);
        path.setHeight(5d);
        path.addCommand(new MoveTo(0, 5));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(5, 0));
        path.addCommand(new LineTo(4, 5));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        twoFifthsX = (x * 2 / 5);
        threeFifthsX = (x * 3 / 5);
        fourFifthsX = (x * 4 / 5);
        nineTenthsX = (x * 9 / 10);
    }
}
