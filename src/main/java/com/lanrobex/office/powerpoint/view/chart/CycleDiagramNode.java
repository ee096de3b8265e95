/*
 * Lays out and draws a pie-style chart as a text shape view: a legend list, a square plot frame
 * and one wedge per name of the first series. Construction and refresh() run the same fixed
 * sequence of label, list, frame and geometry, because the frame is placed against listRect and
 * the paints and paths are built from frameRect. The paints array is shared by the wedges and the
 * legend squares, so index i has the same colour in both. draw() paints the parent first, then the
 * legend, the label and finally the wedges on top.
 */
package com.lanrobex.office.powerpoint.view.chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.TextShape;
import com.lanrobex.office.powerpoint.chart.ChartOptions;
import com.lanrobex.office.powerpoint.chart.axis.ThemeStyleMatrix;
import com.lanrobex.office.powerpoint.property.IntValue2;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.view.ScaleSource;
import com.lanrobex.office.powerpoint.view.TextShapeView;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import java.util.List;

public class CycleDiagramNode extends TextShapeView {

	/**
	 * Parallel arrays, one entry per series name: paths[i] is wedge i and paints[i] fills both
	 * that wedge and legend square i.
	 */
	private Path[] paths;
	private Paint[] paints;

	public CycleDiagramNode(RenderContext context, ShapeBase shape,
			TextShape textShape, ScaleSource scaleSource) {
		super(context, shape, textShape, scaleSource);

		// Order matters: initFrameLayout reads listRect and initGeometry reads frameRect, so
		// moving a step earlier would use a stale or null rectangle.
		initLabelLayout();
		initListLayout();
		initFrameLayout();
		initGeometry();
	}

	@Override
	public void refresh() {
		// Rebuilds every layout in the constructor's order so the legend, frame, paints and wedges
		// change together.
		super.refresh();

		initLabelLayout();
		initListLayout();
		initFrameLayout();
		initGeometry();
	}

	public void initGeometry() {
		// Both arrays are recreated together so their lengths stay equal to the current name
		// count.
		paints = createPaints();
		paths = createPaths();
	}

	@Override
	public void initFrameLayout() {
		// Without an explicit plot-area layout the frame is a square whose side is 89.2% of the
		// view height after 5.4% margins; for example a height of 500 gives top 27, bottom 473 and
		// side 446.
		if (getShape().getPlotAreaLayout() == null) {
			float left;
			float right;
			float top = 0f;
			float bottom = 0f;

			float width = getWidth();
			float height = getHeight();

			if (getShape().getLegend() != null) {
				switch (getShape().getLegend().getPosition()) {
				case Left:
					// The square starts 8% of the width to the right of the legend.
					left = listRect.right + width * 0.08f;
					top = height * 0.054f;
					bottom = height * 0.946f;
					right = left + (bottom - top);
					break;
				case Right:
				case TopRight:
					top = height * 0.054f;
					bottom = height * 0.946f;
					// Mirror of Left for both Right and TopRight: the square ends 8% of the width
					// left of the legend.
					right = listRect.left - width * 0.08f;
					left = right - (bottom - top);

					break;
				case Top:
					// The square sits below the legend and is centred horizontally, so its side is
					// shorter than in the side cases.
					top = listRect.bottom + height * 0.054f;
					bottom = height * 0.946f;
					left = (width - (bottom - top)) / 2f;
					right = left + (bottom - top);
					break;
				case Bottom:
					top = height * 0.054f;
					bottom = listRect.top - height * 0.054f;
					left = (width - (bottom - top)) / 2f;
					right = left + (bottom - top);
					break;
				// Other positions leave all four edges at zero, giving an empty frame.
				default:
					left = 0;
					right = 0;
				}
			} else {
				top = height * 0.054f;
				bottom = height * 0.946f;
				left = (width - (bottom - top)) / 2f;
				right = left + (bottom - top);
			}

			frameRect = new RectF(left, top, right, bottom);
		} else {
			super.initFrameLayout();
		}
	}

