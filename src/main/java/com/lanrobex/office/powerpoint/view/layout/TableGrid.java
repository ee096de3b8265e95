/*
 * Lays out ParagraphLayout cells as the rows of a table. Cells sit in one flat vector in document
 * order, and rowCellIndices maps each row to the flat indices of its cells; a row's cells run from
 * its first index up to the next row's first index. Row extents (vertical sizes) come from cell
 * heights, and vertically merged cells share an IndexList span whose first entry supplies the
 * width and height. Cells enter through addCell at the cursor, splitRow breaks a row in two,
 * assignMerges builds spans from the text store's cell properties, and CellCursor walks the flat
 * list while tracking a running length offset. The size caches hold -1 until computed and are
 * reset by the invalidate methods.
 */
package com.lanrobex.office.powerpoint.view.layout;

import com.google.common.base.Preconditions;
import com.lanrobex.office.powerpoint.shape.TableTextStore;
import com.lanrobex.office.powerpoint.common.MergeState;
import com.lanrobex.office.powerpoint.common.PropertyGroup;
import com.lanrobex.office.powerpoint.property.Measure;
import com.lanrobex.office.powerpoint.property.Property2;
import com.lanrobex.office.powerpoint.property.EnumValue;
import com.lanrobex.office.powerpoint.source.IntHolder;

import java.util.ListIterator;
import java.util.Vector;

public class TableGrid extends LayoutNode {
	/**
	 * Size of the per-row scratch arrays in assignMerges; a row with MAX_SPANS or more cells gets
	 * no -1 terminator written into them.
	 */
	private static final int MAX_SPANS = 64;

	/**
	 * Marks a cache entry that has not been computed yet; the getters recompute whenever they read
	 * it.
	 */
	private static final int UNSET = -1;

	// Mappings
	private int[][] rowCellIndices;
	/**
	 * Number of rows in use; addCell and splitRow reallocate every row array to exactly this
	 * length, so it matches rowCellIndices.length.
	 */
	private int rowCount;

	// Extents of rows
	private int[] rowExtents;

	/**
	 * Flat cell list in document order. Each cell's reserved field holds its own index here;
	 * indexOf relies on it, and shiftRowIndices, addCell and the cursor moves keep it current.
	 */
	protected Vector<ParagraphLayout> cells;

	// Cached sizes
	private int[] cachedRowWidths;

	/**
	 * Per-row sums of cell lengths (not extents), filled lazily by getRowHeight through
	 * computeRowHeight.
	 */
	private int[] cachedRowHeights;

	/**
	 * Widest row width, or UNSET until getWidth computes it; every invalidateRowWidth call resets
	 * it.
	 */
	private int cachedMaxRowWidth = UNSET;

	/**
	 * Sum of all cell lengths; setNode and adjustLength move it by deltas instead of recomputing
	 * it.
	 */
	private int cachedTotalHeight = UNSET;

	// Merge tracking
	protected Vector<IndexList> spans;

	/**
	 * When true, the next addCell opens a new single-cell row and clears the flag; when false,
	 * cells are inserted into the row holding the cursor.
	 */
	protected boolean contiguous = true;

	/**
	 * Flat index where addCell inserts the next cell; each insert advances it by one.
	 */
	protected int cursor = 0;

	@Override
	public LayoutNodeIterator iteratorAt(int y) {
		// Maps a length offset to a cursor on the cell that contains it.
		return rowIteratorAt(y);
	}

	@Override
	public int getWidth() {
		// Takes the maximum over the row widths and caches it, e.g. rows of width 100 and 140 give
		// 140; with no rows the result is 0.
		if (cachedMaxRowWidth == -1) {
			int max = 0;
			for (int i = 0; i < rowCount; i++) {
				int w = getRowWidth(i);
				max = Math.max(max, w);
			}
			cachedMaxRowWidth = max;
		}
		return cachedMaxRowWidth;
	}

	public int getRowWidth(int rowIndex) {
		Preconditions.checkPositionIndex(rowIndex, rowCount);
		int value = cachedRowWidths[rowIndex];
		if (value == UNSET) {
			computeRowWidth(rowIndex);
			value = cachedRowWidths[rowIndex];
		}
		return value;
	}


	/**
	 * A cell inside a span counts its span's first cell's width, so a vertically merged cell adds
	 * the same width to each row it covers. For example, a plain cell of width 30 plus a
	 * continuation cell whose span starts with a width-50 cell gives 80.
	 */
	public void computeRowWidth(int rowIndex) {
		if (rowIndex < 0 || rowIndex > rowCount)
			return;
		int startIndex = rowCellIndices[rowIndex][0];
		// The last row has no following row, so its cells run to the end of the flat list.
		int endIndex = rowIndex < (rowCount - 1) ? rowCellIndices[rowIndex + 1][0] : cells.size();

		int width = 0;

		for (int index = startIndex; index < endIndex; index++) {
			ParagraphLayout itParagraphLayout = cells.elementAt(index);
			if (itParagraphLayout.isInSpan()) {
				itParagraphLayout = cells.elementAt(itParagraphLayout.span.first());
			}
			width += itParagraphLayout.getWidth();
		}
		cachedRowWidths[rowIndex] = width;
	}

	public void invalidateRowWidth(int rowIndex) {
		if (rowIndex < 0 || rowIndex > rowCount)
			return;
		cachedRowWidths[rowIndex] = UNSET;
		cachedMaxRowWidth = UNSET;
	}

	/**
	 * Height of the rows takes merged cells into account using our row extent
	 * array.
	 */
	@Override
	public int getHeight() {
		// Returns 0 before the first cell is added, because the row arrays are only created then.
		int sum = 0;
		if (rowExtents == null) {
			return 0;
		} else {
			for (int i = 0; i < rowExtents.length; i++) {
				sum += rowExtents[i];
			}
		}
		return sum;
	}

	public int getRowExtent(int rowIndex) {
		Preconditions.checkPositionIndex(rowIndex, rowCount);
		return rowExtents[rowIndex];
	}

	/**
	 * For merges, computing row extent just means looking at all the cells in a
	 * row and finding the greatest height. But for overlapping merges, the
	 * computation gets tricky...
	 */
	public void computeRowExtent(int rowIndex) {

		if (rowIndex < 0 || rowIndex > rowCount)
			return;

		int max = 0;

		// Uses each row's own extent for plain cells. For merged cells only the span's last index
		// counts, and it contributes the first cell's height minus the extents of the rows above.
		// For example, a 90-high merged cell starting in a row of extent 40 needs 50 here. Rows
		// above must already hold their extents.
		for (int i = 0; i < rowCellIndices[rowIndex].length; i++) {
			int cellIndex = rowCellIndices[rowIndex][i];
			ParagraphLayout cell = cells.get(cellIndex);
			int height = 0;

			// isInSpan() is true for cells that belong to a span, meaning span is set.
			if (!cell.isInSpan()) {
				// Not part of a merge, so just get the associated cell height
				height = cell.getHeight();
			} else {
				// Part of a merge... Make sure we're the lowest cell of the
				// merge
				if (cell.span.last() != cellIndex) {
					// Cells in the middle of a span are skipped, so the merged height is charged
					// only to the row holding its bottom cell.
					continue;
				}

				int firstCell = cell.span.first();
				ParagraphLayout firstMerged = cells.get(firstCell);
				int firstRow = rowIndexOf(firstCell);

				height = firstMerged.getHeight();

				// Subtract the extents of the rows above this one that the
				// merge covers
				for (int r = firstRow; r < rowIndex; r++) {
					height -= rowExtents[r];
				}
			}
			if (height > max) {
				max = height;
			}
		}
		// A row whose cells are all skipped span middles gets an extent of 0.
		rowExtents[rowIndex] = max;
	}

	public void ensureRowExtent(int rowIndex, int guessExtent) {
		// Recomputes the row extent and then raises it to at least the guess, e.g. computed 30 and
		// guess 45 give 45.
		computeRowExtent(rowIndex);
		rowExtents[rowIndex] = Math.max(rowExtents[rowIndex], guessExtent);
	}

