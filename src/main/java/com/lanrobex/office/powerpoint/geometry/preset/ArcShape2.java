/*
 * Builds path geometry for a closed wedge made of an ellipse filling the x by y box and a tail
 * reaching to a point offset from the box centre by two adjust values, given in 1/100000 of width
 * and height. update() turns the adjust values and the size into the tail tip, the tail base
 * points and the arc angles, all stored in fields. getPaths, getConnectionSites, getAdjustHandles
 * and getPath only read those fields, so update() must run after any size or adjust change and
 * before them. Angles are in 60000ths of a degree.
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

public class ArcShape2 extends Shape {

    public static final String adj1Key = "adj1";
    public static final String adj2Key = "adj2";
    /**
     * With x=1200 and y=800 these defaults give startX ≈ -250 and startY = 500, so the tail tip
     * lands at (350, 900), below the box.
     */
    public static final double defaultAdj1 = -20833.000000;
    public static final double defaultAdj2 = 62500.000000;
    private double adj1Value = defaultAdj1;
    private double adj2Value = defaultAdj2;

    public ArcShape2(double adj1Value, double adj2Value) {
        this();
        this.adj1Value = adj1Value;
        this.adj2Value = adj2Value;
    }

    public ArcShape2(){
    }

    /**
     * Absent keys keep the defaults; the map itself must be non-null.
     */
    public ArcShape2(Map<String, Double> adjusts) {
        this();
        Double d = adjusts.get(adj1Key);
        if(d != null){
            this.adj1Value = d;
        }
        d = adjusts.get(adj2Key);
        if(d != null){
            this.adj2Value = d;
        }
    }

    /**
     * One handle carries adj1Value and adj2Value in its first and fourth slots, each followed by
     * -Integer.MAX_VALUE and Integer.MAX_VALUE; it reads centerX, so update() must have run.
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
        // Sites are the top and bottom middles, the right middle and the ellipse's 45-degree
        // points, facing 0, 5400000 (90°) or 16200000 (270°), plus the tail tip facing the tail
        // angle from update().
        siteList.add(new ConnectionSite(5400000d * 3, x / 2, 0));
        siteList.add(new ConnectionSite(5400000d * 3, left, top));
        siteList.add(new ConnectionSite(5400000, left, bottom));
        siteList.add(new ConnectionSite(5400000, x / 2, y));
        siteList.add(new ConnectionSite(5400000, right, bottom));
        siteList.add(new ConnectionSite(0, x, y / 2));
        siteList.add(new ConnectionSite(5400000d * 3, right, top));
        siteList.add(new ConnectionSite(angle, centerX, centerY));
        return siteList;
    }

    @Override
    public Rect2 getPath() {
        // Rectangle through the ellipse's 45-degree points, truncated to int: x=1200, y=800 gives
        // (175, 117, 1024, 682).
        return new Rect2((int) left, (int) top, (int) right, (int) bottom);
    }

    private double centerX;
    private double centerY;
    private double pointX;
    private double pointY;
    private double startAngle;
    private double swingAngle;
    private double left;
    private double right;
    private double top;
    private double bottom;
    private double angle;

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        // The path runs from the tip to the t2 base point, then along the arc (radii half the
        // width and height) to the t3 base point, and closes back to the tip.
        path.addCommand(new MoveTo(centerX, centerY));
        path.addCommand(new LineTo(pointX, pointY));
        path.addCommand(new ArcToCommand(x / 2d, y / 2d, startAngle, swingAngle));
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

        // Scaling each offset by the other dimension yields the parametric ellipse angle of the
        // tail; the defaults at 1200 by 800 give atan2(600000, -200000) ≈ 108.43°, so at2 ≈
        // 6506100.
        double at2 = 60000 * Math.toDegrees(Math.atan2(x * 1 * startY, y * 1 * startX));
        angle = at2;

        double wd2 = x * 0.5 - 0;
        double hd2 = y * 0.5 - 0;
        // base points of the tail on the ellipse, 11 degrees to either side of the tail direction
        double t2 = at2 + 660000 - 0;
        double t3 = at2 + 0 - 660000;
        double endX = wd2 * Math.cos(Math.toRadians(t2 / 60000));
        double endY = hd2 * Math.sin(Math.toRadians(t2 / 60000));
        pointX = x * 0.5 - 0 + endX;
        pointY = y * 0.5 - 0 + endY;
        double endFromX = wd2 * Math.cos(Math.toRadians(t3 / 60000));
        double endFromY = hd2 * Math.sin(Math.toRadians(t3 / 60000));
        double endFromXX = x * 0.5 - 0 + endFromX;
        double endFromYY = y * 0.5 - 0 + endFromY;
        startAngle = 60000 * Math.toDegrees(Math.atan2(endY, endX));
        swingAngle = Math.toDegrees(Math.atan2(endFromY, endFromX)) * 60000 - 0 + 0 - startAngle;
        // A zero or negative difference gains one full turn (21600000), so the arc goes the long
        // way, about 338°, from the t2 point round to the t3 point.
        if (!(swingAngle > 0))
            swingAngle = swingAngle + 21600000 - 0;

        // points on the ellipse at 45 degrees
        double f = Math.toRadians(45);
        double a = (x * 0.5) - 0;
        double b = (y * 0.5) - 0;
        double xf = a * Math.cos(f);
        double yf = b * Math.sin(f);
        left = x * 0.5 + 0 - xf;
        right = x * 0.5 - 0 + xf;
        top = y * 0.5 + 0 - yf;
        bottom = y * 0.5 - 0 + yf;
    }
}
