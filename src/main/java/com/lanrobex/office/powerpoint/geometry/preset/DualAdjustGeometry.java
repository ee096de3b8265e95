/*
 * Builds an elliptical arc outline from two angle adjustments, measured in 60000ths of a degree,
 * and closes it back to its start with a straight chord. The constructors only store raw values,
 * and the map constructor keeps the default for any missing key. update clamps those values and
 * fills the derived fields that getHandles, getPath and getPaths read. It must therefore run after
 * any change of size or value and before those getters, which otherwise see zeros.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Two adjust values.
 */
public class DualAdjustGeometry extends Shape {

	/**
	 * Raw start and end angles as given; update clamps copies of them and never writes these back.
	 */
	private double adj1Value = DEFAULT_ADJ1;
	private double adj2Value = DEFAULT_ADJ2;

	public static final double DEFAULT_ADJ1 = 2700000;
	public static final double DEFAULT_ADJ2 = 16200000;

	public static final String ADJ1_KEY = "adj1";
	public static final String ADJ2_KEY = "adj2";

	private double startAngle;
	private double endAngle;
	private double rectLeft;
	private double rectTop;
	private double rectRight;
	private double rectBottom;
	private double swingAngle;
	private double midX;
	private double midY;
	private double labelX;
	private double arcStartX;
	private double arcStartY;
	private double arcEndX;
	private double arcEndY;

	public DualAdjustGeometry(double adj1, double adj2) {
		this();
		adj1Value = adj1;
		adj2Value = adj2;
	}

	public DualAdjustGeometry() {
	}

	public DualAdjustGeometry(Map<String, Double> adjs) {
		this();
		Double value;
		value = adjs.get(ADJ1_KEY);
		if (value != null) {
			adj1Value = value;
		}
		value = adjs.get(ADJ2_KEY);
		if (value != null) {
			adj2Value = value;
		}
	}

	public List<Coordinate> getGuides() {
		List<Coordinate> guides = new ArrayList<Coordinate>();

		double val = arcStartX;

		AdjustableShape guide1 = new AdjustableShape(val, val);
		guide1.setAdj4(adj1Value);
		guide1.setAdj5(0);
		guide1.setAdj6(21599999);
		val = arcEndX;

		AdjustableShape guide2 = new AdjustableShape(val, val);
		guide2.setAdj4(adj2Value);
		guide2.setAdj5(0);
		guide2.setAdj6(21599999);
		return guides;
	}

	public List<ConnectionSite> getHandles() {
		List<ConnectionSite> handles = new ArrayList<ConnectionSite>();
		ConnectionSite handle1 = new ConnectionSite(startAngle, arcStartX, arcStartY);
		ConnectionSite handle2 = new ConnectionSite(endAngle, arcEndX, arcEndY);
		ConnectionSite handle3 = new ConnectionSite(labelX, midX, midY);
		handles.add(handle1);
		handles.add(handle2);
		handles.add(handle3);
		return handles;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) rectLeft, (int) rectTop, (int) rectRight, (int) rectBottom);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		path.addCommand(new MoveTo(arcStartX, arcStartY));
		path.addCommand(new ArcToCommand(x / 2, y / 2, startAngle, swingAngle));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		double adjValue1;

		if (adj1Value < 0) {
			adjValue1 = 0;
		} else if (adj1Value > 21599999) {
			adjValue1 = 21599999;
		} else {
			adjValue1 = adj1Value;
		}

		double adjValue2;

		if (adj2Value < 0) {
			adjValue2 = 0;
		} else if (adj2Value > 21599999) {
			adjValue2 = 21599999;
		} else {
			adjValue2 = adj2Value;
		}

		startAngle = adjValue1;
		endAngle = adjValue2;
		// The swing runs forward from start to end, and a non-positive difference wraps by a full
		// turn of 21600000. The defaults 2700000 and 16200000 give 13500000 (225 degrees), and
		// equal angles give a full turn.
		double angleDiff = endAngle + 0 - startAngle;

		if (angleDiff <= 0) {
			swingAngle = 21600000 + angleDiff - 0;
		} else {
			swingAngle = angleDiff;
		}

		// The atan2 step turns the visual angle into the ellipse's parametric angle, so the point
		// found lies on the ray at startAngle from the centre; for x = y = 200 and 45 degrees it
		// is (170.7, 170.7).
		double distX = x / 2 * Math.sin(Math.toRadians(startAngle / 60000.0));
		double distY = y / 2 * Math.cos(Math.toRadians(startAngle / 60000.0));
		double arcX1 = x / 2 * Math.cos(Math.atan2(distX, distY));
		double arcY1 = y / 2 * Math.sin(Math.atan2(distX, distY));

		distX = x / 2 * Math.sin(Math.toRadians(endAngle / 60000.0));
		distY = y / 2 * Math.cos(Math.toRadians(endAngle / 60000.0));
		double arcX2 = x / 2 * Math.cos(Math.atan2(distX, distY));
		double arcY2 = y / 2 * Math.sin(Math.atan2(distX, distY));

		arcStartX = x / 2 + arcX1 - 0;
		arcStartY = y / 2 + arcY1 - 0;
		arcEndX = x / 2 + arcX2 - 0;
		arcEndY = y / 2 + arcY2 - 0;

		midX = (arcStartX + arcEndX) / 2;
		midY = (arcStartY + arcEndY) / 2;

		// This angle value is the middle of the swing turned back half a turn, and it may be
		// negative: the defaults give 2700000 + 6750000 - 10800000 = -1350000.
		labelX = startAngle + swingAngle * 1 / 2 - 10800000;

		// The text box is the rectangle inscribed at 45 degrees, reaching x/2 * cos 45 either side
		// of the centre; getPath truncates its edges to int.
		double rectX = x / 2 * Math.cos(Math.toRadians(45));
		double rectY = y / 2 * Math.sin(Math.toRadians(45));

		rectLeft = x / 2 + 0 - rectX;
		rectRight = x / 2 + rectX - 0;
		rectTop = y / 2 + 0 - rectY;
		rectBottom = y / 2 + rectY - 0;
	}
}
