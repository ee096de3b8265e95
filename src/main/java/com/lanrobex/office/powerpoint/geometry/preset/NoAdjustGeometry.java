/*
 * Builds a fixed twelve-sided outline with no adjustments. Each side of the frame keeps a central
 * segment, and each corner is replaced by two edges meeting at an inner point such as (x4, y1).
 * update() scales fixed fractions of a 21600 grid by x and y into fields that getPaths, getPath
 * and getPoints read, so it must run after the frame size is set.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

public class NoAdjustGeometry extends Shape
{
    /**
     * Ordered x4 < x3 < x2 < x1 and y1 < y2 < y3 < y4 for a positive frame; only update() sets
     * them.
     */
    private double x1, x2, x3, x4, y1, y2, y3, y4;

    public NoAdjustGeometry()
    {

    }

    /**
     * The shape has no adjustments, so each call returns a new empty list.
     */
    public List<Coordinate> getHandles()
    {
        return new ArrayList<Coordinate>();
    }

    /**
     * One site per vertex, twelve in all. The four sites on the right use angle 0, the two on the
     * bottom 5400000, the four on the left 10800000 and the two on the top 16200000.
     */
    public List<ConnectionSite> getPoints()
    {
        List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
        lst.add(new ConnectionSite(0, x1, y1));
        lst.add(new ConnectionSite(0, x, y2));
        lst.add(new ConnectionSite(0, x, y3));
        lst.add(new ConnectionSite(0, x1, y4));
        lst.add(new ConnectionSite(3600000 * 1.5, x2, y));
        lst.add(new ConnectionSite(3600000 * 1.5, x3, y));
        lst.add(new ConnectionSite(3600000 * 3, x4, y4));
        lst.add(new ConnectionSite(3600000 * 3, 0, y3));
        lst.add(new ConnectionSite(3600000 * 3, 0, y2));
        lst.add(new ConnectionSite(3600000 * 3, x4, y1));
        lst.add(new ConnectionSite(3600000 * 4.5, x3, 0));
        lst.add(new ConnectionSite(3600000 * 4.5, x2, 0));
        return lst;
    }

    /**
     * The rectangle spanned by the inner corner points (x4, y1) and (x1, y4).
     */
    @Override
    public Rect2 getPath()
    {

        return new Rect2((int) x4, (int) y1, (int) x1, (int) y4);
    }

    /**
     * A single closed polygon that starts on the left side at (0, y2) and visits all twelve
     * vertices clockwise.
     */
    @Override
    public List<com.lanrobex.office.powerpoint.geometry.Path2> getPaths()
    {
        List<com.lanrobex.office.powerpoint.geometry.Path2> paths = new ArrayList<com.lanrobex.office.powerpoint.geometry.Path2>();
        com.lanrobex.office.powerpoint.geometry.Path2 path;
        {
            path = new com.lanrobex.office.powerpoint.geometry.Path2();
            path.addCommand(new MoveTo(0, y2));
            path.addCommand(new LineTo(x4, y1));
            path.addCommand(new LineTo(x3, 0));
            path.addCommand(new LineTo(x2, 0));
            path.addCommand(new LineTo(x1, y1));
            path.addCommand(new LineTo(x, y2));
            path.addCommand(new LineTo(x, y3));
            path.addCommand(new LineTo(x1, y4));
            path.addCommand(new LineTo(x2, y));
            path.addCommand(new LineTo(x3, y));
            path.addCommand(new LineTo(x4, y4));
            path.addCommand(new LineTo(0, y3));
            path.addCommand(new CloseCommand());
        }
        paths.add(path);
        return paths;
    }

    /**
     * Each pair of numerators sums to 21600 (2894 + 18706, 7906 + 13694), so the outline is
     * symmetric about both centre lines. For example, x = 216 gives x4 28.94, x3 79.06, x2 136.94
     * and x1 187.06.
     */
    @Override
    public void update()
    {
        // corner cut positions expressed in a 21600 unit grid
        x4 = x * 2894.0 / 21600;
        x3 = x * 7906.0 / 21600;
        x2 = x * 13694.0 / 21600;
        x1 = x * 18706.0 / 21600;
        y1 = y * 2894.0 / 21600;
        y2 = y * 7906.0 / 21600;
        y3 = y * 13694.0 / 21600;
        y4 = y * 18706.0 / 21600;
    }
}
