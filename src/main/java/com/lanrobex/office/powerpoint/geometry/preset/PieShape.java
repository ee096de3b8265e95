/*
 * Computes a pie wedge inside the ellipse that fills the x by y box. The two adjust values are a
 * start angle and an end angle in 60000ths of a degree. update clamps them, turns them into a
 * start angle and a positive sweep, places the start and end points on the ellipse and fits a text
 * rectangle inside it. getPaths and getPath read those fields, so update must run once x and y are
 * set.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PieShape extends Shape {

    private double startX;
    private double startY;
    private double startAngle; // stAng
    private double sweepAngle; // swAng

    private double endX;
    private double endY;

    private double left;
    private double right;
    private double top;
    private double bottom;

    // adjustment values
    public static final String ADJ1_KEY = "adj1";
    /**
     * Defaults start at 0 degrees and end at 4.5 * 60000 * 60 = 16,200,000, which is 270 degrees.
     */
    public static final double DEFAULT_ADJ1 = 0.0;

    public static final String ADJ2_KEY = "adj2";
    public static final double DEFAULT_ADJ2 = 4.5 * 60000 * 60;

    private double adjust1Value = DEFAULT_ADJ1;
    private double adjust2Value = DEFAULT_ADJ2;

    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();

        AdjustableShape handle1 = new AdjustableShape(startX, startX);
        handle1.setAdj4(this.adjust1Value);
        handle1.setAdj5(0);
        handle1.setAdj6(21599999);

        AdjustableShape handle2 = new AdjustableShape(endX, endX);
        handle2.setAdj4(this.adjust2Value);
        handle2.setAdj5(0);
        handle2.setAdj6(21599999);

        return handles;
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(0, this.x, this.y / 2));
        sites.add(new ConnectionSite(1.5 * 60000 * 60, this.x / 2, this.y));
        sites.add(new ConnectionSite(3 * 60000 * 60, 0, this.y / 2));
        sites.add(new ConnectionSite(4.5 * 60000 * 60, this.x / 2, 0));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2((int) left, (int) top, (int) right, (int) bottom);
    }

    public PieShape() {
        super();
    }

    public PieShape(double v1, double v2) {
        this();
        this.adjust1Value = v1;
        this.adjust2Value = v2;
    }

    public PieShape(Map<String, Double> adjustValues) {
        this();
        Double v1 = adjustValues.get(ADJ1_KEY);
        if (v1 != null) {
            adjust1Value = v1;
        }

        Double v2 = adjustValues.get(ADJ2_KEY);
        if (v2 != null) {
            adjust2Value = v2;
        }
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();

        // Starts on the ellipse at the start point and arcs on the x/2 by y/2 ellipse through
        // sweepAngle. It then draws a line to the centre and closes, so both straight edges meet
        // at the centre.
        path.addCommand(new MoveTo(startX, startY));
        path.addCommand(new ArcToCommand(this.x / 2, this.y / 2, startAngle, sweepAngle));
        path.addCommand(new LineTo(this.x / 2, this.y / 2));
        path.addCommand(new CloseCommand());

        paths.add(path);

        return paths;
    }

    @Override
    public void update() {
        double max1 = 21599999;
        // Both ends are clamped to 0..21599999, one below the full turn of 21,600,000 added below.
        startAngle = adjust1Value < 0 ? 0 : adjust1Value > max1 ? max1 : adjust1Value;

        double max2 = 21599999;
        double x2 = adjust2Value < 0 ? 0 : adjust2Value > max2 ? max2 : adjust2Value;
        sweepAngle = x2 - 0 - startAngle;
        // A sweep of zero or less wraps by a full turn, so the result is always positive. Start
        // 270 and end 90 degrees give -10,800,000, then 10,800,000 (180 degrees); equal ends give
        // a full 360-degree sweep.
        if (!(sweepAngle > 0)) {
            sweepAngle = 60000 * 60 * 6 + sweepAngle - 0;
        }

        // start and end points on the ellipse
        double startW = this.x / 2 * Math.sin(Math.toRadians(startAngle / 60000));
        double startH = this.y / 2 * Math.cos(Math.toRadians(startAngle / 60000));
        // The angle is remapped through atan2 of the ellipse-scaled sine and cosine before taking
        // cos and sin. At 0 degrees this gives the right-edge midpoint (x, y/2). At the default
        // end of 270 degrees, endW is -x/2 and endH is about 0, so the end point is the top-edge
        // midpoint (x/2, 0).
        startX = this.x / 2 + this.x / 2 * Math.cos(Math.atan2(startW, startH)) - 0;
        startY = Math.sin(Math.atan2(startW, startH)) * (this.y / 2) + this.y / 2 - 0;

        double endW = this.x / 2 * Math.sin(Math.toRadians(x2 / 60000));
        double endH = Math.cos(Math.toRadians(x2 / 60000)) * (this.y / 2);
        endX = this.x / 2 + this.x / 2 * Math.cos(Math.atan2(endW, endH)) - 0;
        endY = Math.sin(Math.atan2(endW, endH)) * (this.y / 2) + this.y / 2 - 0;

        // text rectangle inscribed in the ellipse
        double idx = this.x / 2 * Math.cos(Math.toRadians(45));
        double idy = this.y / 2 * Math.sin(Math.toRadians(45));
        // For x = 200 and y = 100, idx is about 70.71 and idy about 35.36. This gives left 29.29,
        // right 170.71, top 14.64 and bottom 85.36, which getPath truncates to Rect2(29, 14, 170,
        // 85).
        left = this.x / 2 + 0 - idx;
        right = idx + this.x / 2 - 0;
        top = this.y / 2 + 0 - idy;
        bottom = this.y / 2 + idy - 0;
    }
}