	@Override
	public int getLength() {
		// Recomputes lazily; setNode and adjustLength keep the value current afterwards by adding
		// deltas.
		if (cachedTotalHeight < 0) {
			computeTotalHeight();
		}
		return cachedTotalHeight;
	}

	/**
	 * Sums the lengths of the cells in a row and caches the result.
	 */
	public void computeRowHeight(int rowIndex) {
		if (rowIndex < 0 || rowIndex > rowCount)
			return;

		int height = 0;
		int startIndex = rowCellIndices[rowIndex][0];
		// Uses the same row bounds as computeRowWidth, so the result is the total length of the
		// row's cells.
		int endIndex = rowIndex >= rowCount - 1 ? cells.size() : rowCellIndices[rowIndex + 1][0];

		for (int index = startIndex; index < endIndex; index++) {
			height += cells.elementAt(index).getLength();
		}

		cachedRowHeights[rowIndex] = height;
	}

	protected int computeTotalHeight() {
		// Reset first so a repeat call does not add onto an old total; a table with no cells gives
		// 0.
		cachedTotalHeight = 0;
		if (cells != null) {
			for (int i = 0; i < cells.size(); i++) {
				cachedTotalHeight += cells.get(i).getLength();
			}
		}
		return cachedTotalHeight;
	}

	public void invalidateRowHeight(int rowIndex) {
		if (rowIndex < 0 || rowIndex > rowCount)
			return;

		// getRowHeight recomputes any value of 0 or less, so UNSET forces a fresh sum.
		cachedRowHeights[rowIndex] = UNSET;
	}

	@Override
	public int getDepth() {
		// Reports a depth of 2, for rows and then cells.
		return 2;
	}

	// Debugging
	@Override
	public void validate() {
		// Rebuilds each row's tallest cell height, row width and the total length from scratch,
		// then compares them with the caches through checkState, which throws
		// IllegalStateException on any mismatch.
		int w = 0;
		int h = 0;
		for (int r = 0; r < rowCellIndices.length; r++) {
			int rw = 0;
			int rh = 0;
			for (int i = 0; i < rowCellIndices[r].length; i++) {
				int index = rowCellIndices[r][i];
				ParagraphLayout cell = cells.get(index);
				cell.validate();
				int cellHeight = cell.getHeight();
				rh = Math.max(rh, cellHeight);
				if (rw != -1) {
					// Continuation cells add the width of their span's first cell, as
					// computeRowWidth does.
					rw += !cell.isInSpan() || cell.getSpanStart() == index ? cell.getWidth() : cells.get(cell.getSpanStart()).getWidth();
				}
				h += cell.getLength();
			}
			Preconditions.checkState(rowExtents[r] == rh);
			Preconditions.checkState(cachedRowWidths[r] == rw);

			w = Math.max(w, rw);
		}
		// The maximum width is checked only when it is cached.
		Preconditions.checkState(cachedMaxRowWidth == -1 || w == cachedMaxRowWidth);
		Preconditions.checkState(h == cachedTotalHeight);
	}

	@Override
	protected void clear() {
		// Drops spans and cells only; the row arrays and rowCount are left as they are.
		if (spans != null) {
			spans.clear();
			spans = null;
		}
		if (cells != null) {
			cells.clear();
			cells = null;
		}
	}

	/**
	 * Keeps a running sum of cell lengths and returns the first cell whose end passes the offset.
	 * For lengths 5, 7 and 3 with offset 9, the sums are 5 and then 12, which is greater than 9,
	 * so index 1 is returned. Returns null when the offset reaches the total length.
	 */
	public CellCursor rowIteratorAt(int offset) {
		if (cells != null) {
			int position = 0;
			for (int i = 0; i < cells.size(); i++) {
				position += cells.elementAt(i).getLength();
				if (position > offset) {
					return new CellCursor(i);
				}
			}
		}
		return null;
	}

	@Override
	public LayoutNodeIterator iteratorRange(int x, int preferences) {
		// The second argument is passed to findCellIndex as the y coordinate.
		int index = findCellIndex(x, preferences);
		return index != -1 ? new CellCursor(index) : null;
	}

	public CellCursor newCursor(int index) {
		return new CellCursor(index);
	}

	/**
	 * Picks the row by adding extents until they pass y, then the cell by adding widths until they
	 * pass x, clamping both to the last row or cell. For example, extents 20 and 30 with y = 25
	 * select row 1. Returns -1 before any cell exists.
	 */
	public int findCellIndex(int x, int y) {
		if (cells != null && rowCellIndices != null) {
			int height = 0;
			int row = 0;
			for (row = 0; row < rowCount; row++) {
				height += rowExtents[row];
				if (height > y) {
					// If y is past every row, row ends as rowCount and is stepped back to the last
					// row.
					break;
				}
			}
			if (row == rowCount) {
				row--;
			}
			int rowStart = rowCellIndices[row][0];
			int rowEnd = row < rowCount - 1 ? rowCellIndices[row + 1][0] : cells.size();
			int index = rowStart;
			int width = 0;
			for (; index < rowEnd; index++) {
				width += cellWidth(index);
				if (width > x) {
					break;
				}
			}
			// If x is past the row's width, index equals rowEnd and is stepped back to the row's
			// last cell.
			if (index == rowEnd) {
				index--;
			}
			ParagraphLayout cell = cells.get(index);
			// A merged cell resolves to its span's first index, so hits anywhere in the merge land
			// on the top cell.
			return cell.isInSpan() ? cell.span.first() : index;
		} else
			return -1;
	}

	/**
	 * Given a row of the table (along with the preferred row height) return the
	 * row index
	 */
	public int findRowIndex(int startRow, int y) {
		// y is measured from the top of startRow. The result is rowCount when y lies past every
		// row.
		int height = 0;
		int rowIndex = startRow;
		for (; rowIndex < rowCount; rowIndex++) {
			height += rowExtents[rowIndex];
			if (height > y)
				break;
		}
		return rowIndex;
	}

	/**
	 * The width of a continuation cell is the width of its span's first cell.
	 */
	public int cellWidth(int index) {
		ParagraphLayout cell = cells.elementAt(index);
		if (cell == null) {
			throw new IllegalStateException();
		}

		// Here the span lookup runs for cells where isInSpan() is true, as in the other
		// callers.
		if (cell.isInSpan()) {
			int firstInSpan = cell.span.first();
			if (index != firstInSpan) {
				cell = cells.elementAt(firstInSpan);
			}
		}
		return cell.getWidth();
	}

	public ParagraphLayout getCellAt(int index) {
		return cells.get(index);
	}

	/**
	 * Finds the row that contains the given cell index.
	 */
	public int rowIndexOf(int index) {
		// Binary search over the rows' first indices for the last row that starts at or before
		// index. For first indices 0, 3, 5 and 8 with index 6, the search narrows to rows 2 and 3
		// and returns 2 because row 3 starts at 8. Returns -1 before the first cell exists.
		if (rowCellIndices != null) {
			int hi = rowCount - 1;
			int lo = 0;

			// Do a binary search
			while ((hi - lo) > 1) {
				int mid = (hi + lo) / 2;
				int midVal = rowCellIndices[mid][0];

				if (midVal > index) {
					hi = mid;
					// Setting mid back to lo makes the lo = mid below leave lo unchanged, so only
					// hi narrows on this branch.
					mid = lo;
				} else if (midVal == index) {
					return mid;
				}

				if (mid >= hi) {
					return mid;
				}
				lo = mid;
			}
			// Once two adjacent rows remain, hi wins only if its first index does not pass index.
			return (rowCellIndices[hi][0] <= index) ? hi : lo;
		} else
			return -1;
	}

