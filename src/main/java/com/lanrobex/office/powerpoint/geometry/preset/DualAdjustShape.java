/*
 * Draws an outline from quarter arcs, each with half the width and a vertical radius from adj1,
 * joined by straight runs whose middle point sits down the height by an amount set by adj2. The
 * constructors only store the raw values. update() clamps copies against the inherited x and y,
 * converts them to coordinates and caches those in fields. Every getter only reads the cached
 * fields, so update() must run after any size or value change and before the getters, or they see
 * zeros or stale numbers.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class DualAdjustShape extends Shape {
    public static final String ADJ1_KEY = "adj1";
    public static final double DEFAULT_ADJ1 = 8333;

    /**
     * Kept as given, in 1/100000ths of the shorter side; update() clamps a local copy, so this
     * field may lie outside the drawable range.
     */
    private double adj1Value = DEFAULT_ADJ1;
    private double innerY;
    private double adj1Pixels;
    private double adj2Pixels;
    private double rectLeft, rectTop, rectBottom;
    private double adj1Max;

    public static final String ADJ2_KEY = "adj2";
    public static final double DEFAULT_ADJ2 = 50000;
    private double adj2Value = DEFAULT_ADJ2;


    public DualAdjustShape() {

    }

    public DualAdjustShape(double adj1, double adj2) {
        this();
        this.adj1Value = adj1;
        this.adj2Value = adj2;
    }


    /**
     * Missing keys keep their defaults and other keys are ignored; values stay unclamped until
     * update(), and a null map throws NullPointerException.
     */
    public DualAdjustShape(Map<String, Double> avLst) {
        this();
        Double adj1 = avLst.get(ADJ1_KEY);
        if (adj1 != null) {
            adj1Value = adj1;
        }

        Double adj2 = avLst.get(ADJ2_KEY);
        if (adj2 != null) {
            adj2Value = adj2;
        }
    }

    /**
     * Handles carry the stored, unclamped values; the first is bounded by adj1Max from the last
     * update(), the second by the fixed range 0 to 100000.
     */
    public List<Coordinate> getHandles() {
        List<Coordinate> handles = new ArrayList<>();
        AdjustableShape handle1 = new AdjustableShape(x / 2, x / 2);
        handle1.setAdj4(adj1Value);
        handle1.setAdj5(0);
        handle1.setAdj6(adj1Max);
        handles.add(handle1);
        AdjustableShape handle2 = new AdjustableShape(0, 0);
        handle2.setAdj4(adj2Value);
        handle2.setAdj5(0);
        handle2.setAdj6(100000);
        handles.add(handle2);
        return handles;
    }

    public List<ConnectionSite> getConnectionSites() {
        // angles are given in 60000ths of a degree
        List<ConnectionSite> sites = new ArrayList<>();
        sites.add(new ConnectionSite(90 * 60000, x, 0));
        sites.add(new ConnectionSite(180 * 60000, 0, adj2Pixels));
        sites.add(new ConnectionSite(270 * 60000, x, y));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        // The int casts truncate, so the update() example yields 64, 2, 100, 197.
        return new Rect2((int) rectLeft, (int) rectTop, (int) x, (int) rectBottom);
    }

    @Override
    public List<Path2> getPaths() {
        // The first path is closed and used only for fill, with stroke and extrusion off.
        List<Path2> ps = new ArrayList<>();
        Path2 p = new Path2();
        p.setExtrusionOk(false);
        p.setStroke(false);
        p.addCommand(new MoveTo(x, y));
        p.addCommand(new ArcToCommand(x / 2, adj1Pixels, 90 * 60000, 90 * 60000));
        p.addCommand(new LineTo(x / 2, innerY));
        p.addCommand(new ArcToCommand(x / 2, adj1Pixels, 0 * 60000, -90 * 60000));
        p.addCommand(new ArcToCommand(x / 2, adj1Pixels, 90 * 60000, -90 * 60000));
        p.addCommand(new LineTo(x / 2, adj1Pixels));
        p.addCommand(new ArcToCommand(x / 2, adj1Pixels, 180 * 60000, 90 * 60000));
        p.addCommand(new CloseCommand());
        ps.add(p);


        // Same commands again with no fill and no close, so both lists must be edited together to
        // keep fill and outline matching.
        Path2 p2 = new Path2();
        p2.setFill(Path2.FillMode.None);
        p2.addCommand(new MoveTo(x, y));
        p2.addCommand(new ArcToCommand(x / 2, adj1Pixels, 90 * 60000, 90 * 60000));
        p2.addCommand(new LineTo(x / 2, innerY));
        p2.addCommand(new ArcToCommand(x / 2, adj1Pixels, 0 * 60000, -90 * 60000));
        p2.addCommand(new ArcToCommand(x / 2, adj1Pixels, 90 * 60000, -90 * 60000));
        p2.addCommand(new LineTo(x / 2, adj1Pixels));
        p2.addCommand(new ArcToCommand(x / 2, adj1Pixels, 180 * 60000, 90 * 60000));
        ps.add(p2);
        return ps;
    }

    @Override
    public void update() {
        double adj2 = adj2Value;
        if (adj2 < 0) {
            adj2 = 0;
        } else if (adj2 > 100000) {
            adj2 = 100000;
        }
        // Example: x = 100, y = 200, adj2 = 50000 gives min(50000, 50000) / 2 * 200 / 100 = 50000;
        // this keeps adj1Pixels at most half the smaller of adj2Pixels and y - adj2Pixels.
        adj1Max = Math.min(100000 - adj2, adj2) * 1 / 2 * y / Math.min(x, y);
        double adj1 = adj1Value;
        if (adj1 < 0) {
            adj1 = 0;
        } else if (adj1 > adj1Max) {
            adj1 = adj1Max;
        }

        // With default adj1 and that size, adj1Pixels = 8333 * 100 / 100000 = 8.333 and adj2Pixels
        // = 50000 * 200 / 100000 = 100, so innerY = 108.333.
        adj1Pixels = adj1 * Math.min(x, y) / 100000;
        adj2Pixels = adj2 * y / 100000;

        innerY = -0 + adj2Pixels + adj1Pixels;
        // dx and dy locate the 45-degree point on an arc with radii x / 2 and adj1Pixels: here dx
        // ≈ 35.36 and dy ≈ 5.89, giving rectLeft ≈ 64.64, rectTop ≈ 2.44 and rectBottom ≈ 197.56.
        double dx = x / 2 * Math.cos(Math.toRadians(45));
        double dy = adj1Pixels * Math.sin(Math.toRadians(45));
        rectLeft = x - dx + 0;
        rectTop = adj1Pixels - dy + 0;
        rectBottom = y + dy - adj1Pixels;
    }
}
