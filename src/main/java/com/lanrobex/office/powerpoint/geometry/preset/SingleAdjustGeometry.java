/*
 * Outlines a six-point chevron whose notch and point depth come from one adjustment scaled by the
 * smaller side. update clamps the stored value and derives the offsets that getGuides, getHandles,
 * getPath and getPaths read. It must run after each change of size or value.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Coordinate;
import com.lanrobex.office.powerpoint.geometry.LineTo;
import com.lanrobex.office.powerpoint.geometry.MoveTo;
import com.lanrobex.office.powerpoint.geometry.Path2;
import com.lanrobex.office.powerpoint.geometry.Shape;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 只有一个可调整值的几何形状。
 */
public class SingleAdjustGeometry extends Shape {
	private double adjustValue = DEFAULT_ADJUST;

	public static final double DEFAULT_ADJUST = 50000;

	public static final String ADJ_KEY = "adj";

	private double maxAdjust;
	private double adjustedWidth;
	private double adjustedOffset;
	private double halfWidth;
	private double textLeft;
	private double textWidth;

	public SingleAdjustGeometry(double adjust) {
		this();
		adjustValue = adjust;
	}

	public SingleAdjustGeometry() {
	}

	public SingleAdjustGeometry(Map<String, Double> adjs) {
		this();
		Double value;
		value = adjs.get(ADJ_KEY);
		if (value != null) {
			adjustValue = value;
		}
	}

	public List<Coordinate> getGuides() {
		List<Coordinate> guides = new ArrayList<Coordinate>();
		AdjustableShape guide = new AdjustableShape(adjustedWidth, adjustedWidth);
		guide.setAdj1(adjustValue);
		guide.setAdj2(0);
		guide.setAdj3(maxAdjust);
		guides.add(guide);
		return guides;
	}

	public List<ConnectionSite> getHandles() {
		List<ConnectionSite> handles = new ArrayList<ConnectionSite>();
		// The sites sit at the top middle of the body, the notch, the bottom middle and the tip,
		// paired with values stepping down from 16200000 by 5400000.
		ConnectionSite handle1 = new ConnectionSite(16200000, halfWidth, 0);
		ConnectionSite handle2 = new ConnectionSite(10800000, adjustedOffset, y / 2);
		ConnectionSite handle3 = new ConnectionSite(5400000, halfWidth, y);
		ConnectionSite handle4 = new ConnectionSite(0, x, y / 2);

		handles.add(handle1);
		handles.add(handle2);
		handles.add(handle3);
		handles.add(handle4);
		return handles;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2((int) textLeft, 0, (int) textWidth, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();

		Path2 path = new Path2();
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(adjustedWidth, 0));
		path.addCommand(new LineTo(x, y / 2));
		path.addCommand(new LineTo(adjustedWidth, y));
		path.addCommand(new LineTo(0, y));
		path.addCommand(new LineTo(adjustedOffset, y / 2));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// This cap lets the offset reach the full width: for x = 200 and y = 100 it is 200000,
		// which gives an offset of 200.
		maxAdjust = x * 100000 / Math.min(x, y);

		double adjValue = 0;

		if (adjustValue < 0) {
			adjValue = 0;
		} else if (adjustValue > maxAdjust) {
			adjValue = maxAdjust;
		} else {
			adjValue = adjustValue;
		}

		// With x = 200, y = 100 and the default of 50000, the offset is 50, the point starts at
		// 150 and the top and bottom sites sit at x 75.
		adjustedOffset = adjValue * Math.min(x, y) / 100000;
		adjustedWidth = x + 0 - adjustedOffset;
		halfWidth = adjustedWidth * 1 / 2.0;

		// The text box spans from the notch to where the point starts only while that range is
		// positive. Otherwise, as when the offset reaches half of x, it falls back to the whole
		// width.
		double remain = adjustedWidth + 0 - adjustedOffset;
		textLeft = remain > 0 ? adjustedOffset : 0;
		textWidth = remain > 0 ? adjustedWidth : x;
	}
}