	/**
	 * The x argument is compared with cell heights: returns the first cell whose height within
	 * this row exceeds it, or -1. A merged cell counts the height left after the extents of the
	 * rows above its first cell, and it returns the span's first index.
	 */
	private int findCellInRow(int row, int x) {
		int startIndex = rowCellIndices[row][0];
		int endIndex = row < rowCount - 1 ? rowCellIndices[row + 1][0] : cells.size();

		int index = startIndex;
		ParagraphLayout cell;
		int height = 0;
		int result;
		for (; index < endIndex; index++) {
			cell = cells.elementAt(index);
			if (cell.isInSpan()) {
				result = cell.span.first();
				cell = cells.elementAt(result);
				int firstMergeRow = rowIndexOf(result);
				height = cell.getHeight();
				for (int r = firstMergeRow; r < row; r++) {
					height -= rowExtents[r];
				}
			} else {
				height = cell.getHeight();
				result = index;
			}
			if (height > x) {
				return result;
			}
		}
		return -1;
	}

	/**
	 * Finds the cell in the row above or below whose left edge equals this cell's left edge. It
	 * sums the widths before this cell and then steps through the adjacent row. With no exact
	 * match it returns -1 when failIfNoEqual is set, and otherwise the last index it looked at.
	 */
	private int findAdjacentCell(int index, boolean prev, boolean failIfNoEqual) {
		int row = rowIndexOf(index);

		if (prev) {
			if (row <= 0)
				return -1;
		} else {
			if (row >= rowCount)
				return -1;
		}

		int cellIndex = 0;
		int rowWidth = 0;
		int rowLength = rowCellIndices[row].length;

		// Locate the cell we're on
		for (int i = 0; i < rowLength; i++) {
			cellIndex = rowCellIndices[row][i];
			if (cellIndex == index) {
				// found cell
				break;
			}
			rowWidth += cellWidth(cellIndex);
		}

		int pos = 0;
		int adjacentRow = prev ? row - 1 : row + 1;

		int adjacentLength = rowCellIndices[adjacentRow].length;

		for (int i = 0; i < adjacentLength; i++) {
			cellIndex = rowCellIndices[adjacentRow][i];
			// pos is checked before the cell's width is added, so it is that cell's left edge.
			if (pos == rowWidth) {
				return cellIndex;
			} else if (pos > rowWidth) {
				// gone too far without reaching rowWidth
				break;
			}
			pos += cellWidth(cellIndex);
		}
		if (failIfNoEqual) {
			return -1;
		} else {
			return cellIndex;
		}
	}

	/**
	 * Adds widths until they pass x and returns that cell, or its span's first index. The offset
	 * receives the cell's left edge. For widths 40 and 60 with x = 50, the sum reaches 100 at
	 * index 1, and the offset is 100 - 60 = 40. If x lies past the row, the last cell is returned.
	 */
	private int findRowStartCell(int row, int x, IntHolder offset) {
		int rowStart = rowCellIndices[row][0];
		int rowEnd = rowCellIndices[row][rowCellIndices[row].length - 1] + 1;

		int result = 0;
		int index = rowStart;
		ParagraphLayout cell = null;

		int xWidth = 0;
		for (; index < rowEnd; index++) {
			cell = cells.get(index);
			if (cell.isInSpan()) {
				result = cell.getSpanStart();
				if (result != index) {
					cell = cells.get(result);
				}
			} else {
				result = index;
			}
			xWidth += cell.getWidth();
			if (xWidth > x) {
				break;
			}
		}
		if (offset != null) {
			offset.value = xWidth - cell.getWidth();
		}
		return result;
	}

	/**
	 * A merged cell's height is the sum of the extents of every row from its first to its last
	 * cell. getSpanStart and getSpanEnd give the span's start and end indices.
	 */
	private int rowHeightFor(int index, ParagraphLayout cell) {
		// The do-while includes both end rows, e.g. a span over rows 1 to 3 with extents 20, 30
		// and 25 gives 75.
		int height = 0;
		if (cell.isInSpan()) {
			int cellStart = cell.getSpanStart();
			int cellEnd = cell.getSpanEnd();

			int row = rowIndexOf(cellStart);
			int endRow = rowIndexOf(cellEnd);

			do {
				height += getRowExtent(row);
			} while (++row <= endRow);
		} else {
			height = getRowExtent(rowIndexOf(index));
		}

		return height;
	}

	/**
	 * Each IndexList adds amt to its entries at or after startIndex, so spans keep pointing at the
	 * same cells after an insert.
	 */
	private void shiftSpans(int startIndex, int amt) {
		if (spans != null) {
			int size = spans.size();
			for (int i = 0; i < size; i++) {
				spans.get(i).shift(startIndex, amt);
			}
		}
	}

	/**
	 * Called after inserting into cells, so every row entry at or after startIndex, from row
	 * fromRow on, moves with its cell, and the moved cells' reserved fields match again.
	 */
	private void shiftRowIndices(int fromRow, int startIndex) {
		// Only rows from fromRow on are shifted; addCell rebuilds the row it inserts into
		// separately.
		for (int r = fromRow; r < rowCount; r++) {
			for (int i = 0; i < rowCellIndices[r].length; i++) {
				if (rowCellIndices[r][i] >= startIndex) {
					rowCellIndices[r][i]++;
				}
			}
		}
		// The cell at startIndex is the newly inserted one, and addCell sets its reserved field
		// itself.
		for (int i = startIndex + 1; i < cells.size(); i++) {
			cells.get(i).reserved = i;
		}
	}

	/**
	 * Returns the total length of all cells before cellIndex: whole rows before its row through
	 * getRowHeight, then the cells in its own row. For row lengths 10 and 15, where the target is
	 * the second cell of row 1 and the first cell has length 4, the result is 10 + 4 = 14.
	 */
	private int heightBeforeCell(int cellIndex) {
		if (cells != null) {
			int height = 0;
			int cellSize = cells.size();

			// Count the top of extents for all rows before the one we're in
			int row = 1;
			for (; row < rowCount; row++) {
				if (rowCellIndices[row][0] > cellIndex) {
					break;
				} else {
					height += getRowHeight(row - 1);
				}
			}
			// The loop stops one row past the row that contains cellIndex, so this steps back to
			// it.
			row--;

			int i = rowCellIndices[row][0];
			// Clamping lets a cursor sitting at the end of the list (index == size) get the full
			// total.
			int end = cellIndex < cellSize ? cellIndex : cellSize;

			// Count the sizes of the cells before the cell...
			for (; i < end; i++) {
				height += cells.get(i).getLength();
			}
			return height;
		} else {
			return 0;
		}
	}

	// Cursor methods
	public static class Extent {
		int width;

		int height;
	}

	/**
	 * Height is the sum of the extents above the cell's row, and width is the sum of cellWidth for
	 * the earlier cells in the row. For extents 20 and 30 and widths 40 and 60, the second cell of
	 * row 1 gets height 20 and width 40.
	 */
	public Extent startOfRow(int index) {
		int row = rowIndexOf(index);
		int height = 0;
		int i = rowCellIndices[row][0];

		Extent extent = new Extent();

		for (int r = 0; r < row; r++) {
			height += rowExtents[r];
		}
		extent.height = height;

		for (; i < index; i++) {
			extent.width += cellWidth(i);
		}
		return extent;
	}

	public Extent extentOf(ParagraphLayout cell) {
		Preconditions.checkNotNull(cell);

		if (cells != null) {
			int index = indexOf(cell);
			// indexOf returns the reserved field directly, so this branch is reached only if
			// reserved holds a negative number.
			if (index < 0) {
				throw new IndexOutOfBoundsException();
			}
			return startOfRow(index);
		} else {
			return new Extent();
		}
	}

	public int indexOf(ParagraphLayout cell) {
		// Throws IllegalArgumentException if the cell's reserved field no longer points back at
		// the cell.
		Preconditions.checkArgument(cell == cells.get(cell.reserved));
		return cell.reserved;
	}

	public int heightOfCursor(CellCursor cursor) {
		int cellIndex = cursor.index;
		return rowHeightFor(cellIndex, cells.get(cellIndex));
	}

	public int heightOf(ParagraphLayout cell) {
		int index = indexOf(cell);
		return rowHeightFor(index, cell);
	}

