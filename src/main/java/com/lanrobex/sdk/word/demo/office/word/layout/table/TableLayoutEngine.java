package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox.CellCursor;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableCellBox;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.model.Rect2;
import com.lanrobex.sdk.word.demo.office.word.model.Span;
import com.lanrobex.sdk.word.demo.office.word.util.TableCellWidths;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout engine for document content.  Text is passed to a line layout,
 * tables are laid out cell by cell, with the cell widths computed from
 * the table properties and aligned between neighbouring rows.
 */
public class TableLayoutEngine extends ContentLayout
{
	/**
	 * The width used for cells without a usable width of their own.
	 */
	private static final int MIN_CELL_WIDTH = 400;
	
	protected CanvasDrawer table;

	/**
	 * The available width in display units.
	 */
	protected int width;

	/**
	 * The available width converted by the drawer.
	 */
	protected int scaledWidth;

	/**
	 * The piece table being laid out.
	 */
	private PieceTable pieceTable;

	int[] cellPositions = new int[64];
	int[] cellWidths = new int[64];
	
	volatile boolean cancelled;

	/**
	 * This layout service is used to layout any textual content
	 * of the cells.
	 */
	LineLayout columnSolver = new LineLayout();

	Rect2 cellMargins = new Rect2();

	List<BoxIterator> tableStack = new ArrayList<BoxIterator>();

	private static final int MAX_CELLS_PER_PASS = 2048;

	@Override
	public void refresh()
	{
		cancelled = true;
	}

