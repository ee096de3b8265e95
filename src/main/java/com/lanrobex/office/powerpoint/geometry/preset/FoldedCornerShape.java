/*
 * Describes a rectangle with its lower-right corner cut off on a diagonal and a small darkened
 * triangle over the cut, built as three paths from the inherited extents x and y. update() turns
 * the adjustment value and the shorter side into the cut points x1 and y1 and the flap tip x2 and
 * y2. getPaths(), getPath() and getAdjustHandles() then read those fields. The fields stay zero
 * until update() runs, so call it after the size or the adjustment changes and before asking for
 * geometry.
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

/**
 * 实现图形：foldedCorner – 角落折叠的效果。
 */
public class FoldedCornerShape extends Shape {
    /**
     * Fold size in hundred-thousandths of the shorter side; update() clamps the working value to
     * 0..50000, so the fold reaches at most half that side.
     */
    public static final double DEFAULT_ADJ = 16667;

    public static final String ADJ_KEY = "adj";

    private double adj = DEFAULT_ADJ;

    private double x1;
    private double y1;

    private double x2;
    private double y2;

    public FoldedCornerShape(double adj) {
        this();
        this.adj = adj;
    }

    public FoldedCornerShape() {
    }

    /**
     * Keys other than adj are ignored, and a missing adj keeps the default; a null map throws
     * NullPointerException at the get call.
     */
    public FoldedCornerShape(Map<String, Double> adjs) {
        this();
        Double e = adjs.get(ADJ_KEY);
        if (e != null) {
            this.adj = e;
        }
    }

    /**
     * The limits 0 and 50000 match the clamp in update(), and the position comes from x1 as last
     * computed.
     */
    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> list = new ArrayList<Coordinate>();
        AdjustableShape as = new AdjustableShape(x1, x1);
        as.setAdj1(adj);
        as.setAdj2(0);
        as.setAdj3(50000);
        list.add(as);
        return list;
    }


    /**
     * Four sites sit at the midpoints of the top, left, bottom and right edges; the angles are in
     * 60000ths of a degree, so 16200000 is 270°.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> list = new ArrayList<ConnectionSite>();
        list.add(new ConnectionSite(16200000, x / 2, 0));
        list.add(new ConnectionSite(10800000, 0, y / 2));
        list.add(new ConnectionSite(5400000, x / 2, y));
        list.add(new ConnectionSite(0, x, y / 2));
        return list;
    }

    @Override
    public Rect2 getPath() {
        // Spans the full width but stops at y1, so the strip below the start of the fold is left
        // out; coordinates are truncated to int.
        return new Rect2(0, 0, (int) x, (int) y1);
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> list = new ArrayList<Path2>();
        Path2 path = new Path2();
        path.setExtrusionOk(false);
        // The body is only filled, and its outline comes from the third path.
        path.setStroke(false);
        path.addCommand(new MoveTo(0, 0));
        path.addCommand(new LineTo(x, 0));
        path.addCommand(new LineTo(x, y1));
        path.addCommand(new LineTo(x1, y));
        path.addCommand(new LineTo(0, y));
        path.addCommand(new CloseCommand());
        list.add(path);

        Path2 path2 = new Path2();
        path2.setExtrusionOk(false);
        // The flap triangle joins the two ends of the cut with the tip (x2, y2) and gets a
        // darkened fill with no stroke.
        path2.setFill(Path2.FillMode.DarkenLess);
        path2.setStroke(false);
        path2.addCommand(new MoveTo(x1, y));
        path2.addCommand(new LineTo(x2, y2));
        path2.addCommand(new LineTo(x, y1));
        path2.addCommand(new CloseCommand());
        list.add(path2);

        Path2 path3 = new Path2();
        path3.setExtrusionOk(false);
        // Stroke-only outline with no CloseCommand; it traces the flap and then the whole cut
        // perimeter, ending back at (x, y1).
        path3.setFill(Path2.FillMode.None);
        path3.addCommand(new MoveTo(x1, y));
        path3.addCommand(new LineTo(x2, y2));
        path3.addCommand(new LineTo(x, y1));
        path3.addCommand(new LineTo(x1, y));
        path3.addCommand(new LineTo(0, y));
        path3.addCommand(new LineTo(0, 0));
        path3.addCommand(new LineTo(x, 0));
        path3.addCommand(new LineTo(x, y1));
        list.add(path3);

        return list;
    }


    @Override
    public void update() {
        double _adj = adj;
        if (_adj < 0) {
            _adj = 0;
        } else if (_adj > 50000) {
            _adj = 50000;
        }
        double t4 = Math.min(x, y);
        double a = _adj;
        // For example, x=200, y=100 and adj=16667 give xa≈16.67 and xb≈3.33, so x1≈183.33,
        // y1≈83.33, x2≈186.67 and y2≈86.67.
        double xa = 0 + a * t4 / 100000.0;
        double xb = 1 * xa / 5.0;
        double x1 = x + 0 - xa;
        double x2 = x1 + xb - 0;
        double y1 = y + 0 - xa;
        double y2 = y1 + xb - 0;

        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
    }
}
