/*
 * Describes a closed shape in a 6-unit box: a straight top edge from x = 1 to 6, an arc with radii
 * 1 and 3, a straight line back to x = 1, and a second such arc closing it. update turns the box's
 * x = 5 into rightX, which getGuidePoints and getPath read, so update must be rerun after x
 * changes.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;

public class PieGeometry extends Shape {
    private double rightX;

    public List<Coordinate> getAdjustValues() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getGuidePoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        sites.add(new ConnectionSite(16200000, x / 2, 0));
        sites.add(new ConnectionSite(10800000, 0, y / 2));
        sites.add(new ConnectionSite(5400000, x / 2, y));
        sites.add(new ConnectionSite(0, rightX, y / 2));
        return sites;
    }
    
    @Override
    public Rect2 getPath() {
        // Spans x/6 to 5x/6, the x = 1 and x = 5 positions of the 6-unit box; for x = 600 that is
        // 100 to 500.
        return new Rect2((int) (x / 6), 0, (int) (rightX), (int) (y));
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.setWidth(6.0);
            path.setHeight(6.0);
            path.addCommand(new MoveTo(1, 0));
            path.addCommand(new LineTo(6, 0));
            path.addCommand(new ArcToCommand(1d, 3d, 16200000, -10800000));
            path.addCommand(new LineTo(1, 6));
            path.addCommand(new ArcToCommand(1d, 3d, 5400000, 10800000));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        return paths;
    }

    @Override
    public void update() {
        rightX = x * 5 / 6;
    }
}