	/**
	 * Given the table and its box model, compute the widths of the cells
	 * according to the available width.  Fixed widths are scaled down when
	 * the first row is wider than the table, cells without a width share
	 * the remaining space, and cell edges are aligned between rows.
	 */
	private int[] computeColumnWidths(TableBox box, int offset, int depth, int actualWidth)
	{
		LayoutContext ctx = getContext();
		int cellCount = box.cellCount();
		int[] colWidths = new int[cellCount];
		// Property key 1000 is the table width; a null result means no table-wide width, so the
		// scaling pass below is skipped.
		WidthValue tableWidth = (WidthValue) ctx.getTreeNodeAt(offset, depth, PropertyKind.tableProperties).getProperty(1000);
		int tableW = table.toTenthPoints((float) actualWidth);
		CellCursor cell = box.cursorAt2(0);

		// Scale applied to the fixed widths when the first row does not fit.
		double scale = 1.0;
		// Only a table width of type 1 triggers scaling, and only the first row is measured to
		// find the scale factor.
		if (tableWidth != null && tableWidth.getType() == 1)
		{
			CellCursor cc = (CellCursor) cell.duplicate();
			int colCount = box.columnCells[0].length;
			int tw = 0;
			for (int i = 0; i < colCount; i++)
			{
				cc.nextCell();
				int cellW = TableCellWidths.computeCellWidth(TableCellWidths.getCellProperties(ctx, cc.crossOffset() + offset, depth), tableWidth, tableW);
				if (cellW < 0)
				{
					// A negative width means the cell has no usable width, so MIN_CELL_WIDTH
					// stands in for it when summing the first row.
					tw += MIN_CELL_WIDTH;
				}
				else
				{
					tw += cellW;
				}
			}
			if (tw > tableW)
			{
				// Example: a first row summing to 12000 in a 9000 wide table gives a scale of
				// 0.75, and every fixed width is then multiplied by it.
				scale = tableW * 1.0 / tw;
			}
		}

		// Measure the cells and find the widest row.
		int maxLen = 0;
		int rowStart = 0;
		int currentRow = 0;
		int idx = 0;
		while (cell.hasNext())
		{
			int row = box.columnOf(cell);
			// A new row id flushes the previous row: its fixed widths are scaled and summed to
			// find the widest row.
			if (row != currentRow)
			{
				int rowWidth = 0;
				for (; rowStart < idx; rowStart++)
				{
					if (colWidths[rowStart] < 0)
					{
						TableCellBox cellBox = box.getCell(rowStart);
						if (cellBox.hasCursor())
						{
							// A widthless cell covered by a merge takes the width of the cell
							// where the merge starts, and that width is added to the running
							// row total.
							colWidths[rowStart] = colWidths[cellBox.getCursorRowStart()];
							rowWidth += colWidths[rowStart];
						}
						else
						{
							// The fallback width is only added to the row total; the array slot
							// stays negative so the cell is treated as auto width later.
							rowWidth = (int) (rowWidth + MIN_CELL_WIDTH * scale);
						}
					}
					else
					{
						colWidths[rowStart] = (int) (colWidths[rowStart] * scale);
						rowWidth += colWidths[rowStart];
					}
				}
				if (rowWidth > maxLen)
				{
					maxLen = rowWidth;
				}
				rowStart = idx;
				currentRow = row;
			}
			cell.nextCell();
			colWidths[idx] = TableCellWidths.computeCellWidth(TableCellWidths.getCellProperties(ctx, cell.crossOffset() + offset, depth), tableWidth, tableW);
			idx++;
		}
		// The loop only flushes a row when the next one begins, so the last row is flushed here
		// with the same rules.
		int rowWidth = 0;
		for (; rowStart < idx; rowStart++)
		{
			if (colWidths[rowStart] < 0)
			{
				TableCellBox cellBox = box.getCell(rowStart);
				if (cellBox.hasCursor())
				{
					colWidths[rowStart] = colWidths[cellBox.getCursorRowStart()];
					rowWidth += colWidths[rowStart];
				}
				else
				{
					rowWidth = (int) (rowWidth + MIN_CELL_WIDTH * scale);
				}
			}
			else
			{
				colWidths[rowStart] = (int) (colWidths[rowStart] * scale);
				rowWidth += colWidths[rowStart];
			}
		}
		if (rowWidth > maxLen)
		{
			maxLen = rowWidth;
		}

		// Convert the widths and align the cell edges of each row with the previous row.
		int cellIndex = 0;
		int rowBegin = 0;
		int currentRowId = 0;
		int autoCount = 0;
		int fixedTotal = 0;
		// The offset buffers hold 64 entries, so a row with more than 64 cells would index past
		// their end.
		int[] prevOffsets = new int[64];
		int[] curOffsets = new int[64];
		int prevRowBegin = 0;
		while (cellIndex < cellCount)
		{
			int rowId = box.findColumn(cellIndex);
			int[] offsets;
			if (currentRowId != rowId)
			{
				int autoWidth = 0;
				if (autoCount > 0)
				{
					// Auto cells share what the fixed cells leave of the widest row. Example:
					// widest 9000, fixed 5000, two auto cells give 2000 each; a share below
					// MIN_CELL_WIDTH is raised to it.
					int share = (maxLen - fixedTotal) / autoCount;
					if (share < MIN_CELL_WIDTH)
					{
						share = MIN_CELL_WIDTH;
					}
					autoWidth = (int) table.fromTenthPoints(share);
				}
				int end;
				for (end = rowBegin; end < cellIndex; end++)
				{
					if (colWidths[end] >= 0)
					{
						colWidths[end] = (int) table.fromTenthPoints(colWidths[end]);
					}
					else
					{
						colWidths[end] = autoWidth;
					}
				}
				// The first row has no row above it, so edge alignment starts with the second row.
				if (currentRowId > 0)
				{
					int prevOffset = 0;
					int curOffset = 0;
					int prevSum = 0;
					int curSum = 0;
					int prevPos = 0;
					int curPos = 0;
					// The cursors walk both rows by cumulative width; when the offsets match but
					// the sums differ, the last cell taken from the current row is widened or
					// narrowed so that the edge lines up with the row above.
					while (prevPos < rowBegin - prevRowBegin || curPos < end - rowBegin)
					{
						if (prevOffset == curOffset)
						{
							if (prevSum == curSum)
							{
								prevOffset = prevOffsets[prevPos];
								curOffset = curOffsets[curPos];
								prevSum += colWidths[prevPos + prevRowBegin];
								curSum += colWidths[curPos + rowBegin];
								prevPos++;
								curPos++;
							}
							else if (prevSum > curSum)
							{
								int diff = prevSum - curSum;
								colWidths[curPos + rowBegin - 1] += diff;
								curSum += diff;
							}
							else
							{
								int diff = curSum - prevSum;
								colWidths[curPos + rowBegin - 1] -= diff;
								curSum -= diff;
							}
						}
						else if (prevSum > curSum)
						{
							curOffset = curOffsets[curPos];
							curSum += colWidths[curPos + rowBegin];
							curPos++;
						}
						else
						{
							prevOffset = prevOffsets[prevPos];
							prevSum += colWidths[prevPos + prevRowBegin];
							prevPos++;
						}
					}
					prevRowBegin = rowBegin;
				}
				rowBegin = cellIndex;
				fixedTotal = 0;
				// The two offset buffers are swapped around here and again below, so one holds the
				// previous row's running totals while the other fills with the current row's.
				offsets = prevOffsets;
				autoCount = 0;
			}
			else
			{
				offsets = curOffsets;
				curOffsets = prevOffsets;
			}
			if (colWidths[cellIndex] < 0)
			{
				autoCount++;
			}
			else
			{
				fixedTotal += colWidths[cellIndex];
			}
			// The running fixed total is stored per cell, giving the offset of each cell's right
			// edge within its row, counting fixed widths only.
			offsets[cellIndex - rowBegin] = fixedTotal;
			cellIndex++;
			currentRowId = rowId;
			prevOffsets = curOffsets;
			curOffsets = offsets;
		}
		// The final row is converted and aligned after the loop, with the same steps the loop
		// applies at each row change.
		int autoWidth = 0;
		if (autoCount > 0)
		{
			int share = (maxLen - fixedTotal) / autoCount;
			int clamped = share < MIN_CELL_WIDTH ? MIN_CELL_WIDTH : share;
			autoWidth = (int) table.fromTenthPoints(clamped);
		}
		int end;
		for (end = rowBegin; end < cellCount; end++)
		{
			if (colWidths[end] >= 0)
			{
				colWidths[end] = (int) table.fromTenthPoints(colWidths[end]);
			}
			else
			{
				colWidths[end] = autoWidth;
			}
		}
		int prevOffset = 0;
		int curOffset = 0;
		int prevSum = 0;
		int curSum = 0;
		int prevPos = 0;
		int curPos = 0;
		while (prevPos < rowBegin - prevRowBegin || curPos < end - rowBegin)
		{
			if (prevOffset == curOffset)
			{
				if (prevSum == curSum)
				{
					prevOffset = prevOffsets[prevPos];
					curOffset = curOffsets[curPos];
					prevSum += colWidths[prevPos + prevRowBegin];
					curSum += colWidths[curPos + rowBegin];
					prevPos++;
					curPos++;
				}
				else if (prevSum > curSum)
				{
					int diff = prevSum - curSum;
					colWidths[curPos + rowBegin - 1] += diff;
					curSum += diff;
				}
				else
				{
					int diff = curSum - prevSum;
					colWidths[curPos + rowBegin - 1] -= diff;
					curSum -= diff;
				}
			}
			else if (prevSum > curSum)
			{
				curOffset = curOffsets[curPos];
				curSum += colWidths[curPos + rowBegin];
				curPos++;
			}
			else
			{
				prevOffset = prevOffsets[prevPos];
				prevSum += colWidths[prevPos + prevRowBegin];
				prevPos++;
			}
		}

		// Fixed widths come back converted from tenth points by the drawer; auto cells get the
		// shared width.
		return colWidths;
	}

