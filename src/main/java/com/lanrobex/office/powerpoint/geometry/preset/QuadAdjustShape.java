/*
 * Builds one closed polygon: a point at the left middle opens out to leftEdge, where a narrower
 * band runs right to rightEdge and meets a full-height block that extends to the right side. adj2
 * sets the half-height at leftEdge, adj1 the band height, adj3 the position of leftEdge and adj4
 * the block width. Constructors only store raw values. update() clamps them in dependency order
 * and caches the coordinates that the getters read, so it must run after any change and before any
 * getter.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuadAdjustShape extends Shape {
    private double topOffset, bottomOffset, leftEdge, rightEdge;

    public static final String ADJ1_KEY = "adj1";
    public static final double DEFAULT_ADJ1 = 25000;
    private double adj1Value = DEFAULT_ADJ1;
    /**
     * Upper bound for adj1 from the last update(), equal to twice the clamped adj2.
     */
    private double adj1Range;

    public static final String ADJ2_KEY = "adj2";
    public static final double DEFAULT_ADJ2 = 25000;
    private double adj2Value = DEFAULT_ADJ2;
    private double adj2Max;
    private double topInner, bottomInner, midX;

    public static final String ADJ3_KEY = "adj3";
    public static final double DEFAULT_ADJ3 = 25000;
    private double adj3Value = DEFAULT_ADJ3;
    private double adj3Max;

    public static final String ADJ4_KEY = "adj4";
    public static final double DEFAULT_ADJ4 = 64977;
    private double adj4Value = DEFAULT_ADJ4;
    private double adj4Max;


    public QuadAdjustShape() {

    }

    public QuadAdjustShape(double adj1, double adj2, double adj3, double adj4) {
        this();
        adj1Value = adj1;
        adj2Value = adj2;
        adj3Value = adj3;
        adj4Value = adj4;
    }

    /**
     * Missing keys keep their defaults and values are not clamped here; a null map throws
     * NullPointerException.
     */
    public QuadAdjustShape(Map<String, Double> avLst) {
        this();

        Double adj1 = avLst.get(ADJ1_KEY);
        if (adj1 != null) {
            adj1Value = adj1;
        }

        Double adj2 = avLst.get(ADJ2_KEY);
        if (adj2 != null) {
            adj2Value = adj2;
        }

        Double adj3 = avLst.get(ADJ3_KEY);
        if (adj3 != null) {
            adj3Value = adj3;
        }

        Double adj4 = avLst.get(ADJ4_KEY);
        if (adj4 != null) {
            adj4Value = adj4;
        }

    }

    /**
     * Handles 1 and 2 get their stored value and bounds through setAdj4 to setAdj6, handles 3 and
     * 4 through setAdj1 to setAdj3; each upper bound comes from the last update().
     */
    public List<Coordinate> getHandles() {
        List<Coordinate> handles = new ArrayList<>();
        AdjustableShape handle1 = new AdjustableShape(leftEdge, leftEdge);
        handle1.setAdj4(adj1Value);
        handle1.setAdj5(0);
        handle1.setAdj6(adj1Range);
        handles.add(handle1);

        AdjustableShape handle2 = new AdjustableShape(0, 0);
        handle2.setAdj4(adj2Value);
        handle2.setAdj5(0);
        handle2.setAdj6(adj2Max);
        handles.add(handle2);

        AdjustableShape handle3 = new AdjustableShape(leftEdge, leftEdge);
        handle3.setAdj1(adj3Value);
        handle3.setAdj2(0);
        handle3.setAdj3(adj3Max);
        handles.add(handle3);

        AdjustableShape handle4 = new AdjustableShape(rightEdge, rightEdge);
        handle4.setAdj1(adj4Value);
        handle4.setAdj2(0);
        handle4.setAdj3(adj4Max);
        handles.add(handle4);

        return handles;
    }

    public List<ConnectionSite> getConnectionSites() {
        // angles are given in 60000ths of a degree
        List<ConnectionSite> sites = new ArrayList<>();
        // The top and bottom sites sit at midX, the centre of the right-hand block, not at half
        // the width.
        sites.add(new ConnectionSite(270 * 60000, midX, 0));
        sites.add(new ConnectionSite(180 * 60000, 0, y / 2));
        sites.add(new ConnectionSite(90 * 60000, midX, y));
        sites.add(new ConnectionSite(0, x, y / 2));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        // Spans only the block from rightEdge to the right side, truncated to ints; with the
        // update() example this gives 70, 0, 200, 100.
        return new Rect2((int) rightEdge, 0, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> ps = new ArrayList<>();
        Path2 p = new Path2();
        // Traced clockwise from the left point: up to topInner, in to the band, across, up to the
        // top, around the block and back symmetrically below.
        p.addCommand(new MoveTo(0, y / 2));
        p.addCommand(new LineTo(leftEdge, topInner));
        p.addCommand(new LineTo(leftEdge, topOffset));
        p.addCommand(new LineTo(rightEdge, topOffset));
        p.addCommand(new LineTo(rightEdge, 0));
        p.addCommand(new LineTo(x, 0));
        p.addCommand(new LineTo(x, y));
        p.addCommand(new LineTo(rightEdge, y));
        p.addCommand(new LineTo(rightEdge, bottomOffset));
        p.addCommand(new LineTo(leftEdge, bottomOffset));
        p.addCommand(new LineTo(leftEdge, bottomInner));
        p.addCommand(new CloseCommand());
        ps.add(p);

        return ps;
    }

    @Override
    public void update() {
        // Order matters: adj1's bound needs the clamped adj2 and adj4's bound needs the clamped
        // adj3. Example x = 200, y = 100: adj2Max = 50000 * 100 / 100 = 50000.
        double adj2 = adj2Value;
        adj2Max = 50000 * y / Math.min(x, y);
        if (adj2 < 0) {
            adj2 = 0;
        } else if (adj2 > adj2Max) {
            adj2 = adj2Max;
        }

        double adj1 = adj1Value;
        // Because adj1 is later divided by 200000 but adj2 by 100000, adj1 <= 2 * adj2 keeps the
        // band inside the point: topOffset >= topInner.
        adj1Range = 2 * adj2 / 1;
        if (adj1 < 0) {
            adj1 = 0;
        } else if (adj1 > adj1Range) {
            adj1 = adj1Range;
        }

        double adj3 = adj3Value;
        // Example: 100000 * 200 / 100 = 200000, so leftEdge can reach the full width x.
        adj3Max = 100000 * x / Math.min(x, y);
        if (adj3 < 0) {
            adj3 = 0;
        } else if (adj3 > adj3Max) {
            adj3 = adj3Max;
        }

        double adj4 = adj4Value;
        // This bound keeps rightEdge >= leftEdge, and adj3 <= adj3Max keeps it non-negative.
        // Example: 100000 - 100 * 25000 / 200 = 87500, so default adj4 = 64977 is kept.
        adj4Max = 100000 - Math.min(x, y) * adj3 / x;
        if (adj4 < 0) {
            adj4 = 0;
        } else if (adj4 > adj4Max) {
            adj4 = adj4Max;
        }


        // With the defaults and x = 200, y = 100: actualAdj2 = 25 and actualAdj1 = 12.5, so
        // topInner = 25, topOffset = 37.5, bottomOffset = 62.5, bottomInner = 75 and leftEdge =
        // 25.
        double actualAdj2 = adj2 * Math.min(x, y) / 100000;
        double actualAdj1 = adj1 * Math.min(x, y) / 200000;
        topInner = y / 2 - actualAdj2 + 0;
        topOffset = y / 2 - actualAdj1 + 0;
        bottomOffset = y / 2 + actualAdj1 - 0;
        bottomInner = y / 2 + actualAdj2 - 0;
        leftEdge = adj3 * Math.min(x, y) / 100000;
        // Example: actualAdj4 = 64977 * 200 / 100000 = 129.954, so rightEdge ≈ 70.05 and midX ≈
        // 135.02.
        double actualAdj4 = adj4 * x / 100000;
        rightEdge = x - actualAdj4 + 0;

        midX = (rightEdge + x) / 2;
    }
}
