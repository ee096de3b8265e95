/*
 * Describes a shape made of a rectangle covering the inherited x by y size and a centered
 * nineteen-point polygon inside it, sized from the shorter side. update() derives every polygon
 * vertex from x and y and stores it in the private fields, which getPaths() then reads. update()
 * therefore has to run after any size change and before getPaths(); until it runs, every vertex
 * field holds 0. getPaths() returns four layers in list order: an unstroked fill of rectangle plus
 * polygon, a darkened unstroked fill of the polygon, an unfilled outline of the polygon traced in
 * reverse, and an unfilled outline of the rectangle.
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

public class BevelGeometry2 extends Shape {

    /**
     * Returns a fresh empty ArrayList on each call, so the shape offers no adjustment handles and
     * a caller may modify the result without affecting later calls.
     */
    public List<Coordinate> getAdjustHandles() {
        return new ArrayList<Coordinate>();
    }

    /**
     * Builds four sites at the edge midpoints of the x by y box: right (x, y/2), bottom (x/2, y),
     * left (0, y/2) and top (x/2, 0). Each site carries its own constant as the first argument. It
     * reads x and y directly, so it does not depend on update().
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(0, x, y / 2));
        list.add(new ConnectionSite(5400000, x / 2, y));
        list.add(new ConnectionSite(10800000, 0, y / 2));
        list.add(new ConnectionSite(16200000, x / 2, 0));

        return list;
    }

    @Override
    public Rect2 getPath() {
        // The bounds start at the origin, and the int cast truncates toward zero, so a width of
        // 800.7 gives a rectangle 800 wide.
        return new Rect2(0, 0, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();
        // The first layer holds the full rectangle subpath followed by the polygon subpath, with
        // both extrusion and stroke switched off.
        Path2 e1 = new Path2();
        e1.setExtrusionOk(false);
        e1.setStroke(false);
        e1.addCommand(new MoveTo(0, 0));
        e1.addCommand(new LineTo(x, 0));
        e1.addCommand(new LineTo(x, y));
        e1.addCommand(new LineTo(0, y));
        e1.addCommand(new CloseCommand());
        // The polygon starts at (innerLeftX, innerTopY). The same nineteen vertices recur in e2 in
        // this order and in e3 in reverse, so a vertex changed here must be changed in all three
        // paths.
        e1.addCommand(new MoveTo(innerLeftX, innerTopY));
        e1.addCommand(new LineTo(innerLeftX, innerBottomY));
        e1.addCommand(new LineTo(innerLeftEdgeX, innerBottomY));
        e1.addCommand(new LineTo(innerRightEdgeX, innerTopMidY));
        e1.addCommand(new LineTo(innerRightX, innerTopMidY));
        e1.addCommand(new LineTo(innerRightX, innerMidY));
        e1.addCommand(new LineTo(midRightX, innerMidY));
        e1.addCommand(new LineTo(midRightX, midTopY));
        e1.addCommand(new LineTo(outerRightX, midTopY));
        e1.addCommand(new LineTo(lowerLeftX, lowerMidY));
        e1.addCommand(new LineTo(lowerRightX, lowerMidY));
        e1.addCommand(new LineTo(lowerRightX, lowerBottomY));
        e1.addCommand(new LineTo(lowerLeftX, lowerBottomY));
        e1.addCommand(new LineTo(upperRightX, upperBottomY));
        e1.addCommand(new LineTo(midRightX, upperBottomY));
        e1.addCommand(new LineTo(midRightX, lowerBottomY));
        e1.addCommand(new LineTo(outerLeftX, outerBottomY));
        e1.addCommand(new LineTo(innerRightEdgeX, outerBottomY));
        e1.addCommand(new LineTo(innerLeftEdgeX, innerTopY));
        e1.addCommand(new CloseCommand());
        list.add(e1);

        // The second layer repeats only the polygon, filled in Darken mode and drawn without a
        // stroke.
        Path2 e2 = new Path2();
        e2.setExtrusionOk(false);
        e2.setFill(Path2.FillMode.Darken);
        e2.setStroke(false);
        e2.addCommand(new MoveTo(innerLeftX, innerTopY));
        e2.addCommand(new LineTo(innerLeftX, innerBottomY));
        e2.addCommand(new LineTo(innerLeftEdgeX, innerBottomY));
        e2.addCommand(new LineTo(innerRightEdgeX, innerTopMidY));
        e2.addCommand(new LineTo(innerRightX, innerTopMidY));
        e2.addCommand(new LineTo(innerRightX, innerMidY));
        e2.addCommand(new LineTo(midRightX, innerMidY));
        e2.addCommand(new LineTo(midRightX, midTopY));
        e2.addCommand(new LineTo(outerRightX, midTopY));
        e2.addCommand(new LineTo(lowerLeftX, lowerMidY));
        e2.addCommand(new LineTo(lowerRightX, lowerMidY));
        e2.addCommand(new LineTo(lowerRightX, lowerBottomY));
        e2.addCommand(new LineTo(lowerLeftX, lowerBottomY));
        e2.addCommand(new LineTo(upperRightX, upperBottomY));
        e2.addCommand(new LineTo(midRightX, upperBottomY));
        e2.addCommand(new LineTo(midRightX, lowerBottomY));
        e2.addCommand(new LineTo(outerLeftX, outerBottomY));
        e2.addCommand(new LineTo(innerRightEdgeX, outerBottomY));
        e2.addCommand(new LineTo(innerLeftEdgeX, innerTopY));
        e2.addCommand(new CloseCommand());
        list.add(e2);

        // The third layer outlines the polygon with no fill, and its stroke stays at the Path2
        // default. It starts from the same point as e1 and e2 but visits their vertices in reverse
        // order.
        Path2 e3 = new Path2();
        e3.setExtrusionOk(false);
        e3.setFill(Path2.FillMode.None);
        e3.addCommand(new MoveTo(innerLeftX, innerTopY));
        e3.addCommand(new LineTo(innerLeftEdgeX, innerTopY));
        e3.addCommand(new LineTo(innerRightEdgeX, outerBottomY));
        e3.addCommand(new LineTo(outerLeftX, outerBottomY));
        e3.addCommand(new LineTo(midRightX, lowerBottomY));
        e3.addCommand(new LineTo(midRightX, upperBottomY));
        e3.addCommand(new LineTo(upperRightX, upperBottomY));
        e3.addCommand(new LineTo(lowerLeftX, lowerBottomY));
        e3.addCommand(new LineTo(lowerRightX, lowerBottomY));
        e3.addCommand(new LineTo(lowerRightX, lowerMidY));
        e3.addCommand(new LineTo(lowerLeftX, lowerMidY));
        e3.addCommand(new LineTo(outerRightX, midTopY));
        e3.addCommand(new LineTo(midRightX, midTopY));
        e3.addCommand(new LineTo(midRightX, innerMidY));
        e3.addCommand(new LineTo(innerRightX, innerMidY));
        e3.addCommand(new LineTo(innerRightX, innerTopMidY));
        e3.addCommand(new LineTo(innerRightEdgeX, innerTopMidY));
        e3.addCommand(new LineTo(innerLeftEdgeX, innerBottomY));
        e3.addCommand(new LineTo(innerLeftX, innerBottomY));
        e3.addCommand(new CloseCommand());
        list.add(e3);

        // The last layer outlines the outer rectangle with no fill, leaving extrusion and stroke
        // at their defaults. It is added at the end of the list.
        Path2 e4 = new Path2();
        e4.setFill(Path2.FillMode.None);

        e4.addCommand(new MoveTo(0, 0));
        e4.addCommand(new LineTo(x, 0));
        e4.addCommand(new LineTo(x, y));
        e4.addCommand(new LineTo(0, y));
        e4.addCommand(new CloseCommand());

        list.add(e4);

        return list;
    }

    @Override
    public void update() {
        // dx1 is three eighths of the shorter side. Centering on (x/2, y/2) frames the polygon in
        // a square of side 2*dx1 whose top-left corner is (innerLeftX, dy1). For x=800 and y=400:
        // dx1=150, dy1=50, innerLeftX=250 and lowerRightX=550.
        double dx1 = Math.min(x, y) * 3 / 8;
        double dy1 = y / 2 + 0 - dx1;
        double dx2 = y / 2 + dx1 - 0;
        innerLeftX = x / 2 + 0 - dx1;
        lowerRightX = x / 2 + dx1 - 0;

        // dv1 equals 2*dx1, the side of that square, and each offset below is the fraction n/21600
        // of it. With dv1=300 every fraction reduces to n/72, so v1=1455/72≈20.21 and
        // v9=5280/72≈73.33.
        double dv1 = Math.min(x, y) * 3 / 4;

        double v1 = 1455 * dv1 / 21600;
        double v2 = 1905 * dv1 / 21600;
        double v3 = 2325 * dv1 / 21600;
        double v4 = 16155 * dv1 / 21600;
        double v5 = 17010 * dv1 / 21600;
        double v6 = 19335 * dv1 / 21600;
        double v7 = 19725 * dv1 / 21600;
        double v8 = 20595 * dv1 / 21600;

        double v9 = 5280 * dv1 / 21600;
        double v10 = 5730 * dv1 / 21600;
        double v11 = 6630 * dv1 / 21600;
        double v12 = 7492 * dv1 / 21600;
        double v13 = 9067 * dv1/ 21600;
        double v14 = 9555 * dv1/ 21600;
        double v15 = 13342 * dv1/ 21600;
        double v16 = 14580 * dv1/ 21600;
        double v17 = dv1 * 15592 / 21600;

        // X coordinates are offsets from the square's left edge innerLeftX; in the example
        // innerLeftEdgeX≈250+20.21=270.21. Because v1 through v8 increase, these fields increase
        // in the order they are assigned, and all stay below innerLeftX+dv1.
        innerLeftEdgeX = innerLeftX + v1 - 0;
        innerRightEdgeX = innerLeftX + v2 - 0;
        innerRightX =  innerLeftX + v3 - 0;
        outerLeftX = innerLeftX + v4 - 0;
        midRightX =  innerLeftX + v5 - 0;
        outerRightX =  innerLeftX + v6 - 0;
        upperRightX =  innerLeftX + v7 - 0;
        lowerLeftX =  innerLeftX + v8 - 0;

        // Y coordinates are offsets from the square's top edge dy1; in the example
        // innerTopY≈50+73.33=123.33. Because v9 through v17 increase, these fields also grow in
        // the order they are assigned.
        innerTopY = dy1 + v9 - 0;
        outerBottomY =  dy1 + v10 - 0;
        lowerBottomY =  dy1 + v11 - 0;
        upperBottomY =  dy1 + v12 - 0;
        innerTopMidY =  dy1 + v13 - 0;

        innerBottomY =  dy1 + v14 - 0;
        midTopY =  dy1 + v15 - 0;
        lowerMidY =  dy1 + v16 - 0;
        innerMidY =  dy1 + v17 - 0;
        double v = innerLeftEdgeX + dy1 - 0;
    }

    /**
     * The vertex coordinates are written only by update() and read only by getPaths().
     */
    private double innerLeftX;
    private double innerTopY;
    private double innerBottomY;
    private double innerLeftEdgeX;
    private double innerRightEdgeX;
    private double innerTopMidY;
    private double innerRightX;
    private double innerMidY;
    private double midRightX;
    private double midTopY;
    private double outerRightX;
    private double lowerLeftX;
    private double lowerMidY;
    private double lowerRightX;
    private double lowerBottomY;
    private double upperRightX;
    private double upperBottomY;
    private double outerLeftX;
    private double outerBottomY;

}
