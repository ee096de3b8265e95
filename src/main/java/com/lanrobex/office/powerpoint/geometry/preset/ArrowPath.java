/*
 * Describes a diamond whose corners touch the middle of each side of the x-by-y box, drawn in a
 * 2-by-2 space. getConnectionPoints puts a site at each corner, and getPath builds a central text
 * box from the size fields that update sets. update must therefore run after x or y change and
 * before getPath.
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

public class ArrowPath extends Shape {

    private double innerWidth;
    private double innerHeight;

    /**
     * There are no adjustment handles; each call returns a new empty list.
     */
    public List<Coordinate> getAdjustments() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> points = new ArrayList<ConnectionSite>();
        // The values 16,200,000, 10,800,000, 5,400,000 and 0 are 270, 180, 90 and 0 degrees at
        // 60000 units per degree, matched to the top, left, bottom and right sites.
        points.add(new ConnectionSite(162 * 100000, x / 2, 0));
        points.add(new ConnectionSite(108 * 100000, 0, y / 2));
        points.add(new ConnectionSite(54 * 100000, x / 2, y));
        points.add(new ConnectionSite(0 * 100000, x, y / 2));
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
        path.addCommand(new MoveTo(0, 1));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(2, 1));
        path.addCommand(new LineTo(1, 2));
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
