/*
 * Draws a 24-pointed star. Its 24 outer vertices lie on the ellipse through the box's side
 * midpoints, one every 15 degrees, and alternate with 24 inner vertices on a smaller ellipse
 * scaled by the clamped adj. update() computes every vertex and the text rectangle into fields,
 * and getPaths() and getPath() only read them. So update() must run after x, y or adj change and
 * before those calls. getConnectionSites() and getAdjustHandles() use only x, y and adj.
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
 * 二十四角星预设形状，拥有一个可调节参数。
 */
public class FramePresetShape extends Shape {
	/**
	 * adj 属性值的名称
	 */
	public static final String ADJ_KEY = "adj";
	/**
	 * adj 属性值的默认值。
	 */
	public static final double DEFAULT_ADJ = 37500d;

	/**
	 * Raw value from a constructor. Out-of-range values are kept and only clamped to [0, 50000]
	 * inside update().
	 */
	private double adj;
	// 左侧顶点 x 坐标
	private double leftX1, leftX2, leftX3, leftX4, leftX5, leftX6;
	private double leftX7, leftX8, leftX9, leftX10, leftX11;
	// 右侧顶点 x 坐标
	private double rightX1, rightX2, rightX3, rightX4, rightX5, rightX6;
	private double rightX7, rightX8, rightX9, rightX10, rightX11;
	// 上半部顶点 y 坐标
	private double topY1, topY2, topY3, topY4, topY5, topY6, topY7;
	private double topY8, topY9, topY10, topY11;
	// 下半部顶点 y 坐标
	private double bottomY1, bottomY2, bottomY3, bottomY4, bottomY5, bottomY6;
	private double bottomY7, bottomY8, bottomY9, bottomY10, bottomY11;
	// 文本矩形的坐标, START
	private double diagLeftX;
	private double diagTopY;
	private double diagRightX;
	private double diagBottomY;
	// END
	// 内圈顶端的 y 坐标
	private double topCenterY;

