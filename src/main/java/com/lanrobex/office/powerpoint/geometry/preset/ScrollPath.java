package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a box with a curved lower edge, drawn in a 21600-by-21600 space: straight left, top
 * and right sides, then one cubic curve from the right side at height 17322 to the left side at
 * 20172. update scales those two heights to y. getPath uses the first as the text box's bottom and
 * getConnectionPoints uses the second for the bottom site, so update must run first.
 */
public class ScrollPath extends Shape {

    private double arcStartY;
    private double arcEndY;

    public List<Coordinate> getAdjustments() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> points = new ArrayList<ConnectionSite>();
        points.add(new ConnectionSite(162 * 100000, x / 2, 0));
        points.add(new ConnectionSite(108 * 100000, 0, y / 2));
        points.add(new ConnectionSite(54 * 100000, x / 2, arcEndY));
        points.add(new ConnectionSite(0 * 100000, x, y / 2));
        return points;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2(0, 0, (int) x, (int) arcStartY);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.setWidth(21600d);
        path.setHeight(21600d);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(21600, 0));
        path.addCommand(new LineTo(21600, 17322));
        // Both control points sit at the horizontal middle, and the second, at 23922, lies below
        // the frame, which pulls the curve down between its two ends.
        path.addCommand(new CubicBezToCommand(21600 / 2, 17322, 21600 / 2, 23922, 0, 20172));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        // For y=43200 these are 34644 and 40344.
        arcStartY = (y * 17322 / 21600);
        arcEndY = (y * 20172 / 21600);
    }

}
