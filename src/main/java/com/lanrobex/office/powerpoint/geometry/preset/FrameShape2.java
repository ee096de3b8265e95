/*
 * Draws a left-pointing arrow: a triangular head from the tip (0, y/2) back to xLeftEdge, then a
 * horizontal shaft from there to the right edge x. adj1 sets the shaft thickness as a fraction of
 * y, and adj2 sets the head length as a fraction of the shorter side. The constructors only store
 * raw values. update() clamps them and fills the fields the other methods read, so it must run
 * before them and again after a resize.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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
import java.util.Map;

public class FrameShape2 extends Shape
{
    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    public static final double DEFAULT_ADJ1 = 50000;
    public static final double DEFAULT_ADJ2 = 50000;
    /**
     * Raw adjust values; neither is clamped until update() runs.
     */
    private double adj1Value;
    private double adj2Value;

    /**
     * Upper bound for adj2, set to 100000 * x / min(x, y), so the head may reach the full width x.
     */
    private double adjMax;
    private double xInnerLeft;
    private double xLeftEdge;
    private double yBottomEdge;
    private double yTopEdge;

    public FrameShape2(double adj1, double adj2)
    {
        this();
        adj1Value = adj1;
        adj2Value = adj2;
    }

    public FrameShape2()
    {
        adj1Value = DEFAULT_ADJ1;
        adj2Value = DEFAULT_ADJ2;
    }

    public FrameShape2(Map<String, Double> adjustValues)
    {
        this();
        // Each missing key or null value keeps its default, and a null map throws
        // NullPointerException.
        Double value = adjustValues.get(ADJ1_KEY);
        if (value != null)
        {
            adj1Value = value;
        }
        value = adjustValues.get(ADJ2_KEY);
        if (value != null)
        {
            adj2Value = value;
        }
    }

    public List<Coordinate> getAdjustHandles()
    {
        List<Coordinate> coors = new ArrayList<Coordinate>();
        // The bounds 0 and 100000 match adj1's clamp; the second handle's upper bound is adjMax as
        // of the last update().
        AdjustableShape coor = new AdjustableShape(x, x);
        coor.setAdj4(adj1Value);
        coor.setAdj5(0);
        coor.setAdj6(100000);
        coors.add(coor);
        coor = new AdjustableShape(xLeftEdge, xLeftEdge);
        coor.setAdj1(adj2Value);
        coor.setAdj2(0);
        coor.setAdj3(adjMax);
        coors.add(coor);
        return coors;
    }

    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        connectionSites.add(new ConnectionSite(16200000, xLeftEdge, 0));
        connectionSites.add(new ConnectionSite(10800000, 0, y/2));
        connectionSites.add(new ConnectionSite(5400000, xLeftEdge, y));
        connectionSites.add(new ConnectionSite(0, x, y/2));
        return connectionSites;
    }

    @Override
    public Rect2 getPath()
    {
        // The box spans the shaft, from where its top edge meets the head's slant out to the right
        // edge; the int casts truncate fractions.
        return new Rect2((int) xInnerLeft, (int) yTopEdge, (int) x,
                (int) yBottomEdge);
    }

    @Override
    public List<Path2> getPaths()
    {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        // One closed outline: from the tip to the top of the head, down to the shaft's top, out to
        // x, back along the shaft's bottom, then down to the bottom of the head.
        path.addCommand(new MoveTo(0, y / 2));
        path.addCommand(new LineTo(xLeftEdge, 0));
        path.addCommand(new LineTo(xLeftEdge, yTopEdge));
        path.addCommand(new LineTo(x, yTopEdge));
        path.addCommand(new LineTo(x, yBottomEdge));
        path.addCommand(new LineTo(xLeftEdge, yBottomEdge));
        path.addCommand(new LineTo(xLeftEdge, y));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update()
    {
        adjMax = 100000 * x / Math.min(x, y);

        // adj1
        double a1 = adj1Value;
        if (a1 < 0) {
            a1 = 0;
        } else if (a1 > 100000) {
            a1 = 100000;
        }

        // adj2
        double a2 = adj2Value;
        if (a2 < 0) {
            a2 = 0;
        } else if (a2 > adjMax) {
            a2 = adjMax;
        }
        // Example: x = 2000, y = 1000 and both defaults give adjMax 200000, xLeftEdge 500, y1 250,
        // yTopEdge 250 and yBottomEdge 750.
        double maxAdj2 = (a2 * Math.min(x, y) / 100000);
        xLeftEdge = maxAdj2 + 0 - 0;
        double y1 = a1 * y / 2 / 100000;
        yTopEdge = y / 2 + 0 - y1;
        yBottomEdge = (y / 2 + y1) - 0;
        // dx1 is the horizontal distance from xLeftEdge back to the head's slanted side at height
        // yTopEdge. In the example it is 250, so xInnerLeft is 250, the point where the shaft's
        // top meets the head.
        double dx1 = maxAdj2 * (y / 2 + (-y1)) / (y / 2);
        xInnerLeft = 0 + (maxAdj2) - dx1;
    }
}