	/**
	 * Returns a vertical amount: the sum of the extents of the rows above the row holding
	 * cellIndex.
	 */
	public int rowWidthBefore(int cellIndex) {
		int row = rowIndexOf(cellIndex);
		int height = 0;
		for (int i = 0; i < row; i++) {
			height += rowExtents[i];
		}
		return height;
	}

	/**
	 * Moves vertically from the cursor's cell by consumed.value. A negative value walks upward
	 * from the cell's row; otherwise the walk starts at the cell's bottom. Returns a cursor in the
	 * landing row and writes the offset inside that row back into consumed, or null when the walk
	 * runs past the top or bottom.
	 */
	public LayoutNodeIterator seekCursor(CellCursor cursor, IntHolder consumed) {
		ParagraphLayout cell = (ParagraphLayout) cursor.peek();
		int row = rowOfCursor(cursor);
		Preconditions.checkState(row != -1);
		int initialHeight = cell.getHeight();

		if (consumed.value < 0) {
			int amt = -consumed.value;
			int rowIndex = row - 1;
			int rowSize = amt;
			for (; rowIndex >= 0; rowIndex--) {
				rowSize = rowExtents[rowIndex];
				if (rowSize > amt) {
					break;
				} else {
					amt -= rowSize;
				}
			}
			// If every row above is used up, rowSize ends at or below amt and the result is null.
			if (rowSize > amt) {
				int cellSegment = rowSize - amt;
				int index = findCellInRow(rowIndex, cellSegment);
				Preconditions.checkState(index != -1);

				consumed.value = -amt;
				return new CellCursor(index);
			} else {
				return null;
			}
		} else {
			// For example, a cell height of 20 with consumed 15 gives 35; with row extents 30 and
			// 40, the walk subtracts 30, lands in the next row with 5 left, and findCellInRow
			// looks for that 5.
			int amt = initialHeight + consumed.value;
			int rowSize = 0;
			// The walk stops after the last row when it runs off the end.
			for (; row < rowCount; row++) {
				rowSize = rowExtents[row];
				if (rowSize > amt) {
					break;
				} else {
					amt -= rowSize;
				}
			}
			if (row < rowCount) {
				int index = findCellInRow(row, amt);
				Preconditions.checkState(index != -1);
				consumed.value = amt;
				return new CellCursor(index);
			} else {
				return null;
			}
		}
	}

	public LayoutNodeIterator findRowAtOffset(int height) {
		int runningHeight = 0;
		int row = 0;
		for (row = 0; row < rowCount; row++) {
			runningHeight += rowExtents[row];
			if (runningHeight > height)
				break;
		}
		if (row == rowCount) {
			row--;
		}
		// excess is the offset inside the row, e.g. extents 20 and 30 with height 35 give row 1
		// and excess 15.
		int excess = height - (runningHeight - rowExtents[row]);
		// Locate the cell that lands us in that range
		int cellIndex = rowCellIndices[row][0];
		int lastCell = rowCellIndices[row][rowCellIndices[row].length - 1] + 1;

		ParagraphLayout cell;
		for (; cellIndex < lastCell; cellIndex++) {
			cell = cells.get(cellIndex);
			if (cell.isInSpan()) {
				// Need to check the bottom of the cell span..
				int spanIndex = cell.getSpanStart();

				if (spanIndex != cellIndex) {
					// The first row of the span isn't part of this row

					// Compute how much to add to get a cell that ends
					// in this row
					int extraHeight = 0;

					int spanRow = rowIndexOf(spanIndex);
					for (int r = spanRow; r < row; r++) {
						extraHeight += rowExtents[r];
					}
					cell = cells.get(spanIndex);
					// A continuation cell matches only if its span's first cell reaches past the
					// rows above plus excess, and the cursor then goes to that first cell.
					if (cell.getHeight() > extraHeight + excess) {
						cellIndex = spanIndex;
						break;
					}
					continue;
				} else if (cell.getHeight() > excess) {
					break;
				}
			} else if (cell.getHeight() > excess) {
				break;
			}
		}
		if (cellIndex == lastCell) {
			// Ran past the end of the row, step back to its last cell
			cellIndex--;
		}
		return new CellCursor(cellIndex);
	}

	public LayoutNodeIterator cellAtOffset(int row, int x, IntHolder consumed) {
		// consumed receives the left edge of the returned cell.
		int cellIndex = findRowStartCell(row, x, consumed);
		return new CellCursor(cellIndex);
	}

	public CellCursor cursorOf(ParagraphLayout cell) {
		if (cell != null) {
			int index = indexOf(cell);
			return new CellCursor(index);
		} else {
			return null;
		}
	}

	public LayoutNodeIterator lastIterator() {
		if (cells != null) {
			int size = cells.size();
			// Positions the cursor on the last cell, so next returns that cell.
			return new CellCursor(size - 1);
		} else {
			return null;
		}
	}

	// Returns the row extents from the cursor's row on, less the height of
	// the cell at the cursor
	public int widthAfter(CellCursor cursor) {
		int rowIndex = rowOfCursor(cursor);
		int widthAfter = 0;
		int endRow = rowCount;
		for (int i = rowIndex; i < endRow; i++) {
			widthAfter += rowExtents[i];
		}
		ParagraphLayout cell = (ParagraphLayout) cursor.peek();
		// A continuation cell subtracts nothing; only a plain cell or a span's first index removes
		// its height. For example, extents 20, 30 and 25 with the cursor in row 1 on a plain cell
		// of height 10 give 55 - 10 = 45.
		if (!cell.isInSpan()) {
			widthAfter -= cell.getHeight();
		} else {
			int firstInCell = cell.span.first();
			if (cursor.index == firstInCell) {
				widthAfter -= cell.getHeight();
			}
		}
		return widthAfter;
	}

	public int widthFromRow(int rowIndex) {
		int widthAfter = 0;
		int endRow = rowCount;
		// A rowIndex equal to rowCount gives 0.
		for (int i = rowIndex; i < endRow; i++) {
			widthAfter += rowExtents[i];
		}
		return widthAfter;
	}

	// Returns the sum of the row extents above the cursor's row
	public int widthBefore(CellCursor cursor) {
		int rowIndex = rowOfCursor(cursor);
		int widthBefore = 0;
		int tempRow = rowIndex - 1;
		while (tempRow >= 0) {
			widthBefore += rowExtents[tempRow];
			tempRow--;
		}
		return widthBefore;
	}

	// Returns the sum of the row extents above this row
	public int widthBeforeRow(int rowIndex) {
		int widthBefore = 0;
		int tempRow = rowIndex - 1;
		while (tempRow >= 0) {
			widthBefore += rowExtents[tempRow];
			tempRow--;
		}
		return widthBefore;
	}

	public int rowOfCursor(CellCursor cursor) {
		int cellIndex = cursor.index;
		return rowIndexOf(cellIndex);
	}

	public int rowIndexOfCell(ParagraphLayout cell) {
		int index = indexOf(cell);
		return index != -1 ? rowIndexOf(index) : -1;
	}

	public int rowAtOffset(int height) {
		int currentHeight = 0;
		int row;
		// Returns rowCount when the offset lies past every row.
		for (row = 0; row < rowCount; row++) {
			currentHeight += rowExtents[row];
			if (currentHeight > height) {
				break;
			}
		}
		return row;
	}

	public int rowStartOffset(int rowIndex) {
		// The row must exist
		Preconditions.checkArgument(rowIndex < rowCount);

		int heightBefore = 0;
		// Sums the extents of the first rowIndex rows, e.g. extents 20, 30 and 25 with row 2 give
		// 50.
		for (int len : rowExtents) {
			if (rowIndex <= 0) {
				break;
			}
			heightBefore += len;
			--rowIndex;
		}
		return heightBefore;
	}

	public int rowHeightDelta(int start, int end) {
		// A positive result means the end row is taller, e.g. extents 20 and 35 give 15.
		int startHeight = rowExtents[start];
		int endHeight = rowExtents[end];
		return endHeight - startHeight;
	}