	/**
	 * @return the table
	 */
	public CanvasDrawer getTable()
	{
		return table;
	}

	/*
	 * Computes the width of a cell, records its end position within its row
	 * and returns the width in display units.
	 */
	private int computeCellWidth(TableBox box, int offset, Style style, TableCellBox cell, int col)
	{
		WidthValue tableWidth = (WidthValue) style.getProperty(1000);
		int cellWidth;
		int column;
		int depth = 1;

		cellWidth = TableCellWidths.computeCellWidth(TableCellWidths.getCellProperties(getContext(), col, depth), tableWidth, this.scaledWidth);

		column = cell.getIndex();
		if (box.isCellColumnStart(cell))
		{
			cellPositions[column] = cellWidth;
		}
		else
		{
			// Positions accumulate across the row, so cells of a row have to be processed left to
			// right.
			cellPositions[column] = cellPositions[column - 1] + cellWidth;
		}

		int i;
		if (cellWidth < 0)
		{
			// A cell without a usable width gets two thirds of the available width. Example: width
			// 900 gives 600.
			i = (this.width << 1) / 3;
		}
		else
		{
			i = (int) table.fromTenthPoints(cellWidth);
		}
		cellWidths[column] = i;
		return i;
	}

	/**
	 * Returns true unless the piece table reports the range as free.
	 */
	private boolean isNotExcluded(int aRun, int width)
	{
		return !(pieceTable.spans.isFree(aRun, width));
	}

