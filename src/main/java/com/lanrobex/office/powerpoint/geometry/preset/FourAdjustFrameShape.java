/*
 * Describes a preset shape drawn as a rectangle over the whole box, plus two unfilled paths placed
 * by four adjust values. The adjust values come from the defaults, the four-argument constructor
 * or a key map. update turns them into guide coordinates by scaling the inherited x and y, where
 * 100000 stands for the full width or height. getHandles and getPaths only read those guides, so
 * update must run after construction and again after x or y change; until then every guide is 0.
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
 * Preset shape with 4 adjustment fields.
 */
public class FourAdjustFrameShape extends Shape {

	/**
	 * Replaces the four defaults in order without any range check, so negative values or values
	 * above 100000 reach update unchanged.
	 */
	public FourAdjustFrameShape(double adjust1, double adjust2, double adjust3,
                                double adjust4) {
		this();
		this.adjust1 = adjust1;
		this.adjust2 = adjust2;
		this.adjust3 = adjust3;
		this.adjust4 = adjust4;
	}

	public FourAdjustFrameShape() {
	}

	/**
	 * Only keys that are present with a non-null value replace a default, so an empty map gives
	 * the default shape; a null map throws NullPointerException at the first get.
	 */
	public FourAdjustFrameShape(Map<String, Double> adjustMap) {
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
	}

	/**
	 * Builds one handle per guide pair. Each handle gets the adjust that scales x (adjust2, then
	 * adjust4) as adj1 and the adjust that scales y (adjust1, then adjust3) as adj4, each followed
	 * by the limits -Integer.MAX_VALUE and Integer.MAX_VALUE.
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
		return handles;
	}

	/**
	 * Four sites at the middle of the right, bottom, left and top edges, with angles stepping by
	 * 5400000 in that order.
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

		// The outline is the closed rectangle (0,0)-(x,y); unlike the later paths, its fill mode
		// is left unset.
		path = new Path2();
		path.setExtrusionOk(false);
		path.addCommand(new MoveTo(0, 0));
		path.addCommand(new LineTo(x, 0));
		path.addCommand(new LineTo(x, y));
		path.addCommand(new LineTo(0, y));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(guideX1, 0));
		path.addCommand(new CloseCommand());
		path.addCommand(new LineTo(guideX1, y));
		paths.add(path);

		// Open line between the two guide points. With the defaults and x = y = 1000 it runs from
		// (-83.33, 187.5) to (-383.33, 1125), outside the box.
		path = new Path2();
		path.setExtrusionOk(false);
		path.setFill(FillMode.None);
		path.addCommand(new MoveTo(guideX1, guideY1));
		path.addCommand(new LineTo(guideX2, guideY2));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Each guide is adjust/100000 of one side: adjust1 and adjust3 scale y, while adjust2 and
		// adjust4 scale x. For example, y = 800 and adjust1 = 18750 give guideY1 = 150.
		guideY1 = y * adjust1 / 100000;
		guideX1 = x * adjust2 / 100000;
		guideY2 = y * adjust3 / 100000;
		guideX2 = x * adjust4 / 100000;
	}

	private double adjust1 = DEFAULT_ADJ1;
	private double adjust2 = DEFAULT_ADJ2;
	private double adjust3 = DEFAULT_ADJ3;
	private double adjust4 = DEFAULT_ADJ4;

	private double guideX1;
	private double guideY1;
	private double guideX2;
	private double guideY2;

	/**
	 * With these defaults, both guide points fall outside the box: the negative values put them
	 * left of x = 0, and 112500 puts the second one below y.
	 */
	public static final double DEFAULT_ADJ1 = 18750;
	public static final double DEFAULT_ADJ2 = -8333;
	public static final double DEFAULT_ADJ3 = 112500;
	public static final double DEFAULT_ADJ4 = -38333;

	public static final String KEY_ADJ1 = "adj1";
	public static final String KEY_ADJ2 = "adj2";
	public static final String KEY_ADJ3 = "adj3";
	public static final String KEY_ADJ4 = "adj4";
}
