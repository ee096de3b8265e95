/*
 * Draws a rectangle with its top-left corner cut off diagonally, as one closed path on a 5 by 5
 * grid that stretches to x by y. The cut runs from (0, 1) to (1, 0), one fifth of the width and of
 * the height. getPath and getConnectionSites compute everything from x and y on each call, so
 * update keeps no state.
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

public class SnipCornerShape extends Shape {

    public List<Coordinate> getCoordinates() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        // The top site at (x / 2, 0) falls on the uncut part of the top edge, because the cut ends
        // at x / 5.
        result.add(new ConnectionSite(270 * 60000, x / 2, 0));
        result.add(new ConnectionSite(180 * 60000, 0, y / 2));
        result.add(new ConnectionSite(90 * 60000, x / 2, y));
        result.add(new ConnectionSite(0 * 60000, x, y / 2));
        return result;
    }
    @Override
    public Rect2 getPath() {
        // top starts below the snipped corner at 1/5 of the height
        return new Rect2(0, (int) (y / 5),
                         (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();

        path.setWidth(5.0);
        path.setHeight(5.0);
        // Starts at the lower end of the cut and goes clockwise on screen: the cut, the top edge,
        // the right side and the bottom. CloseCommand then runs up the left side.
        path.addCommand(new MoveTo(0, 1));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(5, 0));
        path.addCommand(new LineTo(5, 5));
        path.addCommand(new LineTo(0, 5));
        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    @Override
    public void update() {

    }
}
