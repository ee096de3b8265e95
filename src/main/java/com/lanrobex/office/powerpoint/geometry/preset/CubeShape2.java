/*
 * Draws a rectangle with two vertical lines at 1/8 and 7/8 of its width. The paths come in order:
 * a filled rectangle with stroke off, the unfilled inner lines, then the unfilled outline. The
 * rectangles use a 1 by 1 grid and the lines an 8 by 8 grid, so both stretch to any x and y.
 * update stores the 7/8 right edge that getPath reads, while getPath computes the 1/8 left edge
 * itself, so right stays 0.0 until update runs.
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

public class CubeShape2 extends Shape {

    /**
     * Right edge of getPath's rectangle, x * 7 / 8; only update sets it.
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

    /**
     * Covers the strip between the two inner lines over the full height: for x = 160 and y = 90
     * after update, it runs from (20, 0) to (140, 90).
     */
    @Override
    public Rect2 getPath() {
        // left   1/8
        // right  7/8
        // bottom h
        return new Rect2((int) (x / 8),  0,
                (int) right, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        // filled background without outline
        Path2 path = new Path2();
        path.setExtrusionOk(false);

        path.setWidth(1.0);
        path.setHeight(1.0);
        path.setStroke(false);

        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(1, 0));
        path.addCommand(new LineTo(1, 1));
        path.addCommand(new LineTo(0, 1));
        path.addCommand(new CloseCommand());
        result.add(path);

        // the two inner vertical lines
        path = new Path2();
        path.setExtrusionOk(false);
        path.setFill(Path2.FillMode.None);

        path.setWidth(8.0);
        path.setHeight(8.0);
        // On the 8 by 8 grid, x = 1 and x = 7 are 1/8 and 7/8 of the width, the same fractions
        // getPath uses, and each line runs the full height from 0 to 8.
        path.addCommand(new MoveTo(1, 0));
        path.addCommand(new LineTo(1, 8));
        path.addCommand(new MoveTo(7, 0));
        path.addCommand(new LineTo(7, 8));
        result.add(path);

        // outline
        path = new Path2();
        path.setFill(Path2.FillMode.None);

        path.setWidth(1.0);
        path.setHeight(1.0);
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
        right = x * 7 / 8d;
    }
}
