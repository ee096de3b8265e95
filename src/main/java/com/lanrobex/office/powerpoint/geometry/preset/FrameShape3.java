/*
 * Builds path geometry for a rectangle whose outline carries a triangular tail running out to a
 * point offset from the centre by two adjust values, in 1/100000 of width and height. Each edge
 * holds a three-point slot. update() decides per edge whether the middle point is the tail tip or
 * lies on the edge itself, so the tip appears on one edge only. getPaths, getConnectionSites and
 * getAdjustHandles read the fields set by update(), which must run first.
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

public class FrameShape3 extends Shape {

	public static final String adj1Key = "adj1";
	public static final String adj2Key = "adj2";
	public static final double defaultAdj1 = -20833.000000;
	public static final double defaultAdj2 = 62500.000000;
    private double adj1Value = defaultAdj1;
    private double adj2Value = defaultAdj2;

	public FrameShape3(double adj1Value, double adj2Value) {
        this();
        this.adj1Value = adj1Value;
        this.adj2Value = adj2Value;
    }

	public FrameShape3(){
    }

	public FrameShape3(Map<String, Double> adjusts) {
        this();
        Double d = adjusts.get(adj1Key);
        if(d != null){
            this.adj1Value = d;
        }
        d = adjusts.get(adj2Key);
        if(d != null){
            this.adj2Value = d;
        }
    }

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coors = new ArrayList<Coordinate>();
		AdjustableShape as = new AdjustableShape(centerX, centerX);
        as.setAdj1(adj1Value);
        as.setAdj2(-Integer.MAX_VALUE);
        as.setAdj3(Integer.MAX_VALUE);
        as.setAdj4(adj2Value);
        as.setAdj5(-Integer.MAX_VALUE);
        as.setAdj6(Integer.MAX_VALUE);
        coors.add(as);
        return coors;
	}

	/**
	 * Edge midpoints plus the tail tip; the tip is given a 90° direction whichever edge it leaves
	 * from.
	 */
	public List<ConnectionSite> getConnectionSites() {
        List<ConnectionSite> siteList = new ArrayList<ConnectionSite>();
        siteList.add(new ConnectionSite(5400000D * 3, x / 2, 0));
        siteList.add(new ConnectionSite(5400000D * 2, 0, y / 2));
        siteList.add(new ConnectionSite(5400000D, x / 2, y));
        siteList.add(new ConnectionSite(0, x, y / 2));
        siteList.add(new ConnectionSite(5400000D, centerX, centerY));
        return siteList;
	}
	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) x, (int) y);
	}

	
	private double centerX;
	private double centerY;
	private double leftEdgeX;
	private double notchLeftX;
	private double notchLeftY;
	private double leftInnerX;
	private double topEdgeY;
	private double rightNotchX;
	private double rightNotchY;
	private double topInnerY;
	private double notchRightX;
	private double notchRightY;
	private double bottomNotchX;
	private double bottomNotchY;
	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		// The outline runs clockwise from the top-left corner: top slot, right slot, bottom slot
		// (right to left) and left slot (bottom to top). A slot whose middle point is not the tip
		// collapses onto one of its ends, so that edge stays straight.
		path.addCommand(new MoveTo(0,0));
		path.addCommand(new LineTo(leftEdgeX,0));
		path.addCommand(new LineTo(notchLeftX,notchLeftY));
		path.addCommand(new LineTo(leftInnerX,0));
		path.addCommand(new LineTo(x,0));
		path.addCommand(new LineTo(x,topEdgeY));
		path.addCommand(new LineTo(rightNotchX,rightNotchY));
		path.addCommand(new LineTo(x,topInnerY));
		path.addCommand(new LineTo(x,y));
		path.addCommand(new LineTo(leftInnerX,y));
		path.addCommand(new LineTo(notchRightX,notchRightY));
		path.addCommand(new LineTo(leftEdgeX,y));
		path.addCommand(new LineTo(0,y));
		path.addCommand(new LineTo(0,topInnerY));
		path.addCommand(new LineTo(bottomNotchX,bottomNotchY));
		path.addCommand(new LineTo(0,topEdgeY));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}
	@Override
	public void update() {

		double startX = adj1Value * x / 100000;
	
		double startY = adj2Value * y / 100000;

		centerX = x * 0.5 - 0 + startX;
		centerY = y * 0.5 - 0 + startY;

		double wt3 = centerX + 0 - x * 0.5;
		double hR = centerY + 0 - y * 0.5;

		double f1 = y * 1 * startX / (x * 1);
		// positive when the tail leaves through the top or bottom edge
		double dx = Math.abs(startY) - 0 - Math.abs(f1);
		
		// The top and bottom slots span 7/12 to 10/12 of the width when the tip lies right of
		// centre, and 2/12 to 5/12 otherwise; startX of exactly 0 counts as left. For x=1200 that
		// is 200 to 500.
		double cd = startX > 0 ? 10 : 5;
		double cd2 = startX > 0 ? 7 : 2;
	
		leftEdgeX =  x * cd2 / 12;
		leftInnerX = x * cd / 12;
	
		// The left and right slots are chosen the same way from the sign of startY.
		cd = startY > 0 ? 10 : 5;
		cd2 = startY > 0 ?  7 : 2;
		
		topEdgeY = y * cd2 / 12;
		topInnerY = y * cd / 12;
		
		// Each pair of lines first picks the tip or the edge point by sign, and then dx overrides
		// that choice: dx > 0 leaves the tip only in the top or bottom slot, dx ≤ 0 only in the
		// left or right one. In the example the bottom slot becomes (500, 800) → (350, 900) →
		// (200, 800).
		bottomNotchX = startX > 0 ? 0 : centerX;
		bottomNotchX = dx > 0 ? 0 : bottomNotchX;
		notchLeftX =  startY > 0 ? leftEdgeX : centerX;
		notchLeftX = dx > 0 ? notchLeftX : leftEdgeX;
		rightNotchX = startX > 0 ? centerX : x;
		rightNotchX = dx > 0 ? x : rightNotchX;
		notchRightX = startY > 0 ? centerX : leftEdgeX;
		notchRightX = dx > 0 ? notchRightX : leftEdgeX;
		bottomNotchY = startX > 0 ? topEdgeY : centerY;
		bottomNotchY = dx > 0 ? topEdgeY : bottomNotchY;
		notchLeftY =  startY > 0 ? 0 : centerY;
		notchLeftY = dx > 0 ? notchLeftY : 0;
		rightNotchY =  startX > 0 ? centerY : topEdgeY;
		rightNotchY = dx > 0 ? topEdgeY : rightNotchY;
		notchRightY =  startY > 0 ? centerY : y;
		notchRightY = dx > 0 ? notchRightY : y;
		
	
	}

}
