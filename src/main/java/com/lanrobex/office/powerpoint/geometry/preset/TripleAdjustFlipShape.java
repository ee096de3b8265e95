/*
 * Draws a bent arrow with the arc shape's formulas but width and height swapped: the band follows
 * ellipses of radii x by mainY, and the head's tip lies on the left edge at (0, bottomRightX).
 * update() clamps the three adjust values and stores every coordinate and angle in fields.
 * getPaths(), createGuides() and createAdjustHandles() only read those fields, so update() has to
 * run first and again after any size or adjust change. getPaths() returns a filled band with the
 * head, a darker back part and an unfilled outline.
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
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TripleAdjustFlipShape extends Shape {

    public static final String ADJ1_NAME = "adj1";
    public static final String ADJ2_NAME = "adj2";
    public static final String ADJ3_NAME = "adj3";

    public static final double ADJ1_DEFAULT = 25000d;
    public static final double ADJ2_DEFAULT = 50000d;
    public static final double ADJ3_DEFAULT = 25000d;

    private double firstAdj = ADJ1_DEFAULT;
    private double secondAdj = ADJ2_DEFAULT;
    private double thirdAdj = ADJ3_DEFAULT;

    private double startAngle1;

    private double endAngle1;

    /**
     * bottomRightX is derived from y and used as a y coordinate in getPaths() and createGuides().
     */
    private double bottomRightX;
    private double bottomY;
    private double centerY;
    private double halfDiff;
    private double angleEnd;
    private double topY;
    private double mainY;
    private double innerLowerY;
    private double rightInnerY;
    private double maxAdj2;
    private double maxAdj3;
    private double maxAdj1;

    private double leftX;
    // never assigned, so the guide using it as its angle stays at 0
    private double arcRadiusX;
    private double angleEndB;

    public TripleAdjustFlipShape() {
    }

    public TripleAdjustFlipShape(Map<String, Double> avLst) {
        this();
        Double adj = avLst.get(ADJ1_NAME);
        if (adj != null) {
            this.firstAdj = adj;
        }
        adj = avLst.get(ADJ2_NAME);
        if (adj != null) {
            this.secondAdj = adj;
        }
        adj = avLst.get(ADJ3_NAME);
        if (adj != null) {
            this.thirdAdj = adj;
        }
    }

    public TripleAdjustFlipShape(double firstAdj, double secondAdj, double thirdAdj) {
        this();
        this.firstAdj = firstAdj;
        this.secondAdj = secondAdj;
        this.thirdAdj = thirdAdj;
    }



    /**
     * The first two handles fill settings 4 to 6 and the third fills 1 to 3. Each gets its value,
     * then 0, then an upper limit from update(). firstAdj is capped by maxAdj2, which holds the
     * clamped secondAdj.
     */
    public List<Coordinate> createAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();

        AdjustableShape ash;

        ash = new AdjustableShape(leftX, leftX);
        ash.setAdj4(firstAdj);
        ash.setAdj5(0);
        ash.setAdj6(maxAdj2);
        handles.add(ash);

        ash = new AdjustableShape(x, x);
        ash.setAdj4(secondAdj);
        ash.setAdj5(0);
        ash.setAdj6(maxAdj1);
        handles.add(ash);

        ash = new AdjustableShape(leftX, leftX);
        ash.setAdj1(thirdAdj);
        ash.setAdj2(0);
        ash.setAdj3(maxAdj3);
        handles.add(ash);

        return handles;
    }

    public List<ConnectionSite> createGuides() {
        List<ConnectionSite> guides = new ArrayList<ConnectionSite>();

        // Angles are in 60000ths of a degree, so 1.08E07 is 180° and 5.4E06 is 90°.
        guides.add(new ConnectionSite(1.08E07, 0, halfDiff));
        guides.add(new ConnectionSite(1.08E07, leftX, rightInnerY));
        guides.add(new ConnectionSite(arcRadiusX, 0, bottomRightX));
        guides.add(new ConnectionSite(5.4E06, leftX, innerLowerY));
        guides.add(new ConnectionSite(0, x, centerY));

        return guides;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2(0, 0, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 p;

        p = new Path2();
        p.setExtrusionOk(false);
        p.setStroke(false);

        // The filled path starts at the tip on the left edge, goes to one head corner and follows
        // the x-by-mainY ellipse around the band.
        p.addCommand(new MoveTo(0, bottomRightX));
        p.addCommand(new LineTo(leftX, rightInnerY));
        p.addCommand(new LineTo(leftX, bottomY));
        p.addCommand(new ArcToCommand(x, mainY, angleEnd, endAngle1));
        p.addCommand(new ArcToCommand(x, mainY, startAngle1, angleEndB));
        p.addCommand(new LineTo(leftX, innerLowerY));
        p.addCommand(new CloseCommand());

        paths.add(p);

        p = new Path2();
        p.setExtrusionOk(false);
        p.setFill(Path2.FillMode.DarkenLess);
        p.setStroke(false);

        // From (x, topY), the back part sweeps -90° to (0, thickness), rises to the origin, then
        // sweeps 90° back to (x, mainY) before closing.
        p.addCommand(new MoveTo(x, topY));
        p.addCommand(new ArcToCommand(x, mainY, 0, -5400000));
        p.addCommand(new LineTo(0, 0));
        p.addCommand(new ArcToCommand(x, mainY, 16200000, 5400000));
        p.addCommand(new CloseCommand());

        paths.add(p);

        p = new Path2();
        p.setExtrusionOk(false);
        p.setFill(Path2.FillMode.None);

        p.addCommand(new MoveTo(x, topY));
        p.addCommand(new ArcToCommand(x, mainY, 0, -5400000));
        p.addCommand(new LineTo(0, 0));
        p.addCommand(new ArcToCommand(x, mainY, 16200000, 5400000));
        // The outline does not close here. It returns to (x, topY) and follows the outer edge by
        // angleEnd down to the head.
        p.addCommand(new LineTo(x, topY));
        p.addCommand(new ArcToCommand(x, mainY, 0L, angleEnd));
        p.addCommand(new LineTo(leftX, innerLowerY));
        p.addCommand(new LineTo(0, bottomRightX));
        p.addCommand(new LineTo(leftX, rightInnerY));
        p.addCommand(new LineTo(leftX, bottomY));
        p.addCommand(new ArcToCommand(x, mainY, angleEnd, endAngle1));

        paths.add(p);

        return paths;
    }

    @Override
    public void update() {
        // With x = 100000, y = 200000 and the defaults, maxAdj1 = 100000 and maxAdj2 = 50000.
        // thickness = 25000 because firstAdj lies below maxAdj2, arrowWidth = 50000, and mainY =
        // 100000 - 75000/4 = 81250.
        maxAdj1 = 50000.0 * y / Math.min(x, y);
        maxAdj2 = secondAdj < 0.0 ? 0.0 : secondAdj > maxAdj1 ? maxAdj1 : secondAdj;
        double thickness = (firstAdj < 0.0 ? 0.0 : firstAdj > maxAdj2 ? maxAdj2 : firstAdj) * Math.min(x, y) / 100000.0;
        double arrowWidth = Math.min(x, y) * maxAdj2 / 100000.0;
        mainY = y / 2.0 + 0.0 - (thickness + arrowWidth) / 4.0;
        double diameter = mainY * 2.0 / 1.0;
        // innerDx = sqrt(162500² - 25000²) * 100000 / 162500 ≈ 98810, and that value becomes
        // maxAdj3, the cap on thirdAdj.
        double innerDx = Math.sqrt(diameter * diameter / 1.0 + 0.0 - thickness * thickness / 1.0) * x / diameter;
        maxAdj3 = 100000.0 * innerDx / Math.min(x, y);
        double headLength = (thirdAdj < 0.0 ? 0.0 : thirdAdj > maxAdj3 ? maxAdj3 : thirdAdj) * Math.min(x, y) / 100000.0;
        topY = mainY + thickness - 0.0;
        // dy is the ellipse's vertical reach at horizontal distance headLength: sqrt(1e10 -
        // 6.25e8) * 81250 / 100000 ≈ 78670. So bottomY ≈ 159920, topY = 106250 and the head's
        // outer y ≈ 184920.
        double dy = Math.sqrt(x * x / 1.0 + 0.0 - headLength * headLength / 1.0) * mainY / x;
        bottomY = mainY + dy - 0.0;
        double headOuterY = topY + dy - 0.0;
        // The head extends (50000 - 25000) / 2 = 12500 beyond each band edge. This gives
        // rightInnerY ≈ 147420 and innerLowerY ≈ 197420 around the tip at bottomRightX = 175000,
        // with leftX = 25000.
        double headHalfDiff = (0.0 + arrowWidth - thickness) * 1.0 / 2.0;
        rightInnerY = bottomY + 0.0 - headHalfDiff;
        innerLowerY = headOuterY + headHalfDiff - 0.0;
        bottomRightX = y + 0.0 - arrowWidth * 1.0 / 2.0;
        leftX = 0.0 + headLength - 0.0;
        // Angles are atan2 results in degrees times 60000. endAngle1, angleEndB and startAngle1
        // are offsets by innerAngle, which comes from half the thickness against innerDx.
        angleEnd = Math.toDegrees(Math.atan2(dy, headLength)) * 60000.0;
        double negatedAngle = 0.0 - angleEnd;
        double innerDxCopy = 0.0 + innerDx - 0.0;
        centerY = (mainY + topY) / 2.0;
        halfDiff = 1.0 * thickness / 2.0;
        double innerAngle = 60000.0 * Math.toDegrees(Math.atan2(halfDiff, innerDx));
        endAngle1 = 0.0 + innerAngle - angleEnd;
        angleEndB = angleEnd + innerAngle - 0.0;
        startAngle1 = 0.0 - innerAngle;
    }

}