	@Override
	public void initListLayout() {

		// Each entry is measured with its item's text properties applied: widthofWords sums widths
		// for horizontal legends, longestWordWidth sizes vertical ones, and half the tallest line
		// spacing becomes the colour-square side, mark.
		float longestWordWidth = 0;
		float heightofWord = 0;
		float widthofWords = 0;
		float bottom, right, top, left;

		// Without a legend listRect is left untouched; a formatted legend uses the parent's layout
		// instead.
		if (getShape().getLegend() != null) {
			if (getShape().getLegend().getFormat() == null) {

				String[] lables = getShape().getSeriesCollection().getLongestCategories();

				for (int i = 0; i < lables.length; i++) {

					applyTextProperties(getShape().getLegend().findItemData(i));
					widthofWords += getRenderContext().getTextPainter().measureText(lables[i]);
					if (heightofWord < getRenderContext().getTextPainter().getLineSpacing())
						heightofWord = getRenderContext().getTextPainter().getLineSpacing();
					if (longestWordWidth < getRenderContext().getTextPainter().measureText(lables[i]))
						longestWordWidth = getRenderContext().getTextPainter().measureText(lables[i]);
				}

				float mark = heightofWord * 0.5f;

				// No default case, so for any other position listRect keeps its previous value.
				switch (getShape().getLegend().getPosition()) {
				case Left:
					// Each row takes 8% of the height plus one square side; for example height
					// 500, three labels and mark 10 give 150, centred to top 175 and bottom 325.
					bottom = getHeight() * 0.08f * lables.length;
					bottom = mark * lables.length + bottom;
					left = getWidth() * 0.02f;
					// Width is a 2% margin, the square, a 2% gap and the longest label, starting
					// 2% in from the left edge.
					right = getWidth() * 0.02f + left + mark
							+ getWidth() * 0.02f + longestWordWidth;
					// center the list vertically
					top = (getHeight() - bottom) / 2;
					bottom = bottom + top;

					listRect = new RectF(left, top, right, bottom);
					break;
				case TopRight:
					// Same row height as Right, but pinned 3.5% from the top instead of centred.
					top = getHeight() * 0.035f;
					bottom = mark * lables.length
							+ getHeight() * 0.08f * lables.length + top;
					right = getWidth() - getWidth() * 0.02f;
					left = right - getWidth() * 0.02f - mark
							- getWidth() * 0.02f - longestWordWidth;

					listRect = new RectF(left, top, right, bottom);
					break;
				case Right:
					bottom = getHeight() * 0.08f * lables.length;
					bottom = mark * lables.length + bottom;
					right = getWidth() - getWidth() * 0.02f;
					left = right - getWidth() * 0.02f - mark
							- getWidth() * 0.02f - longestWordWidth;
					// center the list vertically
					top = (getHeight() - bottom) / 2;
					bottom = bottom + top;

					listRect = new RectF(left, top, right, bottom);
					break;
				case Top:
					top = getHeight() * 0.035f;
					// A horizontal legend is one row high: the square plus 3% padding above and
					// below.
					bottom = top + mark + getHeight() * 0.03f * 2;

					// Allows 3.8% of the width before each entry and after the last, a 2% gap per
					// entry, all labels and one square per entry.
					right = getWidth() * 0.038f * (lables.length + 1) + getWidth() * 0.02f
							* (lables.length) + widthofWords;
					right = mark * lables.length + right;
					// center the list horizontally
					left = (getWidth() - right) / 2;
					right = right + left;

					listRect = new RectF(left, top, right, bottom);
					break;
				case Bottom:
					bottom = getHeight() - getHeight() * 0.035f;
					top = bottom - mark - (getHeight() * 0.03f * 2);

					right = getWidth() * 0.038f * (lables.length + 1) + getWidth() * 0.02f
							* lables.length + widthofWords;
					right = mark * lables.length + right;
					// center the list horizontally
					left = (getWidth() - right) / 2;
					right = right + left;

					listRect = new RectF(left, top, right, bottom);
					break;
				}
			} else {
				super.initListLayout();
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		drawList(canvas);
		drawLabel(canvas);
		drawPaths(canvas);
	}

	public void drawPaths(Canvas canvas) {

		if (frameRect != null) {

			for (int i = 0; i < paths.length; i++) {
				canvas.drawPath(paths[i], paints[i]);
			}
		}
	}

	@Override
	public void drawList(Canvas canvas) {
		if (listRect != null) {

			float heightofWord = 0;
			float longestWordWidth = 0;

			float top, left;

			// Entries are measured here from the series names, while initListLayout measured the
			// category labels.
			String[] seriesName = getDataModel().getNames();

			float widthsum = 0;

			for (int i = 0; i < seriesName.length; i++) {
				applyTextProperties(getShape().getLegend().findItemData(i));
				if (heightofWord < getRenderContext().getTextPainter().getLineSpacing())
					heightofWord = getRenderContext().getTextPainter().getLineSpacing();
				if (longestWordWidth < getRenderContext().getTextPainter().measureText(seriesName[i]))
					longestWordWidth = getRenderContext().getTextPainter().measureText(seriesName[i]);
			}
			float mark = heightofWord * 0.5f;

			switch (getShape().getLegend().getPosition()) {
			case Left:
			case Right:
			case TopRight:
				for (int i = 0; i < seriesName.length; i++) {

					left = listRect.left + getWidth() * 0.02f;
					// Rows are spaced 8% of the height plus a square side apart, as the layout
					// reserved per row.
					top = listRect.top + (0.04f * getHeight()) + (0.08f * getHeight() + mark) * i;

					RectF rect = squareRect(left, top, mark);
					canvas.drawRect(rect, paints[i]);

					applyTextProperties(getShape().getLegend().findItemData(i));
					left = listRect.left + mark + (getWidth() * 0.02f * 2);
					// The text starts after the square and two 2% gaps, with its baseline half a
					// square plus five thirds of the text size below the row offset.
					top = listRect.top + (0.04f * getHeight()) + (0.08f * getHeight() + mark) * i
							+ mark / 2 + getRenderContext().getTextPainter().getTextSize() * 5 / 3;
					canvas.drawText(seriesName[i], left, top,
							getRenderContext().getTextPainter().getPaint());
				}

				break;
			case Top:
			case Bottom:

				for (int i = 0; i < seriesName.length; i++) {

					applyTextProperties(getShape().getLegend().findItemData(i));
					// widthsum holds the widths of earlier names, so entry i starts after i+1 gaps
					// of 3.8%, i gaps of 2%, i squares and all previous labels.
					left = listRect.left + (getWidth() * 0.038f * (i + 1))
							+ (getWidth() * 0.02f * i) + widthsum + mark * i;
					top = listRect.top + getHeight() * 0.03f;
					RectF f = squareRect(left, top, mark);
					canvas.drawRect(f, paints[i]);

					left = listRect.left + (getWidth() * 0.038f * (i + 1))
							+ (getWidth() * 0.02f * i) + widthsum + mark * (i + 1)
							+ (getWidth() * 0.02f);
					top = listRect.top + getHeight() * 0.03f + mark / 2
							+ getRenderContext().getTextPainter().getTextSize() * 5 / 3;
					canvas.drawText(seriesName[i], left, top, getRenderContext().getTextPainter().getPaint());
					// Measured after drawing so the next entry is placed past this label.
					widthsum += getRenderContext().getTextPainter().measureText(seriesName[i]);
				}
				break;
			}
		}
	}

	public ChartSeries getDataModel() {

		// Only the first series feeds the chart; the cast throws ClassCastException if it is not a
		// ChartSeries.
		return (ChartSeries) getShape().getSeriesCollection().getSeries().get(0);
	}

	private Paint[] createPaints() {

		ColorScheme colorScheme;
		ChartOptions options;

		Paint[] paints;
		List<BulletSpec> chartPoints = getDataModel().getPoints();

		PropertyValue2 fillProperty;
		paints = new Paint[getDataModel().getNames().length];

		// A chart style index selects theme fills; without one, points lacking their own fill keep
		// a default Paint.
		IntValue2 styleIndex = getShape().getChartStyle();
		if (styleIndex != null) {
			options = new ThemeStyleMatrix(styleIndex.getValue());
		} else {
			options = null;
		}

		for (int i = 0; i < paints.length; i++) {
			paints[i] = new Paint();
			paints[i].setAntiAlias(true);
			fillProperty = null;

			// A point's own fill wins over the theme fill; indices past the point list, or points
			// not found, fall through to the theme.
			if (chartPoints != null && i < chartPoints.size()) {
				BulletSpec point = getDataModel().findPoint(i);
				if (point != null)
					fillProperty = point.getFill();
			}

			CellFillRenderer cellFillRenderer = new CellFillRenderer();
			colorScheme = resolveTextStyle();
			if (fillProperty != null)
				cellFillRenderer.applyFill(paints[i], fillProperty, colorScheme,
						frameRect.width(), frameRect.height(),
						getShapeBase().getContext(), getRenderContext());
			else if (options != null)
				cellFillRenderer.applyFillSource(paints[i],
						options.getSeriesFill(i, paints.length),
						getShapeBase().getBody(), colorScheme, frameRect.width(),
						frameRect.height(), getShapeBase().getContext(), getRenderContext());
		}
		return paints;
	}

	private Path[] createPaths() {

		ChartSeries point = getDataModel();
		// This value is used as a rotation, in degrees, of where the first wedge starts.
		int angle = ((TypedChartElement) getShape())
				.getChartType();
		// The explosion is a percentage that shrinks the radius; for example, an explosion of 20
		// gives 0.8 of half the mean side.
		int explosion = point.getExplosion();

		float centralPointX = (frameRect.left + frameRect.right) / 2;
		float centralPointY = (frameRect.top + frameRect.bottom) / 2;
		float radius = (frameRect.width() + frameRect.height()) / 4 * (1 - explosion / 100f);

		Path[] paths = new Path[getDataModel().getNames().length];

		double[] values = point.getValues();
		double totalSum = 0;
		float startAngle = 0;
		float[] edgePoint = new float[2];

		// Values are summed over every entry while wedges are built per name, so values must hold
		// at least as many entries as there are names.
		for (int i = 0; i < values.length; i++)
			totalSum += values[i];

		for (int i = 0; i < paths.length; i++) {
			paths[i] = new Path();
			float arcAngle = toDegrees(values[i], totalSum);

			// In Android's clockwise, y-down angles 270 is twelve o'clock, so rotation 0 starts
			// the first wedge at the top and rotation 30 starts it at 300.
			if (i == 0) {
				paths[i].moveTo(centralPointX, centralPointY);
				edgePoint = pointOnCircle(centralPointX, centralPointY,
						radius, (angle + 270) % 360);
				startAngle = ((angle + 270) % 360);
				paths[i].lineTo(edgePoint[0], edgePoint[1]);
			} else {
				// Later wedges begin at the edge point where the previous wedge ended.
				paths[i].moveTo(centralPointX, centralPointY);
				paths[i].lineTo(edgePoint[0], edgePoint[1]);
			}
			// The arc follows frameRect's oval clockwise from startAngle by arcAngle, and the path
			// then closes back to the centre.
			paths[i].arcTo(frameRect, startAngle, arcAngle);
			paths[i].lineTo(centralPointX, centralPointY);

			// The wedge is pushed out along its middle angle; for example start 270 and arc 90
			// give 315.
			transformPath(point.findPoint(i), paths[i], radius,
					(arcAngle / 2 + startAngle) % 360f, explosion);

			// Wrapping at 360 keeps angles inside the range pointOnCircle and offsetVector handle.
			startAngle = (startAngle + arcAngle) % 360f;
			edgePoint = pointOnCircle(centralPointX, centralPointY, radius,
					startAngle);

		}
		return paths;
	}

	private float[] pointOnCircle(float system_x, float system_y, float radius,
			float angle) {

		float[] point = new float[2];

		// The quadrant split equals (x + r cos a, y + r sin a) in screen coordinates; angle 270
		// gives (x, y - r), and angles outside 0 to 360 leave both coordinates at 0.
		if (0 <= angle && angle < 90) {
			point[0] = (float) (system_x + radius * Math.cos(Math
				.toRadians(angle)));
			point[1] = (float) (system_y + radius * Math.sin(Math
				.toRadians(angle)));
		} else if (90 <= angle && angle < 180) {
			point[0] = (float) (system_x - radius * Math.cos(Math
				.toRadians(180 - angle)));
			point[1] = (float) (system_y + radius * Math.sin(Math
				.toRadians(180 - angle)));
		} else if (180 <= angle && angle < 270) {
			point[0] = (float) (system_x - radius * Math.cos(Math
				.toRadians(angle - 180)));
			point[1] = (float) (system_y - radius * Math.sin(Math
				.toRadians(angle - 180)));
		} else if (270 <= angle && angle <= 360) {
			point[0] = (float) (system_x + radius * Math.cos(Math
				.toRadians(360 - angle)));
			point[1] = (float) (system_y - radius * Math.sin(Math
				.toRadians(360 - angle)));
		}

		return point;

	}

	private float toDegrees(double percent, double total) {
		// A value's share of the total as degrees; 25 of 100 gives 90.
		float angle = (float) (percent / total * 360.0);

		return angle;
	}

	private Matrix createArcMatrix(float angle, float length, float factor) {
		Matrix matrix = new Matrix();

		float[] vector = offsetVector(angle, length);
		float distX = vector[0];
		float distY = vector[1];

		// Scales about the frame centre first and then shifts, so the shift itself is not scaled.
		matrix.setScale(factor, factor, (frameRect.left + frameRect.right) / 2,
				(frameRect.top + frameRect.bottom) / 2);
		matrix.postTranslate(distX, distY);

		return matrix;
	}

	private float[] offsetVector(float angle, float magnitude) {
		float[] vec = new float[2];

		// Same quadrant split as pointOnCircle without an origin, giving (m cos a, m sin a), and
		// zero outside 0 to 360.
		if (0 <= angle && angle < 90) {
			vec[0] = (float) (magnitude * Math.cos(Math.toRadians(angle)));
			vec[1] = (float) (magnitude * Math.sin(Math.toRadians(angle)));
		} else if (90 <= angle && angle < 180) {
			vec[0] = -(float) (magnitude * Math
				.cos(Math.toRadians(180 - angle)));
			vec[1] = (float) (magnitude * Math.sin(Math
				.toRadians(180 - angle)));
		} else if (180 <= angle && angle < 270) {
			vec[0] = -(float) (magnitude * Math
				.cos(Math.toRadians(angle - 180)));
			vec[1] = -(float) (magnitude * Math.sin(Math
				.toRadians(angle - 180)));
		} else if (270 <= angle && angle <= 360) {
			vec[0] = (float) (magnitude * Math
				.cos(Math.toRadians(360 - angle)));
			vec[1] = -(float) (magnitude * Math.sin(Math
				.toRadians(360 - angle)));
		}

		return vec;
	}

	private void transformPath(BulletSpec point, Path path, float radius,
			float midAngle, int level) {

		float mag;
		// A point's own level sets the shift as a percent of the radius, otherwise the explosion
		// passed in as level does; the scale always comes from level, so explosion 20 with radius
		// 160 gives a 32-pixel shift and a 0.8 scale.
		if (point != null) {
			mag = (point.getLevel() / 100f) * radius;
		} else {
			mag = (level / 100f) * radius;
		}

		Matrix matrix = createArcMatrix(midAngle, mag, 1 - (level / 100f));
		path.transform(matrix);
	}
}
