/*
 * Builds path geometry for a plain rectangle covering 0..x by 0..y, with no adjust values. All
 * geometry reads x and y directly, so update() has nothing to compute.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class RectangleShape2 extends Shape {

    public RectangleShape2(){
    }

    /**
     * The list is empty because there are no adjust handles.
     */
    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> coors = new ArrayList<Coordinate>();
        return coors;
    }

    /**
     * Edge midpoints, clockwise from the right, facing 0, 90°, 180° and 270° in 60000ths of a
     * degree.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> siteList = new ArrayList<ConnectionSite>();
        siteList.add(new ConnectionSite(0, x, y / 2));
        siteList.add(new ConnectionSite(5400000, x / 2, y));
        siteList.add(new ConnectionSite(5400000D * 2, 0, y / 2));
        siteList.add(new ConnectionSite(5400000D * 3, x / 2, 0));

        return siteList;
    }

    @Override
    public Rect2 getPath() {
        // Bounds are truncated to int, so fractional sizes lose their fraction.
        return new Rect2(0, 0, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        // One closed subpath, clockwise from the top-left corner.
        path.addCommand(new MoveTo(0,0));
        path.addCommand(new LineTo(x, 0));
        path.addCommand(new LineTo(x, y));
        path.addCommand(new LineTo(0, y));
        path.addCommand(new CloseCommand());
        paths.add(path);
        return paths;
    }

    @Override
    public void update() {
    }
}
