/*
 * Draws a curved arrow: a band whose thickness comes from adj1 bends along elliptical arcs and
 * ends in a triangular head. The head's width comes from adj2 and its length from adj3, all in
 * 1/100000 of the shorter side. update() clamps the inputs and stores every coordinate and angle
 * in fields that getPaths(), createGuides() and createAdjustHandles() only read. update() must
 * therefore run first, and again after x, y or an adjust value changes. getPaths() returns a
 * filled front band with the head, a darker back part and an unfilled outline around both.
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

public class TripleAdjustArcShape extends Shape {

    public static final String ADJ1_NAME = "adj1";
    public static final String ADJ2_NAME = "adj2";
    public static final String ADJ3_NAME = "adj3";

    public static final double ADJ1_DEFAULT = 25000d;
    public static final double ADJ2_DEFAULT = 50000d;
    public static final double ADJ3_DEFAULT = 25000d;

    private double adj1 = ADJ1_DEFAULT;
    private double adj2 = ADJ2_DEFAULT;
    private double adj3 = ADJ3_DEFAULT;

    private double backArcStart;
    private double backArcSweep;
    private double backArcEndSweep;
    private double innerArcY;

    private double headOuterX;
    private double headBaseY;
    private double headLeftX;
    private double maxAdj2;
    private double maxAdj3;
    private double arcMidX;
    private double halfThickness;
    private double tipX;
    private double headRightX;
    private double headInnerX;
    private double arcRadius;
    private double headArcStart;
    private double headArcSweep;
    private double outerArcX;
    private double swingAngle;

    public TripleAdjustArcShape() {
    }

    public TripleAdjustArcShape(Map<String, Double> avLst) {
        this();
        Double adj = avLst.get(ADJ1_NAME);
        if (adj != null) {
            this.adj1 = adj;
        }
        adj = avLst.get(ADJ2_NAME);
        if (adj != null) {
            this.adj2 = adj;
        }
        adj = avLst.get(ADJ3_NAME);
        if (adj != null) {
            this.adj3 = adj;
        }
    }

    public TripleAdjustArcShape(double adj1, double adj2, double adj3) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
        this.adj3 = adj3;
    }

    /**
     * The first two handles fill settings 1 to 3 and the third fills 4 to 6. The upper limits are
     * adj2 for the adj1 handle and the maxAdj2 and maxAdj3 values computed in update() for the
     * other two.
     */
    public List<Coordinate> createAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();
        AdjustableShape ash = new AdjustableShape(headOuterX, headOuterX);
        ash.setAdj1(adj1);
        ash.setAdj2(0);
        ash.setAdj3(adj2);
        handles.add(ash);
        ash = new AdjustableShape(headLeftX, headLeftX);
        ash.setAdj1(adj2);
        ash.setAdj2(0);
        ash.setAdj3(maxAdj2);
        handles.add(ash);
        ash = new AdjustableShape(x, x);
        ash.setAdj4(adj3);
        ash.setAdj5(0);
        ash.setAdj6(maxAdj3);
        handles.add(ash);
        return handles;
    }

    public List<ConnectionSite> createGuides() {
        List<ConnectionSite> guides = new ArrayList<ConnectionSite>();
        // These sites sit at the top middle of the band, the foot of the band, both head corners
        // and the arrow tip.
        guides.add(new ConnectionSite(1.62E07, arcMidX, 0.0));
        guides.add(new ConnectionSite(5.4E06, halfThickness, y));
        guides.add(new ConnectionSite(5.4E06, headLeftX, headBaseY));
        guides.add(new ConnectionSite(5.4E06, tipX, y));
        guides.add(new ConnectionSite(0.0, headRightX, headBaseY));
        return guides;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2(0, 0, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 p;
        p = new Path2();
        p.setExtrusionOk(false);
        p.setStroke(false);
        p.addCommand(new MoveTo(tipX, y));
        p.addCommand(new LineTo(headLeftX, headBaseY));
        p.addCommand(new LineTo(headInnerX, headBaseY));
        // Every arc uses radii arcRadius by y. The inner edge runs back from the head to the top
        // (270°), and the outer edge then sweeps forward from 270° by swingAngle down to the head.
        p.addCommand(new ArcToCommand(arcRadius, y, headArcStart, headArcSweep));
        p.addCommand(new LineTo(outerArcX, 0));
        p.addCommand(new ArcToCommand(arcRadius, y, 1.62E07, swingAngle));
        p.addCommand(new LineTo(headRightX, headBaseY));
        p.addCommand(new CloseCommand());
        paths.add(p);
        p = new Path2();
        p.setExtrusionOk(false);
        p.setFill(Path2.FillMode.DarkenLess);
        p.setStroke(false);
        // The back part starts mid-band on the inner arc, sweeps to the foot at (0, y), then
        // returns from 180° by backArcEndSweep.
        p.addCommand(new MoveTo(arcMidX, innerArcY));
        p.addCommand(new ArcToCommand(arcRadius, y, backArcStart, backArcSweep));
        p.addCommand(new LineTo(0, y));
        p.addCommand(new ArcToCommand(arcRadius, y, 1.08E07, backArcEndSweep));
        p.addCommand(new CloseCommand());
        paths.add(p);
        p = new Path2();
        p.setExtrusionOk(false);
        p.setFill(Path2.FillMode.None);
        p.addCommand(new MoveTo(arcMidX, innerArcY));
        p.addCommand(new ArcToCommand(arcRadius, y, backArcStart, backArcSweep));
        p.addCommand(new LineTo(0, y));
        // The outline sweeps a full 90° here rather than backArcEndSweep, so it carries on from
        // the foot up to the top of the outer edge.
        p.addCommand(new ArcToCommand(arcRadius, y, 1.08E07, 5.4E06));
        p.addCommand(new LineTo(outerArcX, 0));
        p.addCommand(new ArcToCommand(arcRadius, y, 1.62E07, swingAngle));
        p.addCommand(new LineTo(headRightX, headBaseY));
        p.addCommand(new LineTo(tipX, y));
        p.addCommand(new LineTo(headLeftX, headBaseY));
        p.addCommand(new LineTo(headInnerX, headBaseY));
        p.addCommand(new ArcToCommand(arcRadius, y, headArcStart, headArcSweep));
        paths.add(p);
        return paths;
    }

    @Override
    public void update() {
        // maxAdj2 lets the head width reach half of x: for x = 200000 and y = 100000, maxAdj2 =
        // 100000. Below, adj2 is clamped to [0, maxAdj2] and adj1 to [0, 100000].
        maxAdj2 = 50000.0 * x / Math.min(x, y);
        double a2 = adj2 < 0.0 ? 0.0 : adj2 > maxAdj2 ? maxAdj2 : adj2;
        double thickness = (adj1 < 0.0 ? 0.0 : adj1 > 100000.0 ? 100000.0 : adj1) * Math.min(x, y) / 100000.0;
        double arrowWidth = a2 * Math.min(x, y) / 100000.0;
        // With x = 200000, y = 100000 and the defaults, thickness = 25000, arrowWidth = 50000 and
        // arcRadius = 100000 - 75000/4 = 81250.
        arcRadius = x / 2.0 + 0.0 - (thickness + arrowWidth) / 4.0;
        double diameter = arcRadius * 2.0 / 1.0;
        // With a diameter of 162500, innerDy = sqrt(162500² - 25000²) * 100000 / 162500 ≈ 98810,
        // and maxAdj3 comes to the same value.
        double innerDy = Math.sqrt(diameter * diameter / 1.0 + 0.0 - thickness * thickness / 1.0) * y / diameter;
        this.maxAdj3 = 100000.0 * innerDy / Math.min(x, y);
        // the pinned value is not used; the head height below is taken from the raw adj3
        if (!(adj3 < 0.0)) {
            if (adj3 > this.maxAdj3) {
                double pinned = this.maxAdj3;
            } else {
                double pinned = adj3;
            }
        }
        double headHeight = Math.min(x, y) * adj3 / 100000.0;
        outerArcX = arcRadius + thickness - 0.0;
        // dx is the ellipse's horizontal reach at vertical offset headHeight: sqrt(1e10 - 6.25e8)
        // * 81250 / 100000 ≈ 78670. This gives headInnerX ≈ 159920 and headOuterX ≈ 184920.
        double dx = Math.sqrt(y * y / 1.0 + 0.0 - headHeight * headHeight / 1.0) * arcRadius / y;
        headInnerX = arcRadius + dx - 0.0;
        headOuterX = outerArcX + dx - 0.0;
        // The head sticks out (50000 - 25000) / 2 = 12500 beyond each side of the band. That puts
        // headLeftX ≈ 147420 and headRightX ≈ 197420 around tipX = 175000, with the head base at y
        // - headHeight = 75000.
        double halfDiff = (0.0 + arrowWidth - thickness) * 1.0 / 2.0;
        headLeftX = headInnerX + 0.0 - halfDiff;
        headRightX = halfDiff + headOuterX - 0.0;
        tipX = x + 0.0 - arrowWidth * 1.0 / 2.0;
        headBaseY = y + 0.0 - headHeight;
        // Angles are atan2 results in degrees times 60000, so 90° is 5.4E06. Here swingAngle is
        // about 72.4°, or ≈ 4.34E06.
        swingAngle = 60000.0 * Math.toDegrees(Math.atan2(dx, headHeight));
        headArcSweep = 0.0 - swingAngle;
        innerArcY = y + 0.0 - innerDy;
        arcMidX = (arcRadius + outerArcX) / 2.0;
        halfThickness = 1.0 * thickness / 2.0;
        double innerAngle = 60000.0 * Math.toDegrees(Math.atan2(halfThickness, innerDy));
        // The back-arc angles are offset from 270° and 180° by innerAngle, which comes from half
        // the thickness against innerDy.
        headArcStart = 1.62E07 + swingAngle - 0.0;
        backArcStart = 1.62E07 - innerAngle;
        backArcSweep = 0.0 + innerAngle - 5.4E06;
        backArcEndSweep = innerAngle + 5.4E06 - 0.0;
    }

}
