/*
 * Computes a rectangle with an equal square notch cut from each corner, giving a plus-shaped
 * twelve-point outline. update clamps the one adjust value, derives the notch size and the far
 * notch edges, and picks a text rectangle based on whether the box is wider than tall. getPaths,
 * getPath and getAdjustHandles read those results, so update must run after x and y are set.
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

public class SnipRectShape extends Shape {

    /**
     * Notch side length: the clamped adjust value as a share of the shorter box side, where 100000
     * is the whole side.
     */
    private double cornerRadius;
    private double left;
    private double top;
    private double right;
    private double bottom;

    private double innerRight;
    private double innerBottom;

    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 25000;

    private double adjustValue = DEFAULT_ADJ;

    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();
        // The handle sits at (cornerRadius, cornerRadius) with range 0..50000, the same bounds
        // update clamps to.
        AdjustableShape handle = new AdjustableShape(cornerRadius, cornerRadius);
        handle.setAdj1(this.adjustValue);
        handle.setAdj2(0);
        handle.setAdj3(50 * 1000);
        handles.add(handle);

        return handles;
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(4.5 * 60000 * 60, this.x / 2, 0));
        sites.add(new ConnectionSite(3 * 60000 * 60, 0, this.y / 2));
        sites.add(new ConnectionSite(1.5 * 60000 * 60, this.x / 2, this.y));
        sites.add(new ConnectionSite(0, this.x, this.y / 2));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2((int) left, (int) top, (int) right, (int) bottom);
    }

    public SnipRectShape() {
        super();
    }

    public SnipRectShape(double v1) {
        this();
        this.adjustValue = v1;
    }

    public SnipRectShape(Map<String, Double> adjustValues) {
        this();
        Double v = adjustValues.get(ADJ_KEY);
        if (v != null) {
            adjustValue = v;
        }
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        // Starts on the left edge at cornerRadius. Each corner takes three points, stepping in to
        // the notch's inner corner and back out to the next edge.
        path.addCommand(new MoveTo(0, this.cornerRadius));
        path.addCommand(new LineTo(this.cornerRadius, this.cornerRadius));
        path.addCommand(new LineTo(this.cornerRadius, 0));
        path.addCommand(new LineTo(this.innerRight, 0));
        path.addCommand(new LineTo(this.innerRight, this.cornerRadius));
        path.addCommand(new LineTo(this.x, this.cornerRadius));
        path.addCommand(new LineTo(this.x, this.innerBottom));
        path.addCommand(new LineTo(this.innerRight, this.innerBottom));
        path.addCommand(new LineTo(this.innerRight, this.y));
        path.addCommand(new LineTo(this.cornerRadius, this.y));
        path.addCommand(new LineTo(this.cornerRadius, this.innerBottom));
        path.addCommand(new LineTo(0, this.innerBottom));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        double max = 50 * 1000;
        double temp = adjustValue < 0 ? 0 : adjustValue > max ? max : adjustValue;
        // The default 25000 with x = 400, y = 200 gives cornerRadius 50, innerRight 350 and
        // innerBottom 150. At the 50000 cap, the notches meet halfway across the shorter side.
        this.cornerRadius = temp * Math.min(this.x, this.y) / 100000;

        this.innerRight = this.x + 0 - this.cornerRadius;
        this.innerBottom = this.y + 0 - this.cornerRadius;

        // flag5 > 0 only when the box is wider than tall; then the text rectangle keeps the full
        // width and drops the notch rows, giving left 0, top 50, right 400, bottom 150 in the
        // example above. A square or taller box keeps the full height and drops the notch columns
        // instead: x = y = 200 gives left 50, top 0, right 150, bottom 200.
        double flag5 = this.x + 0 - this.y;
        this.left = flag5 > 0 ? 0 : this.cornerRadius;
        this.right = flag5 > 0 ? this.x : this.innerRight;
        this.top = flag5 > 0 ? this.cornerRadius : 0;
        this.bottom = flag5 > 0 ? this.innerBottom : this.y;

    }

}
