/*
 * Computes a four-way arrow outline: a cross whose four arms end in arrowheads at the midpoints of
 * the box edges. update clamps the three adjust values in a fixed order, with each limit depending
 * on the one before. From them it derives every coordinate that getPaths, getPath and
 * getAdjustHandles read, so it must run after x and y are set and again after they change. The
 * values come from the defaults, the three-value constructor or the map constructor, and are
 * scaled against the shorter box side, where 100000 is that whole side.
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

public class CornerShape2 extends Shape {

    private double rectLeft;
    private double notchTopY;
    private double rectRight;
    private double notchBottomY;

    private double notchLeftX;
    private double centerTopY;
    private double notchRightX;
    private double centerBottomY;

    /**
     * Arrowhead length, measured in from each edge midpoint tip to the base of the head.
     */
    private double cornerOffset;

    private double rightCornerX;
    private double bottomCornerY;

    private double centerLeftX;
    private double centerRightX;

    /**
     * Upper limits kept by update so getAdjustHandles can report them as handle ranges.
     */
    private double adj1Max;
    private double adj3Max;

    public static final String ADJ1_KEY = "adj1";
    public static final double DEFAULT_ADJ1 = 22.5 * 1000;

    public static final String ADJ2_KEY = "adj2";
    public static final double DEFAULT_ADJ2 = 22.5 * 1000;

    public static final String ADJ3_KEY = "adj3";
    public static final double DEFAULT_ADJ3 = 22.5 * 1000;

    private double adjust1Value = DEFAULT_ADJ1;
    private double adjust2Value = DEFAULT_ADJ2;
    private double adjust3Value = DEFAULT_ADJ3;

    /**
     * Reads positions and limits written by update, so they are 0 or stale until it has run. The
     * first two handles take their bounds through setAdj1 to setAdj3 and the third through setAdj4
     * to setAdj6, each with a lower bound of 0.
     */
    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();
        AdjustableShape handle1 = new AdjustableShape(notchLeftX, notchLeftX);
        handle1.setAdj1(this.adjust1Value);
        handle1.setAdj2(0);
        handle1.setAdj3(this.adj1Max);
        handles.add(handle1);

        AdjustableShape handle2 = new AdjustableShape(centerLeftX, centerLeftX);
        handle2.setAdj1(this.adjust2Value);
        handle2.setAdj2(0);
        handle2.setAdj3(50 * 1000);
        handles.add(handle2);

        AdjustableShape handle3 = new AdjustableShape(this.x, this.x);
        handle3.setAdj4(this.adjust3Value);
        handle3.setAdj5(0);
        handle3.setAdj6(this.adj3Max);
        handles.add(handle3);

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
        return new Rect2((int) rectLeft, (int) notchTopY, (int) rectRight, (int) notchBottomY);
    }

    public CornerShape2() {
        super();
    }

    /**
     * Values are stored unclamped; update clamps them each time it runs.
     */
    public CornerShape2(double v1, double v2, double v3) {
        this();
        this.adjust1Value = v1;
        this.adjust2Value = v2;
        this.adjust3Value = v3;
    }

    /**
     * Keys that are missing or mapped to null keep their defaults; a null map throws
     * NullPointerException at the first get.
     */
    public CornerShape2(Map<String, Double> adjustValues) {
        this();
        Double v1 = adjustValues.get(ADJ1_KEY);
        if (v1 != null) {
            adjust1Value = v1;
        }

        Double v2 = adjustValues.get(ADJ2_KEY);
        if (v2 != null) {
            adjust2Value = v2;
        }

        Double v3 = adjustValues.get(ADJ3_KEY);
        if (v3 != null) {
            adjust3Value = v3;
        }
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        // Visits the tips in order left, top, right, bottom, with five points between neighbouring
        // tips: a head corner, where that head meets the shaft, the inner corner between the
        // shafts, and the same two points on the next arm.
        path.addCommand(new MoveTo(0, this.y / 2));
        path.addCommand(new LineTo(this.cornerOffset, this.centerTopY));
        path.addCommand(new LineTo(this.cornerOffset, this.notchTopY));
        path.addCommand(new LineTo(this.notchLeftX, this.notchTopY));
        path.addCommand(new LineTo(this.notchLeftX, this.cornerOffset));
        path.addCommand(new LineTo(this.centerLeftX, this.cornerOffset));
        path.addCommand(new LineTo(this.x / 2, 0));
        path.addCommand(new LineTo(this.centerRightX, this.cornerOffset));
        path.addCommand(new LineTo(this.notchRightX, this.cornerOffset));
        path.addCommand(new LineTo(this.notchRightX, this.notchTopY));
        path.addCommand(new LineTo(this.rightCornerX, this.notchTopY));
        path.addCommand(new LineTo(this.rightCornerX, this.centerTopY));
        path.addCommand(new LineTo(this.x, this.y / 2));
        path.addCommand(new LineTo(this.rightCornerX, this.centerBottomY));
        path.addCommand(new LineTo(this.rightCornerX, this.notchBottomY));
        path.addCommand(new LineTo(this.notchRightX, this.notchBottomY));
        path.addCommand(new LineTo(this.notchRightX, this.bottomCornerY));
        path.addCommand(new LineTo(this.centerRightX, this.bottomCornerY));
        path.addCommand(new LineTo(this.x / 2, this.y));
        path.addCommand(new LineTo(this.centerLeftX, this.bottomCornerY));
        path.addCommand(new LineTo(this.notchLeftX, this.bottomCornerY));
        path.addCommand(new LineTo(this.notchLeftX, this.notchBottomY));
        path.addCommand(new LineTo(this.cornerOffset, this.notchBottomY));
        path.addCommand(new LineTo(this.cornerOffset, this.centerBottomY));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        // upper limit for adj1
        double max2 = 50 * 1000;
        // Clamp order matters: adj2 is clamped to 0..50000 first because it sets adj1Max = 2 *
        // temp2, and adj1Max in turn sets adj3Max = (100000 - adj1Max) / 2. With all defaults at
        // 22500, adj1Max is 45000, adj3Max is 27500, and all three values pass unchanged.
        double temp2 = adjust2Value < 0 ? 0 : adjust2Value > max2 ? max2 : adjust2Value;
        adj1Max = 2 * temp2 / 1;

        double max1 = adj1Max;
        double temp1 = adjust1Value < 0 ? 0 : adjust1Value > max1 ? max1 : adjust1Value;
        // upper limit for adj3
		this.adj3Max = (100 * 1000 - this.adj1Max) * 1 / 2;

        double max3 = this.adj3Max;
        double temp3 = adjust3Value < 0 ? 0 : adjust3Value > max3 ? max3 : adjust3Value;

        // With x = y = 1000 and the defaults, dx1 = dx2 = 225 and dx3 = 112.5. So cornerOffset is
        // 225, the heads span 275..725, the shafts span 387.5..612.5, and the right and bottom
        // head bases sit at 775.
        double dx1 = temp3 * Math.min(this.x, this.y) / 100000;
        double dx2 = temp2 * Math.min(this.x, this.y) / 100000;
        this.cornerOffset = dx1;

        this.centerLeftX = (this.x / 2 + 0 - dx2);
        this.centerRightX = (this.x / 2 + dx2 - 0);

        double dx3 = temp1 * Math.min(this.x, this.y) / 200000;
        this.notchLeftX = (this.x / 2 + 0 - dx3);
        this.notchRightX = (this.x / 2 + dx3 - 0);

        this.rightCornerX = (this.x - 0 - dx1);
        this.centerTopY = (this.y / 2 + 0 - dx2);
        this.centerBottomY = (this.y / 2 + dx2 - 0);
        this.notchTopY = (this.y / 2 + 0 - dx3);
        this.notchBottomY = (this.y / 2 + dx3 - 0);
        this.bottomCornerY = (this.y - 0 - dx1);

        // In the example this is 112.5 * 225 / 225 = 112.5, rectRight is 887.5, and getPath
        // truncates to Rect2(112, 387, 887, 612). dx2 is 0 when adj2 clamps to 0 or the box has a
        // zero side, and in double arithmetic this then yields NaN or infinity without throwing.
        this.rectLeft = dx3 * dx1 / dx2;
        this.rectRight = this.x - 0 - this.rectLeft;
    }

}
