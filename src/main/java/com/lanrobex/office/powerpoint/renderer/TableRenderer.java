/*
 * Lays out the text of a table through a TableGrid. prepareTableRows first adds one
 * ParagraphLayout per cell, each with a placeholder line, and closes every row. layoutTable then
 * walks the text row by row: it loads each row's height and each cell's margins and width, and
 * replaces a cell's placeholder with real lines through layoutCell, layoutParagraphs and the
 * shared ParagraphLayouter. Every size taken from the text is converted to pixels and multiplied
 * by scaleX or scaleY, so both must be set before layoutTable runs.
 */
package com.lanrobex.office.powerpoint.renderer;

import com.lanrobex.office.powerpoint.drawing2.ColorScheme;
import com.lanrobex.office.powerpoint.shape.ChartSeriesModel;
import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.shape.TextSource;
import com.lanrobex.office.powerpoint.shape.TextStore;
import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.model.textstyle.PropertyResolver;
import com.lanrobex.office.powerpoint.model.textstyle.RowHeight;
import com.lanrobex.office.powerpoint.model.textstyle.ShapeCoreProperties;
import com.lanrobex.office.powerpoint.model.textstyle.ShapeRecord;
import com.lanrobex.office.powerpoint.model.textstyle.TableCellStyle;
import com.lanrobex.office.powerpoint.source.IntHolder;
import com.lanrobex.office.powerpoint.view.IntRange;
import com.lanrobex.office.powerpoint.view.layout.BlockLayout;
import com.lanrobex.office.powerpoint.view.layout.ParagraphLayout;
import com.lanrobex.office.powerpoint.view.layout.LayoutNode;
import com.lanrobex.office.powerpoint.view.layout.LineMetrics;
import com.lanrobex.office.powerpoint.view.layout.TableGrid;
import com.lanrobex.office.powerpoint.view.measure.RenderContext;

public class TableRenderer extends Renderer {

	private ParagraphLayouter paragraphLayouter;
	private RenderContext measurer;
	/**
	 * Passed as the width limit when layout lays out the whole text.
	 */
	private int rowCount;
	/**
	 * Multipliers applied after pixel conversion: scaleX to widths and left and right margins,
	 * scaleY to row heights and top and bottom margins. Both are zero until set.
	 */
	private double scaleX;
	private double scaleY;

	public TableRenderer(RenderContext measurer, TextSource context) {
		super(context);
		this.measurer = measurer;
		this.paragraphLayouter = new ParagraphLayouter(this.measurer);
	}

	@Override
	public void reset() {

	}

	@Override
	public IntRange createView(int start, int end, int viewSize) {
		return null;
	}

	@Override
	public void layout(LayoutNode parent, ColorScheme colors, PropertyResolver context) {
		// Lays out all text as plain paragraphs, from index 0 through the last character.
		layoutParagraphs(parent, colors, context, 0, ((TextStore) getContext()).getLength() - 1,
				rowCount);
	}

	/**
	 * Lays out every paragraph touching start through last into parent, with positions relative to
	 * start, so lines for a cell are placed from the cell's own beginning.
	 */
	private void layoutParagraphs(LayoutNode parent, ColorScheme colors, PropertyResolver context,
			int globalRendererStart, int last, int maxWidth) {
		int start, len;
		for (int i = globalRendererStart; i <= last; i += len) {
			start = findParagraphStart(i);
			len = getContext().findEnd(start, PropertyGroup.ParagraphProperties);
			paragraphLayouter.layoutParagraph(parent, colors, context, getContext(), globalRendererStart,
					start, len, maxWidth);
		}
	}

