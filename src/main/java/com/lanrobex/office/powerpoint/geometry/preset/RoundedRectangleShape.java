/*
 * Builds the same tailed rectangle as FrameShape3, driven by adj1 and adj2, with its four corners
 * rounded by arcs whose radius is adj3 as a fraction of the shorter side. update() computes the
 * tail slots, the corner radius and an inner-rectangle inset into fields. getPaths, getPath,
 * getConnectionSites and getAdjustHandles read those fields, so update() must run after every size
 * or adjust change.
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

public class RoundedRectangleShape extends Shape {

    public static final String adj1Key = "adj1";
    public static final String adj2Key = "adj2";
    public static final String adj3Key = "adj3";
    public static final double defaultAdj1 = -20833.000000;
    public static final double defaultAdj2 = 62500.000000;
    /**
     * With x=1200 and y=800 this default gives a corner radius of 800 × 16667 / 100000 ≈ 133.3.
     */
    public static final double defaultAdj3 = 16667.0;
    private double adj1Value = defaultAdj1;
    private double adj2Value = defaultAdj2;
    private double adj3Value = defaultAdj3;

    public RoundedRectangleShape(double adj1Value, double adj2Value, double adj3Value) {
        this();
        this.adj1Value = adj1Value;
        this.adj2Value = adj2Value;
        this.adj3Value = adj3Value;
    }

    public RoundedRectangleShape(){
    }

    public RoundedRectangleShape(Map<String, Double> adjusts) {
        this();
        Double d = adjusts.get(adj1Key);
        if(d != null){
            this.adj1Value = d;
        }
        d = adjusts.get(adj2Key);
        if(d != null){
            this.adj2Value = d;
        }
        d = adjusts.get(adj3Key);
        if(d != null){
            this.adj3Value = d;
        }
    }

    /**
     * Only the two tail offsets get a handle; adj3Value has none.
     */
    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> coors = new ArrayList<Coordinate>();
        AdjustableShape as = new AdjustableShape(centerX, centerX);
        as.setAdj1(adj1Value);
        as.setAdj2(-Integer.MAX_VALUE);
        as.setAdj3(Integer.MAX_VALUE);
        as.setAdj4(adj2Value);
        as.setAdj5(-Integer.MAX_VALUE);
        as.setAdj6(Integer.MAX_VALUE);
        coors.add(as);
        return coors;
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> siteList = new ArrayList<ConnectionSite>();
        siteList.add(new ConnectionSite(5400000D * 3, x / 2, 0));
        siteList.add(new ConnectionSite(5400000D * 2, 0, y / 2));
        siteList.add(new ConnectionSite(5400000D, x / 2, y));
        siteList.add(new ConnectionSite(0, x, y / 2));
        siteList.add(new ConnectionSite(5400000D, centerX, centerY));
        return siteList;
    }

    @Override
    public Rect2 getPath() {
        // Inner rectangle inset by cornerInset on every side and truncated to int; with radius
        // 133.3 the inset is about 39.05, giving (39, 39, 1160, 760) at 1200 by 800.
        return new Rect2((int) (cornerInset), (int) (cornerInset), (int) (rightInnerX), (int) (bottomInnerY));
    }

    
    private double centerX;
    private double centerY;
    private double topStartX;
    private double leftArcY;
    private double bottomLeftArcY;
    private double topEndX;
    private double topMidX;
    private double topMidY;
    private double bottomLeftArcX;
    private double topRightStartX;
    private double rightArcX;
    private double rightTopY;
    private double leftArcX;
    private double rightArcY;
    private double rightBottomY;
    private double bottomRightY;
    private double cornerRadius;
    private double cornerInset;
    private double rightInnerX;
    private double bottomInnerY;
    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        // The path starts on the left edge where the top-left arc begins. Each corner arc sweeps
        // 90° (5400000), starting in turn at 180°, 270°, 0° and 90°, and each picks up where the
        // preceding straight run ends.
        path.addCommand(new MoveTo(0, cornerRadius));
        path.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000 * 2, 5400000));
        // Top slot: the middle point is either the tail tip or falls back to (topStartX, 0).
        path.addCommand(new LineTo(topStartX, 0));
        path.addCommand(new LineTo(topMidX, topMidY));
        path.addCommand(new LineTo(topEndX, 0));
        path.addCommand(new LineTo(topRightStartX, 0));
        path.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000 * 3, 5400000));
        path.addCommand(new LineTo(x, rightTopY));
        path.addCommand(new LineTo(rightArcX, rightArcY));
        path.addCommand(new LineTo(x, rightBottomY));
        path.addCommand(new LineTo(x, bottomRightY));
        path.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 0, 5400000));
        // The bottom slot runs right to left and uses the same x positions as the top slot.
        path.addCommand(new LineTo(topEndX, y));
        path.addCommand(new LineTo(bottomLeftArcX, bottomLeftArcY));
        path.addCommand(new LineTo(topStartX, y));
        path.addCommand(new LineTo(cornerRadius, y));
        path.addCommand(new ArcToCommand(cornerRadius, cornerRadius, 5400000, 5400000));
        // The left slot runs bottom to top and reuses the y positions of the right slot.
        path.addCommand(new LineTo(0, rightBottomY));
        path.addCommand(new LineTo(leftArcX, leftArcY));
        path.addCommand(new LineTo(0, rightTopY));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        double startX = adj1Value * x / 100000;
        double startY = adj2Value * y / 100000;

        centerX = x * 0.5 - 0 + startX;
        centerY = y * 0.5 - 0 + startY;

        double f1 = y * 1 * startX / (x * 1);
        // positive when the tail leaves through the top or bottom edge
        double dx = Math.abs(startY) - 0 - Math.abs(f1);

        // Slots span 7/12 to 10/12 of the side when the tip lies beyond centre on that axis, and
        // 2/12 to 5/12 otherwise; a zero offset counts as the low side. The slots stay clear of
        // the corners only while cornerRadius is at most 2/12 of that side, as with the default
        // 133.3 against 200 for x=1200.
        double cd = startX > 0 ? 10 : 5;
        double cd2 = startX > 0 ? 7 : 2;

        topStartX = x * cd2 / 12;
        topEndX = x * cd / 12;

        cd = startY > 0 ? 10 : 5;
        cd2 = startY > 0 ?  7 : 2;

        rightTopY = y * cd2 / 12;
        rightBottomY = y * cd / 12;

        // For each edge the sign picks the tip or the edge point, and then dx overrides it: dx > 0
        // puts the tip in the top or bottom pair, otherwise in the left or right pair. The
        // defaults at 1200 by 800 place the tip (350, 900) in the bottom slot.
        leftArcX = startX > 0 ? 0 : centerX;
        leftArcX = dx > 0 ? 0 : leftArcX;
        topMidX =  startY > 0 ? topStartX : centerX;
        topMidX = dx > 0 ? topMidX : topStartX;
        rightArcX = startX > 0 ? centerX : x;
        rightArcX = dx > 0 ? x : rightArcX;
        bottomLeftArcX = startY > 0 ? centerX : topStartX;
        bottomLeftArcX = dx > 0 ? bottomLeftArcX : topStartX;
        leftArcY = startX > 0 ? rightTopY : centerY;
        leftArcY = dx > 0 ? rightTopY : leftArcY;
        topMidY =  startY > 0 ? 0 : centerY;
        topMidY = dx > 0 ? topMidY : 0;
        rightArcY =  startX > 0 ? centerY : rightTopY;
        rightArcY = dx > 0 ? rightTopY : rightArcY;
        bottomLeftArcY =  startY > 0 ? centerY : y;
        bottomLeftArcY = dx > 0 ? bottomLeftArcY : y;


        // These are the corner radius and the points where the straight runs meet the top-right
        // and bottom-right arcs.
        double shd2 = Math.min(x, y) * adj3Value / 100000;
        cornerRadius = shd2;
        topRightStartX = x + 0 - shd2;
        bottomRightY = y + 0 - shd2;

        // The inset is 0.29289 of the radius, about 39.05 for radius 133.3, and is applied on all
        // four sides for getPath.
        double a = shd2 * 29289 / 100000;
        cornerInset = a;
        rightInnerX = x + 0 - a;
        bottomInnerY = y + 0 - a;
    }

}
