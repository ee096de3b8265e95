/*
 * Draws a diamond split by a horizontal line as three paths on a 2 by 2 grid that stretches to x
 * and y. The paths come in order: a fill with stroke off, then the middle line with fill off, then
 * the outline with fill off. The first two turn extrusion off, while the outline leaves it unset.
 * update stores the 3/4 corner that getPath reads, and getPath computes the 1/4 corner on each
 * call, so update must follow any size change before getPath is used.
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

public class CornerShape extends Shape {

    /**
     * Lower-right corner of getPath's rectangle at 3/4 of x and y; 0.0 until update runs.
     */
    private double right;
    private double bottom;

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
    /**
     * After update with x = 200 and y = 100, the rectangle runs from (50, 25) to (150, 75), the
     * middle half of the box in each direction.
     */
    @Override
    public Rect2 getPath() {
        // left 0 1/4
        // top  0 1/4
        // right 0 3/4
        // bot  0 3/4
        return new Rect2((int) (x / 4), (int) (y / 4),
                         (int) right, (int) bottom);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        // filled diamond without outline
        Path2 path = new Path2();
        path.setExtrusionOk(false);

        path.setWidth(2.0);
        path.setHeight(2.0);
        path.setStroke(false);

        // The vertices are the midpoints of the grid's left, top, right and bottom edges, so the
        // diamond touches every side of the box.
        path.addCommand(new MoveTo(0, 1));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(2, 1));
        path.addCommand(new LineTo(1, 2));
        path.addCommand(new CloseCommand());
        result.add(path);

        // horizontal middle line
        path = new Path2();
        path.setExtrusionOk(false);
        path.setFill(Path2.FillMode.None);
        path.setWidth(2.0);
        path.setHeight(2.0);
        // Joins the left vertex to the right one across the diamond's widest point; with fill off
        // it draws only a line.
        path.addCommand(new MoveTo(0, 1));
        path.addCommand(new LineTo(2, 1));
        result.add(path);

        // outline
        path = new Path2();
        path.setFill(Path2.FillMode.None);

        path.setWidth(2.0);
        path.setHeight(2.0);
        path.addCommand(new MoveTo(0, 1));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(2, 1));
        path.addCommand(new LineTo(1, 2));
        path.addCommand(new CloseCommand());
        result.add(path);

        return result;
    }

    @Override
    public void update() {
        right = x * 3 / 4d;
        bottom = y * 3 / 4d;
    }
}
