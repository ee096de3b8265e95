/*
 * Describes a six-toothed gear as one closed path around an inner ellipse whose radii are the half
 * extents minus the tooth height. update() clamps the two adjustments and builds the upper-right
 * tooth from base points on the ellipse and tips offset from their chord. It then computes the top
 * tooth and the arc angles, and gets the other teeth by mirroring across the centre lines.
 * getPaths() walks the teeth clockwise from that first tooth, joining them with elliptical arcs.
 * getPath(), getConnectionSites() and getAdjustHandles() read the same fields, so update() must
 * run first.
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

/**
 * 实现图形：gear6 – 一个具有六个齿的齿轮。
 */
public class Gear6Shape extends Shape {
    /**
     * Written only by update() and zero until it runs; the angle fields hold arc angles in
     * 60000ths of a degree, and most of the others are outline points.
     */
    private double yA;
    private double radiusY;
    private double x1;
    private double xJ;
    private double y4;
    private double y5;
    private double x7;
    private double xI;
    private double x8;
    private double yC;
    private double x9;
    private double xB;
    private double yE;
    private double x10;
    private double x11;
    private double x5;
    private double y3;
    private double y1;
    private double y6;
    private double xC;
    private double y2;
    private double yG;

    private double x4;
    private double radiusX;
    private double ratioX;
    private double angle4;
    private double angle3;
    private double xA;
    private double x0;
    private double angle5;
    private double yF;
    private double yD;

    private double angle1;
    private double angle6;
    private double angle7;
    private double angle8;
    private double yH;
    private double yI;
    private double angle2;

    public static final String ADJ1_KEY = "adj1";
    public static final String ADJ2_KEY = "adj2";

    /**
     * Tooth height and tooth width in hundred-thousandths of the shorter side; update() clamps
     * them to 0..20000 and 0..5358.
     */
    public static final double DEFAULT_ADJ1 = 15000;
    public static final double DEFAULT_ADJ2 = 3526;

    private double adj1 = DEFAULT_ADJ1;
    private double adj2 = DEFAULT_ADJ2;
    private double xH;

    public Gear6Shape(double adj1, double adj2) {
        this();
        this.adj1 = adj1;
        this.adj2 = adj2;
    }

    public Gear6Shape() {
    }

    /**
     * A missing key keeps that value's default; a null map throws NullPointerException.
     */
    public Gear6Shape(Map<String, Double> adjs) {
        this();
        Double e = adjs.get(ADJ1_KEY);
        if (e != null) {
            this.adj1 = e;
        }
        e = adjs.get(ADJ2_KEY);
        if (e != null) {
            this.adj2 = e;
        }
    }

