/*
 * Draws an outline of two quarter arcs whose horizontal radius is the full width and whose
 * vertical radius comes from the one adjust value, joined by a straight run down the left side.
 * Constructors only store the raw value. update() clamps it, caches adjPixels and the rectangle
 * bounds, and must run before the getters that read them.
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

public class SingleAdjustShape extends Shape {
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 8333;
    private double adjValue = DEFAULT_ADJ;
    private double adjPixels;
    private double adjMax;
    private double rectLeft,rectTop,rectBottom;

    public SingleAdjustShape() {

    }
    public SingleAdjustShape(double adj) {
        this();
        this.adjValue = adj;
    }

    /**
     * A missing key keeps the default and the value stays unclamped until update(); a null map
     * throws NullPointerException.
     */
    public SingleAdjustShape(Map<String, Double> avLst) {
        this();
        Double adj = avLst.get(ADJ_KEY);
        if (adj != null) {
            adjValue = adj;
        }
    }

    /**
     * The handle carries the stored, unclamped value and the adjMax from the last update().
     */
    public List<Coordinate> getHandles() {
        List<Coordinate> handles = new ArrayList<>();
        AdjustableShape handle = new AdjustableShape(0, 0);
        handle.setAdj4(adjValue);
        handle.setAdj5(0);
        handle.setAdj6(adjMax);
        handles.add(handle);
        return handles;
    }

    public List<ConnectionSite> getConnectionSites() {
        // angles are given in 60000ths of a degree
        List<ConnectionSite> sites = new ArrayList<>();
        sites.add(new ConnectionSite(90 * 60000, x, 0));
        sites.add(new ConnectionSite(180 * 60000, 0, y / 2));
        sites.add(new ConnectionSite(270 * 60000, x, y));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        // The int casts truncate, so the update() example yields 29, 2, 100, 197.
        return new Rect2((int) rectLeft, (int) rectTop, (int) x, (int) rectBottom);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> ps = new ArrayList<>();
        // Closed, fill-only path with stroke and extrusion off.
        Path2 p = new Path2();
        p.setExtrusionOk(false);
        p.setStroke(false);
        p.addCommand(new MoveTo(x, y));
        p.addCommand(new ArcToCommand(x, adjPixels, 90 * 60000, 90 * 60000));
        p.addCommand(new LineTo(0,  adjPixels));
        p.addCommand(new ArcToCommand(x, adjPixels, 180 * 60000, 90 * 60000));
        p.addCommand(new CloseCommand());
        ps.add(p);


        // Repeats the commands with no fill and no close, so both lists must change together.
        Path2 p2 = new Path2();
        p2.setFill(Path2.FillMode.None);
        p2.addCommand(new MoveTo(x, y));
        p2.addCommand(new ArcToCommand(x, adjPixels, 90 * 60000, 90 * 60000));
        p2.addCommand(new LineTo(0,  adjPixels));
        p2.addCommand(new ArcToCommand(x, adjPixels, 180 * 60000, 90 * 60000));
        ps.add(p2);
        return ps;
    }

    @Override
    public void update() {
        // adjMax * min(x, y) / 100000 equals y / 2, so the two arcs' vertical radii never exceed
        // the height. Example x = 100, y = 200: adjMax = 100000.
        adjMax = 50000 * y / Math.min(x, y);
        double adj = adjValue;
        if (adj < 0) {
            adj = 0;
        } else if (adj > adjMax) {
            adj = adjMax;
        }
        // Example: default 8333 gives adjPixels = 8333 * 100 / 100000 = 8.333.
        adjPixels = adj * Math.min(x, y) / 100000;
        double bottom = -0 + y - adjPixels;

        // dx and dy locate the 45-degree point on an arc with radii x and adjPixels: here dx ≈
        // 70.71 and dy ≈ 5.89, giving rectLeft ≈ 29.29, rectTop ≈ 2.44 and rectBottom ≈ 197.56.
        double dx = x * Math.cos(Math.toRadians(45));
        double dy = adjPixels * Math.sin(Math.toRadians(45));
        rectLeft = x - dx + 0;
        rectTop = adjPixels - dy + 0;
        rectBottom = y + dy - adjPixels;
    }
}
