/*
 * Describes one closed outline over the x by y box: from the bottom-left corner, an x by y arc
 * starting at 180 degrees and sweeping 90, then a line to the bottom-right corner and a close.
 * update only fills left and top, which getPath combines with x and y, so it must run after the
 * size is set.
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

public class ChordShape2 extends Shape {

    private double left;
    private double top;

    public List<Coordinate> getAdjustHandles() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionPoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // Only two sites: the right-edge midpoint at angle 0 and the bottom-edge midpoint at 90
        // degrees.
        sites.add(new ConnectionSite(0, this.x, this.y / 2));
        sites.add(new ConnectionSite(1.5 * 60000 * 60, this.x / 2, this.y));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2((int) left, (int) top, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();

        path.addCommand(new MoveTo(0, this.y));
        path.addCommand(new ArcToCommand(this.x, this.y, 3 * 60000 * 60, 1.5 * 60000 * 60));
        path.addCommand(new LineTo(this.x, this.y));
        path.addCommand(new CloseCommand());

        paths.add(path);

        return paths;
    }

    @Override
    public void update() {
        // cos and sin of 225 degrees are both about -0.7071, so x = 200, y = 100 give left about
        // 58.58 and top about 29.29, which getPath truncates to 58 and 29.
        left = this.x + this.x * Math.cos(Math.toRadians(225)) - 0;
        top = this.y + this.y * Math.sin(Math.toRadians(225)) - 0;
    }
}
