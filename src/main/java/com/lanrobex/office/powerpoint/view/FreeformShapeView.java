/*
 * Draws the ink strokes stored on an ObjectShape as polylines stretched to fill the view box. The
 * constructor walks the ink's trace groups depth first and then its top-level traces. For each
 * trace it appends the point text to ids and the brush reference to styleKeys, and caches the
 * matching Brush in styles. buildPaths then parses every id into a point list plus its bounding
 * Rect, and draw reuses these lists on each call to fit the union of all bounds to the view.
 */
package com.lanrobex.office.powerpoint.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.data.value.FormulaParser;
import com.lanrobex.office.powerpoint.data.value.IntegerLiteral;
import com.lanrobex.office.powerpoint.data.value.ParseException2;
import com.lanrobex.office.powerpoint.drawingml.base.inkml.Brush;
import com.lanrobex.office.powerpoint.drawingml.base.inkml.BrushProperty;
import com.lanrobex.office.powerpoint.drawingml.base.inkml.Definitions;
import com.lanrobex.office.powerpoint.drawingml.base.inkml.Ink;
import com.lanrobex.office.powerpoint.drawingml.base.inkml.Trace;
import com.lanrobex.office.powerpoint.drawingml.base.inkml.TraceGroup;
import com.lanrobex.office.powerpoint.document.ShapeBase;
import com.lanrobex.office.powerpoint.shape.ObjectShape;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FreeformShapeView extends BaseView<ObjectShape> {

	List<String> ids = new ArrayList<String>();

	List<List<Point>> paths = new ArrayList<List<Point>>();

	List<String> styleKeys = new ArrayList<String>();

	Map<String, Brush> styles = new HashMap<String, Brush>();

	List<Rect> bounds = new ArrayList<Rect>();

	public FreeformShapeView(RenderContext viewContext, ShapeBase slide, ObjectShape shape, ScaleSource scaler) {
		super(viewContext, slide, shape, scaler);

		// parse the style

		if (shape.getStyle() != null) {
			Ink ink = shape.getStyle();
			// Grouped traces are collected before the top-level traces, so their strokes are drawn
			// first and end up underneath.
			collectStyles(ink.traceGroups);

			List<Trace> traces = ink.traces;
			if (traces.size() > 0) {
				Iterator<Trace> iter = traces.iterator();
				while (iter.hasNext()) {
					Trace trace = iter.next();
					ids.add(trace.text);
					styleKeys.add(trace.brushRef);
					Brush style = findStyle(trace.brushRef);
					styles.put(trace.brushRef, style);
				}
			}
		}
		// Runs after collection because it only reads ids; a shape with no ink style leaves ids
		// empty, and nothing is drawn.
		buildPaths();
	}

	/**
	 * 拷贝给定视图的属性
	 *
	 * @param view 参考视图
	 */
	@Override
	public void copyFrom(BaseView<?> view) {
		super.copyFrom(view);
		onChanged();
	}

	/**
	 * 重置图形
	 */
	@Override
	public void resetShape() {
		super.resetShape();
		onChanged();
	}

	@Override
	public void refresh() {
		super.refresh();
	}

	/**
	 * 绘制墨迹笔画
	 *
	 * @param canvas 画布
	 */

	Paint paint2 = new Paint();

	@Override
	public void draw(Canvas canvas) {
		paint2.setColor(Color.RED);
		paint2.setAntiAlias(true);
		super.draw(canvas);

		// Needs at least one parsed path and one Rect per path, because both lists are read by the
		// same index below.
		if (paths.size() > 0 && paths.size() == bounds.size()) {
			Rect rect = unionBounds();
			// A union with zero width or height would divide by zero in the scale below, so such
			// ink is skipped.
			if (rect.width() > 0 && rect.height() > 0) {
				Matrix mat = new Matrix();
				mat.postTranslate(-rect.left, -rect.top);
				// Maps the union box onto the view box: for bounds from 100 to 300 across and a
				// view width of 50, points shift by -100 and scale by 0.25, so 300 lands at 50.
				mat.postScale(getWidth() / rect.width(), getHeight() / rect.height());
				canvas.concat(mat);

				for (int i = 0; i != paths.size(); i++) {
					List<Point> points = paths.get(i);
					Point first = points.get(0);
					Path path = new Path();
					path.moveTo(first.x, first.y);
					for (int j = 1; j < points.size(); j++) {
						Point point = points.get(j);
						path.lineTo(point.x, point.y);
					}

					// The brush is looked up through the key at the same index i as the path; a
					// null brush gives the default stroke.
					applyStyle(styles.get(styleKeys.get(i)), paint2);
					canvas.drawPath(path, paint2);
				}
			}
		}

	}

	private void applyStyle(Brush brush, Paint paint) {
		// The shared paint is reset for each path, so one brush's colour or width never carries
		// into the next stroke.
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setColor(Color.RED);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);

		if (brush == null) {
			return;
		}
		for (BrushProperty property : brush.brushProperties) {
			if ("color".equals(property.name)) {
				paint.setColor(parseColor(property.value));
			} else if ("width".equals(property.name)) {
				String width = property.value;
				// Only widths given in cm change the stroke width; other units keep the width left
				// by reset.
				if ("cm".equals(property.units)) {
					float number = Float.valueOf(width);
					int value = (int) (number * 100 * 360000);
					Measure measure = Measure.of(2, value);
					paint.setStrokeWidth(getViewContext().toScaledPixels(measure.getValue()));
				}
			}
		}
	}

	private int parseColor(String string) {
		// Reads six hex digits after # as red, green and blue pairs, so #FF8000 gives
		// rgb(255,128,0). Any other form becomes red, and fewer than six digits makes substring
		// throw.
		if (string.startsWith("#")) {
			String hex = string.substring(1);

			String red = hex.substring(0, 2);
			String green = hex.substring(2, 4);
			String blue = hex.substring(4, 6);

			return Color.rgb(Integer.valueOf(red, 16), Integer.valueOf(green, 16), Integer.valueOf(blue, 16));
		}
		return Color.RED;
	}

	private Brush findStyle(String ref) {
		if (getShape().getStyle() != null) {
			List<Definitions> defaultStyle = getShape().getStyle().definitions;
			for (Definitions definitions : defaultStyle) {
				List<Brush> brushes = definitions.brushes;
				for (Brush brush : brushes) {
					// The reference drops its first character before comparing, so #br1 matches a
					// brush with id br1; the first match across all definitions wins, and no match
					// returns null.
					if (brush.id.equals(ref.substring(1))) {
						return brush;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Recursion covers any nesting depth, adding each group's child groups before that group's own
	 * traces.
	 */
	private void collectStyles(List<TraceGroup> traceGroups) {
		if (traceGroups.size() > 0) {
			Iterator<TraceGroup> group = traceGroups.iterator();
			while (group.hasNext()) {
				TraceGroup traceGroup = group.next();
				List<TraceGroup> nestedGroups = traceGroup.traceGroups;
				if (nestedGroups.size() > 0) {
					collectStyles(nestedGroups);
				}
				List<Trace> traces = traceGroup.traces;
				if (traces.size() > 0) {
					Iterator<Trace> iter = traces.iterator();
					while (iter.hasNext()) {
						Trace trace = iter.next();
						ids.add(trace.text);
						styleKeys.add(trace.brushRef);
						Brush style = findStyle(trace.brushRef);
						styles.put(trace.brushRef, style);
					}
				}
			}
		}
	}

	private Rect unionBounds() {
		Rect rect = new Rect();
		for (int i = 0; i != bounds.size(); i++) {
			Rect tmp = bounds.get(i);
			// The first Rect is copied rather than merged with the empty starting Rect, which
			// would pull the union toward 0,0.
			if (i == 0) {
				rect.set(tmp);
			} else {
				if (tmp.left < rect.left) {
					rect.left = tmp.left;
				}
				if (tmp.right > rect.right) {
					rect.right = tmp.right;
				}
				if (tmp.top < rect.top) {
					rect.top = tmp.top;
				}
				if (tmp.bottom > rect.bottom) {
					rect.bottom = tmp.bottom;
				}
			}
		}
		return rect;
	}

	private void buildPaths() {
		// parse the list of points

		if (ids.size() > 0) {
			Iterator<String> iter = ids.iterator();
			while (iter.hasNext()) {
				Rect rect = new Rect();
				List<Point> points = new ArrayList<Point>();
				String val = iter.next();
				ByteArrayInputStream in = new ByteArrayInputStream(val.getBytes());
				FormulaParser parser2 = new FormulaParser(in);
				try {
					// Each element of the parsed list is itself a list whose first two entries are
					// IntegerLiterals for x and y.
					List vector = parser2.parseFormula();
					int x = 0, y = 0, sx = 0, sy = 0;
					for (int i = 0; i < vector.size(); i++) {
						List element = (List) vector.get(i);
						IntegerLiteral xPar = (IntegerLiteral) element.get(0);
						IntegerLiteral yPar = (IntegerLiteral) element.get(1);
						Integer xRef = xPar.getValue();
						Integer yRef = yPar.getValue();
						if (i == 0) {
							x = xRef.intValue();
							y = yRef.intValue();
							// The first pair is an absolute start point and seeds a zero-size
							// bounding box.
							rect.set(x, y, x, y);
						} else {
							// later points add up the accumulated differences
							sx += xRef.intValue();
							sy += yRef.intValue();
							x += sx;
							y += sy;

							// An else-if is enough because the box already holds the previous
							// point, so one x cannot be both left and right of it.
							if (x < rect.left) {
								rect.left = x;
							} else if (x > rect.right) {
								rect.right = x;
							}
							if (y < rect.top) {
								rect.top = y;
							} else if (y > rect.bottom) {
								rect.bottom = y;
							}
						}
						points.add(new Point(x, y));
					}
					bounds.add(rect);
					paths.add(points);
				} catch (ParseException2 e) {
					// A trace that fails to parse adds neither points nor bounds, so paths and
					// bounds stay the same size.
					e.printStackTrace();
				}
			}
		}
	}

}
