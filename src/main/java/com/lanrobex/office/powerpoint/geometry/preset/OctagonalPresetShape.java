/*
 * Draws a 16-pointed star. Its 16 outer vertices lie on the ellipse through the box's side
 * midpoints and alternate with 16 inner vertices on a smaller ellipse scaled by the clamped adj.
 * update() fills every vertex field and the text rectangle, and getPaths(), getPath() and
 * getConnectionSites() only read those fields. So update() must run after x, y or adj change and
 * before any of them. getAdjustHandles() uses only x and adj.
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
 * 十六角星预设形状，拥有一个可调节参数。
 */
public class OctagonalPresetShape extends Shape {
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
	// 外圈与内圈顶点坐标, START
	private double leftX1;
	private double leftX2;
	private double leftX3;

	private double rightX1;
	private double rightX2;
	private double rightX3;

	private double topY1;
	private double topY2;
	private double topY3;
	private double topY4;
	private double topY5;
	private double topY6;
	private double topY7;

	private double bottomY1;
	private double bottomY2;
	private double bottomY3;
	private double bottomY4;
	private double bottomY5;
	private double bottomY6;
	private double bottomY7;

	private double leftX4;
	private double leftX5;
	private double leftX6;
	private double leftX7;

	private double rightX4;
	private double rightX5;
	private double rightX6;
	private double rightX7;
	// END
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
	public OctagonalPresetShape(final double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * 使用默认属性创建形状。
	 */

	public OctagonalPresetShape() {
		super();
		adj = DEFAULT_ADJ;
	}

	/**
	 * 通过属性表创建形状。
	 */
	public OctagonalPresetShape(final Map<String, Double> adjustValues) {
		this();
		Double t = adjustValues.get(ADJ_KEY);
		if (t != null)
			this.adj = t;
	}

	public List<Coordinate> getAdjustHandles() {
		List<Coordinate> coordinates = new ArrayList<Coordinate>();
		AdjustableShape coord1 = new AdjustableShape(x / 2, x / 2);
		// The single handle carries the unclamped adj with the fixed values 0 and 50000.
		coord1.setAdj4(adj);
		coord1.setAdj5(0d);
		coord1.setAdj6(50000d);
		coordinates.add(coord1);
		return coordinates;
	}

	public List<ConnectionSite> getConnectionSites() {
		// One site per outer vertex, 16 in all, listed clockwise from the upper right. Right-side
		// sites share 0, bottom ones 5400000, left ones 10800000 and top ones 16200000. All but
		// the four midpoints use coordinates from the last update().
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(0d, rightX2, topY2));
		connectionSites.add(new ConnectionSite(0d, rightX1, topY3));
		connectionSites.add(new ConnectionSite(0d, x, y / 2));
		connectionSites.add(new ConnectionSite(0d, rightX1, bottomY3));
		connectionSites.add(new ConnectionSite(0d, rightX2, bottomY2));
		connectionSites.add(new ConnectionSite(5400000d, rightX3, bottomY1));
		connectionSites.add(new ConnectionSite(5400000d, x / 2, y));
		connectionSites.add(new ConnectionSite(5400000d, leftX3, bottomY1));
		connectionSites.add(new ConnectionSite(10800000d, leftX2, bottomY2));
		connectionSites.add(new ConnectionSite(10800000d, leftX1, bottomY3));
		connectionSites.add(new ConnectionSite(10800000d, 0, y / 2));
		connectionSites.add(new ConnectionSite(10800000d, leftX1, topY3));
		connectionSites.add(new ConnectionSite(10800000d, leftX2, topY2));
		connectionSites.add(new ConnectionSite(16200000d, leftX3, topY1));
		connectionSites.add(new ConnectionSite(16200000d, x / 2, 0));
		connectionSites.add(new ConnectionSite(16200000d, rightX3, topY1));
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
		// Walks clockwise from the left midpoint, each outer vertex followed by an inner one, 32
		// points in all. Outer points pair X index i with Y index 4−i and inner points pair X
		// index i with Y index 11−i, placing each point on its ellipse.
		path.addCommand(new MoveTo(0, y / 2));
		path.addCommand(new LineTo(leftX4, topY7));
		path.addCommand(new LineTo(leftX1, topY3));
		path.addCommand(new LineTo(leftX5, topY6));
		path.addCommand(new LineTo(leftX2, topY2));
		path.addCommand(new LineTo(leftX6, topY5));
		path.addCommand(new LineTo(leftX3, topY1));
		path.addCommand(new LineTo(leftX7, topY4));
		path.addCommand(new LineTo(x / 2, 0));
		path.addCommand(new LineTo(rightX7, topY4));
		path.addCommand(new LineTo(rightX3, topY1));
		path.addCommand(new LineTo(rightX6, topY5));
		path.addCommand(new LineTo(rightX2, topY2));
		path.addCommand(new LineTo(rightX5, topY6));
		path.addCommand(new LineTo(rightX1, topY3));
		path.addCommand(new LineTo(rightX4, topY7));
		path.addCommand(new LineTo(x, y / 2));
		path.addCommand(new LineTo(rightX4, bottomY7));
		path.addCommand(new LineTo(rightX1, bottomY3));
		path.addCommand(new LineTo(rightX5, bottomY6));
		path.addCommand(new LineTo(rightX2, bottomY2));
		path.addCommand(new LineTo(rightX6, bottomY5));
		path.addCommand(new LineTo(rightX3, bottomY1));
		path.addCommand(new LineTo(rightX7, bottomY4));
		path.addCommand(new LineTo(x / 2, y));
		path.addCommand(new LineTo(leftX7, bottomY4));
		path.addCommand(new LineTo(leftX3, bottomY1));
		path.addCommand(new LineTo(leftX6, bottomY5));
		path.addCommand(new LineTo(leftX2, bottomY2));
		path.addCommand(new LineTo(leftX5, bottomY6));
		path.addCommand(new LineTo(leftX1, bottomY3));
		path.addCommand(new LineTo(leftX4, bottomY7));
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
		// Outer ring, built from fractions over 100000 of the half-extents. 0.92388² + 0.38268² ≈
		// 1 puts (leftX1, topY3) on the outer ellipse, and 0.70711 serves both coordinates of
		// (leftX2, topY2).
		double dim = x / 2 * 92388 / 100000;
		leftX1 = (0 + (x / 2)) - dim;
		rightX1 = (x / 2) + dim - 0;
		dim = y / 2 * 92388 / 100000;
		topY1 = (0 + (y / 2)) - dim;
		bottomY1 = (y / 2) + dim - 0;
		dim = x / 2 * 70711 / 100000;
		leftX2 = (0 + (x / 2)) - dim;
		rightX2 = (x / 2) + dim - 0;
		dim = y / 2 * 70711 / 100000;
		topY2 = (0 + (y / 2)) - dim;
		bottomY2 = (y / 2) + dim - 0;
		dim = x / 2 * 38268 / 100000;
		leftX3 = (0 + (x / 2)) - dim;
		rightX3 = (x / 2) + dim - 0;
		dim = (y / 2) * 38268 / 100000;
		topY3 = (0 + (y / 2)) - dim;
		bottomY3 = (y / 2) + dim - 0;

		// With x=200, y=100 and adj 37500, these spans are 75 and 37.5, the inner ellipse's
		// half-axes.
		double leftSpan = x / 2 * modelAdj / 50000;
		double topSpan = modelAdj * (y / 2) / 50000;

		// Example: leftX4 = 100 − 75×0.98079 ≈ 26.44 is paired in the path with topY7 = 50 −
		// 37.5×0.19509 ≈ 42.68. Since 0.98079² + 0.19509² ≈ 1, that point lies on the inner
		// ellipse.
		dim = leftSpan * 98079 / 100000;
		leftX4 = (0 + (x / 2)) - dim;
		rightX4 = (x / 2) + dim - 0;
		dim = topSpan * 98079 / 100000;
		topY4 = ((y / 2)) - dim;
		bottomY4 = (y / 2) + dim - 0;

		dim = leftSpan * 83147 / 100000;
		leftX5 = (0 + (x / 2)) - dim;
		rightX5 = (x / 2) + dim - 0;
		dim = topSpan * 83147 / 100000;
		topY5 = ((y / 2)) - dim;
		bottomY5 = (y / 2) + dim - 0;

		dim = leftSpan * 55557 / 100000;
		leftX6 = (0 + (x / 2)) - dim;
		rightX6 = (x / 2) + dim - 0;
		dim = topSpan * 55557 / 100000;
		topY6 = ((y / 2)) - dim;
		bottomY6 = (y / 2) + dim - 0;

		dim = leftSpan * 19509 / 100000;
		leftX7 = (0 + (x / 2)) - dim;
		rightX7 = (x / 2) + dim - 0;
		dim = topSpan * 19509 / 100000;
		topY7 = ((y / 2)) - dim;
		bottomY7 = (y / 2) + dim - 0;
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
