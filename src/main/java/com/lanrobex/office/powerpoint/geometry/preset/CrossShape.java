/*
 * Draws an ellipse filling the box, crossed by an X whose four ends lie on the ellipse at 45
 * degrees from its centre. update works out those end points from x and y, and getPath,
 * getConnectionSites and the diagonal path all read them, so update has to run first. getPaths
 * returns three layers in order: the filled ellipse with stroke off, the unfilled diagonals, and
 * the unfilled ellipse outline. None of the paths sets a width or height; their commands are
 * written directly in x and y units.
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

public class CrossShape extends Shape {

    /**
     * left and right are the x values of the 45-degree points and top and lowerY their y values;
     * the four pairings are the ends of the X.
     */
    private double left;
    private double top;
    private double right;
    private double lowerY;

    public List<Coordinate> getCoordinates() {
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> result = new ArrayList<ConnectionSite>();
        result.add(new ConnectionSite(270 * 60000, x / 2, 0));
        // Sites go around the ellipse from the top, through the left side and the bottom, to the
        // right side. Each diagonal end takes the angle of the nearer horizontal edge: 270 for the
        // upper ends and 90 for the lower ones.
        result.add(new ConnectionSite(270 * 60000, left, top));
        result.add(new ConnectionSite(180 * 60000, 0, y / 2));
        result.add(new ConnectionSite(90 * 60000, left, lowerY));
        result.add(new ConnectionSite(90 * 60000, x / 2, y));
        result.add(new ConnectionSite(90 * 60000, right, lowerY));
        result.add(new ConnectionSite(0 * 60000, x, y / 2));
        result.add(new ConnectionSite(270 * 60000, right, top));
        return result;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2((int) left, (int) top,
                         (int) right, (int) lowerY);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> result = new ArrayList<Path2>();
        // filled ellipse without outline
        Path2 path = new Path2();
        path.setExtrusionOk(false);
        path.setStroke(false);
        // Starting at the leftmost point, four ArcToCommands each get the radii x / 2 and y / 2
        // and a 90-degree angle argument (times 60000), tracing the full ellipse.
        path.addCommand(new MoveTo(0, y / 2));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 180 * 60000, 90 * 60000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 270 * 60000, 90 * 60000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 0, 90 * 60000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 90 * 60000, 90 * 60000));
        path.addCommand(new CloseCommand());
        result.add(path);

        // the two diagonals of the cross
        path = new Path2();
        path.setExtrusionOk(false);
        path.setFill(Path2.FillMode.None);

        // The second MoveTo starts a new subpath, so the two diagonals are not joined by a stray
        // line.
        path.addCommand(new MoveTo(left, top));
        path.addCommand(new LineTo(right, lowerY));
        path.addCommand(new MoveTo(right, top));
        path.addCommand(new LineTo(left, lowerY));
        result.add(path);

        // ellipse outline
        path = new Path2();
        path.setFill(Path2.FillMode.None);

        path.addCommand(new MoveTo(0, y / 2));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 180 * 60000, 90 * 60000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 270 * 60000, 90 * 60000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 0, 90 * 60000));
        path.addCommand(new ArcToCommand(x / 2, y / 2, 90 * 60000, 90 * 60000));
        path.addCommand(new CloseCommand());
        result.add(path);

        return result;
    }

    @Override
    public void update() {
        // offsets of the 45 degree points on the ellipse from its center
        double dx = x / 2 * (Math.cos(Math.toRadians(45)));
        double dy = y / 2 * (Math.sin(Math.toRadians(45)));
        // For x = 200 and y = 100: dx ≈ 70.71 and dy ≈ 35.36, so left ≈ 29.29, right ≈ 170.71, top
        // ≈ 14.64 and lowerY ≈ 85.36.
        left = x / 2 + 0 - dx;
        right = +x / 2 + dx - 0;
        top = y / 2 + 0 - dy;
        lowerY = +y / 2 + dy - 0;
    }
}
