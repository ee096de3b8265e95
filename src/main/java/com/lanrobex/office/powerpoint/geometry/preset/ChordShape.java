/*
 * Describes a closed outline on a 21600 by 21600 path grid, built from a straight top edge and two
 * arcs, and an inner rectangle scaled onto the inherited x and y. update turns the fixed grid
 * fractions into left, top, right and bottom, and getPath reads those four fields. update
 * therefore has to run after x or y change and before getPath; until it does, all four are 0.0 and
 * the rectangle collapses to the origin.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class ChordShape extends Shape {

    /**
     * Edges of the rectangle getPath returns, in x and y units; only update writes them.
     */
    private double left;
    private double top;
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

    @Override
    public Rect2 getPath() {
        // x1 = x * 1018 / 21600
        // x2 = x * 20582 / 21600
        // y1 = y * 3163 / 21600
        // y2 = y * 18437 / 21600
        return new Rect2((int) left, (int) top,
                         (int) right, (int) bottom);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.setWidth(21600.0);
        path.setHeight(21600.0);
        double stX = 3475;

        path.addCommand(new MoveTo(stX, 0));
        // 18125 is 21600 - 3475, so the top edge sits centred on the grid.
        path.addCommand(new LineTo(18125, 0));
        // The last two arguments are angles written as degrees times 60000, here 270 and 180;
        // 10800 is half the 21600 grid height.
        path.addCommand(new ArcToCommand(3475, 10800, 270 * 60000, 180 * 60000));
        // The bottom point repeats the start x at the full 21600 height, so the second arc mirrors
        // the first.
        path.addCommand(new LineTo(stX, 21600));
        path.addCommand(new ArcToCommand(3475, 10800, 90 * 60000, 180 * 60000));

        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    @Override
    public void update() {
        // The d suffix makes each division floating point. For x = 1000, left = 1000 * 1018 /
        // 21600 ≈ 47.13, which getPath truncates to 47.
        left = x * 1018 / 21600d;
        right = x * 20582 / 21600d;
        top = y * 3163 / 21600d;
        bottom = y * 18437 / 21600d;
    }
}
