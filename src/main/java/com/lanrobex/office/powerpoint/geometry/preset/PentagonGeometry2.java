/*
 * Describes a five-sided shape in a 10-unit box: a full-width top edge, vertical sides down to 8,
 * and two edges meeting at the bottom centre. update derives bottomY from y, and getPath reads it,
 * so update must run first whenever y changes. The connection sites use x and y directly.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide Formula y4=y*4/5
 * 
 */
public class PentagonGeometry2 extends Shape {
    private double bottomY;

    public List<Coordinate> getAdjustValues() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getGuidePoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(16200000, x / 2, 0));
        sites.add(new ConnectionSite(10800000, 0, y / 2));
        sites.add(new ConnectionSite(5400000, x / 2, y));
        sites.add(new ConnectionSite(0, x, y / 2));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        // Covers the rectangular part above where the sides turn inward. With y = 250, bottomY is
        // 200 and the rectangle runs 0, 0, x, 200.
        return new Rect2(0, 0, (int) x, (int) bottomY);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            // Fill and stroke are left at Path2's defaults.
            path.setWidth(10.0);
            path.setHeight(10.0);
            path.addCommand(new MoveTo(0, 0));
            path.addCommand(new LineTo(10, 0));
            path.addCommand(new LineTo(10, 8));
            path.addCommand(new LineTo(5, 10));
            path.addCommand(new LineTo(0, 8));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {
        bottomY = y * 4 / 5;
    }
}
