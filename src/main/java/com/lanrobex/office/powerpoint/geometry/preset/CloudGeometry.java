/*
 * Describes three overlapping sheets, each shifted up and right from the one in front, with the
 * front sheet's lower edge curved. The path commands sit in a fixed 21600-unit box. update scales
 * some of those box coordinates into shape units from x and y and stores them in fields.
 * getGuidePoints and getPath read those fields, so update must run after x or y changes, or they
 * report stale values (zeros before its first call).
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;
import com.lanrobex.office.powerpoint.drawing2.Rect2;

import java.util.ArrayList;
import java.util.List;

public class CloudGeometry extends Shape {
    /**
     * Guide positions in shape units. All five are written only by update and read by
     * getGuidePoints and getPath.
     */
    private double topY;

    private double bottomY;

    private double leftLobeX;

    private double midX;

    private double rightX;

    public List<Coordinate> getAdjustValues() {
        // There are no adjustment handles, so each call returns a new empty list.
        return new ArrayList<Coordinate>();
    }

    public List<ConnectionSite> getGuidePoints() {
        List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
        // Sites go top, left, bottom, right. The bottom one uses the front curve's control-point x
        // and start-point y, scaled. The left and right ones sit at half height on the box edges.
        sites.add(new ConnectionSite(16200000, midX, 0));
        sites.add(new ConnectionSite(10800000, 0, y / 2));
        sites.add(new ConnectionSite(5400000, leftLobeX, bottomY));
        sites.add(new ConnectionSite(0, x, y / 2));
        return sites;
    }

    @Override
    public Rect2 getPath() {
        // Spans the front sheet's body, from its top edge at 3675 to the curve start at 20782 and
        // across to 18595. With update's example values the casts truncate topY 1837.5 to 1837,
        // giving 0, 1837, 37190, 10391.
        return new Rect2(0, (int) (topY), (int) (rightX), (int) (bottomY));
    }

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();

        // Filled and unstroked, with one closed subpath per sheet, front first. Each back sheet is
        // traced only around the L-shaped strip left visible by the sheet in front, so the
        // subpaths do not overlap.
        Path2 path = new Path2();
        path.setExtrusionOk(false);
        path.setWidth(21600d);
        path.setHeight(21600d);
        path.setStroke(false);
        path.addCommand(new MoveTo(0, 20782));
        path.addCommand(new CubicBezToCommand(9298, 23542, 9298, 18022,
                18595, 18022));
        path.addCommand(new LineTo(18595, 3675));
        path.addCommand(new LineTo(0, 3675));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveTo(1532, 3675));
        path.addCommand(new LineTo(1532, 1815));
        path.addCommand(new LineTo(20000, 1815));
        path.addCommand(new LineTo(20000, 16252));
        path.addCommand(new CubicBezToCommand(19298, 16252, 18595, 16352,
                18595, 16352));
        path.addCommand(new LineTo(18595, 3675));
        path.addCommand(new CloseCommand());
        path.addCommand(new MoveTo(2972, 1815));
        path.addCommand(new LineTo(2972, 0));
        path.addCommand(new LineTo(21600, 0));
        path.addCommand(new LineTo(21600, 14392));
        path.addCommand(new CubicBezToCommand(20800, 14392, 20000, 14467,
                20000, 14467));
        path.addCommand(new LineTo(20000, 1815));
        path.addCommand(new CloseCommand());
        paths.add(path);
        {
            // Outline only. The front sheet is closed, but the two back strips are left open, so
            // no stroke runs along the edges they share with the sheet in front.
            path = new Path2();
            path.setExtrusionOk(false);
            path.setFill(Path2.FillMode.None);
            path.setWidth(21600d);
            path.setHeight(21600d);
            path.addCommand(new MoveTo(0, 3675));
            path.addCommand(new LineTo(18595, 3675));
            path.addCommand(new LineTo(18595, 18022));
            path.addCommand(new CubicBezToCommand(9298, 18022, 9298, 23542,
                    0, 20782));
            path.addCommand(new CloseCommand());
            path.addCommand(new MoveTo(1532, 3675));
            path.addCommand(new LineTo(1532, 1815));
            path.addCommand(new LineTo(20000, 1815));
            path.addCommand(new LineTo(20000, 16252));
            path.addCommand(new CubicBezToCommand(19298, 16252, 18595,
                    16352, 18595, 16352));
            path.addCommand(new MoveTo(2972, 1815));
            path.addCommand(new LineTo(2972, 0));
            path.addCommand(new LineTo(21600, 0));
            path.addCommand(new LineTo(21600, 14392));
            path.addCommand(new CubicBezToCommand(20800, 14392, 20000,
                    14467, 20000, 14467));
            paths.add(path);
        }
        {
            // Neither filled nor stroked. Traces the combined outer silhouette of all three sheets
            // as one closed subpath, running the two small back curves in the opposite direction.
            path = new Path2();
            path.setFill(Path2.FillMode.None);
            path.setWidth(21600d);
            path.setHeight(21600d);
            path.setStroke(false);
            path.addCommand(new MoveTo(0, 20782));
            path.addCommand(new CubicBezToCommand(9298, 23542, 9298, 18022,
                    18595, 18022));
            path.addCommand(new LineTo(18595, 16352));
            path.addCommand(new CubicBezToCommand(18595, 16352, 19298,
                    16252, 20000, 16252));
            path.addCommand(new LineTo(20000, 14467));
            path.addCommand(new CubicBezToCommand(20000, 14467, 20800,
                    14392, 21600, 14392));
            path.addCommand(new LineTo(21600, 0));
            path.addCommand(new LineTo(2972, 0));
            path.addCommand(new LineTo(2972, 1815));
            path.addCommand(new LineTo(1532, 1815));
            path.addCommand(new LineTo(1532, 3675));
            path.addCommand(new LineTo(0, 3675));
            path.addCommand(new CloseCommand());
            paths.add(path);
        }

        return paths;
    }

    @Override
    public void update() {
        // guide values scaled from the 21600 path space
        topY = y * 3675 / 21600;
        // Example with x = 43200 and y = 10800: topY 1837.5, bottomY 10391, leftLobeX 18596, midX
        // 24572, rightX 37190. Each value keeps its fraction of the 21600 box.
        bottomY = y * 20782 / 21600;
        leftLobeX = x * 9298 / 21600;
        midX = x * 12286 / 21600;
        rightX = x * 18595 / 21600;
    }
}
