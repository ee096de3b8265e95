/*
 * Builds a rectangle with rounded corners whose radius is one sixth of the shorter of x and y.
 * update must run first: it stores where the straight top and right edges end (rightX, bottomY)
 * and the text inset, and getPaths and getPath read these. getPaths goes round the top-left,
 * top-right, bottom-right and bottom-left corners in turn, alternating quarter-arcs and straight
 * lines. getPath starts the text box at the inset and ends it the inset short of x and y.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class BevelPath extends Shape {

    /**
     * rightX and bottomY are x and y minus the corner radius, while cornerRadius holds the scaled
     * text inset computed in update, not the radius itself.
     */
    private double rightX;
    private double bottomY;
    private double cornerRadius;
    private double innerWidth;
    private double innerHeight;

    public List<Coordinate> getAdjustments() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> points = new ArrayList<ConnectionSite>();
        points.add(new ConnectionSite(162 * 100000, x / 2, 0));
        points.add(new ConnectionSite(108 * 100000, 0, y / 2));
        points.add(new ConnectionSite(54 * 100000, x / 2, y));
        points.add(new ConnectionSite(0, x, y / 2));
        return points;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2((int) cornerRadius, (int) cornerRadius, (int) innerWidth, (int) innerHeight);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        // With r = min(x,y)/6, each arc starts where the previous segment ended. For example, the
        // first runs from (0, r), starts at 10,800,000 (180 degrees) and sweeps 5,400,000 (90
        // degrees), ending at (r, 0) where the top edge begins.
        path.addCommand(new MoveTo(0, (Math.min(x, y)) / 6));

        path.addCommand(new ArcToCommand((Math.min(x, y)) / 6, (Math.min(x, y)) / 6, 3 * 60 * 60 * 1000,
                90 * 60 * 1000));
        path.addCommand(new LineTo(rightX, 0));
        path.addCommand(new ArcToCommand((Math.min(x, y)) / 6, (Math.min(x, y)) / 6, 4.5 * 60 * 60 * 1000,
                90 * 60 * 1000));
        path.addCommand(new LineTo(x, bottomY));
        path.addCommand(new ArcToCommand((Math.min(x, y)) / 6, (Math.min(x, y)) / 6, 0, 90 * 60 * 1000));
        path.addCommand(new LineTo((Math.min(x, y)) / 6, y));
        path.addCommand(new ArcToCommand((Math.min(x, y)) / 6, (Math.min(x, y)) / 6, 1.5 * 60 * 60 * 1000,
                90 * 60 * 1000));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
        rightX = (x + 0 - (Math.min(x, y)) / 6);
        bottomY = (y + 0 - (Math.min(x, y)) / 6);
        // text inset: corner radius times (1 - cos 45°)
        cornerRadius = (Math.min(x, y) / 6) * 29289 / 100000;

        // Example: x=600 and y=300 give r=50, rightX=550, bottomY=250 and an inset of about 14.6,
        // so innerWidth is about 585.4 and innerHeight about 285.4 before getPath casts them to
        // int.
        innerWidth = (x + 0 - cornerRadius);
        innerHeight = (y + 0 - cornerRadius);
    }
}
