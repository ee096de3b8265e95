/*
 * Draws a fixed jagged star outline with no adjust values, given as 28 vertices on a 21600 by
 * 21600 grid. update() scales a handful of those vertex coordinates to the shape's x and y.
 * getConnectionSites() and getPath() read the results, so update() must run before them and again
 * after each resize.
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

public class ExplosionShape extends Shape
{
    /**
     * Each field is one grid coordinate times x or y over 21600. Every coordinate comes from a
     * vertex of the outline in getPaths(), so the values land on drawn points at any size.
     */
    private double xTop;
    private double xLeftUpper;
    private double xRightLower;
    private double yTop;
    private double yLeftMid;
    private double yLeftLower;
    private double yBottomLower;
    private double yBottomMid;
    private double yRight;
    private double xLeftLower;

    public List<Coordinate> getAdjustHandles()
    {
        // No handles, since the shape has no adjustable parameters; a new empty list is returned
        // on each call.
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        // The four sites are the grid vertices (9722, 1887), (0, 12877), (11612, 18842) and
        // (21600, 6645), scaled to the shape.
        connectionSites.add(new ConnectionSite(16200000, xTop, yTop));
        connectionSites.add(new ConnectionSite(10800000, 0, yLeftLower));
        connectionSites.add(new ConnectionSite(5400000, xLeftLower, yBottomLower));
        connectionSites.add(new ConnectionSite(0, x, yRight));
        return connectionSites;
    }

    @Override
    public Rect2 getPath()
    {
        // This is the grid box 5372, 6382, 14640, 15935 scaled to the shape, with fractions
        // truncated by the int casts.
        return new Rect2((int) xLeftUpper, (int) yLeftMid, (int) xRightLower,
                (int) yBottomMid);
    }

    @Override
    public List<Path2> getPaths()
    {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path = new Path2();
        // The path size of 21600 matches the grid used by the literal vertices below and by the
        // divisors in update().
        path.setWidth(21600d);
        path.setHeight(21600d);

        path.addCommand(new MoveTo(11462, 4342));
        path.addCommand(new LineTo(14790, 0));
        path.addCommand(new LineTo(14525, 5777));
        path.addCommand(new LineTo(18007, 3172));
        path.addCommand(new LineTo(16380, 6532));
        path.addCommand(new LineTo(21600, 6645));
        path.addCommand(new LineTo(16985, 9402));
        path.addCommand(new LineTo(18270, 11290));
        path.addCommand(new LineTo(16380, 12310));
        path.addCommand(new LineTo(18877, 15632));
        path.addCommand(new LineTo(14640, 14350));
        path.addCommand(new LineTo(14942, 17370));
        path.addCommand(new LineTo(12180, 15935));
        path.addCommand(new LineTo(11612, 18842));
        path.addCommand(new LineTo(9872, 17370));
        path.addCommand(new LineTo(8700, 19712));
        path.addCommand(new LineTo(7527, 18125));
        path.addCommand(new LineTo(4917, 21600));
        path.addCommand(new LineTo(4805, 18240));
        path.addCommand(new LineTo(1285, 17825));
        path.addCommand(new LineTo(3330, 15370));
        path.addCommand(new LineTo(0, 12877));
        path.addCommand(new LineTo(3935, 11592));
        path.addCommand(new LineTo(1172, 8270));
        path.addCommand(new LineTo(5372, 7817));
        path.addCommand(new LineTo(4502, 3625));
        path.addCommand(new LineTo(8550, 6382));
        path.addCommand(new LineTo(9722, 1887));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update()
    {
        // Example: with x = 43200 and y = 21600, xTop is 19444 and yTop is 1887, which is the grid
        // vertex stretched to twice the width.
        xTop = x * 9722 / 21600;
        xLeftUpper = x * 5372 / 21600;
        xLeftLower = x * 11612 / 21600;
        xRightLower = x * 14640 / 21600;
        this.yTop = y * 1887 / 21600;
        yLeftMid = y * 6382 / 21600;
        yLeftLower = y * 12877 / 21600;
        double yBottomUpper = y * 19712 / 21600;
        yBottomLower = y * 18842 / 21600;
        yBottomMid = y * 15935 / 21600;
        yRight = y * 6645 / 21600;
    }
}
