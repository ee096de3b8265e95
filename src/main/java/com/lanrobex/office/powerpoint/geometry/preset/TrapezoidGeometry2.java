/*
 * Describes the same downward-pointing triangle as the kite preset, (0,0), (2,0), (1,2) in a
 * 2-unit box, as one path with Path2's default fill and stroke. update sets rightX to three
 * quarters of x, and getGuidePoints and getPath read it, so update must follow any change to x.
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

public class TrapezoidGeometry2 extends Shape {
    private double rightX;

    public List<Coordinate> getAdjustValues() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getGuidePoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(16200000, x / 2, 0));
        // The left and right sites lie on the slanted sides at half height, x/4 and 3x/4; with x =
        // 400 they sit at 100 and 300.
        sites.add(new ConnectionSite(10800000, x / 4, y / 2));
        sites.add(new ConnectionSite(5400000, x / 2, y));
        sites.add(new ConnectionSite(0, rightX, y / 2));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2((int) (x / 4), 0, (int) (rightX), (int) (y / 2));
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.setWidth(2.0);
            path.setHeight(2.0);
            path.addCommand(new MoveTo(0, 0));
            path.addCommand(new LineTo(2, 0));
            path.addCommand(new LineTo(1, 2));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {
        rightX = x * 3 / 4;
    }
}