	/**
	 * Sums widths from the row's first cell up to, but not including, endCellIndex, which gives
	 * that cell's left edge. Continuation cells use their span's first cell's width.
	 */
	public int widthOfCellRange(int row, int endCellIndex) {
		int rowWidth = 0;
		int startCell = rowCellIndices[row][0];
		int endCell = endCellIndex;
		for (int i = startCell; i < endCell; i++) {
			ParagraphLayout cell = cells.get(i);
			if (cell.isInSpan()) {
				int start = cell.getSpanStart();
				if (start != i) {
					cell = cells.get(start);
				}
			}
			rowWidth += cell.getWidth();
		}
		return rowWidth;
	}

	public int widthBeforeCell(CellCursor cursor) {
		int row = rowOfCursor(cursor);
		int endCellIndex = cursor.index;
		return widthOfCellRange(row, endCellIndex);
	}

	public boolean hasNextInRow(CellCursor cursor) {
		// Reads the cell through peek, which folds the pending length into the cursor's offset. It
		// then reports whether that cell, or the bottom of its span, lies in the last row.
		if (cursor.hasNext()) {
			int index = cursor.index;
			ParagraphLayout cell = (ParagraphLayout) cursor.peek();
			return isLastCellAt(cell, index);
		} else {
			return false;
		}
	}

	/**
	 * Return true if index of the specified cell (or the index of its bottom
	 * cell if it is a merged cell) is in the last row.
	 */
	public boolean isLastCell(ParagraphLayout cell) {
		int index = indexOf(cell);
		return isLastCellAt(cell, index);
	}

	public boolean isLastCellAt(ParagraphLayout cell, int cellIndex) {
		// A merged cell is judged by its span's last index, so a merge that reaches the last row
		// counts as being in it.
		if (cell.isInSpan()) {
			cellIndex = cell.getSpanEnd();
		}

		int rowIndex = rowIndexOf(cellIndex);
		return rowIndex == rowCount - 1;
	}

	/**
	 * With a equal to b, only c == a overlaps. Otherwise c's row must lie between a's and b's
	 * rows. In a single row the index order decides; across rows, c's horizontal interval is
	 * tested against the band from the leftmost to the rightmost edge of a and b. For example, a
	 * at 0-40 and b at 40-100 give 0-100, so c at 90-120 overlaps.
	 */
	public boolean overlaps(int a, int b, int c) {
		if (a == b) {
			return c == a;
		} else {
			int rowA = rowIndexOf(a);
			int rowB = rowIndexOf(b);
			int rowC = rowIndexOf(c);

			if (rowC < rowA || rowC > rowB) {
				return false;
			} else {
				if (rowA != rowB) {
					int leftA = widthOfCellRange(rowA, a);
					int leftB = widthOfCellRange(rowB, b);
					int minLeft = leftB < leftA ? leftB : leftA;

					int rightB = leftB + cells.get(b).getWidth();
					int rightA = leftA + cells.get(a).getWidth();
					int maxRight = rightA <= rightB ? rightB : rightA;

					int leftC = widthOfCellRange(rowC, c);
					int rightC = leftC + cells.get(c).getWidth();

					if (leftC < maxRight && rightC > minLeft) {
						return true;
					} else {
						return false;
					}
				} else if (c >= a && c <= b) {
					return true;
				}
			}
		}
		return false;
	}

	public IndexList addSpan(int start) {
		IndexList list = null;
		if (spans == null) {
			spans = new Vector<IndexList>();
			list = new IndexList(start);
			spans.add(list);
		} else {
			int size = spans.size();
			for (int i = 0; i < size; i++) {
				// Throws IllegalStateException if start already belongs to another span.
				Preconditions.checkState(!spans.get(i).contains(start));
			}
			list = new IndexList(start);
			spans.add(list);
		}
		return list;
	}

	public void ensureRow(int index) {
		int row = rowIndexOf(index);
		if (row != -1) {
			computeRowExtent(row);
		}
	}

	/**
	 * Reads each cell's table-cell properties from textStore at a running offset that grows by the
	 * cell's length. A SUBMERGED cell joins the span of a cell in the previous row, chosen through
	 * the running totals recorded for that row; a FIRSTMERGED cell starts a new span. Cells that
	 * already have a span keep it.
	 */
	public void assignMerges(int preferWidth, int length, TableTextStore textStore) {
		int[] lastMergeUpLink = new int[MAX_SPANS];
		int[] lastMergeSideLink = new int[MAX_SPANS];
		int[] ccA = new int[MAX_SPANS];
		int[] ccB = new int[MAX_SPANS];
		for (int row = 0; row < rowCellIndices.length; row++) {
			// Link indices point into the previous row's arrays of running totals; -1 means no
			// link is being followed.
			int mergeSideLink = 0;
			int totalMergeWidth = 0;
			int mergeUpLink = 0;
			int totalMergeHeight = 0;
			for (int i = 0; i < rowCellIndices[row].length; i++) {
				int index = rowCellIndices[row][i];
				ParagraphLayout cell = cells.get(index);
				Property2 props = textStore.getElementAt(preferWidth, length, PropertyGroup.TableCellProperties);
				preferWidth += cell.getLength();

				// V Merge
				EnumValue cellMerge = (EnumValue)props.getProperty(503);
				if (cellMerge != null) {
					if (cellMerge.getValue() == MergeState.SUBMERGED) {
						int linkIndex = -1;
						if (mergeUpLink == -1) {
							// Nothing is currently pointing upward
							if (mergeSideLink != -1) {
								Preconditions.checkState(lastMergeSideLink[mergeSideLink] == totalMergeHeight);
								linkIndex = mergeSideLink;
							} else {
								linkIndex = i;
							}
						} else {
							// Moves the link along the previous row's totals while the current
							// running width is past them, stopping at a non-positive entry.
							while (totalMergeWidth > lastMergeUpLink[mergeUpLink]) {
								if (lastMergeUpLink[mergeUpLink] > 0) {
									mergeUpLink++;
								} else {
									break;
								}
							}
							linkIndex = mergeUpLink;
						}
						// The linked position in the previous row supplies the cell whose span
						// this cell joins.
						int topIndex = rowCellIndices[row - 1][linkIndex];
						ParagraphLayout top = cells.get(topIndex);
						// A cell that is already merged must already share that span.
						Preconditions.checkState(!cell.isInSpan() || cell.span == top.span);
						if (cell.span == null) {
							cell.span = top.span;
							cell.span.insert(index);
						}
					} else if (cellMerge.getValue() == MergeState.FIRSTMERGED) {
						if (cell.span == null) {
							cell.span = addSpan(index);
						}
					}
				}
				// Stores the running width before this cell is added, so entries are the cells'
				// starting positions for the next row.
				ccB[i] = totalMergeWidth;
				if (totalMergeWidth >= 0) {
					// H Merge
					Measure measure = (Measure)props.getProperty(501);
					if (measure != null && measure.getUnit() == 2) {
						totalMergeWidth += measure.getValue();
						if (mergeUpLink != -1 && totalMergeWidth > lastMergeUpLink[mergeUpLink]) {
							mergeUpLink++;
							if (lastMergeUpLink[mergeUpLink] == -1) {
								mergeUpLink = -1;
							}
						}
					} else {
						// Different units
						totalMergeWidth = -1;
						mergeUpLink = -1;
					}
				}
				ccA[i] = totalMergeHeight;
				if (totalMergeHeight >= 0) {
					totalMergeHeight += props.getInt(504, 1);
					if (mergeSideLink != -1 && totalMergeHeight > lastMergeSideLink[mergeSideLink]) {
						mergeSideLink++;
						if (lastMergeSideLink[mergeSideLink] == -1) {
							mergeSideLink = -1;
						}
					}
				}
			}
			// The -1 terminator ends the recorded totals, so a link that reaches it is dropped to
			// -1.
			int rowLength = rowCellIndices[row].length;
			if (rowLength < MAX_SPANS) {
				ccA[rowLength] = -1;
				ccB[rowLength] = -1;
			}
			// Swaps the arrays so this row's totals become the previous row's for the next pass,
			// and the old arrays are reused as scratch.
			int[] exchanged = lastMergeSideLink;
			lastMergeSideLink = ccA;
			ccA = exchanged;
			exchanged = lastMergeUpLink;
			lastMergeUpLink = ccB;
			ccB = exchanged;
		}
	}

