/*
 * Builds a band whose top and bottom edges are matching S-shaped waves, set by two adjustments:
 * adj1 sets the wave height and adj2 offsets the two edges horizontally from each other. update()
 * clamps both values and turns them into coordinate fields. getPaths, getPath, getHandles and
 * getPoints only read those fields, so update() must run after x and y are set.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TwoAdjustClampedGeometry extends Shape
{
    /**
     * All are set by update(). The top edge's x positions, left to right, are yLeft, yTop1, yMid1,
     * midY2, yTop2, yMid2 and xRight1. The bottom edge's, right to left, are xRight2, xCtrl1,
     * xCtrl3, midY1, xLeft1, xLeft2 and yLeftMid. The control-point y values are yTopInner and
     * yBottomInner on top, and xCtrl4 and xCtrl2 on the bottom.
     */
    private double yLeftMid;
    private double yTopInner;
    private double yBottomInner;
    private double topY;
    private double bottomY;
    private double xLeftInner;
    private double xLeft2;
    private double xLeft1;
    private double xRight2;
    private double xRight1;
    private double yTop2;
    private double yMid2;
    private double yTop1;
    private double yMid1;
    private double yLeft;
    private double xCtrl2;
    private double xCtrl3;
    private double xCtrl1;
    private double xCtrl4;
    /**
     * arcHeight is the top wave's base line; the other fields here feed getPath, getPoints and the
     * second handle.
     */
    private double arcHeight;
    private double minRightX;
    private double dy;
    private double centerX;
    private double xOffset;
    private double bottomBound;
    private double midY1;
    private double midY2;

    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    private double adj1Value = DEFAULT_ADJ1;
    private double adj2Value = DEFAULT_ADJ2;
    public static final double DEFAULT_ADJ1 = 6250;
    public static final double DEFAULT_ADJ2 = 0;

    public TwoAdjustClampedGeometry()
    {

    }

    /**
     * Reads "adj1" and "adj2"; an absent key or a null entry keeps the default 6250 or 0.
     */
    public TwoAdjustClampedGeometry(Map<String, Double> adjParms)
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

    public TwoAdjustClampedGeometry(double adj1, double adj2)
    {
        this();
        adj1Value = adj1;
        adj2Value = adj2;

    }

    /**
     * The first handle passes adj1 with range 0..12500 through setAdj4..6. The second passes adj2
     * with range -10000..10000 through setAdj1..3 at centerX. Both ranges match the clamps in
     * update().
     */
    public List<Coordinate> getHandles()
    {
        List<Coordinate> lst = new ArrayList<Coordinate>();
        AdjustableShape coord;

        coord = new AdjustableShape(0, 0);
        coord.setAdj4(adj1Value);
        coord.setAdj5(0);
        coord.setAdj6(50000.0 / 4);
        lst.add(coord);

        coord = new AdjustableShape(centerX, centerX);
        coord.setAdj1(adj2Value);
        coord.setAdj2(-10000);
        coord.setAdj3(10000);
        lst.add(coord);
        return lst;
    }

    /**
     * Four sites built from update()'s fields, with angle arguments 5400000, 10800000, 16200000
     * and 0.
     */
    public List<ConnectionSite> getPoints()
    {
        List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
        lst.add(new ConnectionSite(3600000 * 1.5, midY1, arcHeight));
        lst.add(new ConnectionSite(3600000 * 3, xOffset, y / 2));
        lst.add(new ConnectionSite(3600000 * 4.5, midY2, bottomY));
        lst.add(new ConnectionSite(0, xLeftInner, y / 2));
        return lst;
    }

    /**
     * Spans x from |adj0| to x - |adj0|, the range both edges cover. Vertically it runs from dy to
     * y - dy, where dy is twice arcHeight.
     */
    @Override
    public Rect2 getPath()
    {
        return new Rect2((int) topY, (int) dy, (int) minRightX, (int) bottomBound);
    }

    /**
     * One closed outline: the top wave left to right in two cubic halves, a straight line down the
     * right, the bottom wave right to left in two halves, then closing up the left. Each half has
     * one control point diff above its base line and one diff below, so it forms an S-curve. The
     * bottom's control order mirrors the top's, so both edges have the same shape.
     */
    @Override
    public List<com.lanrobex.office.powerpoint.geometry.Path2> getPaths()
    {
        List<com.lanrobex.office.powerpoint.geometry.Path2> paths = new ArrayList<com.lanrobex.office.powerpoint.geometry.Path2>();
        com.lanrobex.office.powerpoint.geometry.Path2 path;
        {
            path = new com.lanrobex.office.powerpoint.geometry.Path2();
            path.addCommand(new MoveTo(yLeft, arcHeight));
            path.addCommand(new CubicBezToCommand(yTop1, yTopInner, yMid1, yBottomInner, midY2, arcHeight));
            path.addCommand(new CubicBezToCommand(yTop2, yTopInner, yMid2, yBottomInner, xRight1, arcHeight));
            path.addCommand(new LineTo(xRight2, bottomY));
            path.addCommand(new CubicBezToCommand(xCtrl1, xCtrl2, xCtrl3, xCtrl4, midY1, bottomY));
            path.addCommand(new CubicBezToCommand(xLeft1, xCtrl2, xLeft2, xCtrl4, yLeftMid, bottomY));
            path.addCommand(new CloseCommand());
        }
        paths.add(path);
        return paths;
    }

    @Override
    public void update()
    {
        double minAdj1 = 0;
        double maxAdj1 = 50000.0 / 4;
        double modValue1;
        if (adj1Value < minAdj1) {
            modValue1 = minAdj1;
        } else if (adj1Value > maxAdj1) {
            modValue1 = maxAdj1;
        } else {
            modValue1 = adj1Value;
        }

        double minAdj2 = -10000;
        double maxAdj2 = 10000;
        double modValue;
        if (adj2Value < minAdj2) {
            modValue = minAdj2;
        } else if (adj2Value > maxAdj2) {
            modValue = maxAdj2;
        } else {
            modValue = adj2Value;
        }

        // The wave height is a fraction of y, and the control offset diff is 10/3 of it, so
        // yTopInner is negative and lies above the frame. For example, y=400 with 6250 gives
        // arcHeight 25, diff 83.33, yTopInner -58.33, yBottomInner 108.33 and bottomY 375.
        arcHeight = y * modValue1 / 100000;

        double diff;
        diff = arcHeight * 10.0 / 3.0;
        yTopInner = 0 + arcHeight - diff;
        yBottomInner = 0 + arcHeight + diff;

        bottomY = 0 + y - arcHeight;
        xCtrl4 = 0 + bottomY - diff;
        xCtrl2 = 0 + bottomY + diff;

        // adj moves centerX and sets xOffset, while adj0, twice adj, is how far the two edges are
        // offset from each other.
        double adj = x * modValue / 100000;
        double adj0 = x * modValue / 50000;

        xOffset = Math.abs(adj);
        // negative part of the horizontal shift
        double temp = adj0 > 0 ? 0 : adj0;
        // A negative shift moves the top edge's start right and the bottom edge's start (at x)
        // left by the same amount.
        yLeft = 0 - temp;
        // positive part of the horizontal shift
        double posTemp = adj0 > 0 ? adj0 : 0;
        xRight1 = 0 + x - posTemp;

        // xRight1 + temp equals x - |adj0|, the length of each edge, and sixth and third space the
        // control points along it. For example, x=1000 with adj2 5000 gives adj0 100, a top edge
        // 0..900, a bottom edge 100..1000 and sixth 150.
        double sixth = (xRight1 + temp) / 6;
        yTop1 = 0 + yLeft + sixth;

        double third = (xRight1 + temp) / 3;
        yMid1 = 0 + yLeft + third;

        midY2 = (yLeft + xRight1) / 2;
        yTop2 = 0 + midY2 + sixth;

        // (yTop2 + xRight1) / 2 falls at 5/6 of the top edge, repeating the first half's 1/6 and
        // 1/3 spacing.
        yMid2 = (yTop2 + xRight1) / 2;
        yLeftMid = 0 + posTemp + 0;
        xRight2 = 0 + x + temp;

        xLeft2 = 0 + yLeftMid + sixth;
        xLeft1 = 0 + yLeftMid + third;
        midY1 = (yLeftMid + xRight2) / 2;

        xCtrl3 = 0 + midY1 + sixth;
        // Halfway between 2/3 and the far end, i.e. 5/6 of the bottom edge measured from yLeftMid.
        xCtrl1 = (xCtrl3 + xRight2) / 2;

        xLeftInner = 0 + x - xOffset;
        centerX = 0 + x / 2 + adj - 0;
        // topY works out to |adj0| and minRightX to x - |adj0|.
        topY = Math.max(yLeft, yLeftMid);
        minRightX = Math.min(xRight1, xRight2);
        dy = y * modValue1 / 50000;
        bottomBound = 0 + y - dy;
    }
}
