/*
 * Describes a shape made of a rectangle covering the inherited x by y size, a centered six-point
 * polygon, and three short open segments to the polygon's right, all sized from the shorter side.
 * update() computes the coordinates into private fields that getPaths() reads. It must therefore
 * run after a size change and before getPaths(); until then the fields are 0. getPaths() returns
 * four layers: an unstroked fill of rectangle plus polygon, a darkened fill of the polygon, an
 * unfilled outline of the polygon plus the segments, and an unfilled rectangle outline.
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

public class HalfBevelGeometry extends Shape {


    /**
     * Returns a new empty list on each call, so no adjustment handles are exposed.
     */
    public List<Coordinate> getAdjustHandles() {
        return new ArrayList<Coordinate>();
    }

    /**
     * Builds four sites at the right, bottom, left and top edge midpoints of the x by y box,
     * computed straight from x and y.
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
        // The int cast truncates fractional sizes, so a height of 400.9 becomes 400.
        return new Rect2(0, 0, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();
        Path2 e1 = new Path2();
        e1.setExtrusionOk(false);
        e1.setStroke(false);
        e1.addCommand(new MoveTo(0, 0));
        e1.addCommand(new LineTo(x, 0));
        e1.addCommand(new LineTo(x, y));
        e1.addCommand(new LineTo(0, y));
        e1.addCommand(new CloseCommand());
        // In the polygon subpath, the left edge at innerLeftX spans innerTopY..innerBottomY. The
        // right edge at rightX spans the wider range topY..bottomY, and leftX joins the two edges.
        e1.addCommand(new MoveTo(innerLeftX, innerTopY));
        e1.addCommand(new LineTo(innerLeftX, innerBottomY));
        e1.addCommand(new LineTo(leftX, innerBottomY));
        e1.addCommand(new LineTo(rightX, bottomY));
        e1.addCommand(new LineTo(rightX, topY));
        e1.addCommand(new LineTo(leftX, innerTopY));
        e1.addCommand(new CloseCommand());
        list.add(e1);

        Path2 e2 = new Path2();
        e2.setExtrusionOk(false);
        e2.setFill(Path2.FillMode.Darken);
        e2.setStroke(false);
        e2.addCommand(new MoveTo(innerLeftX, innerTopY));
        e2.addCommand(new LineTo(innerLeftX, innerBottomY));
        e2.addCommand(new LineTo(leftX, innerBottomY));
        e2.addCommand(new LineTo(rightX, bottomY));
        e2.addCommand(new LineTo(rightX, topY));
        e2.addCommand(new LineTo(leftX, innerTopY));
        e2.addCommand(new CloseCommand());
        list.add(e2);

        Path2 e3 = new Path2();
        e3.setExtrusionOk(false);
        e3.setFill(Path2.FillMode.None);

        e3.addCommand(new MoveTo(innerLeftX, innerTopY));
        e3.addCommand(new LineTo(leftX, innerTopY));
        e3.addCommand(new LineTo(rightX, topY));
        e3.addCommand(new LineTo(rightX, bottomY));
        e3.addCommand(new LineTo(leftX, innerBottomY));
        e3.addCommand(new LineTo(innerLeftX, innerBottomY));
        e3.addCommand(new CloseCommand());
        // After the polygon closes, three unconnected segments run from farRightX to rightX2. In
        // the x=800, y=400 example they go from (475, 143.75) to (550, 87.5), from (475, 200) to
        // (550, 200), and from (475, 256.25) to (550, 312.5).
        e3.addCommand(new MoveTo(farRightX, innerTopY));
        e3.addCommand(new LineTo(rightX2, farRightY));
        e3.addCommand(new MoveTo(farRightX, y / 2));
        e3.addCommand(new LineTo(rightX2, y / 2));
        e3.addCommand(new MoveTo(farRightX, innerBottomY));
        e3.addCommand(new LineTo(rightX2, bottomY2));

        list.add(e3);

        // The final layer outlines only the rectangle, with no fill.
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
        // For x=800 and y=400, dx1=150 gives topY=50, bottomY=350, innerLeftX=250 and rightX2=550.
        // These values bound a centered square of side 2*dx1.
        double dx1 = Math.min(x, y) * 3 / 8;
        topY = y / 2 + 0 - dx1;
        bottomY = y / 2 + dx1 - 0;
        innerLeftX = x / 2 + 0 - dx1;
        rightX2 = x / 2 + dx1 - 0;

        // dv1=300 is that square's side, and the y values add fractions of it to topY:
        // farRightY=87.5, innerTopY=143.75, innerBottomY=256.25 and bottomY2=312.5.
        double dv1 = Math.min(x, y) * 3 / 4;
        double v2 = dv1 * 5/16;
        farRightY = dv1 * 1/8 + topY - 0;
        innerTopY =  topY + v2 - 0;
        innerBottomY = topY + dv1 * 11/16 - 0;
        bottomY2 =  dv1 * 7/8 + topY - 0;

        // The x values add fractions of dv1 to innerLeftX: leftX=343.75, rightX=437.5 and
        // farRightX=475. All of them lie left of rightX2=550.
        leftX =  innerLeftX + v2 - 0;
        rightX =  innerLeftX + dv1 * 5/8 - 0;
        farRightX =  innerLeftX + dv1 * 3/4 - 0;
    }


    /**
     * These fields are filled by update() and read by getPaths().
     */
    private double innerLeftX;
    private double innerTopY;
    private double innerBottomY;
    private double leftX;
    private double rightX;
    private double bottomY;
    private double topY;
    private double farRightX;
    private double rightX2;
    private double farRightY;
    private double bottomY2;

}
