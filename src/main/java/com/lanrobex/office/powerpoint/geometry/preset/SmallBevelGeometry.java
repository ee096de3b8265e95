/*
 * Describes a shape made of a rectangle covering the inherited x by y size and a centered inner
 * figure built from straight segments and four arc commands, all sized from the shorter side.
 * update() writes the coordinates and the two arc sizes, arcRadius and arcCenterX, into private
 * fields that getPaths() reads. It must therefore run after a size change and before getPaths();
 * until then every field is 0. getPaths() returns four layers: an unstroked fill of rectangle plus
 * figure, a darkened unstroked fill of the figure, an unfilled trace of a related figure, and an
 * unfilled rectangle outline.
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

public class SmallBevelGeometry extends Shape
{

    /**
     * Returns a new empty list on each call, so no adjustment handles are exposed.
     */
    public List<Coordinate> getAdjustHandles() {
        return new ArrayList<Coordinate>();
    }

    /**
     * Builds four sites at the right, bottom, left and top edge midpoints, read straight from x
     * and y without needing update().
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
        // The int cast truncates fractions, so a 600.5 by 300.5 size yields a 600 by 300
        // rectangle.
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
        // The figure starts at (innerLeftX, innerTopY). Its first two arcs pass arcRadius as both
        // of their first two arguments, and its last two pass arcCenterX. e2 repeats this command
        // sequence exactly, so any change here must be mirrored there.
        e1.addCommand(new MoveTo(innerLeftX, innerTopY));
        e1.addCommand(new LineTo(lowerLeftX, lowerY));
        e1.addCommand(new LineTo(x / 2, innerTopY));
        e1.addCommand(new LineTo(innerRightX, innerTopY));
        e1.addCommand(new LineTo(innerRightX, innerBottomY));
        e1.addCommand(new ArcToCommand(arcRadius, arcRadius, 0, 5400000));
        e1.addCommand(new LineTo(arcLeftX, arcBottomY));
        e1.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000, 5400000));
        e1.addCommand(new LineTo(leftMidX, innerTopY));
        e1.addCommand(new LineTo(rightMidX, innerTopY));
        e1.addCommand(new LineTo(rightMidX, innerBottomY));
        e1.addCommand(new ArcToCommand(arcCenterX, arcCenterX, 10800000, -5400000));
        e1.addCommand(new LineTo(x / 2, lowerMidY));
        e1.addCommand(new ArcToCommand(arcCenterX, arcCenterX, 5400000, -5400000));
        e1.addCommand(new LineTo(rightX, innerTopY));
        e1.addCommand(new CloseCommand());
        list.add(e1);

        Path2 e2 = new Path2();
        e2.setExtrusionOk(false);
        e2.setFill(Path2.FillMode.Darken);
        e2.setStroke(false);

        e2.addCommand(new MoveTo(innerLeftX, innerTopY));
        e2.addCommand(new LineTo(lowerLeftX, lowerY));
        e2.addCommand(new LineTo(x / 2, innerTopY));
        e2.addCommand(new LineTo(innerRightX, innerTopY));
        e2.addCommand(new LineTo(innerRightX, innerBottomY));
        e2.addCommand(new ArcToCommand(arcRadius, arcRadius, 0, 5400000));
        e2.addCommand(new LineTo(arcLeftX, arcBottomY));
        e2.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000, 5400000));
        e2.addCommand(new LineTo(leftMidX, innerTopY));
        e2.addCommand(new LineTo(rightMidX, innerTopY));
        e2.addCommand(new LineTo(rightMidX, innerBottomY));
        e2.addCommand(new ArcToCommand(arcCenterX, arcCenterX, 10800000, -5400000));
        e2.addCommand(new LineTo(x / 2, lowerMidY));
        e2.addCommand(new ArcToCommand(arcCenterX, arcCenterX, 5400000, -5400000));
        e2.addCommand(new LineTo(rightX, innerTopY));
        e2.addCommand(new CloseCommand());
        list.add(e2);

        // The third layer reuses the points of e1 but visits them in a different order. It swaps
        // which arcs receive arcRadius and which receive arcCenterX, and it pairs lowerMidY and
        // arcBottomY with the other arc legs. It has no fill and keeps the default stroke.
        Path2 e3 = new Path2();
        e3.setExtrusionOk(false);
        e3.setFill(Path2.FillMode.None);
        e3.addCommand(new MoveTo(innerLeftX, innerTopY));
        e3.addCommand(new LineTo(rightX, innerTopY));
        e3.addCommand(new LineTo(rightX, innerBottomY));
        e3.addCommand(new ArcToCommand(arcCenterX, arcCenterX, 0, 5400000));
        e3.addCommand(new LineTo(arcLeftX, lowerMidY));
        e3.addCommand(new ArcToCommand(arcCenterX, arcCenterX, 5400000, 5400000));
        e3.addCommand(new LineTo(rightMidX, innerTopY));
        e3.addCommand(new LineTo(leftMidX, innerTopY));
        e3.addCommand(new LineTo(leftMidX, innerBottomY));
        e3.addCommand(new ArcToCommand(arcRadius, arcRadius, 10800000, -5400000));
        e3.addCommand(new LineTo(x / 2, arcBottomY));
        e3.addCommand(new ArcToCommand(arcRadius, arcRadius, 5400000, -5400000));
        e3.addCommand(new LineTo(innerRightX, innerTopY));
        e3.addCommand(new LineTo(x / 2, innerTopY));
        e3.addCommand(new LineTo(lowerLeftX, lowerY));
        e3.addCommand(new CloseCommand());

        list.add(e3);

        // The last layer is the rectangle outline alone, with no fill.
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
        // For x=800 and y=400, dx1=150 gives lowerY=50, lowerMidY=350, rightMidX=250 and
        // innerLeftX=550. These bound a centered square of side 2*dx1 = dv1, with rightMidX as its
        // left edge and innerLeftX as its right edge.
        double dx1 = Math.min(x, y) * 3 / 8;
        lowerY = y / 2 + 0 - dx1;
        lowerMidY = y / 2 + dx1 - 0;
        rightMidX = x / 2 + 0 - dx1;
        innerLeftX = x / 2 + dx1 - 0;

        // Every further size is a number of eighths of dv1=300: v1=225, v2=187.5, arcCenterX=112.5
        // and v3=75.
        double dv1 = Math.min(x, y) * 3 / 4;
        double v1 = dv1 * 3/4;
        double v2 = dv1 * 5/8;
        arcCenterX =  dv1 * 3/8;
        double v3 = dv1 * 1/4;

        // The y values are offsets below lowerY: arcBottomY=275, innerBottomY=237.5 and
        // innerTopY=125.
        arcBottomY =  lowerY + v1 - 0;
        innerBottomY = lowerY + v2 - 0;
        innerTopY = lowerY + v3 - 0;

        // The x values are offsets from rightMidX: rightX=512.5, lowerLeftX=475,
        // innerRightX=437.5, arcLeftX=362.5 and leftMidX=325.
        rightX = rightMidX + dv1 * 7/8 - 0;
        lowerLeftX = rightMidX + v1 - 0;
        innerRightX = rightMidX + v2 - 0;
        arcLeftX = rightMidX + arcCenterX - 0;
        leftMidX = rightMidX + v3 - 0;

        // arcRadius is one eighth of dv1, which is 37.5 in the example and one third of
        // arcCenterX.
        arcRadius = dv1 * 1/8;
    }

    /**
     * These fields are written only by update() and read by getPaths().
     */
    private double innerLeftX;
    private double innerTopY;
    private double lowerLeftX;
    private double lowerY;
    private double innerRightX;
    private double innerBottomY;
    private double arcRadius;
    private double arcLeftX;
    private double arcBottomY;
    private double leftMidX;
    private double rightMidX;
    private double arcCenterX;
    private double lowerMidY;
    private double rightX;
}
