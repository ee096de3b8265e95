/*
 * Draws a table grid onto an Android canvas cell by cell. drawTable walks the rows from the first,
 * keeping a running x and y. For each visible cell it loads that cell's style, fills and borders
 * it through drawCell, then draws its paragraphs. A merged cell is drawn once, at the height of
 * all the rows it covers, and covered cells only advance x. drawCell paints the fill with
 * CellFillRenderer, then strokes each enabled side and diagonal with one paint that drawBorder
 * reconfigures before each stroke.
 */
package com.lanrobex.office.powerpoint.view.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.drawing2.Rect2;
import com.lanrobex.office.powerpoint.shape.ChartSeriesModel;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.PropertyValue;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.property.TextProperties2;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyChain;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;
import com.lanrobex.office.powerpoint.model.textstyle.ShapeCoreProperties;
import com.lanrobex.office.powerpoint.model.textstyle.ShapeRecord;
import com.lanrobex.office.powerpoint.model.textstyle.TableCellStyle;
import com.lanrobex.office.powerpoint.source.IntHolder;
import com.lanrobex.office.powerpoint.view.layout.LayoutNode;
import com.lanrobex.office.powerpoint.view.layout.ParagraphLayout;
import com.lanrobex.office.powerpoint.view.layout.TableGrid;
import com.lanrobex.office.powerpoint.view.layout.TableGrid.CellCursor;
import com.lanrobex.office.powerpoint.view.draw.CellBorderRenderer;
import com.lanrobex.office.powerpoint.view.draw.CellFillRenderer;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class TableBorderRenderer extends TextRenderer<ChartSeriesModel> {

	private PPTContext context;

	public TableBorderRenderer(Rect2 shapeBounds, RenderContext rc,
			PPTContext context, LayoutNode layout, ChartSeriesModel chartInstance,
			ColorScheme scheme, PropertyResolver resolver) {
		super(shapeBounds, rc, layout,
				chartInstance, scheme, resolver);
		this.context = context;
	}

	public void drawTable(TableGrid grid, Canvas canvas,
			ShapeCoreProperties shapeStyle, ShapeRecord clientTextBox) {
		// drawCell paints on this field rather than on a parameter, so the field must be set
		// before any cell is drawn.
		this.canvas = canvas;
		CellCursor cursor = grid.rowIteratorAt(0);
		int y = 0;
		IntHolder bottomCorner = new IntHolder();
		IntHolder topCorner = new IntHolder();
		TableCellStyle tableStyle = new TableCellStyle(shapeStyle, clientTextBox);
		while (cursor.hasNext()) {
			// Refills the two holders with the current row's corner cell indices; only
			// bottomCorner bounds the inner loop.
			grid.rowRange(cursor, topCorner, bottomCorner);
			int cellIndex = cursor.nextIndex();
			int index = grid.rowOfCursor(cursor);
			int x = 0;
			// bottomCorner from rowRange marks the last cell index of the current row, so this
			// loop stays within one row.
			while (cellIndex <= bottomCorner.value) {
				ParagraphLayout frame = (ParagraphLayout) cursor.next2();
				// Loads this cell's values into the one TableCellStyle shared by every cell, so
				// its getters must be read before the next load.
				tableStyle.load(source, cursor.getLength());
				// The frame is stored in the shared field before drawCell and drawParagraphs run
				// for this cell.
				this.frame = frame;
				int drawX = x;
				int drawY = y;
				if (!frame.isInSpan()) {
					// An unmerged cell uses its explicit width and the row's extent as its height,
					// and x then advances by getWidth.
					drawCell(drawX, drawY, frame.getExplicitWidth(),
							grid.getRowExtent(index), tableStyle.getBackground(), tableStyle.getLeftBorder(),
							tableStyle.getRightBorder(), tableStyle.getTopBorder(), tableStyle.getBottomBorder(),
							tableStyle.getDiagonalDown(), tableStyle.getDiagonalUp());
					drawParagraphs(drawX, drawY, cursor.getLength(), canvas);
					x += frame.getWidth();
				} else if (frame.getSpanStart() == cellIndex) {
					// A merged cell is drawn once, from its first cell, over all the rows it spans
					int lastCellTopCornerRow = grid.rowIndexOf(frame
							.getSpanStart());
					int lastCellBottomCornerRow = grid.rowIndexOf(frame
							.getSpanEnd());
					// Sums the extents of every row from the span's first cell to its last,
					// inclusive. A span over rows with extents 40 and 30 gives a height of 70.
					int dy = 0;
					int r = lastCellTopCornerRow;
					while (r <= lastCellBottomCornerRow) {
						dy += grid.getRowExtent(r);
						r++;
					}
					drawCell(drawX, drawY, frame.getWidth(), dy,
							tableStyle.getBackground(), tableStyle.getLeftBorder(), tableStyle.getRightBorder(),
							tableStyle.getTopBorder(), tableStyle.getBottomBorder(), tableStyle.getDiagonalDown(),
							tableStyle.getDiagonalUp());
					drawParagraphs(drawX, drawY, cursor.getLength(), canvas);
					x += frame.getWidth();
				} else {
					// A cell covered by a merge draws nothing but still moves x by the width of
					// the merge's first cell, so later cells in the row keep their positions.
					x += grid.getCellAt(frame.getSpanStart()).getWidth();
				}
				cellIndex = cursor.nextIndex();
			}
			y += grid.getRowExtent(index);
		}
	}

	/**
	 * All six border arguments must be non-null because each is dereferenced. A null value inside
	 * one of them only skips that edge.
	 */
	private void drawCell(int x, int y, int width, int height, PropertyValue2 fill,
			PropertyValue<TextProperties2> left, PropertyValue<TextProperties2> right,
			PropertyValue<TextProperties2> top, PropertyValue<TextProperties2> bottom,
			PropertyValue<TextProperties2> diagonalDown, PropertyValue<TextProperties2> diagonalUp) {
		Paint drawPaint = new Paint();
		Rect drawRect = new Rect(x, y, x + width, y + height);

		CellFillRenderer fillRenderer = new CellFillRenderer();
		// The fill is sized to the cell rectangle and drawn before any border, so the strokes land
		// on top of it.
		fillRenderer.applyFill(drawPaint, fill, lineInfo, drawRect.width(),
				drawRect.height(), context, layout);
		canvas.drawRect(drawRect, drawPaint);

		TextProperties2 leftBorder, topBorder, rightBorder, bottomBorder, topLeftBorder, topRightBorder;
		leftBorder = left.getValue();
		topBorder = top.getValue();
		rightBorder = right.getValue();
		bottomBorder = bottom.getValue();
		topLeftBorder = diagonalDown.getValue();
		topRightBorder = diagonalUp.getValue();

		Paint borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStyle(Paint.Style.STROKE);
		Measure border;
		PropertyValue2 paint;
		// An edge is stroked only when its properties exist, carry a Measure under key 1801, and
		// have a paint under key 1804 that is not NoFill; a missing paint still passes. The same
		// test repeats for every edge.
		if (leftBorder != null) {
			border = (Measure) leftBorder.getProperty(1801);
			paint = (PropertyValue2) leftBorder.getProperty(1804);
			if (border != null && !PropertyValue2.NoFill.class.isInstance(paint)) {
				drawBorder(borderPaint, leftBorder, width, height);
				canvas.drawLine(x, y, x, y + height, borderPaint);
			}
		}

		if (topBorder != null) {
			border = (Measure) topBorder.getProperty(1801);
			paint = (PropertyValue2) topBorder.getProperty(1804);
			if (border != null && !PropertyValue2.NoFill.class.isInstance(paint)) {
				drawBorder(borderPaint, topBorder, width, height);
				canvas.drawLine(x, y, x + width, y, borderPaint);
			}
		}

		if (rightBorder != null) {
			border = (Measure) rightBorder.getProperty(1801);
			paint = (PropertyValue2) rightBorder.getProperty(1804);
			if (border != null && !PropertyValue2.NoFill.class.isInstance(paint)) {
				drawBorder(borderPaint, rightBorder, width, height);
				canvas.drawLine(x + width, y, x + width, y + height, borderPaint);
			}
		}

		if (bottomBorder != null) {
			border = (Measure) bottomBorder.getProperty(1801);
			paint = (PropertyValue2) bottomBorder.getProperty(1804);
			if (border != null && !PropertyValue2.NoFill.class.isInstance(paint)) {
				drawBorder(borderPaint, bottomBorder, width, height);
				canvas.drawLine(x, y + height, x + width, y + height,
						borderPaint);
			}
		}

		// diagonalDown runs from the top-left corner to the bottom-right, and diagonalUp below
		// runs from the top-right to the bottom-left.
		if (topLeftBorder != null) {
			border = (Measure) topLeftBorder.getProperty(1801);
			paint = (PropertyValue2) topLeftBorder.getProperty(1804);
			if (border != null && !PropertyValue2.NoFill.class.isInstance(paint)) {
				drawBorder(borderPaint, topLeftBorder, width, height);
				canvas.drawLine(x, y, x + width, y + height, borderPaint);
			}
		}

		if (topRightBorder != null) {
			border = (Measure) topRightBorder.getProperty(1801);
			paint = (PropertyValue2) topRightBorder.getProperty(1804);
			if (border != null && !PropertyValue2.NoFill.class.isInstance(paint)) {
				drawBorder(borderPaint, topRightBorder, width, height);
				canvas.drawLine(x + width, y, x, y + height, borderPaint);
			}
		}

		// Leaves the shared document field holding this cell's bounds, so after drawTable it holds
		// the bounds of the last cell drawn.
		document = new Rect2(x, y, x + width, y + height);
	}
	
	/**
	 * Reconfigures the shared stroke paint for one edge by wrapping its properties in a
	 * PropertyChain for CellBorderRenderer. The region passed is the whole cell's width and height
	 * rather than the edge's length.
	 */
	private void drawBorder(Paint output, TextProperties2 border, float regionWidth, float regionHeight) {
		PropertyChain properties = new PropertyChain(border);
		CellBorderRenderer borderRenderer = new CellBorderRenderer();
		borderRenderer.applyStrokeProperties(output, properties, lineInfo, regionWidth, regionHeight, layout);
	}
}
