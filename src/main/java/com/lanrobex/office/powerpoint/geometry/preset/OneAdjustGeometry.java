/*
 * Builds a ring: an outer ellipse that fills the frame and an inner ellipse inset on every side by
 * a thickness set by one adjustment. update() clamps the adjustment to 0..50000 and derives the
 * thickness, the inner radii and the outer ellipse's 45° points. getPaths, getPath and getPoints
 * read those fields, so update() has to run after x and y are set.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneAdjustGeometry extends Shape
{
    public final static String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 25000.0;

    /**
     * offset is the ring thickness, insetX and insetY are the inner ellipse's radii, and x1, x2,
     * y1, y2 locate the outer ellipse's points at 45° from its centre.
     */
    private double offset;
    private double insetX;
    private double insetY;
    private double x1;
    private double x2;
    private double y1;
    private double y2;
    private double adjustment = DEFAULT_ADJ;

    public OneAdjustGeometry()
    {

    }

    /**
     * Reads only the "adj" key; an absent key or a null entry leaves DEFAULT_ADJ in place.
     */
    public OneAdjustGeometry(Map<String, Double> adjParms)
    {
        this();

        Double adj = adjParms.get(ADJ_KEY);
        if (adj != null)
        {
            adjustment = (double) adj;
        }
    }

    /**
     * update() does the clamping, not this constructor.
     */
    public OneAdjustGeometry(double adj1)
    {
        this();
        adjustment = adj1;

    }

    public List<Coordinate> getHandles()
    {
        List<Coordinate> lst = new ArrayList<Coordinate>();
        // the handle is built but not added, so no handles are exposed
        AdjustableShape coord = new AdjustableShape(offset, offset);
        coord.setAdj1(adjustment);
        coord.setAdj2(0);
        coord.setAdj3(50000);
        return lst;
    }

    /**
     * Eight sites on the outer ellipse: its four extreme points and its four 45° points.
     */
    public List<ConnectionSite> getPoints()
    {
        List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
        lst.add(new ConnectionSite(3600000 * 4.5, x / 2, 0));
        lst.add(new ConnectionSite(3600000 * 4.5, x1, y1));
        lst.add(new ConnectionSite(3600000 * 3, 0, y / 2));
        lst.add(new ConnectionSite(3600000 * 1.5, x1, y2));
        lst.add(new ConnectionSite(3600000 * 1.5, x / 2, y));
        lst.add(new ConnectionSite(3600000 * 1.5, x2, y2));
        lst.add(new ConnectionSite(0, x, y / 2));
        lst.add(new ConnectionSite(3600000 * 4.5, x2, y1));
        return lst;
    }

    /**
     * Its corners are the outer ellipse's 45° points, so the rectangle lies inside the ellipse.
     */
    @Override
    public Rect2 getPath()
    {

        return new Rect2((int) x1, (int) y1, (int) x2, (int) y2);
    }

    /**
     * Both contours share one path. The outer ellipse starts at its leftmost point and uses four
     * 5400000 arcs with radii x/2 and y/2. The inner one starts at (offset, y/2), its leftmost
     * point because x/2 - insetX = offset, and uses negative sweeps so it runs the opposite way.
     */
    @Override
    public List<com.lanrobex.office.powerpoint.geometry.Path2> getPaths()
    {
        List<com.lanrobex.office.powerpoint.geometry.Path2> paths = new ArrayList<com.lanrobex.office.powerpoint.geometry.Path2>();
        com.lanrobex.office.powerpoint.geometry.Path2 path;
        {
            path = new com.lanrobex.office.powerpoint.geometry.Path2();
            path.addCommand(new MoveTo(0, y / 2));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 3600000 * 3, 3600000 * 1.5));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 3600000 * 4.5, 3600000 * 1.5));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 0, 3600000 * 1.5));
            path.addCommand(new ArcToCommand(x / 2, y / 2, 3600000 * 1.5, 3600000 * 1.5));
            path.addCommand(new CloseCommand());
            path.addCommand(new MoveTo(offset, y / 2));
            path.addCommand(new ArcToCommand(insetX, insetY, 3600000 * 3, -3600000 * 1.5));
            path.addCommand(new ArcToCommand(insetX, insetY, 3600000 * 1.5, -3600000 * 1.5));
            path.addCommand(new ArcToCommand(insetX, insetY, 0, -3600000 * 1.5));
            path.addCommand(new ArcToCommand(insetX, insetY, 3600000 * 4.5, -3600000 * 1.5));
            path.addCommand(new CloseCommand());
        }
        paths.add(path);
        return paths;
    }

    @Override
    public void update()
    {
        double minAdj = 0;
        double maxAdj = 50000;

        double modValue;
        if (adjustment < minAdj) {
            modValue = minAdj;
        } else if (adjustment > maxAdj) {
            modValue = maxAdj;
        } else {
            modValue = adjustment;
        }

        // The thickness is a fraction of the smaller side, at most half of it. For example, x=200,
        // y=100 and 25000 give offset 25 and inner radii 75 and 25. At 50000, insetY becomes 0 for
        // this frame and the inner ellipse flattens to a line.
        offset = modValue * Math.min(x, y) / 100000.0;
        insetX = 0 + x / 2 - offset;
        insetY = 0 + y / 2 - offset;

        // cos and sin of 45° are equal. With x=200 and y=100, dx is 70.71 and dy is 35.36, giving
        // x1 29.29, x2 170.71, y1 14.64 and y2 85.36.
        double dx = x / 2 * Math.cos(Math.toRadians(45));
        double dy = y / 2 * Math.sin(Math.toRadians(45));
        x1 = 0 + x / 2 - dx;
        x2 = x / 2 + dx - 0;
        y1 = 0 + y / 2 - dy;
        y2 = y / 2 + dy - 0;
    }
}
