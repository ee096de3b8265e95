/*
 * Computes a rounded rectangle filling the x by y box from one corner-size adjust value, given as
 * a share of the shorter side where 100000 is the whole side. update clamps that value and derives
 * the corner radius, the far ends of the straight edges and a text rectangle pulled in at the
 * corners. getPaths, getPath and getAdjustHandles then read these, so update must run after x and
 * y are set.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class RoundRectShape extends Shape {

    private double cornerRadius;
    private double cornerInset;

    private double right;
    private double bottom;

    private double innerLeft;
    private double innerTop;

    // adjustment values
    public static final String ADJ_KEY = "adj";
    public static final double DEFAULT_ADJ = 16667;

    private double adjustValue = DEFAULT_ADJ;

    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();
        // The single handle sits at (cornerRadius, cornerRadius), with range 0..50000 matching the
        // clamp in update.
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
        return new Rect2((int) cornerInset, (int) cornerInset, (int) right, (int) bottom);
    }

    public RoundRectShape() {
        super();
    }

    public RoundRectShape(double v1) {
        this();
        this.adjustValue = v1;
    }

    public RoundRectShape(Map<String, Double> adjustValues) {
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
        // The outline opens with an arc from (0, cornerRadius), then alternates lines and
        // cornerRadius-sized arcs. Each arc sweeps -90 degrees, and the start angles step through
        // 90, 180, 270 and 0 degrees, one per corner.
        path.addCommand(new MoveTo(0, this.cornerRadius));
        path.addCommand(new ArcToCommand(this.cornerRadius, this.cornerRadius, 1.5 * 60000 * 60, -1.5 * 60000 * 60));
        path.addCommand(new LineTo(this.innerLeft, 0));
        path.addCommand(new ArcToCommand(this.cornerRadius, this.cornerRadius, 3 * 60000 * 60, -1.5 * 60000 * 60));
        path.addCommand(new LineTo(this.x, this.innerTop));
        path.addCommand(new ArcToCommand(this.cornerRadius, this.cornerRadius, 4.5 * 60000 * 60, -1.5 * 60000 * 60));
        path.addCommand(new LineTo(this.cornerRadius, this.y));
        path.addCommand(new ArcToCommand(this.cornerRadius, this.cornerRadius, 0, -1.5 * 60000 * 60));
        path.addCommand(new CloseCommand());
        paths.add(path);

        return paths;
    }

    @Override
    public void update() {
        double max = 50 * 1000;
        double temp = adjustValue < 0 ? 0 : adjustValue > max ? max : adjustValue;
        // The 50000 clamp caps the radius at half the shorter side. The default 16667 with x =
        // 600, y = 300 gives a radius of 50.001. At 50000 the radius is 150, innerTop equals 150,
        // and the vertical edges shrink to zero length.
        this.cornerRadius = temp * Math.min(this.x, this.y) / 100000;

        this.innerLeft = this.x + 0 - this.cornerRadius;
        this.innerTop = this.y + 0 - this.cornerRadius;

        // Scales the radius by 0.70711: a radius of 50.001 gives an inset of about 35.36, so right
        // is about 564.64, bottom about 264.64, and getPath truncates to Rect2(35, 35, 564, 264).
        this.cornerInset = this.cornerRadius * 70711 / 100000;

        this.right = this.x + 0 - this.cornerInset;
        this.bottom = this.y + 0 - this.cornerInset;
    }

}