    /**
     * The limits match the clamps in update(): the first handle carries adj1 in the adj4..adj6
     * slots, and the second carries adj2 in adj1..adj3.
     */
    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> list = new ArrayList<Coordinate>();
        AdjustableShape as = new AdjustableShape(xA, xA);
        as.setAdj4(adj1);
        as.setAdj5(0);
        as.setAdj6(20000);
        list.add(as);
        as = new AdjustableShape(xB, xB);
        as.setAdj1(adj2);
        as.setAdj2(0);
        as.setAdj3(5358);
        list.add(as);
        return list;
    }

    /**
     * One site per tooth, at the midpoint of its tip edge, with the angle of that tooth: 330°
     * first, then 30°, 90°, 150°, 210° and 270°.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(19800000, xC, yC));
        list.add(new ConnectionSite(1800000, xC, yD));
        list.add(new ConnectionSite(5400000, x / 2, yE));
        list.add(new ConnectionSite(9000000, ratioX, yD));
        list.add(new ConnectionSite(12600000, ratioX, yC));
        list.add(new ConnectionSite(16200000, x / 2, yF));
        return list;
    }

    @Override
    public Rect2 getPath() {
        // Bounded by the base points of the diagonal teeth: (x0, y1) is the first tooth's start,
        // and x1 and yG are its mirrors across the centre lines.
        return new Rect2((int) x1, (int) y1, (int) x0, (int) yG);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();
        Path2 path = new Path2();

        // The path goes out over the first tooth's two tip corners to its end base point, and each
        // arc then carries the outline along the ellipse to the next tooth. Gaps that cross the
        // horizontal centre line use the swing angle2, and gaps beside the top and bottom teeth
        // use angle4.
        path.addCommand(new MoveTo(x0, y1));
        path.addCommand(new LineTo(xH, yH));
        path.addCommand(new LineTo(xI, yI));
        path.addCommand(new LineTo(xJ, y4));
        path.addCommand(new ArcToCommand(radiusX, radiusY, angle1, angle2));
        path.addCommand(new LineTo(xI, y3));
        path.addCommand(new LineTo(xH, y2));
        path.addCommand(new LineTo(x0, yG));
        path.addCommand(new ArcToCommand(radiusX, radiusY, angle3, angle4));
        path.addCommand(new LineTo(x4, yE));
        path.addCommand(new LineTo(x5, yE));
        path.addCommand(new LineTo(xB, y5));
        path.addCommand(new ArcToCommand(radiusX, radiusY, angle5, angle4));
        path.addCommand(new LineTo(x7, y2));
        path.addCommand(new LineTo(x8, y3));
        path.addCommand(new LineTo(x9, y6));
        path.addCommand(new ArcToCommand(radiusX, radiusY, angle6, angle2));
        path.addCommand(new LineTo(x10, yI));
        path.addCommand(new LineTo(x11, yH));
        path.addCommand(new LineTo(x1, y1));
        path.addCommand(new ArcToCommand(radiusX, radiusY, angle7, angle4));
        path.addCommand(new LineTo(x5, yF));
        path.addCommand(new LineTo(x4, yF));
        path.addCommand(new LineTo(xA, yA));
        path.addCommand(new ArcToCommand(radiusX, radiusY, angle8, angle4));
        path.addCommand(new CloseCommand());

        list.add(path);
        return list;
    }


    @Override
    public void update() {
        double _adj1 = adj1;
        if (_adj1 < 0) {
            _adj1 = 0;
        } else if (_adj1 > 20000) {
            _adj1 = 20000;
        }

        double _adj2 = adj2;
        if (_adj2 < 0) {
            _adj2 = 0;
        } else if (_adj2 > 5358) {
            _adj2 = 5358;
        }
        // With x=y=1000 and the default adjustments, tooth height maxAdj is 150, tooth width iter1
        // is about 35.26 and both radii are 350.
        double t17 = Math.min(x, y);
        double a5 = _adj1;
        double maxAdj = a5 * t17 / 100000.0;
        double a6 = Math.min(x, y);
        double a6a = _adj2;
        double iter1 = a6 * a6a / 100000.0;
        radiusY = y / 2.0 + 0.0 - maxAdj;
        radiusX = x / 2.0 + 0.0 - maxAdj;
        // half of the angle taken by one tooth on the inner ellipse
        double toothAngle = Math.toDegrees(Math.atan2(1.0 * maxAdj / 2.0 + 1.0 * iter1 / 2.0 - 0.0,
                radiusX + 0.0 - radiusY > 0.0 ? radiusY : radiusX)) * 60000.0;

        // first tooth, start point on the ellipse
        double stAng1 = 19800000.0 - toothAngle;
        // The first tooth is centred at 19800000 (330°) and spans toothAngle on each side; in the
        // 1000 example toothAngle = atan2(92.63, 350) ≈ 14.8°.
        double endAng1 = 19800000.0 + toothAngle - 0.0;
        double stCos1 = radiusX * Math.cos(Math.toRadians(stAng1 / 60000.0));
        // Converts the nominal angle into the polar angle of the ellipse point at that parameter,
        // and the polar radius below places the base point on the ellipse; on a circle both angles
        // agree.
        double ellStAng1 = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(stAng1 / 60000.0)) * radiusY, stCos1)) * 60000.0;
        double denY1 = radiusY * Math.cos(Math.toRadians(ellStAng1 / 60000.0));
        double denX1 = radiusX * Math.sin(Math.toRadians(ellStAng1 / 60000.0));
        double den1 = Math.sqrt(denY1 * denY1 + denX1 * denX1 + 0.0);
        double rad1 = radiusX * radiusY / den1;
        double dx1 = Math.cos(Math.toRadians(ellStAng1 / 60000.0)) * rad1;
        double dy1 = rad1 * Math.sin(Math.toRadians(ellStAng1 / 60000.0));
        x0 = dx1 + x / 2.0 - 0.0;
        y1 = dy1 + y / 2.0 - 0.0;

        // first tooth, end point on the ellipse
        double endCos1 = radiusX * Math.cos(Math.toRadians(endAng1 / 60000.0));
        angle1 = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(endAng1 / 60000.0)) * radiusY, endCos1)) * 60000.0;
        double denY2 = radiusY * Math.cos(Math.toRadians(angle1 / 60000.0));
        double denX2 = radiusX * Math.sin(Math.toRadians(angle1 / 60000.0));
        double den2 = Math.sqrt(denY2 * denY2 + denX2 * denX2 + 0.0);
        double rad2 = radiusX * radiusY / den2;
        double dx2 = Math.cos(Math.toRadians(angle1 / 60000.0)) * rad2;
        double dy2 = rad2 * Math.sin(Math.toRadians(angle1 / 60000.0));
        xJ = dx2 + x / 2.0 - 0.0;
        y4 = dy2 + y / 2.0 - 0.0;

        // tooth tip points, offset from the chord between the two base points
        double chordX = x0 + 0.0 - xJ;
        double chordY = y1 + 0.0 - y4;
        Math.sqrt(chordX * chordX + chordY * chordY + 0.0);
        // atan2 takes the x difference first, so sin and cos of this angle give the unit vector
        // along the chord, and (−cos, sin) is perpendicular to it.
        double chordAngle = Math.toDegrees(Math.atan2(chordX, chordY)) * 60000.0;
        double widthSin = Math.sin(Math.toRadians(chordAngle / 60000.0)) * iter1;
        double widthCos = Math.cos(Math.toRadians(chordAngle / 60000.0)) * iter1;
        // Moving iter1 along the chord from each base point makes the tip narrower than the base
        // by that amount on both sides.
        double baseX1 = xJ + widthSin - 0.0;
        double baseY1 = y4 + widthCos - 0.0;
        double baseX2 = x0 + 0.0 - widthSin;
        double baseY2 = y1 + 0.0 - widthCos;
        double heightSin = Math.sin(Math.toRadians(chordAngle / 60000.0)) * maxAdj;
        double heightCos = Math.cos(Math.toRadians(chordAngle / 60000.0)) * maxAdj;
        // The tip corners then move maxAdj perpendicular to the chord; for the 330° tooth that
        // direction points away from the centre, which gives the tooth its height.
        yI = baseY1 + heightSin - 0.0;
        xI = baseX1 + 0.0 - heightCos;
        yH = baseY2 + heightSin - 0.0;
        xH = baseX2 + 0.0 - heightCos;

        // top tooth
        double stAng3 = 16200000.0 + toothAngle - 0.0;
        double stCos3 = radiusX * Math.cos(Math.toRadians(stAng3 / 60000.0));
        angle8 = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(stAng3 / 60000.0)) * radiusY, stCos3)) * 60000.0;
        double denY3 = radiusY * Math.cos(Math.toRadians(angle8 / 60000.0));
        double denX3 = radiusX * Math.sin(Math.toRadians(angle8 / 60000.0));
        double den3 = Math.sqrt(denY3 * denY3 + denX3 * denX3 + 0.0);
        double rad3 = radiusX * radiusY / den3;
        double dx3 = Math.cos(Math.toRadians(angle8 / 60000.0)) * rad3;
        double dy3 = rad3 * Math.sin(Math.toRadians(angle8 / 60000.0));
        // In the 1000 example the top tooth's right base point is about (589.5, 161.6), and xB,
        // its mirror, is about 410.5.
        xA = x / 2.0 + dx3 - 0.0;
        yA = dy3 + y / 2.0 - 0.0;
        xB = x / 2.0 + 0.0 - dx3;
        // The top tooth's tip corners sit iter1 inside its base points and maxAdj above them, here
        // about 554.3 and 445.7 at height 11.6.
        x4 = xA + 0.0 - iter1;
        x5 = iter1 + xB - 0.0;
        yF = yA + 0.0 - maxAdj;
        // Swing of the arc from the top tooth to the first tooth, between their facing base
        // points; by mirroring, it also serves every gap beside the top or bottom tooth.
        angle4 = 0.0 + ellStAng1 - angle8;

        // The 30° tooth is needed here only for its angles; its points are the first tooth's
        // points mirrored across the horizontal centre line.
        double stAng4 = 1800000.0 - toothAngle;
        double endAng4 = 1800000.0 + toothAngle - 0.0;
        double stCos4 = radiusX * Math.cos(Math.toRadians(stAng4 / 60000.0));
        double ellStAng4 = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(stAng4 / 60000.0)) * radiusY, stCos4)) * 60000.0;
        y6 = y + 0.0 - y4;
        double endCos4 = radiusX * Math.cos(Math.toRadians(endAng4 / 60000.0));
        angle3 = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(endAng4 / 60000.0)) * radiusY, endCos4)) * 60000.0;
        yG = y + 0.0 - y1;
        y2 = y + 0.0 - yH;
        y3 = y + 0.0 - yI;
        double innerTipX = xI;
        // Swing from the first tooth's end to the 30° tooth's start; the arc between the 150° and
        // 210° teeth reuses it.
        angle2 = ellStAng4 + 0.0 - angle1;

        double stAng5 = 5400000.0 + toothAngle - 0.0;
        double stCos5 = radiusX * Math.cos(Math.toRadians(stAng5 / 60000.0));
        angle5 = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(stAng5 / 60000.0)) * radiusY, stCos5)) * 60000.0;
        // The bottom tooth's base and tip heights mirror the top tooth's.
        y5 = y + 0.0 - yA;
        yE = y + 0.0 - yF;

        double stAng6 = 9000000.0 + toothAngle - 0.0;
        double stCos6 = radiusX * Math.cos(Math.toRadians(stAng6 / 60000.0));
        angle6 = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(stAng6 / 60000.0)) * radiusY, stCos6)) * 60000.0;
        // Left-side teeth reuse the right side's x values mirrored across the vertical centre
        // line.
        x9 = x + 0.0 - xJ;
        x8 = x + 0.0 - xI;
        x7 = x + 0.0 - xH;

        double stAng7 = toothAngle + 12600000.0 - 0.0;
        double stCos7 = radiusX * Math.cos(Math.toRadians(stAng7 / 60000.0));
        angle7 = Math.toDegrees(Math.atan2(Math.sin(Math.toRadians(stAng7 / 60000.0)) * radiusY, stCos7)) * 60000.0;
        x1 = x + 0.0 - x0;
        x11 = x + 0.0 - xH;
        x10 = x + 0.0 - xI;
        // Midpoint of the first tooth's tip edge, used for its connection site and mirrored for
        // the sites of the other diagonal teeth.
        xC = (xH + xI) / 2.0;
        yC = (yH + yI) / 2.0;
        yD = y + 0.0 - yC;
        // mirrored counterpart of xC for the left connection sites
        ratioX = x + 0.0 - xC;
    }
}
