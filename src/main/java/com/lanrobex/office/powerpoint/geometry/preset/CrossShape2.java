/*
 * Builds path geometry for a box filling x by y that holds an inner figure: a left-pointing
 * triangle with a narrow upright rectangle to its left. The figure is drawn in four layers: first
 * the box and figure filled without stroke, then the figure again with a darkened fill, then the
 * figure outlined without fill, and last the box outlined without fill. update() places the figure
 * from the shorter side alone and must run before getPaths. There are no adjust values.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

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

public class CrossShape2 extends Shape{

	public CrossShape2(){
    }

    public List<Coordinate> getAdjustHandles() {
        List<Coordinate> coors = new ArrayList<Coordinate>();
        return coors;
    }

    /**
     * Edge midpoints, clockwise from the right, facing 0, 90°, 180° and 270° in 60000ths of a
     * degree.
     */
    public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> siteList = new ArrayList<ConnectionSite>();
        siteList.add(new ConnectionSite(0, x, y / 2));
        siteList.add(new ConnectionSite(5400000, x / 2, y));
        siteList.add(new ConnectionSite(5400000D * 2, 0, y / 2));
        siteList.add(new ConnectionSite(5400000D * 3, x / 2, 0));

        return siteList;
    }

    @Override
    public Rect2 getPath() {
        return new Rect2(0, 0, (int) x, (int) y);
    }

    private double xMidLeft;
    private double xMidRight;
    private double yTopInner;
    private double yBottomInner;
    private double xLeftArm;
    private double xLeftInner;

    @Override
    public List<Path2> getPaths() {
        List<Path2> paths = new ArrayList<Path2>();
        Path2 path = new Path2();
        // The box is filled here but not stroked; the last path strokes it, so its outline lies
        // above every fill.
        path.setExtrusionOk(false);
        path.setStroke(false);


        path.addCommand(new MoveTo(0,0));
        path.addCommand(new LineTo(x, 0));
        path.addCommand(new LineTo(x, y));
        path.addCommand(new LineTo(0, y));
        path.addCommand(new CloseCommand());

        path.addCommand(new MoveTo(xMidLeft, y / 2));
        path.addCommand(new LineTo(xMidRight, yTopInner));
        path.addCommand(new LineTo(xMidRight, yBottomInner));
        path.addCommand(new CloseCommand());

        path.addCommand(new MoveTo(xLeftArm, yTopInner));
        path.addCommand(new LineTo(xLeftInner, yTopInner));
        path.addCommand(new LineTo(xLeftInner, yBottomInner));
        path.addCommand(new LineTo(xLeftArm, yBottomInner));
        path.addCommand(new CloseCommand());
        paths.add(path);

        Path2 pathLight = new Path2();
        pathLight.setExtrusionOk(false);
        // These are the same two subpaths as in the first path, painted again with FillMode.Darken
        // to shade the figure.
        pathLight.setFill(FillMode.Darken);
        pathLight.setStroke(false);

        pathLight.addCommand(new MoveTo(xMidLeft, y / 2));
        pathLight.addCommand(new LineTo(xMidRight, yTopInner));
        pathLight.addCommand(new LineTo(xMidRight, yBottomInner));
        pathLight.addCommand(new CloseCommand());

        pathLight.addCommand(new MoveTo(xLeftArm, yTopInner));
        pathLight.addCommand(new LineTo(xLeftInner, yTopInner));
        pathLight.addCommand(new LineTo(xLeftInner, yBottomInner));
        pathLight.addCommand(new LineTo(xLeftArm, yBottomInner));
        pathLight.addCommand(new CloseCommand());
        paths.add(pathLight);

        Path2 pathStroke = new Path2();
        pathStroke.setExtrusionOk(false);
        pathStroke.setFill(FillMode.None);

        pathStroke.addCommand(new MoveTo(xMidLeft, y / 2));
        pathStroke.addCommand(new LineTo(xMidRight, yTopInner));
        pathStroke.addCommand(new LineTo(xMidRight, yBottomInner));
        pathStroke.addCommand(new CloseCommand());

        pathStroke.addCommand(new MoveTo(xLeftArm, yTopInner));
        // This traces the rectangle in the opposite direction to the filled copies; with fill off,
        // only the outline shows.
        pathStroke.addCommand(new LineTo(xLeftArm, yBottomInner));
        pathStroke.addCommand(new LineTo(xLeftInner, yBottomInner));
        pathStroke.addCommand(new LineTo(xLeftInner, yTopInner));
        pathStroke.addCommand(new CloseCommand());
        paths.add(pathStroke);



        Path2 path2 = new Path2();
        path2.setFill(FillMode.None);

        path2.addCommand(new MoveTo(0,0));
        path2.addCommand(new LineTo(x, 0));
        path2.addCommand(new LineTo(x, y));
        path2.addCommand(new LineTo(0, y));
        path2.addCommand(new CloseCommand());
        paths.add(path2);
        return paths;
    }

    @Override
    public void update() {
        // The figure spans 3/4 of the shorter side around the centre. For x=800 and y=600 the
        // half-extent is 225, so the figure runs from y=75 to y=525 and the triangle base sits at
        // x=625.
        double shmd2 = Math.min(x, y) * 3 / 8;
        yTopInner = y * 0.5 - 0 - shmd2;
        yBottomInner = y * 0.5 - 0 + shmd2;
        xLeftInner = x * 0.5 - 0 - shmd2;

        double xRightInner = x * 0.5 - 0 + shmd2;
        xMidRight = xRightInner - 0;

        // shmd2 is reused here as 3/4 of the shorter side (450 in that example). That gives
        // xLeftArm = 175 + 56.25 = 231.25 and the triangle tip xMidLeft = 175 + 112.5 = 287.5, so
        // the rectangle lies between xLeftInner and xLeftArm.
        shmd2 = Math.min(x, y) * 3 / 4;
        double xLeft1 = shmd2 * 1 / 8;
        xLeftArm = xLeftInner + xLeft1 - 0;
        double xLeft3 = shmd2 * 1 / 4;
        xMidLeft = xLeftInner + xLeft3 - 0;
    }
}
