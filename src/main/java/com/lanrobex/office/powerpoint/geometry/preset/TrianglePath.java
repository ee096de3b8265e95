/*
 * Describes an isosceles triangle with its apex at the top middle, drawn in a 2-by-2 space. update
 * sets apexX, which getConnectionPoints and getPath both read, so it must run first.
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

public class TrianglePath extends Shape {

    private double apexX;

    public List<Coordinate> getAdjustments() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> points = new ArrayList<ConnectionSite>();
        // The sites are the apex, the midpoint of the left side (x/4, y/2), the middle of the
        // base, and the midpoint of the right side (apexX, y/2), where apexX is 3x/4.
        points.add(new ConnectionSite(162 * 100000, x / 2, 0));
        points.add(new ConnectionSite(108 * 100000, x / 4, y / 2));
        points.add(new ConnectionSite(54 * 100000, x / 2, y));
        points.add(new ConnectionSite(0 * 100000, apexX, y / 2));
        return points;
    }

    @Override
    public Rect2 getPath() {
        // The text box is the lower half between the two side midpoints; for x=400 and y=200 it
        // runs from 100 to 300 across and from 100 to 200 down.
        return new Rect2((int) (x / 4), (int) (y / 2), (int) apexX, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.setWidth(2d);
        path.setHeight(2d);
        path.addCommand(new MoveTo(0, 2));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(2, 2));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        apexX = (x * 3 / 4);
    }
}
