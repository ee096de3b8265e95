/*
 * Draws a plain rectangle as one closed path on a 1 by 1 grid that stretches to the full x by y
 * box. Nothing depends on stored state. getPath returns the whole box straight from x and y, and
 * update has nothing to compute, so these methods can be called in any order.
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

public class RectangleShape extends Shape {

    public List<Coordinate> getCoordinates() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        // Sites run top, left, bottom, right, each at the middle of its edge, with angles 270,
        // 180, 90 and 0 degrees written as degrees times 60000.
        result.add(new ConnectionSite(270 * 60000, x / 2, 0));
        result.add(new ConnectionSite(180 * 60000, 0, y / 2));
        result.add(new ConnectionSite(90 * 60000, x / 2, y));
        result.add(new ConnectionSite(0 * 60000, x, y / 2));
        return result;
    }

    @Override
    public Rect2 getPath() {
        // The casts drop any fraction, so a size of 99.9 would give an edge at 99.
        return new Rect2(0, 0,
                (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.setWidth(1.0);
        path.setHeight(1.0);
        // The corners go clockwise on screen from the top-left, and CloseCommand draws the left
        // side back to the start.
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(1, 1));
        path.addCommand(new LineTo(0, 1));
        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    @Override
    public void update() {

    }
}
