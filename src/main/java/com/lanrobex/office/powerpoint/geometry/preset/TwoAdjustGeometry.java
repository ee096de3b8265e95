/*
 * Builds a downward arrow: a stem from the top of the frame joined to a triangular head whose tip
 * is at (x/2, y). adj1 sets the stem width as a fraction of x, and adj2 sets the head length as a
 * fraction of the smaller side. update() clamps both and stores the edge positions that getPaths,
 * getPath, getHandles and getPoints read, so it must run after the frame size is set.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoAdjustGeometry extends Shape
{
    /**
     * leftX and rightX are the stem's edges, and topY is the line where the head begins. centerY
     * is where the stem's left edge meets the head's slanted side. maxAdj2Value stays 0 until
     * update() runs.
     */
    private double leftX;
    private double rightX;
    private double topY;
    private double centerY;
    private double maxAdj2Value;

    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    private double adj1Value = DEFAULT_ADJ1;
    private double adj2Value = DEFAULT_ADJ2;
    public static final double DEFAULT_ADJ1 = 50000;
    public static final double DEFAULT_ADJ2 = 50000;

    public TwoAdjustGeometry()
    {

    }

    /**
     * An absent key or a null entry keeps the default 50000.
     */
    public TwoAdjustGeometry(Map<String, Double> adjParms)
    {
        this();
        Double adj1 = adjParms.get(ADJ1_KEY);
        if (adj1 != null)
        {
            adj1Value = (double) adj1;
        }
        Double adj2 = adjParms.get(ADJ2_KEY);
        if (adj2 != null)
        {
            adj2Value = (double) adj2;
        }
    }

    public TwoAdjustGeometry(double adj1, double adj2)
    {
        this();
        adj1Value = adj1;
        adj2Value = adj2;
    }

    /**
     * Builds a new list each call. The first handle passes adj1 with range 0..100000 through
     * setAdj1..3. The second passes adj2 with range 0..maxAdj2Value through setAdj4..6.
     */
    public List<Coordinate> getHandles()
    {
        List<Coordinate> lst = new ArrayList<Coordinate>();
        AdjustableShape coord;

        coord = new AdjustableShape(leftX, leftX);
        coord.setAdj1(adj1Value);
        coord.setAdj2(0);
        coord.setAdj3(100000);
        lst.add(coord);

        coord = new AdjustableShape(0, 0);
        coord.setAdj4(adj2Value);
        coord.setAdj5(0);
        coord.setAdj6(maxAdj2Value);
        lst.add(coord);
        return lst;
    }

    /**
     * Sites at the top centre, at both ends of the head's base line and at the tip.
     */
    public List<ConnectionSite> getPoints()
    {
        List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
        lst.add(new ConnectionSite(3600000 * 4.5, x / 2, 0));
        lst.add(new ConnectionSite(3600000 * 3, 0, topY));
        lst.add(new ConnectionSite(3600000 * 1.5, x / 2, y));
        lst.add(new ConnectionSite(0, x, topY));
        return lst;
    }

    /**
     * Runs from the stem's top down to centerY, the depth at which the head's sides meet the
     * stem's edges.
     */
    @Override
    public Rect2 getPath()
    {
        return new Rect2((int) leftX, 0, (int) rightX, (int) centerY);
    }

    /**
     * Seven vertices: from the head base's left end, up and across the stem top, down to the right
     * end, then to the tip.
     */
    @Override
    public List<com.lanrobex.office.powerpoint.geometry.Path2> getPaths()
    {
        List<com.lanrobex.office.powerpoint.geometry.Path2> paths = new ArrayList<com.lanrobex.office.powerpoint.geometry.Path2>();
        com.lanrobex.office.powerpoint.geometry.Path2 path;
        {
            path = new com.lanrobex.office.powerpoint.geometry.Path2();
            path.addCommand(new MoveTo(0, topY));
            path.addCommand(new LineTo(leftX, topY));
            path.addCommand(new LineTo(leftX, 0));
            path.addCommand(new LineTo(rightX, 0));
            path.addCommand(new LineTo(rightX, topY));
            path.addCommand(new LineTo(x, topY));
            path.addCommand(new LineTo(x / 2, y));
            path.addCommand(new CloseCommand());
        }
        paths.add(path);
        return paths;
    }

    @Override
    public void update()
    {
        // Caps the head length min(x, y) * adj2 / 100000 at y, so the head stays inside the frame.
        // A zero x or y yields NaN or infinity here.
        maxAdj2Value = 100000 * y / Math.min(x, y);

        double modValue;
        if (adj1Value < 0) {
            modValue = 0;
        } else if (adj1Value > 100000) {
            modValue = 100000;
        } else {
            modValue = adj1Value;
        }

        double modValue2;
        if (adj2Value < 0) {
            modValue2 = 0;
        } else if (adj2Value > maxAdj2Value) {
            modValue2 = maxAdj2Value;
        } else {
            modValue2 = adj2Value;
        }

        double adj0 = Math.min(x, y) * modValue2 / 100000;
        topY = 0 + y - adj0;
        // Half the stem width; adj1 of 100000 makes the stem as wide as the frame.
        double diff = x * modValue / 200000;
        leftX = 0 + x / 2 - diff;
        rightX = x / 2 + diff - 0;
        // The y value of the head's left side, running from (0, topY) to the tip, at x = leftX.
        // For example, x=100 and y=200 with the defaults give adj0 50, topY 150, leftX 25, rightX
        // 75 and centerY 150 + 25*50/50 = 175.
        centerY = topY + leftX * adj0 / (x / 2) - 0;
    }
}
