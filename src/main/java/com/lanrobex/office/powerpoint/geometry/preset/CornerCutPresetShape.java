/*
 * Draws a four-pointed star in the inherited x-by-y box. Tips at the four side midpoints alternate
 * with four inner vertices on the 45-degree diagonals of an ellipse shrunk by adj. update() clamps
 * adj and stores those vertices in fields that getPaths() and getPath() only read. So update()
 * must run after x, y or adj change and before either call, or those calls return what the last
 * update() computed.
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
 * 四角星预设形状，拥有1个可调节参数：adj。
 */
public class CornerCutPresetShape extends Shape {

	/** adj 属性值的名称 */
	public static final String ADJ_KEY = "adj";
	/** adj 属性值的默认值。 */
	public static final double DEFAULT_ADJ = 12500d;

	/**
	 * Raw value as passed to a constructor. It is not range-checked here; values below 0 or above
	 * 50000 are only clamped inside update().
	 */
	private double adj;

	// 内圈顶点坐标
	private double leftX;
	private double topY;
	private double rightX;
	private double bottomY;
	private double topCenterY;

	public CornerCutPresetShape(final double adj) {
		this();
		this.adj = adj;
	}

	/** 使用默认属性创建形状。 */
	public CornerCutPresetShape() {
		super();
		adj = DEFAULT_ADJ;
	}

	/**
	 * A missing key or a null entry keeps DEFAULT_ADJ. The map itself must not be null, because
	 * get is called on it directly.
	 */
	public CornerCutPresetShape(final Map<String, Double> adjustValues) {
		this();
		Double t = adjustValues.get(ADJ_KEY);
		if (t != null)
			this.adj = t;
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape coord1 = new AdjustableShape(x / 2, x / 2);
		coord1.setAdj4(adj);
		coord1.setAdj5(0d);
		coord1.setAdj6(50000d);
		coordinates.add(coord1);
		return coordinates;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(16200000d, x / 2, 0));
		connectionSites.add(new ConnectionSite(10800000d, 0, y / 2));
		connectionSites.add(new ConnectionSite(5400000d, x / 2, y));
		connectionSites.add(new ConnectionSite(0d, x, y / 2));
		return connectionSites;
	}

	@Override
	public Rect2 getPath() {
		// The casts truncate. For x=200, y=100 and the default adj, the exact inner box 82.32,
		// 41.16, 117.68, 58.84 becomes (82, 41, 117, 58).
		return new Rect2((int) leftX, (int) topY, (int) rightX, (int) bottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path2 = new Path2();
		path2.addCommand(new MoveTo(0, y / 2));
		path2.addCommand(new LineTo(leftX, topY));
		path2.addCommand(new LineTo(x / 2, 0));
		path2.addCommand(new LineTo(rightX, topY));
		path2.addCommand(new LineTo(x, y / 2));
		path2.addCommand(new LineTo(rightX, bottomY));
		path2.addCommand(new LineTo(x / 2, y));
		path2.addCommand(new LineTo(leftX, bottomY));
		path2.addCommand(new CloseCommand());
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		double modelAdj;
		if (adj < 0d) {
			modelAdj = 0d;
		} else if (adj > 50000d) {
			modelAdj = 50000d;
		} else
			modelAdj = adj;

		// For x=200, y=100, adj=12500 the spans are 100×12500/50000 = 25 and 50×12500/50000 =
		// 12.5. The 45-degree factor ≈0.7071 turns them into xDim ≈17.68 and yDim ≈8.84.
		double leftSpan = x / 2 * modelAdj / 50000;
		double topSpan = modelAdj * (y / 2) / 50000;
		double xDim = leftSpan * Math.cos(Math.toRadians(45));
		double yDim = topSpan * Math.sin(Math.toRadians(45));

		leftX = (0 + (x / 2)) - xDim;
		rightX = (x / 2) + xDim - 0;
		topY = ((0) + (y / 2)) - yDim;
		bottomY = ((y / 2)) + yDim - 0;
		topCenterY = 0 + (y / 2) - topSpan;
	}
}
