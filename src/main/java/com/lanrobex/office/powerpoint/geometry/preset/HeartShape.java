/*
 * Describes one closed outline on a 20 by 20 grid, made of four arcs and a line to (20, 18).
 * update derives lowerY and bottom from y. getConnectionSites reads lowerY and getPath reads
 * bottom, so both report positions at 0 until update has run. getPath spans the full width between
 * 1/5 and 4/5 of the height.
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

public class HeartShape extends Shape {

    private double topY;
    /**
     * lowerY is the y of the lower connection site at 9/10 of y, and bottom is the lower edge of
     * getPath's rectangle at 4/5 of y.
     */
    private double lowerY;
    private double bottom;



    public List<Coordinate> getCoordinates() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        // topY is never set in update, so it stays 0 and this site is on the top edge.
        result.add(new ConnectionSite(270 * 60000, x / 2, topY));
        result.add(new ConnectionSite(180 * 60000, 0, y / 2));
        // The lower site is at 9/10 of the height, not at y, so it needs update to have run
        // first.
        result.add(new ConnectionSite(90 * 60000,  x / 2, lowerY));
        result.add(new ConnectionSite(0 * 60000, x, y / 2));
        return result;
    }

    @Override
    public Rect2 getPath() {
        // guide0   0     1/5
        // guide1   0     9/10
        // guide2   0     4/5
        return new Rect2(0, (int) (y / 5),
                (int) x, (int) bottom);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.setWidth(20.0);
        path.setHeight(20.0);
        // Each ArcToCommand gets 5 and 2 and then two angles written as degrees times 60000. Each
        // pair shares its third argument, 180 and then 0 degrees, with fourth arguments of
        // opposite sign, -180 and +180.
        path.addCommand(new MoveTo(0, 2));
        path.addCommand(new ArcToCommand(5, 2, 180 * 60000, -180 * 60000));
        path.addCommand(new ArcToCommand(5, 2, 180 * 60000, 180 * 60000));
        path.addCommand(new LineTo(20, 18));
        path.addCommand(new ArcToCommand(5, 2, 0 * 60000, -180 * 60000));
        path.addCommand(new ArcToCommand(5, 2, 0 * 60000, 180 * 60000));
        path.addCommand(new CloseCommand());
        result.add(path);
        return result;
    }

    @Override
    public void update() {
        // For y = 100, lowerY = 90 and bottom = 80; the d suffix keeps both divisions in floating
        // point.
        lowerY = y * 9 / 10d;
        bottom = y * 4 / 5d;
    }
}
