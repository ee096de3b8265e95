/*
 * Builds an outline made of a full-width box along the top, a narrower stem below it and a
 * downward arrowhead whose tip is at the bottom centre (x/2, y), shaped by four adjustment values.
 * The values come from a key map or from direct arguments. update() clamps them against limits
 * that depend on the frame size x and y and on each other, then stores the derived coordinates in
 * fields. getPaths, getPath, getHandles and getPoints only read those fields, so update() must run
 * after x and y are set; until then every derived coordinate is 0.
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

public class FourAdjustGeometry extends Shape
{
    /**
     * Derived coordinates, written only by update(): yBottom is the box's lower edge and yTop the
     * arrowhead's base line. xLeft and xRightMid are the stem's edges, and xLeftMid and xRight are
     * the arrowhead's outer corners.
     */
    private double yBottom;
    private double xLeftMid;
    /**
     * Upper limits for the four adjustments from the last update(). getHandles reports them, so
     * they read 0 until update() has run.
     */
    private double adj1Max;
    private double adj2Max;
    private double xRightMid;
    private double xLeft;
    private double xRight;
    private double yTop;
    private double adj3Max;
    private double adj4Max;
    /**
     * Half of yBottom, used only by the left and right connection sites.
     */
    private double yArrowBase;

    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    public static final String ADJ3_KEY = "adj3";
    public static final String ADJ4_KEY = "adj4";
    /**
     * Raw, unclamped values. The DEFAULT_ constants are compile-time constants, so these
     * initialisers can use them although they are declared further down.
     */
    private double adj1Value = DEFAULT_ADJ1;
    private double adj2Value = DEFAULT_ADJ2;
    private double adj3Value = DEFAULT_ADJ3;
    private double adj4Value = DEFAULT_ADJ4;
    public static final double DEFAULT_ADJ1 = 25000;
    public static final double DEFAULT_ADJ2 = 25000;
    public static final double DEFAULT_ADJ3 = 25000;
    public static final double DEFAULT_ADJ4 = 64977;

    public FourAdjustGeometry()
    {

    }

    /**
     * A missing key or a null entry keeps that value's default. A null map makes get() throw
     * NullPointerException.
     */
    public FourAdjustGeometry(Map<String, Double> adjParms)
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
        Double adj3 = adjParms.get(ADJ3_KEY);
        if (adj3 != null)
        {
            adj3Value = (double) adj3;
        }
        Double adj4 = adjParms.get(ADJ4_KEY);
        if (adj4 != null)
        {
            adj4Value = (double) adj4;
        }
    }

    /**
     * Values are stored as given; update() does the clamping.
     */
    public FourAdjustGeometry(double adj1, double adj2, double adj3, double adj4)
    {
        this();
        adj1Value = adj1;
        adj2Value = adj2;
        adj3Value = adj3;
        adj4Value = adj4;
    }

    /**
     * Builds a new list of four handles in adj1 to adj4 order from the state of the last update().
     * The first two pass value, 0 and the computed maximum through setAdj1..3, and the last two
     * through setAdj4..6.
     */
    public List<Coordinate> getHandles()
    {
        List<Coordinate> lst = new ArrayList<Coordinate>();
        AdjustableShape coord;

        coord = new AdjustableShape(xLeft, xLeft);
        coord.setAdj1(adj1Value);
        coord.setAdj2(0);
        coord.setAdj3(adj1Max);
        lst.add(coord);

        coord = new AdjustableShape(xLeftMid, xLeftMid);
        coord.setAdj1(adj2Value);
        coord.setAdj2(0);
        coord.setAdj3(adj2Max);
        lst.add(coord);

        coord = new AdjustableShape(x, x);
        coord.setAdj4(adj3Value);
        coord.setAdj5(0);
        coord.setAdj6(adj3Max);
        lst.add(coord);

        coord = new AdjustableShape(0, 0);
        coord.setAdj4(adj4Value);
        coord.setAdj5(0);
        coord.setAdj6(adj4Max);
        lst.add(coord);
        return lst;
    }

    /**
     * Sites are at the top centre, at the left and right edges at half the box height, and at the
     * tip; the first arguments work out to 16200000, 10800000, 5400000 and 0.
     */
    public List<ConnectionSite> getPoints()
    {
        List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
        lst.add(new ConnectionSite(3600000 * 4.5, x / 2, 0));
        lst.add(new ConnectionSite(3600000 * 3, 0, yArrowBase));
        lst.add(new ConnectionSite(3600000 * 1.5, x / 2, y));
        lst.add(new ConnectionSite(0, x, yArrowBase));
        return lst;
    }

    /**
     * Covers the box from the top-left corner down to yBottom; the int casts truncate the values.
     */
    @Override
    public Rect2 getPath()
    {
        return new Rect2(0, 0, (int) x, (int) yBottom);
    }

    /**
     * One closed outline, traced from the top-left corner: across the top and down the box's right
     * side, then in along its bottom to the stem. It goes down the stem, out to the arrowhead's
     * right corner and to the tip, then back up the left side in mirror order.
     */
    @Override
    public List<com.lanrobex.office.powerpoint.geometry.Path2> getPaths()
    {
        List<com.lanrobex.office.powerpoint.geometry.Path2> paths = new ArrayList<com.lanrobex.office.powerpoint.geometry.Path2>();
        com.lanrobex.office.powerpoint.geometry.Path2 path;
        {
            path = new com.lanrobex.office.powerpoint.geometry.Path2();

            path.addCommand(new MoveTo(0, 0));
            path.addCommand(new LineTo(x, 0));
            path.addCommand(new LineTo(x, yBottom));
            path.addCommand(new LineTo(xRightMid, yBottom));
            path.addCommand(new LineTo(xRightMid, yTop));
            path.addCommand(new LineTo(xRight, yTop));
            path.addCommand(new LineTo(x / 2, y));
            path.addCommand(new LineTo(xLeftMid, yTop));
            path.addCommand(new LineTo(xLeft, yTop));
            path.addCommand(new LineTo(xLeft, yBottom));
            path.addCommand(new LineTo(0, yBottom));
            path.addCommand(new CloseCommand());
        }
        paths.add(path);
        return paths;
    }

    @Override
    public void update()
    {
        // With the Math.min(x, y) scale used below, this cap keeps the arrowhead half-width adj0
        // at most x/2. A zero x or y makes these divisions yield NaN or infinity.
        adj2Max = 50000 * x / Math.min(x, y);
        double modValue2;
        if (adj2Value < 0) {
            modValue2 = 0;
        } else if (adj2Value > adj2Max) {
            modValue2 = adj2Max;
        } else {
            modValue2 = adj2Value;
        }

        // adj1 is divided by 200000 below, while adj2 is divided by 100000. Capping adj1 at twice
        // adj2 therefore keeps the stem no wider than the arrowhead.
        adj1Max = 2 * modValue2 / 1.0;
        double modValue1;
        if (adj1Value < 0) {
            modValue1 = 0;
        } else if (adj1Value > adj1Max) {
            modValue1 = adj1Max;
        } else {
            modValue1 = adj1Value;
        }

        // Caps the arrowhead length min(x, y) * adj3 / 100000 at y.
        adj3Max = 100000 * y / Math.min(x, y);
        double modValue3;
        if (adj3Value < 0) {
            modValue3 = 0;
        } else if (adj3Value > adj3Max) {
            modValue3 = adj3Max;
        } else {
            modValue3 = adj3Value;
        }

        // Keeps yBottom = y * adj4 / 100000 no greater than yTop, so the box never reaches past
        // the arrowhead base. For example, x=200 and y=100 with adj3 25000 give adj4Max 75000, so
        // the default 64977 passes unchanged.
        adj4Max = 100000 - Math.min(x, y) * modValue3 / y;

        double modValue4;
        if (adj4Value < 0) {
            modValue4 = 0;
        } else if (adj4Value > adj4Max) {
            modValue4 = adj4Max;
        } else {
            modValue4 = adj4Value;
        }

        // With x=200, y=100 and the defaults, adj0 is 25 and adj1 is 12.5. That gives xLeftMid 75,
        // xLeft 87.5, xRightMid 112.5 and xRight 125, then yTop 75, yBottom 64.977 and yArrowBase
        // 32.4885.
        double adj0 = modValue2 * Math.min(x, y) / 100000;
        double adj1 = modValue1 * Math.min(x, y) / 200000;

        xLeftMid = 0 + x / 2 - adj0 - 0;
        xLeft = 0 + x / 2 - adj1;
        xRightMid = x / 2 + adj1 - 0;
        xRight = x / 2 + adj0 - 0;
        double adj3 = Math.min(x, y) * modValue3 / 100000;

        yTop = 0 + y - adj3;
        yBottom = y * modValue4 / 100000;
        yArrowBase = yBottom * 1 / 2;
    }
}
