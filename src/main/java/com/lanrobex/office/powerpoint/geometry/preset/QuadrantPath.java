/*
 * Describes an hourglass made of two triangles in a 2-by-2 space, one hanging from the top edge
 * and one standing on the bottom edge, meeting at the centre. Connection sites lie at the top
 * middle, the centre and the bottom middle. getPath reads the size fields that update sets, so
 * update must run first.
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

public class QuadrantPath extends Shape {

    private double innerWidth;
    private double innerHeight;

    public List<Coordinate> getAdjustments() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> points = new ArrayList<ConnectionSite>();
        points.add(new ConnectionSite(162 * 100000, x / 2, 0));
        // The centre site reuses the top site's angle of 16,200,000 (270 degrees), and neither
        // side edge gets a site.
        points.add(new ConnectionSite(162 * 100000, x / 2, y / 2));
        points.add(new ConnectionSite(54 * 100000, x / 2, y));

        return points;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2((int) (x / 4), (int) (y / 4), (int) innerWidth, (int) innerHeight);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();

        path.setWidth(2d);
        path.setHeight(2d);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(2, 0));
        path.addCommand(new LineTo(1, 1));
        path.addCommand(new LineTo(2, 2));
        path.addCommand(new LineTo(0, 2));
        // Returning to (1, 1) before closing makes the two triangles touch only at the centre; the
        // close then runs from (1, 1) back to the start at (0, 0).
        path.addCommand(new LineTo(1, 1));
        path.addCommand(new CloseCommand());

        paths.add(path);
        return paths;
    }

    @Override
    public void update() {

        innerWidth = (x * 3 / 4);
        innerHeight = (y * 3 / 4);

    }
}