	public void setTable(CanvasDrawer table)
	{
		this.table = table;
		// scaledWidth is derived from width through the drawer and is recomputed whenever either
		// of them changes.
		this.scaledWidth = table.toTenthPoints((float)width);
	}

	public void setWidth(int width)
	{
		this.width = width;
		if (this.table != null)
			this.scaledWidth = this.table.toTenthPoints((float)width);
	}

	/**
	 * Lays out content from the given offset forward up to the end bound,
	 * then backward from before the first laid out position down to the
	 * start bound, and returns the range covered.
	 */
	@Override
	public Span layout(int start, int minX, int maxX)
	{
		// With no width there is nothing to lay out, so the requested range is returned unchanged.
		if (width == 0)
		{
			return new Span(minX, maxX - minX);
		}

		cancelled = false;
		LayoutContext context = getContext();
		dirty = false;
		int oldStart = start;
		
		// These are the real bounds of the range returned after the layout operation.
		int bottom = -1;
		int top = Integer.MAX_VALUE;
		int len = 0;

		// True until the position before the first laid out piece is recorded.
		boolean isRoot = true;
		boolean lowerToHigher = false;

		do
		{
			int nextRun;

			if (context.getNodeStart(start) <= 0)
			{
				nextRun = measureStart(start);
				this.columnSolver.setup(this.owner.get(), nextRun, minX, maxX, this.width, this.table);
				this.dirty |= this.columnSolver.changed;
				top = Math.min(top, this.columnSolver.lineStart);
				bottom = Math.max(bottom, this.columnSolver.lineEnd);
				len += this.columnSolver.textLength;
				if (isRoot)
				{
					// Records where the backward pass will start: one position before the first
					// piece laid out.
					oldStart = nextRun - 1;
					isRoot = false;
				}
				if (!lowerToHigher)
				{
					start = nextRun + this.columnSolver.textLength;
				}
				else
				{
					start = nextRun - 1;
				}
			}
			else
			{
				this.pieceTable = this.owner.get();
				// Returns an empty span when the owner has no piece table.
				if (pieceTable == null)
					return new Span();
				Span cend = layoutRowAt(start);
				// Table layout pushes iterators while it runs; clearing the stack keeps each row
				// starting from an empty stack.
				this.tableStack.clear();
				top = Math.min(top, cend.getStart());
				bottom = Math.max(bottom, cend.getEnd());
				if (isRoot)
				{
					oldStart = cend.getStart() - 1;
					isRoot = false;
				}
				start = lowerToHigher ? cend.getStart() - 1 : cend.getEnd();
				len += cend.getLength();
			}
			if (lowerToHigher)
			{
				if (start < minX)
				{
					return new Span(top, bottom - top);
				}
			}
			else
			{
				if (start >= maxX)
				{
					if (oldStart < minX)
					{
						return new Span(top, bottom - top);
					}
					// Once the forward pass reaches maxX, the direction flips and layout continues
					// backward from oldStart, unless that position already lies before minX.
					lowerToHigher = true;
					start = oldStart;
				}
			}
		}
		while (!this.cancelled && len < MAX_CELLS_PER_PASS);

		return new Span(top, bottom - top);
	}

