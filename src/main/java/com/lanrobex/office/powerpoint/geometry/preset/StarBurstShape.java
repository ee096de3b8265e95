/*
 * Draws a fixed jagged star outline with no adjust values, given as 24 vertices on a 21600 by
 * 21600 grid. update() scales eight vertex coordinates to the shape's x and y for
 * getConnectionSites() and getPath(), so it must run before those and again after any resize.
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

public class StarBurstShape extends Shape
{
    /**
     * Each field is one grid coordinate of an outline vertex times x or y over 21600.
     */
    private double xLeftMid;
    private double xLowerMid;
    private double xRightMid;
    private double xUpperMid;
    private double yTopMid;
    private double yLeftMid;
    private double yRightMid;
    private double yBottomMid;

    public List<Coordinate> getAdjustHandles()
    {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        // The sites are the vertices (14522, 0), (0, 8615), (8485, 21600) and (21600, 13290),
        // where the star touches each edge of the grid.
        connectionSites.add(new ConnectionSite(16200000, xUpperMid, 0));
        connectionSites.add(new ConnectionSite(10800000, 0, yLeftMid));
        connectionSites.add(new ConnectionSite(5400000, xLowerMid, y));
        connectionSites.add(new ConnectionSite(0, x, yBottomMid));
        return connectionSites;
    }

    @Override
    public Rect2 getPath()
    {
        // This is the grid box 4627, 6320, 16702, 13937 scaled to the shape, truncated by the int
        // casts.
        return new Rect2((int) xLeftMid, (int) yTopMid, (int) xRightMid,
                (int) yRightMid);
    }

    @Override
    public List<Path2> getPaths()
    {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path = new Path2();
        // The path size matches the 21600 divisor that update() uses for the same coordinates.
        path.setWidth(21600d);
        path.setHeight(21600d);

        path.addCommand(new MoveTo(10800, 5800));
        path.addCommand(new LineTo(14522, 0));
        path.addCommand(new LineTo(14155, 5325));
        path.addCommand(new LineTo(18380, 4457));
        path.addCommand(new LineTo(16702, 7315));
        path.addCommand(new LineTo(21097, 8137));
        path.addCommand(new LineTo(17607, 10475));
        path.addCommand(new LineTo(21600, 13290));
        path.addCommand(new LineTo(16837, 12942));
        path.addCommand(new LineTo(18145, 18095));
        path.addCommand(new LineTo(14020, 14457));
        path.addCommand(new LineTo(13247, 19737));
        path.addCommand(new LineTo(10532, 14935));
        path.addCommand(new LineTo(8485, 21600));
        path.addCommand(new LineTo(7715, 15627));
        path.addCommand(new LineTo(4762, 17617));
        path.addCommand(new LineTo(5667, 13937));
        path.addCommand(new LineTo(135, 14587));
        path.addCommand(new LineTo(3722, 11775));
        path.addCommand(new LineTo(0, 8615));
        path.addCommand(new LineTo(4627, 7617));
        path.addCommand(new LineTo(370, 2295));
        path.addCommand(new LineTo(7312, 6320));
        path.addCommand(new LineTo(8352, 2295));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update()
    {
        // Example: x = 21600 gives xLeftMid exactly 4627, and x = 10800 halves it to 2313.5.
        xLeftMid = x * 4627 / 21600;
        xLowerMid = x * 8485 / 21600;
        xRightMid = x * 16702 / 21600;
        xUpperMid = x * 14522 / 21600;
        yTopMid = y * 6320 / 21600;
        yLeftMid = y * 8615 / 21600;
        yRightMid = y * 13937 / 21600;
        yBottomMid = y * 13290 / 21600;
    }
}
