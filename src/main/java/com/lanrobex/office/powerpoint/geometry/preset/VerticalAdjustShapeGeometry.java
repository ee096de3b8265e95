/*
 * Draws a six-vertex outline with points at (0, y/2) and (x, y/2) and two inset corners above and
 * below each. adj sets the horizontal inset in 1/100000 of min(x, y), clamped to [0, maxAdj]. vf
 * scales the vertical reach. update() also derives a text rectangle whose inset grows with the
 * clamped adj. The getters read the cached fields, so update() must run first.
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

public class VerticalAdjustShapeGeometry extends Shape {

	public static final String adjKey = "adj";
	public static final String vfKey = "vf";
	public static final double defaultAdj = 25000;
	public static final double defaultVf = 115470;

	private double adjValue = defaultAdj;
	private double vfValue = defaultVf;
	private double maxAdj;
	
	private double xLeftInner;
	private double xRightInner;
	private double yBottomInner;
	private double yTopInner;
	private double leftX;
	private double topY;
	private double rightX;
	private double bottomY;
	
	public VerticalAdjustShapeGeometry(double adj, double vf) {
		this();
		adjValue = adj;
		vfValue = vf;
	}

	public VerticalAdjustShapeGeometry() {
		super();
	}

	public VerticalAdjustShapeGeometry(Map<String, Double> formulaValues) {
		this();
		Double adj = formulaValues.get(adjKey);
		if(adj != null) {
			adjValue = adj.doubleValue();
		}
		// Missing or null entries keep their defaults; a null map throws NullPointerException.
		Double vf = formulaValues.get(vfKey);
		if(vf != null) {
			vfValue = vf.doubleValue();
		}
	}

	public List<Coordinate> getAdjustHandles() {

		List<Coordinate> result = new ArrayList<Coordinate>();

		// Both constructor arguments are xLeftInner. The raw adjValue is stored with 0 and maxAdj.
		AdjustableShape p = new AdjustableShape(xLeftInner, xLeftInner);
		p.setAdj1(adjValue);
		p.setAdj2(0);
		p.setAdj3(maxAdj);
		result.add(p);

		return result;
	}

	public List<ConnectionSite> getGuidePoints() {
		
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();

		// The six sites are the two side points and the four inset corners.
		result.add(new ConnectionSite(0, x, y / 2));
		result.add(new ConnectionSite(5400000, xRightInner, yBottomInner));
		result.add(new ConnectionSite(5400000, xLeftInner, yBottomInner));
		result.add(new ConnectionSite(10800000, 0, y / 2));
		result.add(new ConnectionSite(16200000, xLeftInner, yTopInner));
		result.add(new ConnectionSite(16200000, xRightInner, yTopInner));

		return result;
	}

	@Override
	public Rect2 getPath() {
		// The bounds are the box inset by dx1 horizontally and dy3 vertically on each side.
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}

	@Override
	public List<Path2> getPaths() {

		List<Path2> result = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, (y / 2)));
		path.addCommand(new LineTo(xLeftInner, yTopInner));
		path.addCommand(new LineTo(xRightInner, yTopInner));
		path.addCommand(new LineTo(x, (y / 2)));
		path.addCommand(new LineTo(xRightInner, yBottomInner));
		path.addCommand(new LineTo(xLeftInner, yBottomInner));
		path.addCommand(new CloseCommand());

		result.add(path);
		return result;
	}

	@Override
	public void update() {
		
		// With adj at maxAdj, xLeftInner becomes exactly x/2, so the two insets meet at the
		// centre.
		maxAdj = 50000 * x / Math.min(x, y);
		double a = ((adjValue < 0) ? 0 : ((adjValue > maxAdj) ? maxAdj : adjValue));
		double y1 = (y / 2) * vfValue / 100000;
		xLeftInner = Math.min(x, y) * a / 100000;
		xRightInner = x + 0 - xLeftInner;
		// With the default vf of 115470, y1 · sin 60° is about y/2, so the inset corners touch the
		// top and bottom edges.
		double dy1 = y1 * Math.sin(Math.toRadians(60));
		yTopInner = (y / 2) + 0 - dy1;
		yBottomInner = (y / 2) + dy1 - 0;
		// Text inset factor depends on whether the clamped adjust value exceeds half of its maximum
		double adj2 = maxAdj * -1 / 2;
		double a2 = a + adj2 - 0;
		// The factor is piecewise linear in a with m = maxAdj: 4a/m + 2 up to a = m/2, then 3(a −
		// m/2)/(m/2) + 4. That runs from 2 at a = 0 through 4 at m/2 to 7 at m.
		a2 = (a + (a2 > 0 ? adj2 : 0)) / adj2 * (a2 > 0 ? 3 : 2) / -1 + (a2 > 0 ? (4) : (1 + 1));
		// Example with x = y = 100000 and adj 25000: maxAdj = 50000, the factor is 4, dx1 ≈ 16667
		// and xLeftInner = 25000.
		double dx1 = x * a2 / 24;
		double dy3 = y * a2 / 24;
		leftX = dx1;
		topY = dy3;
		rightX = x + 0 - dx1;
		bottomY = y + 0 - dy3;
	}
}