	/**
	 * Layout the contents of a single cell.  The width of the 
	 * table cell has already been computed.
	 */
	private void layoutCell(TableCellBox cell, int column, int depth, int cellWidth)
	{

		cell.setExplicitBaseline(cellWidth);
		TableCellWidths.setWideCellMargins(column, depth, this.cellMargins);
		cell.setPaddingLeft(table.fromTenthPoints(cellMargins.left));
		cell.setPaddingRight(table.fromTenthPoints(cellMargins.right));
		cell.setPaddingTop(table.fromTenthPoints(cellMargins.top));
		cell.setPaddingBottom(table.fromTenthPoints(cellMargins.bottom));
		TableCellWidths.setDefaultCellMargins(column, depth, this.cellMargins);
		cell.setCellRow(table.fromTenthPoints(cellMargins.left));
		cell.setCellRowSpan(table.fromTenthPoints(cellMargins.right));
		cell.setCellColSpan(table.fromTenthPoints(cellMargins.top));
		cell.setCellColumn(table.fromTenthPoints(cellMargins.bottom));
		// The available width is reduced by the horizontal padding before the content is laid out.
		cellWidth -= cell.getPaddingLeft() + cell.getPaddingRight();

		// Layout the contents, beneath this cell.
		LayoutContext context = getContext();
		BoxIterator cc = cell.cursorAt(0);
		// The top of tableStack is this cell's iterator; nested layout may swap it, so the entry
		// is kept in sync after every advance.
		this.tableStack.add(cc);
		while (cc.hasNext())
		{
			Box child = cc.current();
			int aRun;

			if (child instanceof TableBox)
			{
				aRun = column + cc.crossOffset();
				if (this.isNotExcluded(aRun, child.getCrossSize()))
				{
					int oldBaseline = child.getBaseline();
					int oldSize = child.getMainSize();
					// The nesting level rises by one, and the parent iterator is adjusted by how
					// much the child's baseline and size changed.
					this.layoutRow((TableBox) child, aRun, depth + 1, cellWidth);
					cc.adjustMain(child.getBaseline() - oldBaseline, child.getMainSize() - oldSize);
				}
				cc.next();
				aRun = tableStack.size() - 1;
				if (cc != this.tableStack.get(aRun))
				{
					this.tableStack.set(aRun, cc);
				}
			}
			else if (child instanceof ContentBox)
			{
				aRun = cc.crossOffset();
				if (this.isNotExcluded(column + aRun, context.countRunsFrom(column + aRun, PropertyKind.paragraphProperties)))
				{
					this.layoutNestedTable(aRun + column, cellWidth);
				}
				else
				{
					cc.next();
				}
			}
			else
			{
				// Other content ends the layout of this cell.
				return;
			}
		}
		this.tableStack.remove(this.tableStack.size() - 1);
	}

	/* 
	 * Layout the text content at the given offset within a cell.
	 */
	private void layoutNestedTable(int row, int width)
	{
		this.columnSolver.setupWithRuns(this.pieceTable, row, 0, Integer.MAX_VALUE, width, this.table, tableStack);
		this.dirty |= columnSolver.changed;
	}

	/**
	 * Lay out all cells of a nested table.
	 * @param box the table. 
	 * @param row is the offset of the table in the document. 
	 * @param depth the current nesting level.
	 * @param totalWidth the available width, without the current margins included.
	 */
	private void layoutRow(TableBox box, int row, int depth, int totalWidth)
	{
		CellCursor cell = (CellCursor) box.cursorAt(0);

		this.tableStack.add(cell);

		// Compute all the widths of the cells of the table.
		int[] widths = computeColumnWidths(box, row, depth, totalWidth);
		int col = 0;
		int column = 0;
		while (cell.hasNext())
		{
			TableCellBox tcb = (TableCellBox) cell.current();
			int aRun = cell.crossOffset() + row;
			// Cells covered by a merge are skipped; only the cell where the merge starts is laid
			// out.
			if (tcb.hasCursor() && tcb.getCursorRowStart() != column)
			{
				// Part of a merged cell that is laid out from its first cell.
			}
			else if (!this.isNotExcluded(aRun, tcb.getCrossSize()))
			{
				// This cell does not need layout.
			}
			else
			{
				this.layoutCell(tcb, aRun, depth, widths[column]);
				cell.adjustMain(-1, 0);
			}
			column += 1;
			cell.nextCell();
			// -1 after the last cell forces the final row's width to be updated.
			aRun = !cell.hasNext() ? -1 : box.columnOf(cell);
			if (aRun != col)
			{
				box.updateColumnWidth(col);
				col = aRun;
			}
		}
		this.tableStack.remove(this.tableStack.size() - 1);
	}