	/**
	 * Lays out the grid row by row; i is the text index of the current cell and advances by each
	 * cell's length, including skipped cells.
	 */
	public void layoutTable(TableGrid grid, ColorScheme colors, PropertyResolver context,
			ShapeCoreProperties core, ShapeRecord type) {

		prepareTableRows(grid, core, type);
		int start = 0;
		int len = getContext().findEnd(start, PropertyGroup.TableProperties);
		int end = start + len;

		grid.getWidth();
		grid.getHeight();

		IntHolder startCol = new IntHolder(), endCol = new IntHolder();

		RowHeight h = new RowHeight();

		int i = 0;

		while (i < end) {
			h.load((ChartSeriesModel) getContext(), i);
			// Row height in pixels, scaled vertically.
			int rowY = (int) (measurer.toPixels(h.getRowHeight()) * scaleY);
			grid.expandRange(grid.rowIteratorAt(i), startCol, endCol);

			TableGrid.CellCursor cells = grid.newCursor(startCol.value);
			cells.peek();
			// The row of the first cell; the inner loop stays on this row and stops once the
			// cursor moves past it or runs out.
			int maxRows = grid.rowOfCursor(cells);
			int row;

			do {
				// Used as the cell's column index, compared below with the start column of a
				// merged span.
				int width = cells.nextIndex();
				ParagraphLayout metrics = (ParagraphLayout) cells.peek();
				int cellLength = getContext().findEnd(i, PropertyGroup.TableCellProperties);
				int endOfCell = i + cellLength - 1;

				// A merged cell is laid out only at its starting column; the cells it covers are
				// skipped, though their text is still stepped over.
				if (!metrics.isInSpan() || metrics.getSpanStart() == width) {
					TableCellStyle style = new TableCellStyle(core, type);
					style.load((TableTextStore) getContext(), i);

					metrics.setMarginLeft((float) (measurer.toPixels(style.getMarginLeft()) * scaleX));
					metrics.setMarginRight((float) (measurer.toPixels(style.getMarginRight()) * scaleX));
					metrics.setMarginTop((float) (measurer.toPixels(style.getMarginTop()) * scaleY));
					metrics.setMarginBottom((float) (measurer.toPixels(style.getMarginBottom()) * scaleY));

					layoutCell(metrics, i, endOfCell,
							(int) (measurer.toPixels(style.getCellWidth()) * scaleX), colors, context);
				}
				i += cellLength;
				cells.next2();
				row = cells.hasNext() ? grid.rowOfCursor(cells) : -1;
			} while (row == maxRows);
			// After all cells of the row, the row is given its minimum height and its width is
			// recomputed.
			grid.ensureRowExtent(maxRows, rowY);
			grid.computeRowWidth(maxRows);
		}
	}

	private void layoutCell(ParagraphLayout metrics, int start, int last, int maxWidth,
			ColorScheme colors, PropertyResolver context) {
		// Removes the placeholder line added by prepareTableRows before the real lines are
		// inserted from offset 0.
		BlockLayout.BlockIterator blocks = metrics.seekLength(0);
		blocks.peek();
		blocks.remove();
		layoutParagraphs(metrics, colors, context, start, last, maxWidth);
	}

	/**
	 * Creates one ParagraphLayout per cell, each holding a single placeholder line spanning the cell's
	 * text, and closes each row with splitRow.
	 */
	private void prepareTableRows(TableGrid grid, ShapeCoreProperties core, ShapeRecord type) {
		boolean needsLayout = false;
		int end = getContext().findEnd(0, PropertyGroup.TableProperties);
		int start = 0;
		TableCellStyle style = new TableCellStyle(core, type);
		while (start < end) {
			int rowEnd = start + getContext().findEnd(start, PropertyGroup.TableRowProperties);
			int len;

			for (; start < rowEnd; start += len) {
				ParagraphLayout cell = new ParagraphLayout();
				len = getContext().findEnd(start, PropertyGroup.TableCellProperties);
				// One cell run with property 503 is enough to trigger merge assignment after all
				// rows are built.
				if (!needsLayout && ((TableTextStore) getContext())
						.getRunAt(start, PropertyGroup.TableCellProperties).findProperty(503) != null) {
					needsLayout = true;
				}
				style.load((TableTextStore) getContext(), start);
				cell.setExplicitWidth((int) (measurer.toPixels(style.getCellWidth()) * scaleX));
				BlockLayout.BlockIterator blocks = cell.seekLength(0);
				LineMetrics line = new LineMetrics();
				// The placeholder covers the whole cell text, so the grid's text offsets line up
				// before real layout.
				line.setLength(len);
				blocks.insert(line);
				grid.addCell(cell);
			}
			grid.splitRow();
		}

		// Merge spans are assigned only when some cell had property 503.
		if (needsLayout) {
			grid.assignMerges(0, 1, (TableTextStore) getContext());
		}
	}

	/**
	 * @param rowCount
	 *            the rowCount to set
	 */
	public void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	/**
	 * @return the rowCount
	 */
	public int getRowCount() {
		return rowCount;
	}

	/**
	 * @param scaleX
	 *            the scaleX to set
	 */
	public void setScaleX(double scaleX) {
		this.scaleX = scaleX;
	}

	/**
	 * @return the scaleX
	 */
	public double getScaleX() {
		return scaleX;
	}

	/**
	 * @param scaleY
	 *            the scaleY to set
	 */
	public void setScaleY(double scaleY) {
		this.scaleY = scaleY;
	}

	/**
	 * @return the scaleY
	 */
	public double getScaleY() {
		return scaleY;
	}

}
