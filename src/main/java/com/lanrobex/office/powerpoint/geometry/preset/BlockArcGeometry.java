/*
 * Builds a curved band that follows an ellipse centred in the x by y box and is pointed at both
 * ends, driven by five adjust values. update() clamps those values and derives three concentric
 * ellipses: outer, middle and inner. It stores every point and angle of the outline in fields.
 * adjustHandles, connectionSites, getPath and getPaths only read those fields, so update must run
 * first and again after any size or adjust change; otherwise they see zeros or stale values.
 * Angles are in 60000ths of a degree, so 2.16E7 is a full turn and 5.4E6 a quarter turn.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArcGeometry extends Shape {

    /**
     * Raw adjust values as given. update clamps local copies and never writes them back, so
     * adjustHandles reports the unclamped numbers.
     */
    private double adjust1 = ADJ1_DEFAULT;

    private double adjust2 = ADJ2_DEFAULT;

    private double adjust3 = ADJ3_DEFAULT;

    private double adjust4 = ADJ4_DEFAULT;

    private double adjust5 = ADJ5_DEFAULT;


    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";
    public static final String ADJ3_KEY = "adj3";
    public static final String ADJ4_KEY = "adj4";
    public static final String ADJ5_KEY = "adj5";
    /**
     * Used when no value is supplied. adj1 and adj5 scale lengths as 100000ths of the shorter
     * side; adj2 to adj4 are angles in the same 60000ths units.
     */
    public static final double ADJ1_DEFAULT = 12500.0;
    public static final double ADJ2_DEFAULT = 1.142319E6;
    public static final double ADJ3_DEFAULT = 20457681.0;
    public static final double ADJ4_DEFAULT = 1.1942319E7;
    public static final double ADJ5_DEFAULT = 12500.0;

    /**
     * Stores all five values with no range check; clamping happens only in update.
     */
    public BlockArcGeometry(double adjust1, double adjust2, double adjust3, double adjust4, double adjust5) {
        this();
        this.adjust1 = adjust1;
        this.adjust2 = adjust2;
        this.adjust3 = adjust3;
        this.adjust4 = adjust4;
        this.adjust5 = adjust5;
    }

    public BlockArcGeometry() {
        super();
    }

    /**
     * A key whose get returns null keeps its default, and other keys are ignored. A null map
     * throws NullPointerException at the first get.
     */
    public BlockArcGeometry(Map<String, Double> adjustments) {
        this();
        Double adj1 = adjustments.get(ADJ1_KEY);
        if (adj1 != null) {
            this.adjust1 = adj1;
        }
        Double adj2 = adjustments.get(ADJ2_KEY);
        if (adj2 != null) {
            this.adjust2 = adj2;
        }
        Double adj3 = adjustments.get(ADJ3_KEY);
        if (adj3 != null) {
            this.adjust3 = adj3;
        }
        Double adj4 = adjustments.get(ADJ4_KEY);
        if (adj4 != null) {
            this.adjust4 = adj4;
        }
        Double adj5 = adjustments.get(ADJ5_KEY);
        if (adj5 != null) {
            this.adjust5 = adj5;
        }
    }


    /**
     * Outer ellipse radii, also handed to the outer ArcToCommand.
     */
    private double radiusX;
    private double radiusY;

    /**
     * Angles of the outer arc, computed near the end of update.
     */
    private double adjustAngle1;

    private double adjustAngle2;


    /**
     * Outer-ellipse point at adjustAngle1, the start of the outer arc.
     */
    private double xInner;

    private double yInner;

    /**
     * Point where the end arrowhead's base line meets the inner ellipse.
     */
    private double xCenterC;

    private double yCenterC;

    private double innerRadiusX;

    private double innerRadiusY;

    /**
     * Inner arc angles: angleEnd2 is the angle of (xCenterC, yCenterC) brought into (0, 2.16E7],
     * and angleSweep is the signed turn from there.
     */
    private double angleEnd2;

    private double angleSweep;




    /**
     * Holds an angle: angleEnd plus a half turn, for the fifth connection site.
     */
    private double xHandle4;

    /**
     * With xEnd, the inner corner of the end arrowhead base.
     */
    private double yEnd;



    /**
     * Text rectangle edges, taken at the 45-degree points of the outer ellipse.
     */
    private double textLeft;

    private double textTop;


    private double textRight;

    private double textBottom;

    /**
     * Tip of the end arrowhead: the middle-ellipse point at angleEnd.
     */
    private double xLeftMid;

    private double yArcTop;

    /**
     * End outer corner used by the outline: the outer-ellipse intersection when gapExcess is
     * positive, otherwise the offset arrowhead corner.
     */
    private double xCenterA;

    private double yCenterA;

    /**
     * End inner corner chosen by the same gapExcess test: the inner-ellipse intersection or (xEnd,
     * yEnd).
     */
    private double xCenterB;

    private double yCenterB;

    /**
     * Tip of the start arrowhead; the outline begins here and closes back to it.
     */
    private double xArcStart;

    /**
     * adj4 minus adj2 and never wrapped, so it can be negative.
     */
    private double angleStart;

    private double siteAngleStart;

    private double yArcStart;

    /**
     * Last point before the path closes: the inner-ellipse point at innerStartAngle, or the start
     * arrowhead's inner corner.
     */
    private double xArcEnd;

    private double angleEnd;

    private double yArcEnd;

    /**
     * yHandle1 holds the x value and xHandle2 the y value of the start outer corner; every use
     * passes them in that order.
     */
    private double xHandle2;

    private double yHandle1;

    private double xHandle3;

    private double yHandle4;

    private double xEnd;

    /**
     * Where the end arrowhead's base line meets the outer ellipse; also the position of the third
     * handle.
     */
    private double xOuterStart;

    private double yOuterStart;


    /**
     * Twice the clamped adj5. Capping adj1 by it keeps the band thickness at most 2·arrowSize.
     */
    private double adjust5Max;

    /**
     * Largest allowed adj2, found from the tangent angle in update.
     */
    private double adjust2Max;




    /**
     * Returns four handles built from the fields left by the last update. Each handle is placed at
     * one field value repeated as both coordinates and is given a raw adjust value, 0 and a bound.
     * The fixed bound is 2.1599999E7 for the two free angles and 25000 for adj5. The third handle
     * carries both adj1, bounded by adjust5Max, and adj3.
     */
    public List<Coordinate> adjustHandles() {
        List<Coordinate> list = new ArrayList<Coordinate>();
        {
            AdjustableShape a = new AdjustableShape(xLeftMid, xLeftMid);
            a.setAdj4(adjust2);
            a.setAdj5(0);
            a.setAdj6(adjust2Max);
            list.add(a);
        }
        {
            AdjustableShape a = new AdjustableShape(xInner, xInner);
            a.setAdj4(adjust4);
            a.setAdj5(0);
            a.setAdj6(2.1599999E7);
            list.add(a);
        }
        {
            AdjustableShape a = new AdjustableShape(xOuterStart, xOuterStart);
            a.setAdj1(adjust1);
            a.setAdj2(0);
            a.setAdj3(adjust5Max);
            a.setAdj4(adjust3);
            a.setAdj5(0);
            a.setAdj6(2.1599999E7);
            list.add(a);
        }
        {
            AdjustableShape a = new AdjustableShape(xEnd, xEnd);
            a.setAdj1(adjust5);
            a.setAdj2(0);
            a.setAdj3(25000);
            list.add(a);
        }



        return list;
    }

    /**
     * Six sites in outline order: start tip, start outer corner, end outer corner, end tip, end
     * inner corner, start inner point. Each first argument is a tip angle offset by 0, a quarter
     * turn or a half turn.
     */
    public List<ConnectionSite> connectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(siteAngleStart, xArcStart, yArcStart));
        list.add(new ConnectionSite(angleStart, yHandle1, xHandle2));
        list.add(new ConnectionSite(angleEnd, xCenterA, yCenterA));
        list.add(new ConnectionSite(xHandle3, xLeftMid, yArcTop));
        list.add(new ConnectionSite(xHandle4, xCenterB, yCenterB));
        list.add(new ConnectionSite(yHandle4, xArcEnd, yArcEnd));
        return list;
    }

    @Override
    public Rect2 getPath() {
        // The int casts truncate. With x=200 and y=100 at the defaults, textLeft 33.71 becomes 33
        // and textTop 19.06 becomes 19.
        return new Rect2((int)textLeft, (int)textTop, (int)textRight, (int)textBottom);
    }

    @Override
    public List<Path2> getPaths() {
        // One closed path. It runs from the start tip across the start outer corner, along the
        // outer arc, through the end head and back along the inner arc.
        List<Path2> paths = new ArrayList<Path2>();

        Path2 path2 = new Path2();
        {
            path2.addCommand(new MoveTo(xArcStart, yArcStart));

        }

        {
            path2.addCommand(new LineTo(yHandle1, xHandle2));

        }
        {
            path2.addCommand(new LineTo(xInner, yInner));

        }
        {
            // adjustAngle1 plus adjustAngle2 equals outerAngle modulo a full turn, which is the
            // angle of (xOuterStart, yOuterStart).
            path2.addCommand(new ArcToCommand(
                    radiusX, radiusY,
                    adjustAngle1,
                    adjustAngle2));
        }
        {
            path2.addCommand(new LineTo(xCenterA, yCenterA));

        }
        {
            path2.addCommand(new LineTo(xLeftMid, yArcTop));

        }
        {
            path2.addCommand(new LineTo(xCenterB, yCenterB));

        }
        {
            path2.addCommand(new LineTo(xCenterC, yCenterC));

        }
        {
            // angleEnd2 plus angleSweep equals innerStartAngle modulo a full turn, which is the
            // angle of (xInnerStart, yInnerStart).
            path2.addCommand(new ArcToCommand(
                    innerRadiusX, innerRadiusY,
                    angleEnd2,
                    angleSweep
            ));

        }
        {
            path2.addCommand(new LineTo(xArcEnd, yArcEnd));

        }
        {
            path2.addCommand(new CloseCommand());

        }


        paths.add(path2);
        return paths;
    }

    @Override
    public void update() {
        // Clamp adj5 to [0, 25000], so arrowSize is at most a quarter of the shorter side.
        double adj5Scaled;
        if (adjust5 < 0) {
            adj5Scaled = 0;
        }
        else if (adjust5 > 25000) {
            adj5Scaled = 25000;
        }
        else {
            adj5Scaled = adjust5;
        }
        adjust5Max = 2.0 * adj5Scaled / 1.0;

        // adj1 depends on the clamped adj5, so adj5 must be clamped first.
        double adj1Scaled = adjust1 < 0 ? 0 : adjust1 > adjust5Max ? adjust5Max : adjust1;

        // adj3 is clamped to [1, 2.1599999E7], just under a full turn; adj4 below uses [0,
        // 2.1599999E7].
        double adj3Scaled;
        if (adjust3 < 1) {
            adj3Scaled = 1;
        }
        else if (adjust3 > 2.1599999E7) {
            adj3Scaled = 2.1599999E7;
        }
        else {
            adj3Scaled = adjust3;
        }

        double adj4Scaled;
        if (adjust4 < 0) {
            adj4Scaled = 0;
        }
        else if (adjust4 > 2.1599999E7) {
            adj4Scaled = 2.1599999E7;
        }
        else {
            adj4Scaled = adjust4;
        }

        // Example with x=200, y=100 and the default adj1 and adj5: thickness = arrowSize = 12.5.
        // radiusX = 93.75 and radiusY = 43.75, inner radii 81.25 and 31.25, middle radii 87.5 and
        // 37.5. The middle ellipse is the band's centre line, arrowSize inside the box edges.
        double thickness = adj1Scaled * Math.min(x, y) / 100000.0;
        double arrowSize = adj5Scaled * Math.min(x, y) / 100000.0;
        double halfThickness = 1.0 * thickness / 2.0;
        radiusX = x / 2.0 + halfThickness - arrowSize;
        radiusY = y / 2.0 + halfThickness - arrowSize;
        innerRadiusX = radiusX + 0.0 - thickness;
        innerRadiusY = radiusY + 0.0 - thickness;
        double midRadiusX = innerRadiusX + halfThickness - 0.0;
        double midRadiusY = halfThickness + innerRadiusY - 0.0;

        // point at the adjusted end angle on the middle ellipse
        double endSin = Math.sin(Math.toRadians(adj3Scaled / 60000.0)) * midRadiusX;
        // atan2(a·sinθ, b·cosθ) turns the angle θ into the ellipse parameter whose point (a·cos,
        // b·sin) lies on the ray at θ from the centre. For example θ = 90° gives (0, b). The same
        // four-step pattern locates every ellipse point below.
        double endCos = Math.cos(Math.toRadians(adj3Scaled / 60000.0)) * midRadiusY;
        double endDx = Math.cos(Math.atan2(endSin, endCos)) * midRadiusX;
        double endDy = Math.sin(Math.atan2(endSin, endCos)) * midRadiusY;
        // Middle-ellipse point at adj3, the centre of the end arrowhead base.
        double xEndMid = x / 2.0 + endDx - 0.0;
        double yEndMid = y / 2.0 + endDy - 0.0;

        // largest arrow head angle that still fits the inner ellipse
        double innerRadiusMin = Math.min(innerRadiusX, innerRadiusY);
        double endDxSquared = endDx * endDx / 1.0;
        double endDySquared = endDy * endDy / 1.0;
        double innerRadiusMinSquared = innerRadiusMin * innerRadiusMin / 1.0;
        double squaredDiff = 0.0 + endDxSquared - innerRadiusMinSquared;
        // The atan2 result is converted from radians to 60000ths of a degree.
        double tangentAngle = Math.toDegrees(Math.atan2((Math.sqrt(1.0 - (0.0 + endDySquared - innerRadiusMinSquared) * squaredDiff / endDxSquared * 1.0 / endDySquared) + 1.0)
                / (1.0 * squaredDiff / endDx * 1.0 / endDy), 1.0)) * 60000.0;
        // angleDiff is brought into (0, 2.16E7). adjust2Max is its distance from zero the short
        // way round: 2.0E7 gives |2.0E7 − 2.16E7| = 1.6E6.
        double angleDiff = (!(tangentAngle > 0.0) ? 2.16E7 + tangentAngle - 0.0 : tangentAngle) + 0.0 - adj3Scaled;
        double angleDiffWrapped = 2.16E7 + angleDiff - 0.0;
        if (!(angleDiff > 0.0)) {
            angleDiff = angleDiffWrapped;
        }
        adjust2Max = Math.abs(!(0.0 + angleDiff - 1.08E7 > 0.0) ? angleDiff : 0.0 + angleDiff - 2.16E7);

        // adj2 can only be clamped now, because its bound comes from the geometry above.
        double adj2Scaled;
        if (adjust2 < 0) {
            adj2Scaled = 0;
        }
        else if (adjust2 > adjust2Max) {
            adj2Scaled = adjust2Max;
        }
        else {
            adj2Scaled = adjust2;
        }

        // arrow tip
        angleEnd = adj3Scaled + adj2Scaled - 0.0;
        double tipSin = Math.sin(Math.toRadians(angleEnd / 60000.0)) * midRadiusX;
        double tipCos = Math.cos(Math.toRadians(angleEnd / 60000.0)) * midRadiusY;
        double tipDx = Math.cos(Math.atan2(tipSin, tipCos)) * midRadiusX;
        double tipDy = Math.sin(Math.atan2(tipSin, tipCos)) * midRadiusY;
        // The end tip lies adj2 past the end base angle adj3.
        xLeftMid = x / 2.0 + tipDx - 0.0;
        yArcTop = tipDy + y / 2.0 - 0.0;

        // outer and inner corners of the arrow head base
        double endArrowCos = Math.cos(Math.toRadians(angleEnd / 60000.0)) * arrowSize;
        double endArrowSin = Math.sin(Math.toRadians(angleEnd / 60000.0)) * arrowSize;
        // Both corners are offset ±arrowSize from the middle point at adj3 along the direction
        // angleEnd, so the base is 2·arrowSize long.
        double xEndArrowOuter = endArrowCos + xEndMid - 0.0;
        double yEndArrowOuter = yEndMid + endArrowSin - 0.0;
        double endArrowCos2 = Math.cos(Math.toRadians(angleEnd / 60000.0)) * arrowSize;
        double endArrowSin2 = Math.sin(Math.toRadians(angleEnd / 60000.0)) * arrowSize;
        xEnd = xEndMid + 0.0 - endArrowCos2;
        yEnd = 0.0 + yEndMid - endArrowSin2;
        // Corners relative to the box centre; these are the two points of the base line.
        double arrowInnerDx = xEnd + 0.0 - x / 2.0;
        double arrowInnerDy = yEnd + 0.0 - y / 2.0;
        double arrowOuterDx = 0.0 + xEndArrowOuter - x / 2.0;
        double arrowOuterDy = 0.0 + yEndArrowOuter - y / 2.0;

        // intersection of the arrow head base with the outer ellipse
        double outerRadiusMin = Math.min(radiusX, radiusY);
        // Scaling each axis by outerRadiusMin/radius maps the outer ellipse onto a circle of
        // radius outerRadiusMin, so a line–circle intersection applies. Results are scaled back by
        // radius/outerRadiusMin.
        double outerX1 = arrowInnerDx * outerRadiusMin / radiusX;
        double outerY1 = arrowInnerDy * outerRadiusMin / radiusY;
        double outerX2 = arrowOuterDx * outerRadiusMin / radiusX;
        double outerY2 = arrowOuterDy * outerRadiusMin / radiusY;
        double outerDx = 0.0 + outerX2 - outerX1;
        double outerDy = 0.0 + outerY2 - outerY1;
        double outerLength = Math.sqrt(outerDx * outerDx + outerDy * outerDy + 0.0);
        // Determinant x1·y2 − x2·y1 of the two base points.
        double outerCross = outerX1 * outerY2 / 1.0 + 0.0 - outerY1 * outerX2 / 1.0;
        double outerLengthSquared = outerLength * outerLength / 1.0;
        // Discriminant r²·d² − cross², floored at 0. A base line that misses the circle then
        // yields the point of the line nearest the centre instead of NaN.
        double outerRoot = Math.sqrt(Math.max(outerRadiusMin * outerRadiusMin / 1.0 * outerLengthSquared / 1.0 + 0.0 - outerCross * outerCross / 1.0, 0.0));
        double sign;
        // sign is −1 only for negative outerDy. A horizontal line still gets a nonzero x term.
        if (-1.0 * outerDy / 1.0 > 0.0) {
            sign = -1.0;
        }
        else {
            sign = 1.0;
        }
        double outerXTerm = sign * outerDx / 1.0 * outerRoot / 1.0;
        double outerXBase = outerCross * outerDy / 1.0;
        // Candidates a and b differ only in the sign of the root term.
        double outerXa = (outerXBase + outerXTerm) / outerLengthSquared;
        double outerXb = (outerXBase + 0.0 - outerXTerm) * 1.0 / outerLengthSquared;
        double outerYTerm = Math.abs(outerDy) * outerRoot / 1.0;
        double outerYBase = outerCross * outerDx / -1.0;
        double outerYa = (outerYBase + outerYTerm) / outerLengthSquared;
        double outerYb = (outerYBase + 0.0 - outerYTerm) * 1.0 / outerLengthSquared;
        double outerDxA = 0.0 + outerX2 - outerXa;
        double outerDxB = outerX2 + 0.0 - outerXb;
        double outerDyA = 0.0 + outerY2 - outerYa;
        double outerDyB = outerY2 + 0.0 - outerYb;
        double outerDistA = Math.sqrt(outerDxA * outerDxA + outerDyA * outerDyA + 0.0);
        double outerDistDiff = Math.sqrt(outerDxB * outerDxB + outerDyB * outerDyB + 0.0) + 0.0 - outerDistA;
        // Keeps the candidate nearer the outer corner (outerX2, outerY2); on a tie b is kept.
        double outerX = !(outerDistDiff > 0.0) ? outerXb : outerXa;
        double outerY = !(outerDistDiff > 0.0) ? outerYb : outerYa;
        double outerOffsetX = radiusX * outerX / outerRadiusMin;
        double outerOffsetY = outerY * radiusY / outerRadiusMin;
        xOuterStart = x / 2.0 + outerOffsetX - 0.0;
        yOuterStart = y / 2.0 + outerOffsetY - 0.0;

        // intersection of the arrow head base with the inner ellipse
        double innerX1 = arrowInnerDx * innerRadiusMin / innerRadiusX;
        double innerY1 = arrowInnerDy * innerRadiusMin / innerRadiusY;
        double innerX2 = arrowOuterDx * innerRadiusMin / innerRadiusX;
        double innerY2 = arrowOuterDy * innerRadiusMin / innerRadiusY;
        double innerDx = 0.0 + innerX2 - innerX1;
        double innerDy = 0.0 + innerY2 - innerY1;
        double innerLength = Math.sqrt(innerDx * innerDx + innerDy * innerDy + 0.0);
        // Same determinant with the factors reordered. The outer sign is reused because innerDy
        // and outerDy differ only by a positive scale.
        double innerCross = innerY2 * innerX1 / 1.0 + 0.0 - innerX2 * innerY1 / 1.0;
        double innerLengthSquared = innerLength * innerLength / 1.0;
        double innerRoot = Math.sqrt(Math.max(innerRadiusMin * innerRadiusMin / 1.0 * innerLengthSquared / 1.0 + 0.0 - innerCross * innerCross / 1.0, 0.0));
        double innerXTerm = sign * innerDx / 1.0 * innerRoot / 1.0;
        double innerXBase = innerCross * innerDy / 1.0;
        double innerXa = (innerXBase + innerXTerm) / innerLengthSquared;
        double innerXb = (innerXBase + 0.0 - innerXTerm) * 1.0 / innerLengthSquared;
        double innerYTerm = Math.abs(innerDy) * innerRoot / 1.0;
        double innerYBase = innerCross * innerDx / -1.0;
        double innerYa = (innerYBase + innerYTerm) / innerLengthSquared;
        double innerYb = (innerYBase + 0.0 - innerYTerm) * 1.0 / innerLengthSquared;
        double innerDxA = 0.0 + innerX1 - innerXa;
        double innerDxB = innerX1 + 0.0 - innerXb;
        double innerDyA = 0.0 + innerY1 - innerYa;
        double innerDyB = innerY1 + 0.0 - innerYb;
        double innerDistA = Math.sqrt(innerDxA * innerDxA + innerDyA * innerDyA + 0.0);
        double innerDistDiff = Math.sqrt(innerDxB * innerDxB + innerDyB * innerDyB + 0.0) + 0.0 - innerDistA;
        // Here the candidate nearer the inner corner (innerX1, innerY1) is kept.
        double innerX = !(innerDistDiff > 0.0) ? innerXb : innerXa;
        double innerY = !(innerDistDiff > 0.0) ? innerYb : innerYa;
        double innerOffsetX = innerRadiusX * innerX / innerRadiusMin;
        double innerOffsetY = innerY * innerRadiusY / innerRadiusMin;
        xCenterC = x / 2.0 + innerOffsetX - 0.0;
        yCenterC = y / 2.0 + innerOffsetY - 0.0;

        // start of the arc on the middle ellipse
        double startSin = Math.sin(Math.toRadians(adj4Scaled / 60000.0)) * midRadiusX;
        double startCos = Math.cos(Math.toRadians(adj4Scaled / 60000.0)) * midRadiusY;
        double startDx = Math.cos(Math.atan2(startSin, startCos)) * midRadiusX;
        double startDy = Math.sin(Math.atan2(startSin, startCos)) * midRadiusY;
        double xStartMid = x / 2.0 + startDx - 0.0;
        double yStartMid = startDy + y / 2.0 - 0.0;
        // The start mirrors the end: adj4 minus adj2, where the end uses adj3 plus adj2.
        angleStart = 0.0 + adj4Scaled - adj2Scaled;
        double arcStartSin = Math.sin(Math.toRadians(angleStart / 60000.0)) * midRadiusX;
        double arcStartCos = Math.cos(Math.toRadians(angleStart / 60000.0)) * midRadiusY;
        double arcStartDx = Math.cos(Math.atan2(arcStartSin, arcStartCos)) * midRadiusX;
        double arcStartDy = Math.sin(Math.atan2(arcStartSin, arcStartCos)) * midRadiusY;
        xArcStart = x / 2.0 + arcStartDx - 0.0;
        yArcStart = arcStartDy + y / 2.0 - 0.0;
        // Start corners are offset ±arrowSize from the middle point at adj4 along angleStart,
        // matching the end head.
        double startArrowCos = Math.cos(Math.toRadians(angleStart / 60000.0)) * arrowSize;
        double startArrowSin = arrowSize * Math.sin(Math.toRadians(angleStart / 60000.0));
        double xStartArrowOuter = startArrowCos + xStartMid - 0.0;
        double yStartArrowOuter = yStartMid + startArrowSin - 0.0;
        double startArrowCos2 = Math.cos(Math.toRadians(angleStart / 60000.0)) * arrowSize;
        double startArrowSin2 = Math.sin(Math.toRadians(angleStart / 60000.0)) * arrowSize;
        double xStartArrowInner = xStartMid + 0.0 - startArrowCos2;
        double yStartArrowInner = 0.0 + yStartMid - startArrowSin2;

        // positive when the ellipse intersections are used instead of the arrow head corners
        double gapDx = xOuterStart + 0.0 - xCenterC;
        double gapDy = yOuterStart + 0.0 - yCenterC;
        // Half the distance between the two intersection points, minus arrowSize. Points 30 apart
        // with arrowSize 12.5 give 2.5, so the intersection points are used.
        double gapExcess = Math.sqrt(gapDx * gapDx + gapDy * gapDy + 0.0) * 1.0 / 2.0 + 0.0 - arrowSize;
        xCenterA = gapExcess > 0.0 ? xOuterStart : xEndArrowOuter;
        yCenterA = gapExcess > 0.0 ? yOuterStart : yEndArrowOuter;
        xCenterB = gapExcess > 0.0 ? xCenterC : xEnd;
        yCenterB = gapExcess > 0.0 ? yCenterC : yEnd;

        // outer arc angles
        double outerAngle = 60000.0 * Math.toDegrees(Math.atan2(outerOffsetY, outerOffsetX));
        // atan2 of the offsets gives the visual angle of the outer intersection. A result ≤ 0
        // gains a full turn, landing in (0, 2.16E7].
        double outerAngleWrapped = 2.16E7 + outerAngle - 0.0;
        if (!(outerAngle > 0.0)) {
            outerAngle = outerAngleWrapped;
        }
        double outerAngleDiff = 0.0 + outerAngle - adj3Scaled;
        // The outer arc starts as far before adj4 as the outer intersection lies past adj3. With
        // adj4 = 1.0E6 and a gap of 3.0E5, adjustAngle1 = 7.0E5.
        double outerStartDiff = 0.0 + adj4Scaled - (!(outerAngleDiff > 0.0) ? 2.16E7 + outerAngleDiff - 0.0 : outerAngleDiff);
        adjustAngle1 = !(outerStartDiff > 0.0) ? 2.16E7 + outerStartDiff - 0.0 : outerStartDiff;
        double outerSweep = 0.0 + outerAngle - adjustAngle1;
        // The forward turn from adjustAngle1 to outerAngle, kept positive by adding a full turn
        // when needed.
        adjustAngle2 = !(outerSweep > 0.0) ? 2.16E7 + outerSweep - 0.0 : outerSweep;

        // inner arc angles
        double innerAngle = 60000.0 * Math.toDegrees(Math.atan2(innerOffsetY, innerOffsetX));
        angleEnd2 = !(innerAngle > 0.0) ? 2.16E7 + innerAngle - 0.0 : innerAngle;
        double innerAngleDiff = angleEnd2 + 0.0 - adj3Scaled;
        // The inner gap past adj3 is taken in (−2.16E7, 0]. innerStartAngle is adj4 minus that
        // gap, reduced by a full turn once it passes 2.16E7.
        double innerStartDiff = 0.0 + adj4Scaled - (!(innerAngleDiff > 0.0) ? innerAngleDiff : 0.0 + innerAngleDiff - 2.16E7);
        double innerStartAngle = 0.0 + innerStartDiff - 2.16E7;
        if (!(innerStartAngle > 0.0)) {
            innerStartAngle = innerStartDiff;
        }
        // Turn from angleEnd2 back to innerStartAngle; a positive result loses a full turn, so
        // angleSweep is never positive.
        double innerSweep = 0.0 + innerStartAngle - angleEnd2;
        angleSweep = !(innerSweep > 0.0) ? innerSweep : 0.0 + innerSweep - 2.16E7;

        double outerStartSin = radiusX * Math.sin(Math.toRadians(adjustAngle1 / 60000.0));
        double outerStartCos = radiusY * Math.cos(Math.toRadians(adjustAngle1 / 60000.0));
        double outerStartDx = radiusX * Math.cos(Math.atan2(outerStartSin, outerStartCos));
        double outerStartDy = Math.sin(Math.atan2(outerStartSin, outerStartCos)) * radiusY;
        // Outer-ellipse point at adjustAngle1, where the outer arc starts.
        xInner = x / 2.0 + outerStartDx - 0.0;
        yInner = outerStartDy + y / 2.0 - 0.0;
        double innerStartSin = innerRadiusX * Math.sin(Math.toRadians(innerStartAngle / 60000.0));
        double innerStartCos = Math.cos(Math.toRadians(innerStartAngle / 60000.0)) * innerRadiusY;
        double innerStartDx = innerRadiusX * Math.cos(Math.atan2(innerStartSin, innerStartCos));
        double innerStartDy = Math.sin(Math.atan2(innerStartSin, innerStartCos)) * innerRadiusY;
        double xInnerStart = x / 2.0 + innerStartDx - 0.0;
        double yInnerStart = innerStartDy + y / 2.0 - 0.0;
        // The start head uses the same gapExcess test as the end, so both heads switch between
        // ellipse points and corners together.
        yHandle1 = gapExcess > 0.0 ? xInner : xStartArrowOuter;
        xHandle2 = gapExcess > 0.0 ? yInner : yStartArrowOuter;
        xArcEnd = gapExcess > 0.0 ? xInnerStart : xStartArrowInner;
        yArcEnd = gapExcess > 0.0 ? yInnerStart : yStartArrowInner;

        // connection site angles
        siteAngleStart = angleStart + 0.0 - 5.4E6;
        // These angles are not wrapped and can fall outside [0, 2.16E7]. angleStart = 2.0E6 gives
        // a first site angle of −3.4E6.
        xHandle3 = angleEnd + 5.4E6 - 0.0;
        xHandle4 = angleEnd + 1.08E7 - 0.0;
        yHandle4 = angleStart + 1.08E7 - 0.0;

        // text rectangle inscribed in the outer ellipse
        double textInsetX = radiusX * Math.cos(Math.toRadians(45.0));
        // cos 45° = sin 45° ≈ 0.7071. With radiusX = 93.75 and x = 200, the text spans x from
        // about 33.71 to 166.29.
        double textInsetY = radiusY * Math.sin(Math.toRadians(45.0));
        textLeft = x / 2.0 + 0.0 - textInsetX;
        textRight = textInsetX + x / 2.0 - 0.0;
        textTop = y / 2.0 + 0.0 - textInsetY;
        textBottom = y / 2.0 + textInsetY - 0.0;
    }
}
