/*
 * Draws a rectangle with three movable points joined by a two-segment line. The six adjust values
 * place those points in 1/100000 units of the width or height. The constructors only store the
 * adjust values, and update() turns them, with the inherited x and y, into point coordinates.
 * getPaths() and createAdjustHandles() read those coordinates, so update() must run after any size
 * change and before either method is used. Connection sites sit at the midpoints of the four
 * sides.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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

public class SixAdjustShape2 extends Shape {

    public static final String ADJ1_NAME = "adj1";
    public static final String ADJ2_NAME = "adj2";
    public static final String ADJ3_NAME = "adj3";

    public static final String ADJ4_NAME = "adj4";

    public static final String ADJ5_NAME = "adj5";

    public static final String ADJ6_NAME = "adj6";

    public static final double ADJ1_DEFAULT = 18750d;
    public static final double ADJ2_DEFAULT = -8333d;
    public static final double ADJ3_DEFAULT = 18750d;
    public static final double ADJ4_DEFAULT = -16667d;
    public static final double ADJ5_DEFAULT = 112500d;
    public static final double ADJ6_DEFAULT = -46667d;

    /**
     * These coordinates stay zero until update() runs. Each y comes from an odd-numbered adjust
     * value and each x from the even-numbered value after it.
     */
    private double xAdj2, yAdj1, xAdj4, yAdj3, xAdj6, yAdj5;

    private double firstAdj = ADJ1_DEFAULT;
    private double secondAdj = ADJ2_DEFAULT;
    private double thirdAdj = ADJ3_DEFAULT;

    private double fourthAdj = ADJ4_DEFAULT;
    private double fifthAdj = ADJ5_DEFAULT;

    private double sixthAdj = ADJ6_DEFAULT;

    public SixAdjustShape2() {
    }

    /**
     * A missing key, or a key mapped to null, keeps the matching default, so an empty map gives
     * the same shape as the no-argument constructor.
     */
    public SixAdjustShape2(Map<String, Double> avLst) {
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
        adj = avLst.get(ADJ4_NAME);
        if (adj != null) {
            this.fourthAdj = adj;
        }
        adj = avLst.get(ADJ5_NAME);
        if (adj != null) {
            this.fifthAdj = adj;
        }
        adj = avLst.get(ADJ6_NAME);
        if (adj != null) {
            this.sixthAdj = adj;
        }
    }

    public SixAdjustShape2(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6) {
        this();
        this.firstAdj = adj1;
        this.secondAdj = adj2;
        this.thirdAdj = adj3;
        this.fourthAdj = adj4;
        this.fifthAdj = adj5;
        this.sixthAdj = adj6;
    }

    public List<Coordinate> createAdjustHandles() {
        List<Coordinate> handles = new ArrayList<Coordinate>();

        AdjustableShape ash;

        // These bounds are plus and minus Integer.MAX_VALUE, so none of the three handles gets a
        // practical range limit in either direction.
        final int inf = -2147483647;
        final int supremum = 2147483647;

        // Each handle takes one point's x-controlling value as its first setting and its
        // y-controlling value as its fourth, and each value is followed by the two bounds.
        ash = new AdjustableShape(xAdj2, xAdj2);
        ash.setAdj1(secondAdj);
        ash.setAdj2(inf);
        ash.setAdj3(supremum);
        ash.setAdj4(firstAdj);
        ash.setAdj5(inf);
        ash.setAdj6(supremum);
        handles.add(ash);

        ash = new AdjustableShape(xAdj4, xAdj4);
        ash.setAdj1(fourthAdj);
        ash.setAdj2(inf);
        ash.setAdj3(supremum);
        ash.setAdj4(thirdAdj);
        ash.setAdj5(inf);
        ash.setAdj6(supremum);
        handles.add(ash);

        ash = new AdjustableShape(xAdj6, xAdj6);
        ash.setAdj1(sixthAdj);
        ash.setAdj2(inf);
        ash.setAdj3(supremum);
        ash.setAdj4(fifthAdj);
        ash.setAdj5(inf);
        ash.setAdj6(supremum);
        handles.add(ash);

        return handles;
    }

    public List<ConnectionSite> createGuides() {
        List<ConnectionSite> guides = new ArrayList<ConnectionSite>();

        // Angles use the 60000ths-of-a-degree unit of the other shapes here, so 0, 5.4E06, 1.08E07
        // and 1.62E07 are 0°, 90°, 180° and 270°. They pair with the right, bottom, left and top
        // midpoints.
        guides.add(new ConnectionSite(0, x, y / 2.0));
        guides.add(new ConnectionSite(5.4E06, x / 2.0, y));
        guides.add(new ConnectionSite(1.08E07, 0, y / 2.0));
        guides.add(new ConnectionSite(1.62E07, x / 2.0, 0));

        return guides;
    }

    @Override
    public Rect2 getPath() {
        // The int casts truncate, so a width of 1234.9 gives a box 1234 wide.
        return new Rect2(0, 0, (int) x, (int) y);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();

        Path2 p;

        // The first path is the filled box, closed clockwise from the origin through all four
        // corners.
        p = new Path2();
        p.setExtrusionOk(false);

        p.addCommand(new MoveTo(0, 0));
        p.addCommand(new LineTo(x, 0));
        p.addCommand(new LineTo(x, y));
        p.addCommand(new LineTo(0, y));
        p.addCommand(new CloseCommand());

        paths.add(p);

        p = new Path2();
        p.setExtrusionOk(false);
        p.setFill(Path2.FillMode.None);
        p.addCommand(new MoveTo(xAdj2, 0));
        p.addCommand(new CloseCommand());
        p.addCommand(new LineTo(xAdj2, y));
        paths.add(p);

        p = new Path2();
        p.setExtrusionOk(false);
        p.setFill(Path2.FillMode.None);
        // This is an unfilled polyline through the three adjusted points, left open, so no segment
        // joins the last point back to the first.
        p.addCommand(new MoveTo(xAdj2, yAdj1));
        p.addCommand(new LineTo(xAdj4, yAdj3));
        p.addCommand(new LineTo(xAdj6, yAdj5));
        paths.add(p);

        return paths;
    }

    @Override
    public void update() {
        // Adjust values are fractions of 100000: with y = 200000 and the default firstAdj of
        // 18750, yAdj1 = 37500. Values below 0 or above 100000 land outside the box. For example,
        // the default secondAdj of -8333 on x = 100000 gives xAdj2 = -8333, left of the box, and
        // the default fifthAdj of 112500 puts yAdj5 below the bottom edge.
        yAdj1 = y * firstAdj / 100000;
        xAdj2 = x * secondAdj / 100000;

        yAdj3 = y * thirdAdj / 100000;
        xAdj4 = x * fourthAdj / 100000;

        yAdj5 = y * fifthAdj / 100000;
        xAdj6 = x * sixthAdj / 100000;
    }

}
