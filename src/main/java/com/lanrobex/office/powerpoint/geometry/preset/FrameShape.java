/*
 * Describes a rectangular frame as one path that traces the outer rectangle and then an inner
 * rectangle inset on all sides by the same amount. update() derives that inset and the inner right
 * and bottom edges from adj1 and the shorter side. getPaths(), getPath() and getAdjustHandles()
 * read those fields, so update() must run first.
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

/**
 * 实现图形：frame – 以衬纸为背景的图片。
 */
public class FrameShape extends Shape {
    /**
     * Border width in hundred-thousandths of the shorter side; update() clamps it to 0 through
     * four times this default, which is 50000.
     */
    public static final double DEFAULT_ADJ1 = 12500;

    public static final String ADJ1_KEY = "adj1";

    private double adj1 = DEFAULT_ADJ1;

    private double inset;
    private double right;
    private double bottom;

    public FrameShape(double adj1) {
        this();
        this.adj1 = adj1;
    }

    public FrameShape() {
    }

    /**
     * A missing adj1 keeps the default; a null map throws NullPointerException.
     */
    public FrameShape(Map<String, Double> adjs) {
        this();
        Double e = adjs.get(ADJ1_KEY);
        if (e != null) {
            this.adj1 = e;
        }
    }

    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> list = new ArrayList<Coordinate>();
        AdjustableShape as = new AdjustableShape(inset, inset);
        as.setAdj1(adj1);
        as.setAdj2(0);
        as.setAdj3(50000);
        list.add(as);
        return list;
    }


    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(16200000, x / 2, 0));
        list.add(new ConnectionSite(10800000, 0, y / 2));
        list.add(new ConnectionSite(5400000, x / 2, y));
        list.add(new ConnectionSite(0, x, y / 2));
        return list;
    }

    @Override
    public Rect2 getPath() {
        // The inner opening, from the inset corner to (right, bottom), truncated to int.
        return new Rect2((int) inset, (int) inset, (int) right, (int) bottom);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(x, 0));
        path.addCommand(new LineTo(x, y));
        path.addCommand(new LineTo(0, y));
        path.addCommand(new CloseCommand());
        // The inner rectangle turns in the opposite direction to the outer one, so the enclosed
        // middle becomes a hole and only the border ring is filled.
        path.addCommand(new MoveTo(inset, inset));
        path.addCommand(new LineTo(inset, bottom));
        path.addCommand(new LineTo(right, bottom));
        path.addCommand(new LineTo(right, inset));
        path.addCommand(new CloseCommand());
        list.add(path);
        return list;
    }


    @Override
    public void update() {
        double _adj1 = adj1;
        if (_adj1 < 0) {
            _adj1 = 0;
        } else if (_adj1 > DEFAULT_ADJ1 * 4) {
            _adj1 = DEFAULT_ADJ1 * 4;
        }
        double t2 = Math.min(x, y);
        double a1 = _adj1;
        // For example, x=200, y=100 and adj1=12500 give an inset of 12.5, right 187.5 and bottom
        // 87.5; at the 50000 limit the inset is 50, bottom equals the inset and the opening
        // shrinks to a line.
        double xOffset = 0 + a1 * t2 / 100000.0;
        double x1 = xOffset;
        double x4 = x + 0 - x1;
        double y4 = y + 0 - x1;

        this.inset = x1;
        this.right = x4;
        this.bottom = y4;
    }
}
