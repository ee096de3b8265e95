/*
 * Describes a preset shape drawn as a rectangle over the whole box plus one unfilled two-segment
 * polyline through three guide points. Six adjust values place those points, in 100000ths of the
 * box: odd adjusts scale the height and even adjusts scale the width. They come from the defaults,
 * the six-argument constructor or a key map. update converts them into guide coordinates from the
 * inherited x and y. getHandles and getPaths read only those guides, so update must run before
 * them and again after x or y change; until then all guides are 0.
 */
package com.lanrobex.office.powerpoint.geometry.preset;

import com.lanrobex.office.powerpoint.geometry.AdjustableShape;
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
import java.util.Map;

/**
 * Preset shape with 6 adjustment fields.
 */
public class SixAdjustShape extends Shape {

	/**
	 * Overwrites all six defaults in argument order; no value is clamped.
	 */
	public SixAdjustShape(double adjust1, double adjust2, double adjust3,
                          double adjust4, double adjust5, double adjust6) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
		this.adjust5 = adjust5;
		this.adjust6 = adjust6;
	}

	public SixAdjustShape() {
	}

	/**
	 * Reads the six keys one at a time; any key that is absent or mapped to null keeps its
	 * default, so a partial map mixes given and default values. A null map throws
	 * NullPointerException.
	 */
	public SixAdjustShape(Map<String, Double> adjustMap) {
		this();
		Double d;
		d = adjustMap.get(KEY_ADJ1);
		if (d != null) {
			this.adjust1 = d.doubleValue();
		}
		d = adjustMap.get(KEY_ADJ2);
		if (d != null) {
			this.adjust2 = d.doubleValue();
		}
		d = adjustMap.get(KEY_ADJ3);
		if (d != null) {
			this.adjust3 = d.doubleValue();
		}
		d = adjustMap.get(KEY_ADJ4);
		if (d != null) {
			this.adjust4 = d.doubleValue();
		}
		d = adjustMap.get(KEY_ADJ5);
		if (d != null) {
			this.adjust5 = d.doubleValue();
		}
		d = adjustMap.get(KEY_ADJ6);
		if (d != null) {
			this.adjust6 = d.doubleValue();
		}
	}

	/**
	 * Three handles, one per guide point, in order. Each handle sets adj1 to the x-scaling adjust
	 * (adjust2, adjust4, adjust6) and adj4 to the y-scaling adjust (adjust1, adjust3, adjust5),
	 * each followed by -Integer.MAX_VALUE and Integer.MAX_VALUE.
	 */
	public List<Coordinate> getHandles() {
		List<Coordinate> handles = new ArrayList<Coordinate>();
		AdjustableShape avPos;
		avPos = new AdjustableShape(guideX1, guideX1);
		avPos.setAdj1(adjust2);
		avPos.setAdj2(-Integer.MAX_VALUE);
		avPos.setAdj3(Integer.MAX_VALUE);
		avPos.setAdj4(adjust1);
		avPos.setAdj5(-Integer.MAX_VALUE);
		avPos.setAdj6(Integer.MAX_VALUE);
		handles.add(avPos);
		avPos = new AdjustableShape(guideX2, guideX2);
		avPos.setAdj1(adjust4);
		avPos.setAdj2(-Integer.MAX_VALUE);
		avPos.setAdj3(Integer.MAX_VALUE);
		avPos.setAdj4(adjust3);
		avPos.setAdj5(-Integer.MAX_VALUE);
		avPos.setAdj6(Integer.MAX_VALUE);
		handles.add(avPos);
		avPos = new AdjustableShape(guideX3, guideX3);
		avPos.setAdj1(adjust6);
		avPos.setAdj2(-Integer.MAX_VALUE);
		avPos.setAdj3(Integer.MAX_VALUE);
		avPos.setAdj4(adjust5);
		avPos.setAdj5(-Integer.MAX_VALUE);
		avPos.setAdj6(Integer.MAX_VALUE);
		handles.add(avPos);
		return handles;
	}

	/**
	 * Four sites at the edge midpoints: right, bottom, left, top, with angles 0, 5400000, 10800000
	 * and 16200000.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(0d, x, y / 2));
		connectionSites.add(new ConnectionSite(5400000d, x / 2, y));
		connectionSites.add(new ConnectionSite(10800000d, 0d, y / 2));
		connectionSites.add(new ConnectionSite(16200000d, x / 2, 0d));
		return connectionSites;
	}

	@Override
	public Rect2 getPath() {
		return new Rect2(0, 0, (int) x, (int) y);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path;

		// Closed rectangle over the whole box; unlike the polyline, its fill mode is left at
		// whatever Path2 starts with.
		path = new Path2();
		path.setExtrusionOk(false);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, 0));
		path.addCommand(new LineTo(x, y));
		path.addCommand(new LineTo(0, y));
		path.addCommand(new CloseCommand());
		paths.add(path);

		// Unfilled open polyline through guide points 1, 2 and 3 in that order. With the defaults
		// and x = y = 1000, it passes (-83.33, 187.5), (-166.67, 187.5) and (-466.67, 1125).
		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(guideX1, guideY1));
		path.addCommand(new LineTo(guideX2, guideY2));
		path.addCommand(new LineTo(guideX3, guideY3));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Each guide is adjust/100000 of one side. For example, adjust5 = 112500 places guideY3 at
		// 1.125 times y, below the box.
		guideY1 = y * adjust1 / 100000;
		guideX1 = x * adjust2 / 100000;
		guideY2 = y * adjust3 / 100000;
		guideX2 = x * adjust4 / 100000;
		guideY3 = y * adjust5 / 100000;
		guideX3 = x * adjust6 / 100000;
	}

	/**
	 * Live adjust values; changing them has no effect on handles or paths until update runs again.
	 */
	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double adjust3 = DEFAULT_ADJ3;
	private double adjust4 = DEFAULT_ADJ4;
	private double adjust5 = DEFAULT_ADJ5;
	private double adjust6 = DEFAULT_ADJ6;

	private double guideX1;
	private double guideY1;
	private double guideX2;
	private double guideY2;
	private double guideX3;
	private double guideY3;

	/**
	 * Defaults for the three guide points: the first two share a y of 18750 and step left; the
	 * third lies below the box at 112500.
	 */
	public static final double DEFAULT_ADJ1 = 18750;
	public static final double DEFAULT_ADJ2 = -8333;
	public static final double DEFAULT_ADJ3 = 18750;
	public static final double DEFAULT_ADJ4 = -16667;
	public static final double DEFAULT_ADJ5 = 112500;
	public static final double DEFAULT_ADJ6 = -46667;

	public static final String KEY_ADJ1 = "adj1";
	public static final String KEY_ADJ2 = "adj2";
	public static final String KEY_ADJ3 = "adj3";
	public static final String KEY_ADJ4 = "adj4";
	public static final String KEY_ADJ5 = "adj5";
	public static final String KEY_ADJ6 = "adj6";
}
