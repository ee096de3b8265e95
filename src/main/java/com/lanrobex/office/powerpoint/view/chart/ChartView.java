/*
 * Draws a pie chart from the first series, whose values are split into a main pie and a moved-out
 * group. The main pie ends with one slice holding the sum of the moved-out values, and for the Bar
 * chart type those values are stacked as a bar at the frame's right edge. rebuild runs the split
 * chosen by the chart's size mode into the upper and lower arrays, then turns them into paths and
 * paints that draw replays, along with a legend of coloured squares and names. Fills come from a
 * matching point spec first, else from the chart style's theme matrix.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.chart.axis.ThemeStyleMatrix;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.view.ScaleSource;
import com.lanrobex.office.powerpoint.view.TextShapeView;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends TextShapeView {

	/**
	 * Main-pie slice values in drawing order, paired with the source value index used to look up
	 * each slice's point spec and theme style; the last entry is the combined slice.
	 */
	private double[] upperValues;
	private int[] upperIndices;
	/**
	 * Values moved out of the main pie, paired with their positions in the original series; the
	 * stacked bar is built from these.
	 */
	private double[] lowerValues;
	private int[] lowerIndices;
	private Path[] piePaths;
	private Paint[] pieSlicePaints;
	/**
	 * Parallel to lowerValues; paths stay null for chart types that build no bar.
	 */
	private Path[] barPaths;
	private Paint[] barPaints;
	private Paint[] legendPaints;

	public ChartView(RenderContext renderContext, ShapeBase shape, TextShape textShape, ScaleSource outScaleSource) {
		super(renderContext, shape, textShape, outScaleSource);
		initLabelLayout();
		initListLayout();
		initFrameLayout();
		rebuild();
	}

	@Override
	public void refresh() {
		super.refresh();
		initLabelLayout();
		initListLayout();
		initFrameLayout();
		rebuild();
	}

	/**
	 * Order matters: pie slice paints are sized from piePaths, and stacked paths and paints read
	 * lowerValues and lowerIndices filled by createPiePaths.
	 */
	public void rebuild() {
		// Without a series collection no arrays are built; initFrameLayout and drawList skip the
		// same case.
		if (getShape().getSeriesCollection() == null) {
			return;
		}
		legendPaints = createLegendPaints();
		piePaths = createPiePaths();
		pieSlicePaints = createPieSlicePaints();
		barPaths = createStackedPaths();
		barPaints = createStackedPaints();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		drawList(canvas);
		drawLabel(canvas);
		drawFrame(canvas);
	}

	@Override
	public void initFrameLayout() {
		if (getShape().getSeriesCollection() != null) {
			super.initFrameLayout();
		}
	}

	@Override
	public void initListLayout() {
		if (getShape().getLegend() != null && getShape().getLegend().getItems() != null) {
			super.initListLayout();
		}
	}

	@Override
	public void drawList(Canvas canvas) {
		if (listRect == null || getShape().getSeriesCollection() == null) {
			return;
		}
		// The first loop measures each name under its own legend item's text properties; the
		// tallest line spacing, halved, becomes the side of every colour square and shifts the
		// text baseline.
		float maxHeight = 0, maxWidth = 0, startX = 0;
		String[] names = getSeries().getNames();
		for (int i = 0; i < names.length; i++) {
			applyTextProperties(getShape().getLegend().findItemData(i));
			if (maxHeight < getRenderContext().getTextPainter().getLineSpacing()) {
				maxHeight = getRenderContext().getTextPainter().getLineSpacing();
			}
			if (maxWidth < getRenderContext().getTextPainter().measureText(names[i])) {
				maxWidth = getRenderContext().getTextPainter().measureText(names[i]);
			}
		}
		maxHeight = maxHeight * 0.5f;
		switch (getShape().getLegend().getPosition()) {
		case Bottom:
		case Top:
			for (int i = 0; i < names.length; i++) {
				applyTextProperties(getShape().getLegend().findItemData(i));
				// Top and Bottom lay entries out in one row: square x adds width-based gaps per
				// index, the squares already placed and startX; e.g. width 500, square side 10 and
				// a 60-wide first name put item 1 at left + 38 + 10 + 60 + 10 = left + 118, its
				// text 20 further on.
				canvas.drawRect(squareRect(listRect.left + getWidth() * 0.038f * (i + 1) + getWidth() * 0.02f * i + startX
						+ maxHeight * i, listRect.top + getHeight() * 0.03f, maxHeight), legendPaints[i]);
				canvas.drawText(names[i], listRect.left + getWidth() * 0.038f * (i + 1) + getWidth() * 0.02f * i + startX
						+ maxHeight * (i + 1) + getWidth() * 0.02f, listRect.top + getHeight() * 0.03f + maxHeight / 2
						+ getRenderContext().getTextPainter().getTextSize() * 5f / 3f,
						getRenderContext().getTextPainter().getPaint());

				// startX sums the widths of the names drawn so far, pushing each next square past
				// the previous text.
				startX += getRenderContext().getTextPainter().measureText(names[i]);
			}
			break;
		// Left, Right and TopRight lay entries out in one column, each row 12% of the view height
		// below the previous, with text starting one square plus 4% of the width from the list's
		// left edge; any other position draws no entries.
		case Left:
		case Right:
		case TopRight:
			for (int i = 0; i < names.length; i++) {
				canvas.drawRect(squareRect(listRect.left + getWidth() * 0.02f, listRect.top + getHeight() * 0.04f
						+ getHeight() * 0.12f * i, maxHeight), legendPaints[i]);

				applyTextProperties(getShape().getLegend().findItemData(i));
				canvas.drawText(names[i], listRect.left + maxHeight + getWidth() * 0.02f * 2, listRect.top + getHeight()
						* 0.04f + getHeight() * 0.12f * i + maxHeight / 2
						+ getRenderContext().getTextPainter().getTextSize() * 5f / 3f,
						getRenderContext().getTextPainter().getPaint());
			}
			break;
		}
	}

	@Override
	public void drawFrame(Canvas canvas) {
		// Slices are drawn before the stacked bar, so the bar paints over them where they meet.
		drawPieSlices(canvas);
		drawStackedBars(canvas);
	}

	public void drawPieSlices(Canvas canvas) {
		if (frameRect == null) {
			return;
		}
		for (int i = 0; i < piePaths.length; i++) {
			canvas.drawPath(piePaths[i], pieSlicePaints[i]);
		}
	}

	public void drawStackedBars(Canvas canvas) {
		if (frameRect == null) {
			return;
		}
		for (int i = 0; i < barPaths.length; i++) {
			if (barPaths[i] != null) {
				canvas.drawPath(barPaths[i], barPaints[i]);
			}
		}
	}

	/**
	 * Every name, value and point spec comes from the first series; the cast expects it to be a
	 * ChartSeries.
	 */
	public ChartSeries getSeries() {
		return (ChartSeries) getShape().getSeriesCollection().getSeries().get(0);
	}

	private Paint[] createLegendPaints() {
		List<BulletSpec> points = getSeries().getPoints();
		Paint[] paints = new Paint[getSeries().getNames().length];
		IntValue2 colorIndex = getShape().getChartStyle();
		ChartOptions theme = null;
		if (colorIndex != null) {
			theme = new ThemeStyleMatrix(colorIndex.getValue());

		}
		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			PropertyValue2 fillProperty = null;
			// A point spec's fill wins, looked up only while i is below the point list size;
			// otherwise the theme supplies slot i of paints.length, and with neither the paint
			// keeps Paint's defaults.
			if (points != null && i < points.size()) {
				BulletSpec point = getSeries().findPoint(i);
				if (point != null) {
					fillProperty = point.getFill();
				}
			}
			CellFillRenderer cellFillRenderer = new CellFillRenderer();
			ColorScheme c = resolveTextStyle();
			if (fillProperty != null) {
				cellFillRenderer.applyFill(paints[i], fillProperty, c, frameRect.width(), frameRect.height(),
						getShapeBase().getContext(), getRenderContext());
			} else if (theme != null) {
				cellFillRenderer.applyFillSource(paints[i], theme.getSeriesFill(i, paints.length),
						getShapeBase().getBody(), c, frameRect.width(), frameRect.height(),
						getShapeBase().getContext(), getRenderContext());
			}
		}
		return paints;
	}

	private Path[] createPiePaths() {
		final ChartSeries chartSeries = getSeries();
		int explosion = chartSeries.getExplosion();
		PieChart pieChart = (PieChart) getShape();
		int fss = pieChart.getFirstSliceAngle();
		int fhs = pieChart.getHoleSize();
		// d is the main pie's radius: the frame width divided by 2 plus fss/100 plus twice
		// fhs/100; e.g. width 450 with fss 50 and fhs 100 gives 450 / 4.5 = 100.
		float d = frameRect.width() / ((float) fss / 100 + 2f + ((float) fhs / 100) * 2);
		// Centring the pie at left + d puts it flush against the frame's left edge, leaving the
		// remaining width to its right.
		float midY = (frameRect.top + frameRect.bottom) / 2, midX = frameRect.left + d;
		RectF r = new RectF(midX - d, midY - d, midX + d, midY + d);
		// This value is not an offset here; it is the split parameter below, read as a threshold,
		// a percentage of the total or a count of values depending on the mode.
		double v = pieChart.getExplosion();
		double[] values = chartSeries.getValues();
		double sum = 0;
		for (int i = 0; i < values.length; i++) {
			sum += values[i];
		}
		float[] lastPoint = new float[2];
		// Each branch fills upperValues, upperIndices, lowerValues and lowerIndices, which the
		// loop below and the later builders in rebuild read.
		switch (pieChart.getSizeMode()) {
		case Custom:
			List<Integer> sliceIndices = pieChart.getSliceIndices();
			splitByIndices(values, v, sliceIndices);
			break;
		case Value:
			splitByThreshold(v, values);
			break;
		case Percentage:
			splitByPercent(values, v);
			break;
		case Auto:
		case Position:
			splitByCount(values, v);
			break;
		}
		Path[] paths = new Path[upperValues.length];
		float rotation = computeStartAngle(upperValues, sum, paths.length);
		float startAngle = 0;
		for (int i = 0; i < paths.length; i++) {
			paths[i] = new Path();
			float angle = toAngle(upperValues[i], sum);
			// Slice 0 starts at 270°, the top of the circle since screen y grows downward; later
			// slices start at the end point of the previous arc, and positive sweeps run
			// clockwise.
			if (i == 0) {
				paths[i].moveTo(midX, midY);
				lastPoint = pointOnCircle(midX, midY, d, startAngle = 270);
				paths[i].lineTo(lastPoint[0], lastPoint[1]);
				paths[i].arcTo(r, startAngle, angle);
				paths[i].lineTo(midX, midY);
			} else {
				paths[i].moveTo(midX, midY);
				paths[i].lineTo(lastPoint[0], lastPoint[1]);
				paths[i].arcTo(r, startAngle, angle);
				paths[i].lineTo(midX, midY);
			}
			BulletSpec point = chartSeries.findPoint(upperIndices[i]);
			// Each slice moves out along its own mid-angle before the shared rotation is applied,
			// so the pie turns as one piece.
			transformSlice(point, paths[i], d, (startAngle + angle / 2) % 360, explosion, rotation, midX, midY);
			startAngle = (startAngle + angle) % 360;
			lastPoint = pointOnCircle(midX, midY, d, startAngle);
		}
		return paths;
	}

	private Paint[] createPieSlicePaints() {
		List<BulletSpec> points = getSeries().getPoints();
		Paint[] paints = new Paint[piePaths.length];
		IntValue2 colorIndex = getShape().getChartStyle();
		int length = getSeries().getValues().length;
		ChartOptions theme = null;
		if (colorIndex != null) {
			theme = new ThemeStyleMatrix(colorIndex.getValue());

		}
		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			PropertyValue2 fillProperty = null;
			if (points != null && upperIndices[i] < points.size()) {
				BulletSpec point = getSeries().findPoint(upperIndices[i]);
				if (point != null) {
					fillProperty = point.getFill();
				}
			}
			CellFillRenderer cellFillRenderer = new CellFillRenderer();
			ColorScheme c = resolveTextStyle();
			if (fillProperty != null) {
				cellFillRenderer.applyFill(paints[i], fillProperty, c, frameRect.width(), frameRect.height(),
						getShapeBase().getContext(), getRenderContext());
			} else if (theme != null) {
				// The last, combined slice asks the theme for slot length, one past the final
				// value index, so it is styled apart from the value slices it replaces.
				if (i == paints.length-1) {
					cellFillRenderer.applyFillSource(paints[i], theme.getSeriesFill(length, length),
							getShapeBase().getBody(), c, frameRect.width(), frameRect.height(),
							getShapeBase().getContext(), getRenderContext());
				} else {
					cellFillRenderer.applyFillSource(paints[i], theme.getSeriesFill(upperIndices[i], getSeries().getValues().length),
							getShapeBase().getBody(), c, frameRect.width(), frameRect.height(),
							getShapeBase().getContext(), getRenderContext());
				}
			}
		}
		return paints;
	}

	private Path[] createStackedPaths() {
		Path[] paths = new Path[lowerValues.length];
		float sum = 0;
		for (int i = 0; i < lowerValues.length; i++) {
			sum += lowerValues[i];
		}
		PieChart pieChart = (PieChart) getShape();
		int fss = pieChart.getFirstSliceAngle();
		int fhs = pieChart.getHoleSize();
		// Same radius formula as createPiePaths, but taken from the view width rather than the
		// frame width.
		float d = getWidth() / ((float) fss / 100 + 2f + ((float) fhs / 100) * 2);
		switch (pieChart.getChartType()) {
		case Bar:
			// The bar is fhs percent of the radius tall and half that wide, right-aligned in the
			// frame and centred vertically; segments stack downward in proportion to their values,
			// e.g. height 90 and values 10 and 20 give segments 30 and 60.
			float holeHeight = d * ((float) fhs / 100);
			float startX = frameRect.right - holeHeight / 2, endX = frameRect.right, startY = (frameRect.height() - holeHeight)
					/ 2 + frameRect.top;
			for (int i = 0; i < paths.length; i++) {
				float sliceHeight = (float) ((lowerValues[i] / sum) * holeHeight);
				paths[i] = new Path();
				paths[i].moveTo(startX, startY);
				paths[i].lineTo(endX, startY);
				paths[i].lineTo(endX, startY + sliceHeight);
				paths[i].lineTo(startX, startY + sliceHeight);
				paths[i].close();
				startY += sliceHeight;
			}
			break;
		case Pie:
			// A Pie secondary plot leaves every path null, so drawStackedBars draws nothing for it.
			break;
		}
		return paths;
	}

	private Paint[] createStackedPaints() {
		List<BulletSpec> points = getSeries().getPoints();
		Paint[] paints = new Paint[barPaths.length];
		IntValue2 colorIndex = getShape().getChartStyle();
		int length = getSeries().getValues().length;
		ChartOptions theme = null;
		if (colorIndex != null) {
			theme = new ThemeStyleMatrix(colorIndex.getValue());

		}
		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			PropertyValue2 fillProperty = null;
			if (points != null && lowerIndices[i] < points.size()) {
				BulletSpec point = getSeries().findPoint(lowerIndices[i]);
				if (point != null) {
					fillProperty = point.getFill();
				}
			}
			CellFillRenderer cellFillRenderer = new CellFillRenderer();
			ColorScheme c = resolveTextStyle();
			if (fillProperty != null) {
				cellFillRenderer.applyFill(paints[i], fillProperty, c, frameRect.width(), frameRect.height(),
						getShapeBase().getContext(), getRenderContext());
			} else if (theme != null) {
				// Each bar segment takes the style of its own value, as the legend does.
				cellFillRenderer.applyFillSource(paints[i], theme.getSeriesFill(lowerIndices[i], length),
						getShapeBase().getBody(), c, frameRect.width(), frameRect.height(),
						getShapeBase().getContext(), getRenderContext());
			}
		}
		return paints;
	}

	private float toAngle(double vv, double sum) {
		return (float) ((vv / sum) * 360f);
	}

	/**
	 * Each quadrant branch reduces to (midX + r·cos a, midY + r·sin a) with y pointing down, so
	 * 90° is below the centre and 270° above it; an angle outside 0 to 360 matches no branch and
	 * yields (0, 0).
	 */
	private float[] pointOnCircle(float midX, float midY, float r, float startAngle) {
		float lastPoint[] = new float[2];
		if (0 <= startAngle && startAngle < 90f) {
			lastPoint[0] = (float) (midX + r * Math.cos(Math.toRadians(startAngle)));
			lastPoint[1] = (float) (midY + r * Math.sin(Math.toRadians(startAngle)));
		} else if (90f <= startAngle && startAngle < 180f) {
			lastPoint[0] = (float) (midX - r * Math.cos(Math.toRadians(180 - startAngle)));
			lastPoint[1] = (float) (midY + r * Math.sin(Math.toRadians(180 - startAngle)));
		} else if (180f <= startAngle && startAngle < 270f) {
			lastPoint[0] = (float) (midX - r * Math.cos(Math.toRadians(startAngle - 180)));
			lastPoint[1] = (float) (midY - r * Math.sin(Math.toRadians(startAngle - 180)));
		} else if (270f <= startAngle && startAngle <= 360f) {
			lastPoint[0] = (float) (midX + r * Math.cos(Math.toRadians(360 - startAngle)));
			lastPoint[1] = (float) (midY - r * Math.sin(Math.toRadians(360 - startAngle)));
		}
		return lastPoint;
	}

	// Moves the slice outwards by its explosion, shrinks it and rotates the whole pie.
	private void transformSlice(BulletSpec point, Path path, float diameter, float angle, int explosion,
			float startAngle, float midX, float midY) {
		// A matching point spec's level sets the push distance, otherwise the series explosion
		// does, both as percentages of the passed size d, while the shrink always uses the series
		// explosion; e.g. explosion 10, d 100 and no spec give distance 10 and scale 0.9.
		float distance = 0;
		if (point != null) {
			distance = ((float) point.getLevel() / 100) * diameter;
		} else {
			distance = ((float) explosion / 100) * diameter;
		}
		float scale = 1 - ((float) explosion / 100);
		Matrix matrix = buildSliceMatrix(angle, distance, scale, startAngle, midX, midY);
		path.transform(matrix);
	}

	private Matrix buildSliceMatrix(float offsetAngle, float distance, float scale, float startAngle, float midX,
			float midY) {
		Matrix matrix = new Matrix();
		float[] offset = offsetByAngle(offsetAngle, distance);
		float offsetX = offset[0], offsetY = offset[1];
		// Scale, then translate, then rotate, all about the centre; because rotation comes last it
		// also turns the offset, keeping each slice's push along its rotated mid-angle.
		matrix.setScale(scale, scale, midX, midY);
		matrix.postTranslate(offsetX, offsetY);
		matrix.postRotate(startAngle, midX, midY);
		return matrix;
	}

	private float[] offsetByAngle(float offsetAngle, float distance) {
		float[] result = new float[2];
		if (0 <= offsetAngle && offsetAngle < 90f) {
			result[0] = (float) (distance * Math.cos(Math.toRadians(offsetAngle)));
			result[1] = (float) (distance * Math.sin(Math.toRadians(offsetAngle)));
		} else if (90f <= offsetAngle && offsetAngle < 180f) {
			result[0] = -(float) (distance * Math.cos(Math.toRadians(180 - offsetAngle)));
			result[1] = (float) (distance * Math.sin(Math.toRadians(180 - offsetAngle)));
		} else if (180f <= offsetAngle && offsetAngle < 270f) {
			result[0] = -(float) (distance * Math.cos(Math.toRadians(offsetAngle - 180)));
			result[1] = -(float) (distance * Math.sin(Math.toRadians(offsetAngle - 180)));
		} else if (270f <= offsetAngle && offsetAngle <= 360f) {
			result[0] = (float) (distance * Math.cos(Math.toRadians(360 - offsetAngle)));
			result[1] = -(float) (distance * Math.sin(Math.toRadians(360 - offsetAngle)));
		}
		return result;
	}

	// Rotation that brings the middle of the last slice (the combined one) to the right-hand side.
	private float computeStartAngle(double[] arr, double sum, int k) {
		// Replays the slice walk from 270° and keeps the mid-angle of slice k - 1; e.g. values 50,
		// 30 and 20 of sum 100 give mid-angles 0, 144 and 234, so the rotation is 126, taking 234
		// to 360.
		float startAngle = 270f, result = 0, end = 0;
		for (int i = 0; i < k; i++) {
			float angle = toAngle(arr[i], sum);
			end = (angle / 2 + startAngle) % 360;
			result = end;
			startAngle = (startAngle + angle) % 360;
		}
		return 360 - result;
	}

	// Values below the threshold go to the secondary plot; their sum forms the last slice of the main pie.
	private void splitByThreshold(double v, double[] arr) {
		// Values at or above v stay in the main pie in their original order; e.g. 40, 5, 30, 3
		// with v = 10 give upper values 40, 30, 8 and lower values 5, 3 at indices 1, 3.
		int i;
		List<Integer> indices1 = new ArrayList<Integer>();
		List<Integer> indices2 = new ArrayList<Integer>();
		float delta = 0;
		for (i = 0; i < arr.length; i++) {
			if (arr[i] >= v) {
				indices1.add(i);
			} else {
				indices2.add(i);
				delta += arr[i];
			}
		}
		// The extra upper slot is the combined slice; it exists, with value 0, even when no value
		// falls below v.
		upperValues = new double[indices1.size() + 1];
		upperIndices = new int[indices1.size() + 1];
		lowerValues = new double[indices2.size()];
		lowerIndices = new int[indices2.size()];

		for (i = 0; i < upperValues.length; i++) {
			if (i < upperValues.length - 1) {
				upperValues[i] = arr[indices1.get(i)];
				upperIndices[i] = indices1.get(i);
			} else {
				upperValues[i] = delta;
				// Only the value slices are renumbered; the combined slice keeps its position.
				upperIndices[i] = i;
			}
		}
		for (i = 0; i < lowerValues.length; i++) {
			lowerValues[i] = arr[indices2.get(i)];
			lowerIndices[i] = indices2.get(i);
		}

	}

	// The last v values go to the secondary plot.
	private void splitByCount(double[] arr, double v) {
		int i;
		// v is truncated to an int and that many values are taken from the end; e.g. 40, 30, 20,
		// 10 with v = 2 give upper 40, 30, 30 and lower 10, 20 at indices 3, 2.
		upperValues = new double[arr.length - (int) v + 1];
		upperIndices = new int[arr.length - (int) v + 1];
		lowerValues = new double[(int) v];
		lowerIndices = new int[(int) v];
		for (i = 0; i < upperValues.length; i++) {
			// Upper slices use their own position as index, the combined one included, and the
			// combined value sums positions i through the end.
			upperIndices[i] = i;
			if (i >= upperValues.length - 1) {
				double count = 0;
				for (int j = i; j < arr.length; j++) {
					count += arr[j];
				}
				upperValues[i] = count;
			} else {
				upperValues[i] = arr[i];
			}
		}
		for (i = 0; i < lowerValues.length; i++) {
			// Filled from the last value backwards, so the series' final value becomes the top
			// segment of the bar.
			lowerValues[i] = arr[arr.length - 1 - i];
			lowerIndices[i] = arr.length - 1 - i;
		}
	}

	private void splitByPercent(double[] arr, double v) {
		double sum = 0;
		for (int i = 0; i < arr.length; i++) {
			sum += arr[i];
		}
		// The threshold is v percent of the total; e.g. v = 10 over a total of 200 moves every
		// value below 20.
		splitByThreshold(v / 100 * sum, arr);
	}

	private void splitByIndices(double[] arr, double v, List<Integer> indices) {
		int i;
		List<Double> list1 = new ArrayList<Double>();
		List<Integer> indices1 = new ArrayList<Integer>();
		List<Double> list2 = new ArrayList<Double>();
		List<Integer> indices2 = new ArrayList<Integer>();
		double delta = 0;
		for (i = 0; i < arr.length; i++) {
			// Positions listed in indices leave the main pie; the result has the same layout as
			// splitByThreshold, with lower values in ascending position order.
			if (!indices.contains(i)) {
				list1.add(arr[i]);
				indices1.add(i);
			} else {
				list2.add(arr[i]);
				indices2.add(i);
				delta += arr[i];
			}
		}
		upperValues = new double[list1.size() + 1];
		upperIndices = new int[list1.size() + 1];
		lowerValues = new double[list2.size()];
		lowerIndices = new int[list2.size()];

		for (i = 0; i < upperValues.length; i++) {
			if (i < upperValues.length - 1) {
				upperValues[i] = list1.get(i);
				upperIndices[i] = indices1.get(i);
			} else {
				upperValues[i] = delta;
				// Only the value slices are renumbered; the combined slice keeps its position.
				upperIndices[i] = i;
			}
		}
		for (i = 0; i < lowerValues.length; i++) {
			lowerValues[i] = list2.get(i);
			lowerIndices[i] = indices2.get(i);
		}
	}

}
