/*
 * Builds a closed outline with arrowheads pointing left to (0, y/2) and right to (x, y/2), joined
 * by a horizontal shaft through a full-height central box from xMid to xMidRight. Four adjust
 * values control it. update() clamps them in dependency order and stores the outline coordinates
 * and bounds in fields. adjustHandles, getPath and getPaths read those fields, so update must run
 * after any size or adjust change. connectionSites uses only x and y and works without it.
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

public class FrameGeometry extends Shape {

    /**
     * Raw values; update clamps local copies only, so the handles report them unclamped.
     */
    private double adjust1 = ADJ1_DEFAULT;

    private double adjust2 = ADJ2_DEFAULT;

    private double adjust3 = ADJ3_DEFAULT;

    private double adjust4 = ADJ4_DEFAULT;


    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    public static final String ADJ3_KEY = "adj3";
    public static final String ADJ4_KEY = "adj4";
    public static final double ADJ1_DEFAULT = 25000.0;
    public static final double ADJ2_DEFAULT = 25000.0;
    public static final double ADJ3_DEFAULT = 25000.0;
    public static final double ADJ4_DEFAULT = 48123.0;

    /**
     * No range check here; clamping happens in update.
     */
    public FrameGeometry(double adjust1, double adjust2, double adjust3, double adjust4) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
        this.adjust3 = adjust3;
        this.adjust4 = adjust4;
    }

    public FrameGeometry() {
        super();
    }

    /**
     * A key whose get returns null keeps its default. A null map throws NullPointerException.
     */
    public FrameGeometry(Map<String, Double> adjustments) {
        this();
        Double adj1 = adjustments.get(ADJ1_KEY);
        if (adj1 != null) {
            this.adjust1 = adj1;
        }
        Double adj2 = adjustments.get(ADJ2_KEY);
        if (adj2 != null) {
            this.adjust2 = adj2;
        }
        Double adj3 = adjustments.get(ADJ3_KEY);
        if (adj3 != null) {
            this.adjust3 = adj3;
        }
        Double adj4 = adjustments.get(ADJ4_KEY);
        if (adj4 != null) {
            this.adjust4 = adj4;
        }
    }

    /**
     * Distance from each side to its arrowhead base; xRight is the mirrored base on the right.
     */
    private double insetLeft;

    /**
     * Top end of both arrowhead bases; yLower is the bottom end.
     */
    private double yUpper;

    /**
     * Top edge of the shaft; yLowerRight is its bottom edge.
     */
    private double yTop;

    /**
     * Left edge of the central box; xMidRight is its right edge.
     */
    private double xMid;

    private double yLowerRight;

    private double xMidRight;

    private double xRight;

    private double yLower;






    /**
     * Four handles from the last update. Each is placed at one field value repeated as both
     * coordinates and given its raw adjust value, 0 and its max. adj1 and adj2 go through setAdj4
     * to setAdj6, and adj3 and adj4 through setAdj1 to setAdj3. Before update every max is 0.
     */
    public List<Coordinate> adjustHandles() {
        List<Coordinate> list = new ArrayList<Coordinate>();

        AdjustableShape a = new AdjustableShape(insetLeft, insetLeft);
        a.setAdj4(adjust1);
        a.setAdj5(0);
        a.setAdj6(adjust1Max);

        list.add(a);

        AdjustableShape b = new AdjustableShape(0, 0);
        b.setAdj4(adjust2);
        b.setAdj5(0);
        b.setAdj6(adjust2Max);

        list.add(b);

        AdjustableShape c = new AdjustableShape(insetLeft, insetLeft);
        c.setAdj1(adjust3);
        c.setAdj2(0);
        c.setAdj3(adjust3Max);
        list.add(c);

        AdjustableShape d = new AdjustableShape(xMid, xMid);
        d.setAdj1(adjust4);
        d.setAdj2(0);
        d.setAdj3(adjust4Max);
        list.add(d);

        return list;
    }

    public List<ConnectionSite> connectionSites() {
        // Fixed sites at the top, left, bottom and right edge midpoints. The angles are 270°,
        // 180°, 90° and 0° in 60000ths of a degree.
        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        {
             ConnectionSite connectionSite = new ConnectionSite(1.62E7, x / 2.0, /*top*/0.0);
             connectionSites.add(connectionSite);

        }

        {
            ConnectionSite connectionSite = new ConnectionSite(1.08E7, /*left*/0.0, y / 2.0);
            connectionSites.add(connectionSite);

        }

        {
            ConnectionSite connectionSite = new ConnectionSite(5.4E6, x / 2.0, y);
            connectionSites.add(connectionSite);

        }

        {
            ConnectionSite connectionSite = new ConnectionSite(0.0, x, y / 2.0);
            connectionSites.add(connectionSite);

        }
        return connectionSites;

    }

    @Override
    public Rect2 getPath() {
        // The text area is the central box at full height. The casts truncate, so 148.123 becomes
        // 148.
        return new Rect2((int)xMid, 0, (int)xMidRight, (int)y);
        
    }

    @Override
    public List<Path2> getPaths() {
        // Traced from the left tip along the top edges to the right tip, then back along the
        // bottom edges.
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path2 = new Path2();
        {
            path2.addCommand(new MoveTo(0, y / 2.0));

        }
        {
            path2.addCommand(new LineTo(insetLeft, yUpper));

        }
        {
            path2.addCommand(new LineTo(insetLeft, yTop));

        }
        {
            path2.addCommand(new LineTo(xMid, yTop));

        }
        {
            path2.addCommand(new LineTo(xMid, /*top*/0));

        }
        {
            path2.addCommand(new LineTo(xMidRight, /*top*/0));

        }
        {
            path2.addCommand(new LineTo(xMidRight, yTop));

        }
        {
            path2.addCommand(new LineTo(xRight, yTop));

        }
        {
            path2.addCommand(new LineTo(xRight, yUpper));

        }
        {
            path2.addCommand(new LineTo(x, y / 2.0));

        }
        {
            path2.addCommand(new LineTo(xRight, yLower));

        }
        {
            path2.addCommand(new LineTo(xRight, yLowerRight));

        }
        {
            path2.addCommand(new LineTo(xMidRight, yLowerRight));

        }
        {
            path2.addCommand(new LineTo(xMidRight, y));

        }
        {
            path2.addCommand(new LineTo(xMid, y));

        }
        {
            path2.addCommand(new LineTo(xMid, yLowerRight));

        }
        {
            path2.addCommand(new LineTo(insetLeft, yLowerRight));

        }
        {
            path2.addCommand(new LineTo(insetLeft, yLower));

        }
        {
            path2.addCommand(new CloseCommand());

        }
        paths.add(path2);

        return paths;
    }

    @Override
    public void update() {
        // each adjust value is clamped to [0, max], the max depending on the previous one
        adjust2Max = 50000.0 * y / Math.min(x, y);
        double adj2scaled;
        if (adjust2 < 0) {
            adj2scaled = 0;
        }
        else if (adjust2 > adjust2Max) {
            adj2scaled = adjust2Max;
        }
        else {
            adj2scaled = adjust2;
        }

        // adj1 ≤ 2·adj2 keeps the shaft half-height adj1·min/200000 inside the arrowhead base.
        adjust1Max = 2.0 * adj2scaled / 1.0;
        double adj1scaled;
        if (adjust1 < 0) {
            adj1scaled = 0;
        }
        else {
            if (adjust1 > adjust1Max) {
                adj1scaled = adjust1Max;
            }
            else {
                adj1scaled = adjust1;
            }

        }

        // Keeps insetLeft = adj3·min/100000 at most x/2.
        adjust3Max = 50000.0 * x / Math.min(x, y);
        double adj3Scaled;
        if (adjust3 < 0) {
            adj3Scaled = 0;
        }
        else if (adjust3 > adjust3Max) {
            adj3Scaled = adjust3Max;
        }
        else {
            adj3Scaled = adjust3;
        }

        // Chosen so the box half-width x·adj4/200000 is at most x/2 − insetLeft, keeping the box
        // out of the arrowheads. Because adj3 ≤ adjust3Max, this bound is never negative.
        adjust4Max = 100000.0 - Math.min(x, y) * adj3Scaled / (x / 2.0);
        double adj4Scaled;
        if (adjust4 < 0) {
            adj4Scaled = 0;
        }
        else if (adjust4 > adjust4Max) {
            adj4Scaled = adjust4Max;
        }
        else {
            adj4Scaled = adjust4;
        }


        // Example with x=200, y=100 and the defaults. insetLeft = 25 and xRight = 175; yUpper = 25
        // and yLower = 75; yTop = 37.5 and yLowerRight = 62.5. adjust4Max = 75000 keeps adj4 =
        // 48123, so xMid ≈ 51.877 and xMidRight ≈ 148.123.
        insetLeft = Math.min(x, y) * adj3Scaled / 100000.0;
        xRight = x + 0 - insetLeft;
        yLower = adj2scaled * Math.min(x, y) / 100000.0 + y / 2.0 - 0;
        yUpper = y / 2.0 + 0 - adj2scaled * Math.min(x, y) / 100000.0;
        yTop = y / 2.0 + 0 - adj1scaled * Math.min(x, y) / 200000.0;
        yLowerRight = adj1scaled * Math.min(x, y) / 200000.0 + y / 2.0 - 0;

        xMidRight = x * adj4Scaled / 200000.0 + x / 2.0 - 0;
        xMid = x / 2.0 + 0 - x * adj4Scaled / 200000.0;
    }

    /**
     * Bounds set by update and read by adjustHandles; 0 until update runs.
     */
    private double adjust2Max;

    private double adjust1Max;

    private double adjust4Max;

    private double adjust3Max;
}