	/**
	 * 直接设置调节值 adj，有效范围 [0,50000]。
	 */
	public FramePresetShape(final double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * 使用默认属性创建形状。
	 */

	public FramePresetShape() {
		super();
		adj = DEFAULT_ADJ;
	}

	/**
	 * 通过属性表创建形状。
	 */
	public FramePresetShape(final Map<String, Double> adjustValues) {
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
		// This value is half the shorter side of the box, e.g. 50 for x=200, y=100. The other two
		// are the unclamped adj and 0.
		coord1.setAdj6(Math.min(x, y) / 2);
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
		// The casts truncate. With x=200, y=100 and the default adj, the exact 46.97, 23.48,
		// 153.03, 76.52 become (46, 23, 153, 76).
		return new Rect2((int) diagLeftX, (int) diagTopY, (int) diagRightX,
				(int) diagBottomY);
	}

	@Override
	public List<Path2> getPaths() {
		List<Path2> paths = new ArrayList<Path2>();
		Path2 path = new Path2();
		// Walks clockwise from the left midpoint, each outer vertex followed by an inner one, 48
		// points in all. Outer points pair X index i with Y index 18−i and inner points pair X
		// index i with Y index 7−i, which places each point on its ellipse.
		path.addCommand(new MoveTo(0, y / 2));
		path.addCommand(new LineTo(leftX1, topY6));
		path.addCommand(new LineTo(leftX7, topY11));
		path.addCommand(new LineTo(leftX2, topY5));
		path.addCommand(new LineTo(leftX8, topY10));
		path.addCommand(new LineTo(leftX3, topY4));
		path.addCommand(new LineTo(leftX9, topY9));
		path.addCommand(new LineTo(leftX4, topY3));
		path.addCommand(new LineTo(leftX10, topY8));
		path.addCommand(new LineTo(leftX5, topY2));
		path.addCommand(new LineTo(leftX11, topY7));
		path.addCommand(new LineTo(leftX6, topY1));
		path.addCommand(new LineTo(x / 2, 0));
		path.addCommand(new LineTo(rightX6, topY1));
		path.addCommand(new LineTo(rightX11, topY7));
		path.addCommand(new LineTo(rightX5, topY2));
		path.addCommand(new LineTo(rightX10, topY8));
		path.addCommand(new LineTo(rightX4, topY3));
		path.addCommand(new LineTo(rightX9, topY9));
		path.addCommand(new LineTo(rightX3, topY4));
		path.addCommand(new LineTo(rightX8, topY10));
		path.addCommand(new LineTo(rightX2, topY5));
		path.addCommand(new LineTo(rightX7, topY11));
		path.addCommand(new LineTo(rightX1, topY6));
		path.addCommand(new LineTo(x, y / 2));
		path.addCommand(new LineTo(rightX1, bottomY6));
		path.addCommand(new LineTo(rightX7, bottomY11));
		path.addCommand(new LineTo(rightX2, bottomY5));
		path.addCommand(new LineTo(rightX8, bottomY10));
		path.addCommand(new LineTo(rightX3, bottomY4));
		path.addCommand(new LineTo(rightX9, bottomY9));
		path.addCommand(new LineTo(rightX4, bottomY3));
		path.addCommand(new LineTo(rightX10, bottomY8));
		path.addCommand(new LineTo(rightX5, bottomY2));
		path.addCommand(new LineTo(rightX11, bottomY7));
		path.addCommand(new LineTo(rightX6, bottomY1));
		path.addCommand(new LineTo(x / 2, y));
		path.addCommand(new LineTo(leftX6, bottomY1));
		path.addCommand(new LineTo(leftX11, bottomY7));
		path.addCommand(new LineTo(leftX5, bottomY2));
		path.addCommand(new LineTo(leftX10, bottomY8));
		path.addCommand(new LineTo(leftX4, bottomY3));
		path.addCommand(new LineTo(leftX9, bottomY9));
		path.addCommand(new LineTo(leftX3, bottomY4));
		path.addCommand(new LineTo(leftX8, bottomY10));
		path.addCommand(new LineTo(leftX2, bottomY5));
		path.addCommand(new LineTo(leftX7, bottomY11));
		path.addCommand(new LineTo(leftX1, bottomY6));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double modelAdj;
		// Example: adj=60000 becomes 50000, making the inner ellipse as large as the outer one. A
		// negative adj becomes 0, collapsing every inner vertex onto the center (x/2, y/2).
		if (adj < 0d) {
			modelAdj = 0d;
		} else if (adj > 50000d) {
			modelAdj = 50000d;
		} else
			modelAdj = adj;
		// Each outer point takes the cos of an angle on x/2 and the sin of the same angle on y/2,
		// so (leftX7, topY11) is the 15-degree point.
		double dim = x / 2 * Math.cos(Math.toRadians(15));
		leftX7 = (0 + (x / 2)) - dim;
		rightX7 = (x / 2) + dim - 0;
		dim = y / 2 * Math.sin(Math.toRadians(75));
		topY7 = (0 + (y / 2)) - dim;
		bottomY7 = (y / 2) + dim - 0;
		dim = x / 2 * Math.cos(Math.toRadians(30));
		leftX8 = (0 + (x / 2)) - dim;
		rightX8 = (x / 2) + dim - 0;
		dim = y / 2 * Math.sin(Math.toRadians(60));
		topY8 = (0 + (y / 2)) - dim;
		bottomY8 = (y / 2) + dim - 0;
		dim = x / 2 * Math.cos(Math.toRadians(45));
		leftX9 = (0 + (x / 2)) - dim;
		rightX9 = (x / 2) + dim - 0;
		dim = y / 2 * Math.sin(Math.toRadians(45));
		topY9 = (0 + (y / 2)) - dim;
		bottomY9 = (y / 2) + dim - 0;
		// x/4 equals x/2 times cos 60 and y/4 equals y/2 times sin 30. So the path pairs leftX10
		// with topY8 (60 degrees) and leftX8 with topY10 (30 degrees).
		leftX10 = (0 + (x / 2)) - x / 4;
		rightX10 = (x / 2) + x / 4 - 0;
		topY10 = ((0) + (y / 2)) - y / 4;
		bottomY10 = ((y / 2)) + y / 4 - 0;
		dim = x / 2 * Math.cos(Math.toRadians(75));
		leftX11 = (0 + (x / 2)) - dim;
		rightX11 = (x / 2) + dim - 0;
		dim = y / 2 * Math.sin(Math.toRadians(15));
		topY11 = ((0) + (y / 2)) - dim;
		bottomY11 = ((y / 2)) + dim - 0;

		// With x=200, y=100 and adj 37500, these spans are 75 and 37.5, the inner ellipse's
		// half-axes.
		double leftSpan = x / 2 * modelAdj / 50000;
		double topSpan = modelAdj * (y / 2) / 50000;

		// Fixed fractions over 100000 scale the spans. leftX1 = 100 − 75×0.99144 ≈ 25.64, and its
		// path partner topY6 = 50 − 37.5×0.13053 ≈ 45.11; 0.99144² + 0.13053² ≈ 1 keeps that point
		// on the inner ellipse.
		dim = leftSpan * 99144 / 100000;
		leftX1 = (0 + (x / 2)) - dim;
		rightX1 = (x / 2) + dim - 0;
		dim = topSpan * 99144 / 100000;
		topY1 = ((0) + (y / 2)) - dim;
		bottomY1 = (y / 2) + dim - 0;

		dim = leftSpan * 92388 / 100000;
		leftX2 = (0 + (x / 2)) - dim;
		rightX2 = (x / 2) + dim - 0;
		dim = topSpan * 92388 / 100000;
		topY2 = ((0) + (y / 2)) - dim;
		bottomY2 = (y / 2) + dim - 0;

		dim = leftSpan * 79335 / 100000;
		leftX3 = (0 + (x / 2)) - dim;
		rightX3 = (x / 2) + dim - 0;
		dim = topSpan * 79335 / 100000;
		topY3 = ((0) + (y / 2)) - dim;
		bottomY3 = (y / 2) + dim - 0;

		dim = leftSpan * 60876 / 100000;
		leftX4 = (0 + (x / 2)) - dim;
		rightX4 = (x / 2) + dim - 0;
		dim = topSpan * 60876 / 100000;
		topY4 = ((0) + (y / 2)) - dim;
		bottomY4 = (y / 2) + dim - 0;

		dim = leftSpan * 38268 / 100000;
		leftX5 = (0 + (x / 2)) - dim;
		rightX5 = (x / 2) + dim - 0;
		dim = topSpan * 38268 / 100000;
		topY5 = ((0) + (y / 2)) - dim;
		bottomY5 = (y / 2) + dim - 0;

		dim = leftSpan * 13053 / 100000;
		leftX6 = (0 + (x / 2)) - dim;
		rightX6 = (x / 2) + dim - 0;
		dim = topSpan * 13053 / 100000;
		topY6 = ((0) + (y / 2)) - dim;
		bottomY6 = (y / 2) + dim - 0;

		// For the example spans, the 45-degree factor ≈0.7071 gives xDim ≈53.03 and yDim ≈26.52,
		// hence a text box from 46.97 to 153.03 by 23.48 to 76.52.
		double xDim = leftSpan * Math.cos(Math.toRadians(45));
		double yDim = topSpan * Math.sin(Math.toRadians(45));

		diagLeftX = (0 + (x / 2)) - xDim;
		diagTopY = ((0) + (y / 2)) - yDim;
		diagRightX = (x / 2) + xDim - 0;
		diagBottomY = ((y / 2)) + yDim - 0;
		topCenterY = 0 + (y / 2) - topSpan;
	}
}