	/**
	 * Any cached value of 0 or less is recomputed, so a row whose cells total a length of 0 is
	 * recomputed on every call.
	 */
	public int getRowHeight(int rowIndex) {
		Preconditions.checkArgument(rowIndex >= 0);
		Preconditions.checkArgument(rowIndex < rowCount);

		int height = cachedRowHeights[rowIndex];
		if (height <= 0) {
			computeRowHeight(rowIndex);
			height = cachedRowHeights[rowIndex];
			return height;
		} else {
			return height;
		}
	}

	/**
	 * Three paths: the first cell creates a one-row table; when contiguous is false the cell is
	 * inserted into the row holding the cursor; otherwise it becomes a new single-cell row after
	 * the row of the cell before the cursor. Each path shifts spans, inserts into cells, fixes the
	 * row indices and reserved, and advances the cursor.
	 */
	public void addCell(ParagraphLayout cell) {

		Preconditions.checkState(cursor != -1);

		if (rowCellIndices != null) {
			if (!contiguous) {
				// Insert at the position indicated with the cursor

				int rowIndex = cursor > 0 ? rowIndexOf(cursor) : 0;
				// Spans are shifted before the insert so their entries for later cells follow
				// those cells.
				shiftSpans(cursor, 1);
				cells.add(cursor, cell);
				shiftRowIndices(rowIndex + 1, cursor);

				// Make a new row, one cell element bigger
				int rowLength = rowCellIndices[rowIndex].length;
				int newRow[] = new int[rowLength + 1];
				boolean placed = false;

				// Rebuilds the row one slot longer. For row [3,4,5] with cursor 4, the new row is
				// [3,4,5,6]. For row [3,4] with cursor 5, neither entry matches, so 5 is appended
				// below.
				for (int i = 0; i < rowLength; i++) {
					if (rowCellIndices[rowIndex][i] >= cursor) {
						if (rowCellIndices[rowIndex][i] != cursor) {
							// When we reach this point, we need to begin adding
							// stuff at the row index plus 1
							newRow[i + 1] = rowCellIndices[rowIndex][i] + 1;
						} else {
							// Means that we hit the cell at the cursor
							placed = true;

							// Write our index here
							newRow[i] = cursor;
							// and adjust the following element
							newRow[i + 1] = rowCellIndices[rowIndex][i] + 1;
						}
					} else {
						// Just copy the old index
						newRow[i] = rowCellIndices[rowIndex][i];
					}
				}
				if (!placed) {
					newRow[rowLength] = cursor;
				}
				cell.reserved = cursor;
				rowCellIndices[rowIndex] = newRow;

				cursor++;
			} else {
				// The new row goes right after the row of the cell before the cursor, or first if
				// the cursor is 0.
				int rowIndex = cursor > 0 ? rowIndexOf(cursor - 1) + 1 : 0;
				int[] cellIndices = new int[1];
				shiftSpans(cursor, 1);
				cells.add(cursor, cell);
				shiftRowIndices(rowIndex, cursor);

				cellIndices[0] = cursor;

				// Shift our rows further down into the array
				int[][] newBuff = new int[rowCount + 1][];
				int[] newWidthBuff = new int[rowCount + 1];
				int[] newHeightBuff = new int[rowCount + 1];
				int[] newRowExtentBuff = new int[rowCount + 1];

				// Rows before rowIndex are copied in place, and rows from rowIndex on move down
				// one slot to make room for the new single-cell row. The new row's extent and
				// width stay 0 until recomputed.
				for (int srcIndex = 0; srcIndex < rowCount; srcIndex++) {
					if (srcIndex >= rowIndex) {
						if (srcIndex <= rowIndex) {
							// Two rows at the same index
							newBuff[srcIndex] = cellIndices;
							newBuff[srcIndex + 1] = rowCellIndices[srcIndex];

							// Arrays are named after their destination fields, not their contents:
							// newWidthBuff becomes rowExtents, newHeightBuff becomes
							// cachedRowWidths, and newRowExtentBuff becomes cachedRowHeights. At
							// the inserted position the old row's extent and width move down one.
							newRowExtentBuff[srcIndex] = -1;
							newWidthBuff[srcIndex + 1] = rowExtents[srcIndex];
							newHeightBuff[srcIndex + 1] = cachedRowWidths[srcIndex];
						} else {
							newBuff[srcIndex + 1] = rowCellIndices[srcIndex];
							newWidthBuff[srcIndex + 1] = rowExtents[srcIndex];
							newHeightBuff[srcIndex + 1] = cachedRowWidths[srcIndex];

							newRowExtentBuff[srcIndex + 1] = -1;
						}
					} else {
						newBuff[srcIndex] = rowCellIndices[srcIndex];
						newWidthBuff[srcIndex] = rowExtents[srcIndex];
						newHeightBuff[srcIndex] = cachedRowWidths[srcIndex];
						newRowExtentBuff[srcIndex] = -1;
					}
				}

				// When appending after the last row, the loop never reaches rowIndex, so the new
				// row is placed here.
				if (rowIndex == rowCount) {
					newBuff[rowIndex] = cellIndices;
				}
				rowCount++;
				rowCellIndices = newBuff;
				rowExtents = newWidthBuff;
				cachedRowWidths = newHeightBuff;
				cachedRowHeights = newRowExtentBuff;

				cell.reserved = cursor;
				cursor++;

				// Later cells join this new row until splitRow or another contiguous insert.
				contiguous = false;
			}
		} else {
			// Just the one row, please
			Preconditions.checkState(cursor == 0);
			rowCellIndices = new int[1][1];
			rowExtents = new int[1];
			cachedRowWidths = new int[1];
			cachedRowHeights = new int[1];
			cachedRowHeights[0] = -1;
			rowCount = 1;
			rowCellIndices[0][0] = 0;
			cells = new Vector<ParagraphLayout>();
			cells.add(0, cell);

			cursor++;
			contiguous = false;

			cell.reserved = 0;
		}
	}

	public void setCursor(CellCursor c) {
		if (c != null) {
			cursor = c.index;
		} else {
			cursor = 0;
		}
	}

