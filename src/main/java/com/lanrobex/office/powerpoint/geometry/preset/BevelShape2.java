/*
 * Builds a panel drawing with arcs at its corners from the shape's width x, its height y and one
 * adjust value that sets the corner size. The constructors only record the adjust value. update()
 * clamps it and derives every inset field from it and the shorter side, and the other methods just
 * read those fields. So update() must run after construction and after any size change, before
 * getPaths(), getConnectionSites(), getAdjustHandles() or getPath() are used; otherwise they see
 * zeros or stale insets. getPaths() returns three layers: two unstroked fills and an unfilled
 * outline.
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
import com.lanrobex.office.powerpoint.geometry.Path2.FillMode;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BevelShape2 extends Shape
{
    public final static String ADJ_KEY = "adj";

    /**
     * Uses the same units as the clamp in update(): 12500 gives a corner size of one eighth of the
     * shorter side, since 12500 / 100000 = 1/8.
     */
    public final static double DEFAULT_ADJ = 12500;
    /**
     * Raw adjust value as given. It is clamped only inside update(), so it may hold values outside
     * 0..25000.
     */
    private double adjValue;

    /**
     * Inset in drawing units, equal to adj * min(x, y) / 100000 after clamping; the fields below
     * are halves, quarters, sums or differences of it measured against x and y.
     */
    private double cornerSize;
    private double halfCorner;
    private double quarterCorner;
    private double cornerPlusHalf;
    private double cornerDouble;
    private double bottomInnerMinusHalf;
    private double bottomInner;
    private double bottomInnerHalf;
    private double rightInner;
    private double rightInnerHalf;

    public BevelShape2(double adj)
    {
        this();
        adjValue = adj;
    }

    public BevelShape2()
    {
        adjValue = DEFAULT_ADJ;
    }

    public BevelShape2(Map<String, Double> adjustValues)
    {
        this();
        // A missing key or a null value keeps DEFAULT_ADJ, and a null map throws
        // NullPointerException on this get.
        Double value = adjustValues.get(ADJ_KEY);
        if (value != null)
        {
            adjValue = value;
        }
    }

    /**
     * One handle at (cornerSize, cornerSize) carries the current raw value together with 0 and
     * 25000, the same bounds update() clamps to.
     */
    public List<Coordinate> getAdjustHandles()
    {
        List<Coordinate> coors = new ArrayList<Coordinate>();
        AdjustableShape coor = new AdjustableShape(cornerSize, cornerSize);
        coor.setAdj1(adjValue);
        coor.setAdj2(0);
        coor.setAdj3(25000);
        coors.add(coor);
        return coors;
    }

    public List<ConnectionSite> getConnectionSites()
    {
        List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
        // Sites sit at the middle of each side, with the top and bottom ones moved inward to the
        // inset lines cornerSize and bottomInner; the angles step by quarter turns of 5400000 in
        // DrawingML's 60000ths of a degree.
        connectionSites.add(new ConnectionSite(5400000, x/2, cornerSize));
        connectionSites.add(new ConnectionSite(10800000, 0, y/2));
        connectionSites.add(new ConnectionSite(16200000, x/2, bottomInner));
        connectionSites.add(new ConnectionSite(0, x, y/2));
        return connectionSites;
    }

    @Override
    public Rect2 getPath()
    {
        // The int casts truncate, so with x = 2000, y = 1000 and the default adj this gives 125,
        // 125, 1937 and 875, not 1937.5.
        return new Rect2((int) cornerSize, (int) cornerSize, (int) rightInnerHalf,
                (int) bottomInner);
    }

    @Override
    public List<Path2> getPaths()
    {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path = new Path2();
        // First layer is filled but unstroked: it outlines the whole face, then adds a second
        // closed subpath starting at (halfCorner, cornerDouble).
        path.setExtrusionOk(false);
        path.setStroke(false);
        path.addCommand(new MoveTo(x, halfCorner));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 0, 5400000));
        path.addCommand(new LineTo(rightInnerHalf, halfCorner));
        path.addCommand(new ArcToCommand(quarterCorner, quarterCorner, 0, 10800000));
        path.addCommand(new LineTo(rightInner, cornerSize));
        path.addCommand(new LineTo(halfCorner, cornerSize));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 16200000, -5400000));
        path.addCommand(new LineTo(0, bottomInnerHalf));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 10800000, -10800000));
        path.addCommand(new LineTo(cornerSize, bottomInner));
        path.addCommand(new LineTo(rightInnerHalf, bottomInner));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 5400000, -5400000));
        path.addCommand(new CloseCommand());

        // The same three commands are repeated in the second layer below, so both fills cover this
        // small region.
        path.addCommand(new MoveTo(halfCorner, cornerDouble));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 5400000, -5400000));
        path.addCommand(new ArcToCommand(quarterCorner, quarterCorner, 0, -10800000));
        path.addCommand(new CloseCommand());
        paths.add(path);

        // Second layer puts a DarkenLess fill on the small region at (halfCorner, cornerDouble)
        // and on a second one starting at (rightInnerHalf, cornerSize).
        path = new Path2();
        path.setExtrusionOk(false);
        path.setFill(FillMode.DarkenLess);
        path.setStroke(false);
        path.addCommand(new MoveTo(halfCorner, cornerDouble));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 5400000, -5400000));
        path.addCommand(new ArcToCommand(quarterCorner, quarterCorner, 0, -10800000));
        path.addCommand(new CloseCommand());

        path.addCommand(new MoveTo(rightInnerHalf, cornerSize));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 5400000, -16200000));
        path.addCommand(new ArcToCommand(quarterCorner, quarterCorner, 10800000, -10800000));
        path.addCommand(new CloseCommand());
        paths.add(path);

        // Third layer has no fill and leaves stroke at Path2's default. It traces the outline as
        // one closed subpath, then draws open detail strokes, each begun by its own MoveTo so they
        // are not joined to one another.
        path = new Path2();
        path.setExtrusionOk(false);
        path.setFill(FillMode.None);

        path.addCommand(new MoveTo(0, cornerPlusHalf));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 10800000, 5400000));
        path.addCommand(new LineTo(rightInner, cornerSize));

        path.addCommand(new LineTo(rightInner, halfCorner));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 10800000, 10800000));

        path.addCommand(new LineTo(x, bottomInnerMinusHalf));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 0, 5400000));

        path.addCommand(new LineTo(cornerSize, bottomInner));
        path.addCommand(new LineTo(cornerSize, bottomInnerHalf));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 0, 10800000));
        path.addCommand(new CloseCommand());

        path.addCommand(new MoveTo(rightInner, cornerSize));
        path.addCommand(new LineTo(rightInnerHalf, cornerSize));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 5400000, -5400000));
        // Restarting at (rightInnerHalf, cornerSize) keeps the next line from continuing on from
        // the end of the arc just drawn.
        path.addCommand(new MoveTo(rightInnerHalf, cornerSize));
        path.addCommand(new LineTo(rightInnerHalf, halfCorner));
        path.addCommand(new ArcToCommand(quarterCorner, quarterCorner, 0, 10800000));

        path.addCommand(new MoveTo(halfCorner, cornerDouble));
        path.addCommand(new LineTo(halfCorner, cornerPlusHalf));
        path.addCommand(new ArcToCommand(quarterCorner, quarterCorner, 10800000,
                10800000));
        path.addCommand(new ArcToCommand(halfCorner, halfCorner, 0, 10800000));

        path.addCommand(new MoveTo(cornerSize, cornerPlusHalf));
        path.addCommand(new LineTo(cornerSize, bottomInner));
        paths.add(path);
        return paths;
    }

    @Override
    public void update()
    {
        // Works on a copy so adjValue keeps the caller's value; clamping to 0..25000 caps the
        // corner at a quarter of the shorter side.
        double a = adjValue;
        if (a < 0) {
            a = 0;
        } else if (a > 25000) {
            a = 25000;
        }

        double minWH = Math.min(x, y);
        // Example: x = 2000, y = 1000 and adj = 12500 give cornerSize 125, halfCorner 62.5,
        // quarterCorner 31.25, cornerPlusHalf 187.5 and cornerDouble 250. An adj of 40000 is first
        // clamped to 25000 and gives 250.
        cornerSize = a * minWH / 100000;
        halfCorner = cornerSize * 1 / 2;
        quarterCorner = cornerSize * 1 / 4;
        cornerPlusHalf = cornerSize + halfCorner - 0;
        cornerDouble = cornerSize + cornerSize - 0;

        // Continuing the example: bottomInner 875, bottomInnerHalf 937.5, bottomInnerMinusHalf
        // 812.5, rightInner 1875 and rightInnerHalf 1937.5.
        bottomInner = y + 0 - cornerSize;
        bottomInnerHalf = y + 0 - halfCorner;

        bottomInnerMinusHalf = bottomInner + 0 - halfCorner;

        rightInner = x + 0 - cornerSize;
        rightInnerHalf = x + 0 - halfCorner;
    }

}
