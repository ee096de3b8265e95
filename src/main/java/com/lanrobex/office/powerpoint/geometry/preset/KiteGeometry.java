/*
 * Describes a downward-pointing unstroked triangle in a 2-unit box, a short horizontal line below
 * its middle, and an unfilled copy of the triangle with extrusion allowed. The single guide rightX
 * comes from update and feeds both the right connection site and the getPath rectangle, so update
 * must run after x changes.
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

public class KiteGeometry extends Shape {
    private double rightX;

    public List<Coordinate> getAdjustValues() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getGuidePoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // At half height the triangle's slanted sides cross x/4 and 3x/4, which is where the left
        // and right sites are placed.
        sites.add(new ConnectionSite(0, rightX, y / 2));
        sites.add(new ConnectionSite(5400000, x / 2, y));
        sites.add(new ConnectionSite(10800000, x / 4, y / 2));
        sites.add(new ConnectionSite(16200000, x / 2, 0));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        // Upper half of the triangle, narrowed to fit inside its sides; for x = 200 and y = 100 it
        // is 50, 0, 150, 50.
        return new Rect2((int) (x / 4), 0, (int) (rightX), (int) (y / 2));
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        {
            Path2 path = new Path2();
            path.setExtrusionOk(false);
            path.setWidth(2.0);
            path.setHeight(2.0);
            path.setStroke(false);
            path.addCommand(new MoveTo(0, 0));
            path.addCommand(new LineTo(2, 0));
            path.addCommand(new LineTo(1, 2));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }
        {
            Path2 path = new Path2();
            path.setExtrusionOk(false);
            path.setFill(Path2.FillMode.None);
            // Has its own 5-unit box. The line runs from 2/5 to 3/5 of the width at 4/5 of the
            // height.
            path.setWidth(5.0);
            path.setHeight(5.0);
            path.addCommand(new MoveTo(2, 4));
            path.addCommand(new LineTo(3, 4));
            paths.add(path);
        }
        {
            Path2 path = new Path2();
            // Same triangle as the first path, here unfilled, with stroke not disabled and with
            // extrusion allowed.
            path.setExtrusionOk(true);
            path.setFill(Path2.FillMode.None);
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