	/**
	 * Split a row into two separate rows at the point where the cursor is now.
	 */
	public void splitRow() {

		// midPoint is the number of the row's cells before the cursor. For row [4,5,6,7] with
		// cursor 6, the rows become [4,5] and [6,7]; a cursor at the row's first cell fails the
		// check below.
		if (cursor >= 0) {
			// The row is the one holding the cell before the cursor, as in addCell, so a cursor
			// at the end of a row that is not the last finds that row and not the next one.
			int rowIndex = rowIndexOf(cursor - 1);
			Preconditions.checkState(rowIndex != -1);

			int rowBase = rowCellIndices[rowIndex][0];
			int midPoint = cursor - rowBase;

			Preconditions.checkState(midPoint > 0);

			// Nothing to split; setting contiguous makes the next addCell open a new row instead.
			if (midPoint == rowCellIndices[rowIndex].length) {
				// Cursor is already at the end of the row
				// so don't do anything
				contiguous = true;
			} else {
				contiguous = false;

				int[][] newBuff = new int[rowCount + 1][];
				int[] newWidthBuff = new int[rowCount + 1];
				int[] newHeightBuff = new int[rowCount + 1];
				int[] newRowExtentBuff = new int[rowCount + 1];

				for (int srcIndex = 0; srcIndex < rowCount; srcIndex++) {
					if (srcIndex < rowIndex) {
						newBuff[srcIndex] = rowCellIndices[srcIndex];
						newWidthBuff[srcIndex] = rowExtents[srcIndex];
						newHeightBuff[srcIndex] = cachedRowWidths[srcIndex];
						newRowExtentBuff[srcIndex] = -1;
					} else if (srcIndex == rowIndex) {
						// Both halves start with extent and width 0 and are recomputed after the
						// arrays are swapped in.
						newRowExtentBuff[srcIndex] = -1;

						int[] newIndices = new int[midPoint];
						for (int i = 0; i < midPoint; i++) {
							newIndices[i] = rowCellIndices[rowIndex][i];
						}
						newBuff[srcIndex] = newIndices;

						int nextPartLength = rowCellIndices[rowIndex].length - midPoint;
						newIndices = new int[nextPartLength];
						for (int i = 0; i < nextPartLength; i++) {
							newIndices[i] = rowCellIndices[rowIndex][i + midPoint];
						}
						newBuff[srcIndex + 1] = newIndices;
						midPoint = nextPartLength;
					} else {
						newBuff[srcIndex + 1] = rowCellIndices[srcIndex];
						newWidthBuff[srcIndex + 1] = rowExtents[srcIndex];
						newHeightBuff[srcIndex + 1] = cachedRowWidths[srcIndex];
						newRowExtentBuff[srcIndex + 1] = -1;

					}
				}
				rowCount++;
				rowCellIndices = newBuff;
				rowExtents = newWidthBuff;
				cachedRowWidths = newHeightBuff;
				cachedRowHeights = newRowExtentBuff;
				// The width caches are reset and the extents recomputed for both halves, because
				// each now holds only part of the old row's cells.
				invalidateRowWidth(rowIndex);
				invalidateRowWidth(rowIndex + 1);
				computeRowExtent(rowIndex);
				computeRowExtent(rowIndex + 1);
			}
		}
	}

	public int cellCount() {
		return cells.size();
	}

	public MergeRange rangeOf(ParagraphLayout a, ParagraphLayout b) {
		int indexA = indexOf(a);
		int indexB = indexOf(b);
		return new MergeRange(indexA, indexB);
	}

	public void rowRange(CellCursor c, IntHolder startHolder, IntHolder endHolder) {
		int row = rowOfCursor(c);
		// start and end are inclusive flat indices of the cursor's row.
		int start = rowCellIndices[row][0];
		int end;
		// This computation is not going to work with
		// merges on more than one row. If the bottom cell appears
		// on the last row of the store, this only works for non-merge cells
		if (row != rowCount - 1) {
			end = rowCellIndices[row + 1][0] - 1;
		} else {
			end = cells.size() - 1;
		}
		startHolder.value = start;
		endHolder.value = end;
	}

	/**
	 * Grows the inclusive range from the cursor's row to whole rows until no cell inside has a
	 * span reaching outside it. For example, if a cell in row 2 belongs to a span that starts in
	 * row 1, start moves to row 1's first cell and the scan repeats.
	 */
	public void expandRange(CellCursor c, IntHolder startHolder, IntHolder endHolder) {
		int row = rowOfCursor(c);
		int start = rowCellIndices[row][0];
		int end = cells.size() - 1;
		if (row < rowCount - 1) {
			end = rowCellIndices[row + 1][0] - 1;
		}
		boolean outOfRange = true;
		while (outOfRange) {
			outOfRange = false;
			int newStart = start;

			int index = newStart;
			while (true) {
				if (index > end) {
					break;
				}
				ParagraphLayout cell = cells.elementAt(index);
				if (cell.isInSpan()) {
					int spanStart = cell.span.first();
					if (spanStart < newStart) {
						row = rowIndexOf(spanStart);
						newStart = rowCellIndices[row][0];
						outOfRange = true;
					}
					int spanEnd = cell.span.last();
					if (spanEnd > end) {
						row = rowIndexOf(spanEnd);
						if (row >= rowCount - 1) {
							end = cells.size() - 1;
						} else {
							end = rowCellIndices[row + 1][0] - 1;
						}
						outOfRange = true;
					}
					if (outOfRange) {
						start = newStart;
						break;
					}
				}
				index++;
			}
		}
		startHolder.value = start;
		endHolder.value = end;
	}

	public boolean isRowStart(CellCursor c) {
		int index = c.index;
		int row = rowIndexOf(index);
		// True only when the cursor's index is the first index of its row.
		return index == rowCellIndices[row][0];
	}

	/**
	 * Returns true if the cursor is on the last cell of the given row.
	 */
	public boolean isRowEnd(int row, CellCursor c) {
		// For the last row, any index at or past the last cell counts as the end.
		boolean rowEnd = true;
		int index = c.index;
		int nextRow = row + 1;
		if (nextRow < rowCount) {
			if (index != rowCellIndices[nextRow][0] - 1) {
				rowEnd = false;
			}
		} else if (index < cells.size() - 1) {
			rowEnd = false;
		}
		return rowEnd;
	}