	/**
	 * Lays out the cells of the table at the given offset that lie within the
	 * bounds computed for that offset, and returns the range covered.
	 */
	public Span layoutRowAt(int offset)
	{
		BoxIterator el = this.pieceTable.root.cursorAt(offset);
		TableBox row = (TableBox) el.current();
		int cellCount = row.cellCount();

		// Grow the cell arrays in steps of 64.
		if (cellCount > this.cellPositions.length)
		{
			int[] copy;
			int capacity = this.cellPositions.length;
			// Rounds the capacity up in steps of 64. Example: a capacity of 64 and 130 cells give
			// 192.
			for (; capacity < cellCount; capacity += 64)
			{
			}
			copy = new int[capacity];
			System.arraycopy(this.cellPositions,  0, copy,  0, this.cellPositions.length);
			this.cellPositions = copy;
			copy = new int[capacity];
			System.arraycopy(this.cellWidths, 0, copy, 0, this.cellWidths.length);
			this.cellWidths = copy;
		}
		int oldBaseline = row.getBaseline();
		int oldSize = row.getMainSize();
		int column = el.crossOffset();
		this.tableStack.add(el);
		
		Style format = this.getContext().getTreeNodeAt(column + row.getCrossSize() - 1, 1,
												PropertyKind.tableProperties);
		CellCursor toCell = (CellCursor) row.cursorAt(offset - column);
		PageFilter from = new PageFilter();
		PageFilter to = new PageFilter();
		
		// Choose a starting cell.  This is where we anchor the calculation.
		row.computeBounds(toCell, from, to);
		// Layout restarts from the first cell of the bounds that computeBounds reports, not from
		// the cell at offset.
		toCell = row.cursorAt2(from.value);
		this.tableStack.add(toCell);
		toCell.current();
		int firstOffset = toCell.crossOffset();

		int columnNumber = row.columnOf(toCell);
		int wid = 0;
		while (toCell.hasNext() && toCell.nextIndex() <= to.value)
		{
			int toCol = toCell.nextIndex();
			TableCellBox cc = (TableCellBox) toCell.current();
			int aRun = column + toCell.crossOffset();
			if (this.isNotExcluded(aRun, cc.getCrossSize()))
			{
				if (cc.hasCursor() && cc.getCursorRowStart() != toCol)
				{
					int first = cc.getCursorRowStart();
					// A merged cell copies the position and width of the cell where its merge
					// starts.
					this.cellPositions[toCol] = this.cellPositions[first];
					this.cellWidths[toCol] = this.cellWidths[first];
				}
				else
				{
					computeCellWidth(row, column, format, cc, aRun);
					if (columnNumber > 0)
					{
						// Align the cell edges with the previous row.
						int prevCell = row.columnCells[columnNumber - 1][0];
						int prevCount = prevCell + row.columnCells[columnNumber - 1].length;
						int curCell = row.columnCells[columnNumber][0];
						int curCount = curCell + row.columnCells[columnNumber].length;
						int prevTotal = 0;
						int curTotal = 0;
						// The same edge alignment as in computeColumnWidths, applied to the cell
						// arrays, and only up to the current cell.
						while ((prevCell < prevCount || curCell < curCount) && curCell <= toCol)
						{
							if (this.cellPositions[prevCell] == this.cellPositions[curCell])
							{
								if (prevTotal == curTotal)
								{
									prevTotal += this.cellWidths[prevCell];
									curTotal += this.cellWidths[curCell];
									prevCell += 1;
									curCell += 1;
								}
								else if (prevTotal > curTotal)
								{
									int diff = prevTotal - curTotal;
									this.cellWidths[curCell - 1] += diff;
									curTotal += diff;
								}
								else
								{
									int diff = curTotal - prevTotal;
									this.cellWidths[curCell - 1] -= diff;
									curTotal -= diff;
								}
							}
							else if (this.cellPositions[prevCell] > this.cellPositions[curCell])
							{
								curTotal += this.cellWidths[curCell];
								curCell += 1;
							}
							else
							{
								prevTotal += this.cellWidths[prevCell];
								prevCell += 1;
							}
						}
					}
					this.layoutCell(cc, aRun, 1, cellWidths[toCol]);
					toCell.adjustMain(-1, 0);
				}
			}
			wid += cc.getCrossSize();
			toCell.nextCell();
			int next = !toCell.hasNext() ? -1 : row.columnOf(toCell);
			if (next != columnNumber)
			{
				row.updateColumnWidth(columnNumber);
				columnNumber = next;
			}
		}
		// Changes in the row's baseline and size are passed on to the enclosing iterator.
		el.adjustMain(row.getBaseline() - oldBaseline, row.getMainSize() - oldSize);
		return new Span(firstOffset + column, wid);
	}

}