	@Override
	public String toString() {
		// Prints each row's cells in row order, one per line.
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getSimpleName()).append("(childs:");
		for (int row = 0; row < rowCount; row++) {
			builder.append("row ").append(row).append(" :[");
			for (int i = 0; i < rowCellIndices[row].length; i++) {
				builder.append("{");
				builder.append(cells.get(rowCellIndices[row][i]).toString());
				builder.append("}");
				builder.append("\n");
			}
			builder.append("]");
			builder.append("\n");
		}
		return builder.toString();
	}

	/**
	 * Iterates over the cells of a rectangular band between two cells: rows from the upper cell's
	 * row to the lower one's, and horizontally from the leftmost to the rightmost edge of the two.
	 * Each advance reports one cell's length offset and length through start and length.
	 */
	public class MergeRange {
		private int start; // length and start are only guaranteed to have
		private int length; // correct values after a call to advance()

		private int row, lastRow;
		private int minOffset, maxOffset;
		private int widthSoFar;
		private int cell, position;

		public MergeRange(int a, int b) {
			int temp;
			// Orders the pair so a is the earlier index.
			if (b < a) {
				temp = b;
				b = a;
				a = temp;
			}

			row = rowIndexOf(a);
			lastRow = rowIndexOf(b);

			// But a and b could be on any row: we can optimize the search by
			// starting on the upper row
			int endPointA = widthOfCellRange(row, a);
			int endPointB = widthOfCellRange(lastRow, b);

			int maxA = endPointA + cells.get(a).getWidth();
			int maxB = endPointB + cells.get(b).getWidth();

			minOffset = endPointA >= endPointB ? endPointB : endPointA;
			maxOffset = maxB <= maxA ? maxA : maxB;

			// Find cell that starts the row
			IntHolder consumed = new IntHolder();
			// Starts at the cell under the band's left edge; widthSoFar is that cell's left edge
			// and position is the total length before it.
			cell = findRowStartCell(row, minOffset, consumed);
			widthSoFar = consumed.value;
			position = heightBeforeCell(cell);
		}

		public int getLength() {
			return length;
		}

		public int getStart() {
			return start;
		}

		public boolean hasRemaining() {
			return widthSoFar < maxOffset;
		}

		/**
		 * Records the current cell's position and length, then adds its width. When the band's
		 * right edge is reached, it moves to the next row's cell at minOffset and adds the lengths
		 * of the skipped cells to position. The loop repeats for continuation cells, so each call
		 * ends on a cell that is not a span continuation, or on the band's last cell.
		 */
		public void advance() {
			boolean mergedCell;
			do {
				ParagraphLayout itParagraphLayout = cells.get(cell);
				int mergeIndex;
				if (itParagraphLayout.isInSpan()) {
					mergeIndex = itParagraphLayout.getSpanStart();
					mergedCell = mergeIndex != cell;
				} else {
					mergeIndex = cell;
					mergedCell = false;
				}

				start = position;
				length = itParagraphLayout.getLength();
				position += length;
				widthSoFar += cells.get(mergeIndex).getWidth();

				if (widthSoFar >= maxOffset) {
					row++;
					if (row > lastRow) {
						// Past the last row, start and length still describe the final cell.
						return;
					}
					int nextIndex = cell + 1;
					IntHolder consumed = new IntHolder();
					cell = findRowStartCell(row, minOffset, consumed);
					widthSoFar = consumed.value;
					while (nextIndex < cell) {
						position += cells.get(nextIndex++).getLength();
					}
				} else {
					cell++;
				}
			} while (mergedCell);
		}
	}

	/**
	 * Sorted flat indices of the cells in one vertical merge; first is the top cell and last is
	 * the bottom cell.
	 */
	public class IndexList {
		protected Vector<Integer> spanIndices;

		public IndexList(int initial) {
			spanIndices = new Vector<Integer>();
			spanIndices.add(initial);
		}

		/**
		 * Returns the position of index, or the position where it would be inserted, or -1 when
		 * every entry is smaller. For [2,5,9], 6 gives 2, 1 gives 0 and 10 gives -1.
		 */
		private int searchIndex(int index) {
			final int size = spanIndices.size();
			int hi = size - 1;
			int lo = 0;

			while ((hi - lo) > 1) {
				int mid = (hi + lo) / 2;
				int midVal = spanIndices.get(mid);

				if (midVal > index) {
					hi = mid;
					mid = lo;
				} else if (midVal == index) {
					return mid;
				}
				if (mid >= hi) {
					if (spanIndices.get(mid) < index) {
						return mid + 1;
					} else {
						return mid;
					}
				}
				lo = mid;
			}
			return spanIndices.get(lo) < index ? spanIndices.get(hi) < index ? -1 : hi : lo;
		}

		public void insert(int index) {
			int insertIndex = searchIndex(index);
			// -1 means index is larger than every entry, so it goes at the end.
			if (insertIndex != -1) {
				spanIndices.insertElementAt(index, insertIndex);
			} else {
				spanIndices.add(index);
			}
		}

		public boolean contains(int index) {
			int val = searchIndex(index);
			return val >= 0 && val < spanIndices.size() && spanIndices.get(val) == index;
		}

		public int first() {
			return spanIndices.get(0);
		}

		public int last() {
			return spanIndices.get(spanIndices.size() - 1);
		}

		/**
		 * Adds shiftVal to every entry at or after index, e.g. [2,5,9] shifted at 5 by 1 becomes
		 * [2,6,10].
		 */
		protected void shift(int index, int shiftVal) {
			int shiftIndex = searchIndex(index);
			if (shiftIndex != -1) {
				int size = spanIndices.size();
				for (int i = shiftIndex; i < size; i++) {
					int val = spanIndices.get(i) + shiftVal;
					spanIndices.set(i, val);
				}
			}
		}

	}

	// Class for cell cursors
	public class CellCursor implements LayoutNodeIterator {
		protected int index;

		protected int offset, lastWidth, rowSpan;

		private ListIterator<ParagraphLayout> cellIterator;

		/**
		 * setNode and getWidth throw IllegalStateException until next, previous or peek has run.
		 */
		private int lastMove = STATE_NONE;

		private static final int STATE_NONE = 0;

		private static final int STATE_NEXT = 1;

		private static final int STATE_PREVIOUS = 2;

		/**
		 * Index of the cell last returned, used by adjustSize and adjustLength to find its row.
		 */
		private int lastIndex = -1;

		@Override
		public void add(LayoutNode o) {
			addNode(o);
		}

		@Override
		public LayoutNode next() {
			return next2();
		}

		@Override
		public LayoutNode previous() {
			return previous2();
		}

		@Override
		public void set(LayoutNode o) {
			setNode(o);
		}

		protected CellCursor(int index) {
			synchronized (TableGrid.this) {
				this.index = index;
				// The list iterator starts at index, so next returns the cell at index.
				cellIterator = cells.listIterator(index);
				this.offset = heightBeforeCell(index);
				lastMove = STATE_NONE;
				lastWidth = 0;
			}
		}

		protected CellCursor(int index, int offset) {
			synchronized (TableGrid.this) {
				this.index = index;
				cellIterator = cells.listIterator(index);
				this.offset = offset;
				lastMove = STATE_NONE;
				lastWidth = 0;
			}
		}

		@Override
		public LayoutNodeIterator copy() {
			// Reuses the current offset instead of recomputing it through heightBeforeCell.
			return new CellCursor(index, offset);
		}

		@Override
		public boolean hasNext() {
			return cellIterator.hasNext();
		}

		public LayoutNode next2() {
			synchronized (TableGrid.this) {
				ParagraphLayout cell = cellIterator.next();
				cell.reserved = index;
				lastIndex = index;
				index++;
				// For example, offset 10 after a length-5 cell becomes 15 when the next cell is
				// returned, and that cell's length 7 is held back until the following move.
				offset += lastWidth;
				lastWidth = rowSpan = cell.getLength();
				lastMove = STATE_NEXT;
				return cell;
			}
		}

		@Override
		public boolean hasPrevious() {
			return cellIterator.hasPrevious();
		}

		public LayoutNode previous2() {
			synchronized (TableGrid.this) {
				ParagraphLayout cell = cellIterator.previous();
				index--;
				cell.reserved = index;
				lastIndex = index;
				// Folds in the pending length and then subtracts the returned cell's, so offset
				// ends at the returned cell's start. Right after next returned a length-5 cell at
				// offset 10, calling previous returns that cell and leaves offset at 10.
				offset += lastWidth;
				lastWidth = rowSpan = cell.getLength();
				offset -= lastWidth;
				lastWidth = 0;
				lastMove = STATE_PREVIOUS;
				return cell;
			}
		}

		@Override
		public int nextIndex() {
			return index;
		}

		@Override
		public int previousIndex() {
			return index - 1;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		public void setNode(LayoutNode node) {
			synchronized (TableGrid.this) {
				Preconditions.checkState(lastMove != STATE_NONE);
				// After next, the replaced cell is at index - 1, and the length change moves both
				// this offset and the table's total; after previous or peek, only the cell is
				// replaced.
				if (lastMove == STATE_NEXT) {
					ParagraphLayout oldCell = cells.get(index - 1);
					int delta = node.getLength() - oldCell.getLength();

					offset += delta;
					cachedTotalHeight += delta;
				}
				cellIterator.set((ParagraphLayout) node);
			}
		}

		public void addNode(LayoutNode node) {
			throw new UnsupportedOperationException();
		}

		@Override
		public LayoutNode peek() {
			// Folds the pending length so offset is the start of the cell at index, and marks the
			// move as previous for setNode and getWidth.
			offset += lastWidth;
			lastWidth = 0;
			ParagraphLayout cell = cells.get(index);
			cell.reserved = index;
			lastIndex = index;
			lastMove = STATE_PREVIOUS;
			return cell;
		}

		public int getRowSpan() {
			return rowSpan;
		}

		// Returns the length of iteration before the move state
		@Override
		public int getLength() {
			return offset;
		}

		@Override
		public int getWidth() {
			Preconditions.checkState(lastMove != STATE_NONE);
			int width = 0;
			if (lastMove == STATE_NEXT) {
				// After next, the last cell is at index - 1; the result is the sum of the extents
				// above that cell's row.
				width = rowWidthBefore(index - 1);
			} else {
				width = rowWidthBefore(index);
			}
			return width;
		}

		@Override
		public void adjustSize(int widthDelta, int heightDelta) {
			// A height change recomputes the row's extent, and a width change clears that row's
			// width and the table's maximum width.
			int rowIndex = rowIndexOf(lastIndex);
			if (rowIndex >= 0) {
				if (heightDelta != 0) {
					computeRowExtent(rowIndex);
				}
				if (widthDelta != 0) {
					invalidateRowWidth(rowIndex);
				}
			}
		}

		@Override
		public void adjustLength(int delta) {
			synchronized (TableGrid.this) {
				int rowIndex = rowIndexOf(lastIndex);
				if (rowIndex >= 0) {
					// Clears the row's cached length sum, recomputes this cursor's offset from
					// scratch, and moves the table total by delta.
					invalidateRowHeight(rowIndex);
				}
				offset = heightBeforeCell(index);
				cachedTotalHeight += delta;
			}
		}
	}
}
