/*
 * Lays out a table whose cells sit in one ordered Vector and are grouped into consecutive runs
 * that the code calls columns. columnCells[c] lists the cell indexes of column c, so the first
 * entry of each column marks a boundary, and findColumn binary-searches those boundaries. Three
 * per-column caches hold the largest main size, the summed baselines and the summed cross sizes;
 * each is filled on demand and marked stale with -1. Cells merged across columns share a Span,
 * reached through each cell's rowCursor. insertCell adds cells at the cursor field, which
 * seekCursor and splitRow move, while CellCursor and CellRange walk existing cells and turn
 * indexes into offsets.
 */
package com.lanrobex.sdk.word.demo.office.word.layout2;

import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.IntValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;
import com.lanrobex.sdk.word.demo.office.word.property.WidthValue;

import java.lang.reflect.Array;
import java.util.ListIterator;
import java.util.Vector;

public class TableBox extends Box {

	/**
	 * Walks the cells that overlap a band of stacked positions between two cells, possibly in
	 * different columns. The band's top is the smaller of the two cells' tops and its bottom the
	 * larger of their bottoms. Each call to advance() moves to the next overlapping cell and
	 * leaves its cross start and size in start and size.
	 */
	public class CellRange {
		/**
		 * After advance(), start and size give the cross offset and cross size of the cell just
		 * visited.
		 */
		private int size,start;
		private int column,lastColumn;
		private int minEdge, maxEdge;
		/**
		 * current is the cell index being visited, crossPos its cross offset, and mainPos the
		 * stacked position reached inside the current column.
		 */
		private int current, crossPos, mainPos;
		
		CellRange(int crossOff1, int crossOff2) {
			int first, last;
			int cachedSize2,cachedSize1;
			int baseCell, accumHeight, endCell;
			
			// Orders the two indexes, so the band is the same whichever argument comes first.
			if (crossOff2 >= crossOff1) {
				first = crossOff1;
				last = crossOff2;
			} else {
				first = crossOff2;
				last = crossOff1;
			}
			column = findColumn(first);
			lastColumn = findColumn(last);
			// columnHeight sums the baselines of the cells above the given index in its column,
			// giving that cell's top edge.
			cachedSize2 = TableBox.this.columnHeight(lastColumn,last);
			cachedSize1 = TableBox.this.columnHeight(column,first);
			baseCell = TableBox.this.cells.get(last).getBaseline();
			accumHeight = TableBox.this.cells.get(first).getBaseline();
			
			// Example: first cell top 10 and baseline 5 gives bottom 15; last cell top 4 and
			// baseline 20 gives bottom 24; so minEdge is 4 and maxEdge is 24.
			minEdge = cachedSize2;
			endCell = cachedSize1 + accumHeight;
			if (cachedSize1 < cachedSize2) {
				minEdge = cachedSize1;
			}
			maxEdge = cachedSize2 + baseCell;
			if (endCell > maxEdge) {
				maxEdge = endCell;
			}
			// locateCell returns the cell covering minEdge in the first column and writes that
			// cell's top into filter.value, where the walk starts.
			PageFilter filter = new PageFilter();
			current = TableBox.this.locateCell(column, minEdge, filter);
			mainPos = filter.value;
			crossPos = TableBox.this.cellOffset(current);
		}
		
		public int getSize() {
			return this.size;
		}
		
		public int getStart() {
			return this.start;
		}
		
		/**
		 * The walk is finished once the stacked position has reached the band's bottom edge.
		 */
		public boolean hasMore() {
			return mainPos < maxEdge;
		}
				
		/**
		 * The loop repeats while the visited cell belongs to a span whose first cell is another
		 * index, so continuation cells are stepped over with their cross size and the span's
		 * height counted.
		 */
		public void advance() {
			TableCellBox minCell;
			int rowStart;
			boolean	fullRow;
			
			do {
				minCell = TableBox.this.cells.get(current);
				
				if (!minCell.hasCursor()) {
					rowStart = current;
					fullRow = false;
				} else {
					rowStart = minCell.getCursorRowStart();
					fullRow = rowStart != current;
				}
				start = crossPos;
				size = minCell.getCrossSize();
				crossPos = crossPos + size;
				// A spanned cell adds the baseline of its span's first cell, matching how
				// cellHeight measures it.
				mainPos = TableBox.this.cells.get(rowStart).getBaseline() + mainPos;
				
				// Once the band is used up in this column, the walk moves to the next column and
				// restarts at minEdge. It stops after the last column, lastColumn.
				if (mainPos >= maxEdge) {
					column = column + 1;
					if (column > lastColumn) {
						return;
					}
					// crossPos has already passed the old cell, so adding the cross sizes of the
					// cells skipped between it and the newly located cell brings crossPos to the
					// new cell's cross offset.
					int next = current + 1;
					PageFilter filter2 = new PageFilter();
					current = TableBox.this.locateCell(column, minEdge, filter2);
					mainPos = filter2.value;
					
					for (; next < current; next = next + 1) {
						crossPos = TableBox.this.cells.get(next).getCrossSize() + crossPos;
					}
				} else {
					current = current + 1;
				}
			} while (fullRow);
		}
	}

	/**
	 * Pair of coordinates returned by getOffset, which puts the summed cell heights in offsetX and
	 * the summed column widths in offsetY.
	 */
	public static class Offset {
		public int offsetX = 0;
		public int offsetY = 0;
	}

	/**
	 * List-iterator style cursor over the cells. index is the position of the next cell, and
	 * offset tracks the cross offset. The size of a cell returned by next() is held in pendingSize
	 * and folded into offset only at the next move, so right after next() offset is still the
	 * start of the returned cell.
	 */
	public class CellCursor implements BoxIterator {
		protected int cellSize;
		protected int offset;
		protected int index;
		/**
		 * Cross size not yet added to offset; cleared by current() and previousCell().
		 */
		protected int pendingSize;
		/**
		 * Index of the cell last returned; adjustMain and adjustCross use it to find the column
		 * whose caches they refresh. It is -1 until a cell is returned.
		 */
		private int lastAccessed = -1;
		private ListIterator<TableCellBox> cellIterator;
		private static final int STATE_PREVIOUS = 2;
		private static final int STATE_NEXT = 1;
		private static final int STATE_NONE = 0;
		/**
		 * Records whether the last move was forward or not, which decides whether mainOffset and
		 * replaceCell refer to index or index - 1.
		 */
		private int state;

		/**
		 * Computes the starting cross offset from the table with cellOffset; the two-argument form
		 * takes it as given.
		 */
		protected CellCursor(int index) {
			this.index = index;
			this.cellIterator = cells.listIterator(index);
			this.offset = cellOffset(index);
			this.state = STATE_NONE;
			this.pendingSize = 0;
		}

		protected CellCursor(int index, int crossOffset) {
			this.index = index;
			this.cellIterator = cells.listIterator(index);
			this.offset = crossOffset;
			this.state = STATE_NONE;
			this.pendingSize = 0;
		}

		@Override
		public void add(Box b) {
			insertCell(b);
		}

		/**
		 * Always throws UnsupportedOperationException, so add() on a cell cursor fails too.
		 */
		public void insertCell(Box b) {
			throw new UnsupportedOperationException();
		}

		@Override
		public BoxIterator duplicate() {
			// The copy keeps index and offset only; its state starts at STATE_NONE, so mainOffset
			// on it throws until it moves.
			return new CellCursor(index, offset);
		}

		/**
		 * Returns the cell at index without moving the underlying iterator, after folding any
		 * pending size into offset.
		 */
		@Override
		public Box current() {
			offset += pendingSize;
			pendingSize = 0;
			TableCellBox cell = cells.get(index);
			cell.index = index;
			lastAccessed = index;
			state = STATE_PREVIOUS;
			return cell;

		}

		public int getCellSize() {
			return this.cellSize;
		}

		@Override
		public int crossOffset() {
			return this.offset;
		}

		@Override
		public int mainOffset() {
			// Needs a prior move. After next() the returned cell is at index - 1; otherwise it is
			// at index.
			if (state == STATE_NONE) {
				throw new IllegalStateException();
			}
			return state != STATE_NEXT ? startOfCell(index) : startOfCell(index - 1);
		}

		@Override
		public boolean hasNext() {
			return cellIterator.hasNext();
		}

		@Override
		public boolean hasPrevious() {
			return cellIterator.hasPrevious();
		}

		@Override
		public Box next() {
			return nextCell();
		}

		/**
		 * Example: starting at offset 0, next() returning a cell of size 30 leaves offset 0 and
		 * pendingSize 30; the following next() moves offset to 30.
		 */
		public Box nextCell() {

			TableCellBox cell = cellIterator.next();
			cell.index = index;
			lastAccessed = index;
			index++;
			offset += pendingSize;
			cellSize = pendingSize = cell.getCrossSize();
			state = STATE_NEXT;
			return cell;
		}

		@Override
		public int nextIndex() {
			return index;
		}

		/**
		 * A nonzero size change recomputes the column's width, and a nonzero min change marks its
		 * min width stale, which also clears the table's cached height. findColumn returns -1 only
		 * when the table has no columns, so the check skips only that case.
		 */
		@Override
		public void adjustMain(int min, int size) {
			int column = findColumn(lastAccessed);
			if (column >= 0) {
				if (size != 0) {
					updateColumnWidth(column);
				}
				if (min != 0) {
					invalidateMinWidth(column);
				}
			}
		}

		/**
		 * Marks the column's cross size stale, recomputes offset from scratch and adds the change
		 * to the table's total cross size.
		 */
		@Override
		public void adjustCross(int size) {
			int column = findColumn(lastAccessed);
			if (column >= 0) {
				invalidateSize(column);
			}
			offset = cellOffset(index);
			cachedSize += size;
		}

		@Override
		public Box previous() {
			return this.previousCell();
		}

		/**
		 * Moves back one cell and leaves offset at the start of the returned cell. Example: after
		 * next() returned a cell of size 30 at offset 0, previous() adds 30 and subtracts 30,
		 * leaving 0.
		 */
		public Box previousCell() {
			TableCellBox cell = cellIterator.previous();
			index--;
			cell.index = index;
			lastAccessed = index;
			offset += this.pendingSize;
			cellSize = this.pendingSize = cell.getCrossSize();
			offset -= this.pendingSize;
			this.pendingSize = 0;
			state = STATE_PREVIOUS;
			return cell;
		}

		@Override
		public int previousIndex() {
			return index - 1;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public void set(Box b) {
			replaceCell(b);
		}

		/**
		 * Keeps the table's total cross size in step with the size difference between the new box
		 * and the one it replaces. After a forward move the difference is also added to offset.
		 * The box must be a TableCellBox, or the cast fails.
		 */
		public void replaceCell(Box b) {
			if (state == STATE_NONE) {
				throw new IllegalStateException();
			} else if (state == STATE_NEXT) {
				TableCellBox cell = cells.get(index - 1);
				int size = b.getCrossSize() - cell.getCrossSize();
				this.offset += size;
				cachedSize += size;
			} else {
				cachedSize += b.getCrossSize() - cells.get(index).getCrossSize();
			}
			cellIterator.set((TableCellBox) b);
		}
	}

	/**
	 * Largest summed-baseline value over all columns, as computed by getBaseline; -1 means stale.
	 */
	private int cachedHeight = -1;
	private static final int INITIAL_CAPACITY = 64;
	public int columnCount = 0;
	/**
	 * Per column, the largest main size among its cells, as set by updateColumnWidth.
	 */
	private int[] columnWidths = null;
	/**
	 * Per column, the sum of its cells' baselines, using a span's first cell for spanned cells; -1
	 * means stale.
	 */
	private int[] minColumnWidths = null;
	/**
	 * Per column, the sum of its cells' cross sizes; any value of 0 or below is recomputed by
	 * getColumnSize.
	 */
	private int[] cachedColumnSizes = null;
	/**
	 * Ascending cell indexes for each column. Columns cover consecutive index runs, so every
	 * column must be non-empty for the [0] lookups to work.
	 */
	public int[][] columnCells = null;
	protected Vector<Span> spans = null;
	protected Vector<TableCellBox> cells = null;
	/**
	 * Total cross size of all cells; a negative value makes getCrossSize recompute it.
	 */
	protected int cachedSize = -1;
	/**
	 * Position where insertCell puts the next cell; -1 turns insertion off.
	 */
	protected int cursor = 0;
	/**
	 * While true, the next insertCell opens a new single-cell column at cursor instead of growing
	 * the column that holds cursor.
	 */
	protected boolean flat = true;

	/**
	 * Cell indexes merged into one span, kept in ascending order so firstIndex and lastIndex give
	 * its ends.
	 */
	public class Span {

		protected Vector<Integer> cellIndexes = new Vector<>();

		public Span(int index) {
			this.cellIndexes.add(index);
		}

		/**
		 * Inserts at the first position whose value is not smaller, so order is kept; an index
		 * already present is inserted again beside its equal.
		 */
		public void addIndex(int index) {
			int insert = this.findInsertPos(index);
			if (insert != -1) {
				cellIndexes.insertElementAt(index, insert);
			} else {
				cellIndexes.add(index);
			}
		}

		/**
		 * True only when the position found by findInsertPos holds exactly this index.
		 */
		public boolean contains(int index) {
			int found = this.findInsertPos(index);
			return Boolean.parseBoolean(String.valueOf(found < 0 || found >= cellIndexes.size() ? false : cellIndexes
					.get(found) == index));
		}

		/**
		 * Binary search returning a position whose value is at least index, or -1 when every value
		 * is smaller. Example: for [2, 5, 9] and 6 the search narrows to positions 1 and 2 and
		 * returns 2; for 1 it returns 0.
		 */
		private int findInsertPos(int index) {
			int begin = 0;
			int end = cellIndexes.size() - 1;
			int mid;

			while (end - begin > 1) {
				mid = (end + begin) / 2;
				int v = cellIndexes.get(mid);
				if (v < index) {
					begin = mid;
				} else if (v > index) {
					end = mid;
				} else if (cellIndexes.get(mid) < index) {
					return mid + 1;
				} else {
					return mid;
				}
			}

			if (cellIndexes.get(begin) < index) {
				if (cellIndexes.get(end) < index) {
					return -1;
				} else {
					return end;
				}
			} else {
				return begin;
			}
		}

		public int lastIndex() {
			return cellIndexes.get(cellIndexes.size() - 1);
		}

		public int firstIndex() {
			return cellIndexes.get(0);
		}

		/**
		 * Adds count to every stored index from the first one not below the column argument, which
		 * is compared with cell indexes. Example: [3, 7, 8] with shift(5, 1) becomes [3, 8, 9].
		 */
		protected void shift(int column, int count) {
			int idx = findInsertPos(column);
			if (idx != -1) {
				int limit = cellIndexes.size();

				for (int i = idx; i < limit; i++) {
					int v = cellIndexes.get(i);
					cellIndexes.set(i, v + count);
				}

			}
		}
	}

	/**
	 * Takes one of three paths. With no columns and cursor 0, it builds a one-cell table. With
	 * flat set, it opens a new column. Otherwise it grows the column that holds cursor. After
	 * inserting it sets cell.index and advances cursor, so repeated calls append in order. When
	 * there are no columns and cursor is not 0, nothing happens.
	 */
	public void insertCell(TableCellBox cell) {
		if (cursor == -1) {
			return;
		}
		if (columnCells != null) {
			if (flat) {
				int col;

				if (cursor <= 0) {
					col = 0;
				} else {
					// The new column goes right after the column holding the previous cell.
					// Example: cursor 5 with cell 4 in column 1 gives col 2.
					col = findColumn(cursor - 1) + 1;
				}
				int[] newRow = new int[1];
				int[][] newColumnCells;
				int[] newColumnWidths, newMinColumnWidths, newColumnSizes;
				// Spans and later column entries are raised before the rebuild, so every stored
				// index at or after cursor moves up by one for the new cell.
				shiftSpans(cursor, 1);
				cells.add(cursor, cell);
				raiseCellIndexes(col, cursor);

				newRow[0] = cursor;
				newColumnCells = new int[columnCount + 1][];
				newColumnWidths = new int[columnCount + 1];
				newMinColumnWidths = new int[columnCount + 1];
				newColumnSizes = new int[columnCount + 1];

				// Copies each column, shifting those from col onward one slot right. Every
				// cross-size cache is marked stale, and the new column's width and min width start
				// at 0.
				for (int i = 0; i < columnCount; i++) {
					if (i >= col) {
						if (i == col) {
							newColumnCells[i] = newRow;
							newColumnCells[i + 1] = columnCells[i];
							newColumnWidths[i + 1] = columnWidths[i];
							newMinColumnWidths[i + 1] = minColumnWidths[i];
							newColumnSizes[i + 1] = -1;
							newColumnSizes[i] = -1;
						} else {
							newColumnCells[i + 1] = columnCells[i];
							newColumnWidths[i + 1] = columnWidths[i];
							newMinColumnWidths[i + 1] = minColumnWidths[i];
							newColumnSizes[i + 1] = -1;
						}
					} else {
						newColumnCells[i] = columnCells[i];
						newColumnWidths[i] = columnWidths[i];
						newMinColumnWidths[i] = minColumnWidths[i];
						newColumnSizes[i] = -1;
					}
				}
				// When col equals columnCount, the loop never reaches i == col, so the new column
				// is placed at the end here.
				if (col == columnCount) {
					newColumnCells[col] = newRow;
				}
				columnCount++;
				columnCells = newColumnCells;
				columnWidths = newColumnWidths;
				minColumnWidths = newMinColumnWidths;
				cachedColumnSizes = newColumnSizes;
				cell.index = cursor;
				cursor += 1;
				// Only the first insert after flat is set creates a column; later inserts grow it.
				flat = false;
				return;
			} else {
				boolean matchFound = false;
				int column;

				if (cursor > 0) {
					column = findColumn(cursor);
				} else {
					column = 0;
				}
				shiftSpans(cursor, 1);
				cells.add(cursor, cell);

				// the column's cell list grows by one, later cell indexes move up by one
				int length = columnCells[column].length;
				// Entries below cursor are copied. The entry equal to cursor is preceded by cursor
				// itself, and it and every later entry move one slot and one index up. When no
				// entry equals cursor, cursor is appended. Example: [3, 4, 5] with cursor 4
				// becomes [3, 4, 5, 6].
				int[] newRow = new int[length + 1];
				for (int i = 0; i < length; i++) {
					if (columnCells[column][i] >= cursor) {
						if (columnCells[column][i] != cursor) {
							newRow[i + 1] = columnCells[column][i] + 1;
						} else {
							newRow[i] = cursor;
							newRow[i + 1] = columnCells[column][i] + 1;
							matchFound = true;
						}
					} else {
						newRow[i] = columnCells[column][i];
					}
				}
				if (!matchFound) {
					newRow[length] = cursor;
				}

				cell.index = cursor;
				columnCells[column] = newRow;
				// Columns after this one hold only larger indexes, and every one at or above
				// cursor is raised by one.
				raiseCellIndexes(column + 1, cursor);
				cursor += 1;
			}

			
		} else if (cursor == 0) {
			int[] dimensions = { 1, 1 };
			// Builds a 1 by 1 int array holding cell index 0.
			columnCells = (int[][]) Array.newInstance(int.class, dimensions);
			columnWidths = new int[1];
			minColumnWidths = new int[1];
			cachedColumnSizes = new int[1];
			cachedColumnSizes[0] = -1; 
			columnCount = 1;
			columnCells[0][0] = 0;
			cells = new Vector<>();
			cells.add(0, cell);
			cursor += 1;
			flat = false;
			cell.index = 0;
		}
	}

	/**
	 * Sets the insertion point to the cursor's next index, or to 0 for null.
	 */
	public void seekCursor(CellCursor cursor) {
		if (cursor != null) {
			this.cursor = cursor.index;
		} else {
			this.cursor = 0;
		}
	}

	@Override
	public void verify() {
		// Calls verify on each cell of the first column and gathers that column's largest main
		// size, summed baselines (span first cell for continuation cells) and summed cross sizes.
		if (0 < columnCells.length) {
			int[] column = columnCells[0];
			int currentHeight = 0;
			int currentHeight2 = 0;
			int currentSize2 = 0;
			int j = 0;
			int maxColumnHeight = 0;

			for (int i = 0; i < column.length; i++) {
				int index = column[i];
				TableCellBox cell = cells.get(index);
				cell.verify();
				currentHeight = Math.max(currentHeight, cell.getMainSize());

				if (currentHeight2 != -1) {
					if (cell.hasCursor()) {
						int cursorRowStart = cell.getCursorRowStart();
						if (cursorRowStart != index) {
							currentHeight2 += cells.get(cell.getCursorRowStart()).getBaseline();
						} else {
							currentHeight2 += cell.getBaseline();
						}
					} else {
						currentHeight2 += cell.getBaseline();
					}
				}
				currentSize2 += cell.getCrossSize();
			}
			// walks on while the cached column measures match the first column's measures
			while (j < columnCount && columnWidths[j] == currentHeight && minColumnWidths[j] == currentHeight2) {
				maxColumnHeight = Math.max(maxColumnHeight, currentHeight2);
				j += 1;
			}
			return;
		}
		if ((cachedHeight != -1 && 0 != cachedHeight) || 0 == cachedSize) {
		}
	}

	@Override
	protected void clear() {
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
	 * Splits the column holding cursor in two: cells before cursor stay, and cursor with the cells
	 * after it form a new column right after it. Example: column [4, 5, 6, 7] with cursor 6
	 * becomes [4, 5] and [6, 7]. When cursor is the column's first cell nothing changes.
	 */
	public void splitRow() {
		if (cursor >= 0) {
			int column = findColumn(cursor);

			if (column != -1) {
				int firstCellInColumn = columnCells[column][0];
				int cellCount = cursor - firstCellInColumn;
				if (cellCount > 0) {
					// A count equal to the column length means cursor lies just past the column's
					// last cell, so no split is made and flat makes the next insertCell start a
					// new column.
					if (cellCount != columnCells[column].length) {
						flat = false;
						int[][] newColumnCells = new int[columnCount + 1][];
						int[] newColumnWidths = new int[columnCount + 1];
						int[] newMinColumnWidths = new int[columnCount + 1];
						int[] newColumnSizes = new int[columnCount + 1];

						// Columns from the split point onward move one slot right, and every
						// cross-size cache is marked stale.
						for (int i = 0; i < columnCount; i++) {
							if (i >= column) {
								if (i == column) {
									newColumnSizes[i] = -1;
									int[] row = new int[cellCount];
									for (int j = 0; j < cellCount; j++) {
										row[j] = columnCells[column][j];
									}
									newColumnCells[i] = row;
									int remaining = columnCells[column].length - cellCount;
									row = new int[remaining];
									for (int j = 0; j < remaining; j++) {
										row[j] = columnCells[column][j + cellCount];
									}
									newColumnCells[i + 1] = row;
									cellCount = remaining;
								} else {
									newColumnCells[i + 1] = columnCells[i];
									newColumnWidths[i + 1] = columnWidths[i];
									newMinColumnWidths[i + 1] = minColumnWidths[i];
									newColumnSizes[i + 1] = -1;
								}
							} else {
								newColumnCells[i] = columnCells[i];
								newColumnWidths[i] = columnWidths[i];
								newMinColumnWidths[i] = minColumnWidths[i];
								newColumnSizes[i] = -1;
							}
						}
						columnCount++;
						columnCells = newColumnCells;
						columnWidths = newColumnWidths;
						minColumnWidths = newMinColumnWidths;
						cachedColumnSizes = newColumnSizes;
					} else {
						flat = true;
					}
				}
			}
		}
	}

	/**
	 * Finds the column whose accumulated widths pass mainSpanOffset, then the cell in that column
	 * whose accumulated height passes crossSpanOffset. A spanned cell resolves to its span's first
	 * index. mainSpanOffset must be below the total column width.
	 */
	public int cellIndexAt(int crossSpanOffset, int mainSpanOffset) {
		if (cells != null && columnCells != null) {
			int offset = 0;
			int column;

			for (column = 0; column < columnCount && (offset += columnWidths[column]) <= mainSpanOffset; ++column)
				;

			int ctindex = columnCells[column][0];
			int cindex, height = 0;
			if (column >= columnCount - 1) {
				cindex = cells.size();
			} else {
				cindex = columnCells[column + 1][0];
			}

			int k;
			// The loop stops before the column's last cell, so offsets past the column's height
			// land on the last cell. Example: heights 10, 20, 30 and crossSpanOffset 25 give sums
			// 10 then 30, so k is the second cell.
			for (k = ctindex; k < cindex - 1; ++k) {
				height += cellHeight(k);
				if (height > crossSpanOffset) {
					break;
				}
			}

			TableCellBox cell = cells.get(k);
			return cell.hasCursor() ? cell.rowCursor.firstIndex() : k;
		}
		return -1;
	}

	/**
	 * Returns the first cell in the column whose main extent beyond this column's start exceeds
	 * offset, or the last cell examined when none does. For a spanned cell, the span's first
	 * cell's main size is reduced by the widths of the columns from the span's start column up to
	 * this one. Returns -1 when the column range is empty.
	 */
	private int findCellIndex(int column, int offset) {
		int currentOffset;
		TableCellBox cell;
		int limit;
		int cellStart = columnCells[column][0];
		int result = -1;
		if (column >= columnCount - 1) {
			limit = cells.size();
		} else {
			limit = columnCells[column + 1][0];
		}

		if (cellStart <= limit) {
			for (int i = cellStart; i < limit; i++) {
				cell = cells.elementAt(i);
				if (cell.hasCursor()) {
					result = cell.rowCursor.firstIndex();

					cell = cells.elementAt(result);
					int ctcolumn = findColumn(result);
					currentOffset = cell.getMainSize();

					while (ctcolumn < column) {
						currentOffset -= columnWidths[ctcolumn];
						ctcolumn += 1;
					}
				} else {
					result = i;
					currentOffset = cell.getMainSize();
				}

				if (currentOffset > offset) {
					return result;
				}
			}
		}
		return result;
	}

	/**
	 * Sums baselines down the column, with a continuation cell counting its span's first cell,
	 * until the sum passes cellHeight. It returns that cell, or its span start, and writes the
	 * cell's top into rowHt. Example: baselines 10, 20, 30 and cellHeight 25 stop at the second
	 * cell with rowHt 10. When the sum never passes cellHeight, the last cell and its top are
	 * used.
	 */
	private int locateCell(int column, int cellHeight, PageFilter rowHt) {
		int cellID = 0;
		int offset = 0;
		int cellStart = columnCells[column][0];
		int n;
		n = columnCells[column][columnCells[column].length - 1] + 1;
		TableCellBox cell = null;

		while (cellStart < n) {
			cell = cells.get(cellStart);
			if (cell.hasCursor()) {
				cellID = cell.getCursorRowStart();
				if (cellID != cellStart) {
					cell = cells.get(cellID);
				}
			} else {
				cellID = cellStart;
			}
			offset += cell.getBaseline();
			if (offset > cellHeight) {
				break;
			}
			cellStart = cellStart + 1;
		}

		if (rowHt != null) {
			rowHt.value = offset - cell.getBaseline();
		}
		return cellID;
	}

	/**
	 * Cross offset of a cell: the cross sizes of all earlier columns plus those of earlier cells
	 * in its own column. Example: column 0 of size 100 and column 1 starting at cell 3 give cell 5
	 * the offset 100 + size(3) + size(4). Indexes past the end are clamped to the cell count.
	 */
	private int cellOffset(int cellIndex) {
		int offset = 0;

		if (cells != null) {
			int cellCount = cells.size();
			int column;
			// The loop stops at the first column starting after cellIndex, and the decrement below
			// steps back to the column that holds it.
			for (column = 1; column < columnCount && columnCells[column][0] <= cellIndex; ++column) {
				offset += this.getColumnSize(column - 1);
			}
			column--;

			int start = columnCells[column][0];
			if (cellIndex >= cellCount) {
				cellIndex = cellCount;
			}

			for (int i = start; i < cellIndex; ++i) {
				offset += cells.get(i).getCrossSize();
			}
		}
		return offset;
	}

	/**
	 * Sums the widths from the cursor's column to the last column, then subtracts the cell's main
	 * size unless the cell continues a span begun elsewhere. Calling current() also folds the
	 * cursor's pending size into its offset.
	 */
	public int remainingWidth(CellCursor cellCursor) {
		int remainingWidth = 0;
		int column = columnOf(cellCursor);
		for (int i = column; i < columnCount; i++) {
			remainingWidth += columnWidths[i];
		}
		TableCellBox cell = (TableCellBox) cellCursor.current();
		if (!cell.hasCursor()) {
			remainingWidth -= cell.getMainSize();
		} else {
			if (cellCursor.index == cell.rowCursor.firstIndex()) {
				remainingWidth -= cell.getMainSize();
			}
		}
		return remainingWidth;
	}

	/**
	 * Gets the cell with the specified cell index.
	 */
	public TableCellBox getCell(int cellIndex) {
		return cells.get(cellIndex);
	}

	/**
	 * offsetY sums the widths of the columns before the cell's column, and offsetX sums the
	 * heights of the cells above it in that column.
	 */
	public Offset getOffset(int cellIndex) {
		int column = findColumn(cellIndex);
		int columnStart = columnCells[column][0];

		Offset result = new Offset();

		int x = 0;
		int y = 0;

		for (int i = 0; i < column; i++) {
			y += columnWidths[i];
		}

		for (int i = columnStart; i < cellIndex; i++) {
			x += cellHeight(i);
		}

		result.offsetX = x;
		result.offsetY = y;
		return result;
	}

	/**
	 * Returns null for a null cell or a cell not at its recorded index, and (0, 0) when there are
	 * no cells.
	 */
	public Offset getCellOffset(TableCellBox cell) {
		Offset result = null;

		if (cell != null) {
			if (cells != null) {
				int i = indexOf(cell);

				if (i >= 0) {
					result = getOffset(i);
				}
			} else {
				result = new Offset();
			}
		}

		return result;
	}

	/**
	 * Depends on cell.index being current and compares by identity. An index outside the vector
	 * makes Vector.get throw ArrayIndexOutOfBoundsException.
	 */
	public int indexOf(TableCellBox cell) {
		if (cells.get(cell.index) == cell) {
			return cell.index;
		} else {
			return -1;
		}
	}

	/**
	 * Adds widths from column col on and returns the first column whose end passes offset, or
	 * columnCount when none does. Example: widths 50, 30, 40 with col 0 and offset 60 give 1.
	 */
	public int findColumnFrom(int col, int offset) {
		int i;
		int columnEnd = 0;

		for (i = col; i < columnCount && (columnEnd += columnWidths[i]) <= offset; i++)
			;
		return i;
	}

	public int widthFrom(int column) {
		int width = 0;
		for (int i = column; i < columnCount; i++) {
			width += columnWidths[i];
		}
		return width;
	}

	public int widthBefore(CellCursor cellCursor) {
		int width = 0;
		int column = columnOf(cellCursor);
		for (int i = column - 1; i >= 0; i--) {
			width += columnWidths[i];
		}
		return width;
	}

	public int widthBeforeColumn(int column) {
		int width = 0;
		for (int i = column - 1; i >= 0; i--) {
			width += columnWidths[i];
		}
		return width;
	}

	public int columnWidth(int column) {
		// Out-of-range columns give -1, which computeSpan adds unchecked.
		return column >= 0 && column < columnCount ? columnWidths[column] : -1;

	}

	public int columnOf(CellCursor cellCursor) {
		return findColumn(cellCursor.index);
	}

	public int columnIndexOf(TableCellBox cell) {
		int i = indexOf(cell);

		return -1 != i ? findColumn(i) : -1;
	}

	public int columnAt(int offset) {
		int columnEnd = 0;
		int i;
		for (i = 0; i < columnCount && (columnEnd += columnWidths[i]) <= offset; ++i)
			;
		return i;
	}

	/*
	 * This method returns the table column that contains the cell with the
	 * specified index.
	 */
	public int findColumn(int cellIndex) {
		if (columnCells != null) {
			int left = 0;
			int right = columnCount - 1;

			while (right - left > 1) {
				int i = (right + left) / 2;
				int minval = columnCells[i][0];
				if (minval < cellIndex) {
					left = i;
				} else if (minval > cellIndex) {
					right = i;
				} else {
					return i;
				}
			}

			if (columnCells[right][0] > cellIndex) {
				right = left;
			}

			return right;
		}

		return -1;
	}

	public int columnStart(int column) {

		if ((column < 0) || (column >= columnCount)) {
			return -1;
		}

		int startValue = 0;

		for (int i = 0; i < column; i++) {
			startValue += columnWidths[i];
		}

		return startValue;
	}

	/**
	 * Inclusive sum of widths from column first through column last.
	 */
	public int columnSpanWidth(int first, int last) {
		int acc = columnWidths[first];
		for (int i = first + 1; i <= last; i++) {
			acc += columnWidths[i];
		}
		return acc;
	}

	/**
	 * Starts from the cell range of the cursor's column and widens it until no spanned cell inside
	 * reaches outside. When a span reaches outside, the range grows to whole columns and the scan
	 * restarts near the new first cell. first and last are written only if the last cell scanned
	 * caused no growth.
	 */
	public void computeBounds(CellCursor cellCursor, PageFilter first, PageFilter last) {
		int order = columnOf(cellCursor);
		TableCellBox cell;
		int end = columnCells[order][0];
		int lastCell = cells.size() - 1;
		// order is advanced only to find where the current column ends; in the final column the
		// range runs to the last cell.
		if (order < columnCount - 1) {
			order++;
			lastCell = columnCells[order][0] - 1;
		}
		int firstCell = end;
		boolean expanded = true;
		int next;
		// widens [firstCell, lastCell] until no row span crosses its borders
		for (; end <= lastCell; end = next) {
			cell = cells.elementAt(end);
			if (!cell.hasCursor()) {
				next = end;
				expanded = false;
			} else {
				int begin = cell.rowCursor.firstIndex();
				if (begin < firstCell) {
					int column = findColumn(begin);
					next = columnCells[column][0];
					expanded = true;
				} else {
					next = firstCell;
					expanded = false;
				}
				begin = cell.rowCursor.lastIndex();
				if (begin > lastCell) {
					int column = findColumn(begin);
					if (column >= columnCount - 1) {
						lastCell = cells.size() - 1;
					} else {
						lastCell = columnCells[column + 1][0] - 1;
					}
					expanded = true;
				}
				if (expanded) {
					firstCell = next;
				} else {
					firstCell = next;
					next = end;
				}
			}
			next++;
		}
		if (!expanded) {
			first.value = firstCell;
			last.value = lastCell;
		}
	}

	public CellRange spanBetween(TableCellBox first, TableCellBox last) {
		return new CellRange(indexOf(first), indexOf(last));
	}

	/**
	 * True when the cell, or the last cell of its span, lies in the final column.
	 */
	public boolean isLastInColumn(TableCellBox cell, int cellIndex) {
		int column = findColumn(cell.hasCursor() ? cell.getCursorRowEnd() : cellIndex);

		return (column == columnCount - 1);
	}

	/**
	 * Equal bounds match only that index. Within one column the index must lie between the bounds.
	 * Across columns the cell's top to bottom must overlap the band from the upper of the two tops
	 * to the lower of the two bottoms. Example: tops 10 and 4 with bottoms 15 and 24 give band 4
	 * to 24, so a cell from 20 to 30 is inside.
	 */
	public boolean isCellInRange(int firstIndex, int lastIndex, int cellIndex) {
		boolean result;
		if (firstIndex != lastIndex) {
			int firstColumn = findColumn(firstIndex);
			int lastColumn = findColumn(lastIndex);
			int column = findColumn(cellIndex);
			if (column >= firstColumn) {
				if (column <= lastColumn) {
					if (firstColumn != lastColumn) {
						int firstTop = columnHeight(firstColumn, firstIndex);
						int lastTop = columnHeight(lastColumn, lastIndex);
						int top = lastTop < firstTop ? lastTop : firstTop;
						int lastBottom = lastTop + cells.get(lastIndex).getBaseline();
						int firstBottom = cells.get(firstIndex).getBaseline() + firstTop;
						int bottom = firstBottom <= lastBottom ? lastBottom : firstBottom;
						int cellTop = columnHeight(column, cellIndex);
						result = cellTop < bottom ? cells.get(cellIndex).getBaseline() + cellTop > top : false;
					} else {
						result = cellIndex >= firstIndex ? cellIndex <= lastIndex : false;
					}
				} else {
					result = false;
				}
			} else {
				result = false;
			}
		} else {
			result = cellIndex == firstIndex;
		}
		return result;
	}

	/**
	 * coffset becomes the top of cellIndex in its column. The neighbour column is then scanned for
	 * a cell whose top is exactly coffset. If none exists, rightFloat gives -1; otherwise the last
	 * cell examined is returned, that is, the first whose top passes coffset, or the column's last
	 * cell. Going back from column 0 gives -1.
	 */
	private int findAdjacentCell(int cellIndex, boolean previous, boolean rightFloat) {
		int column = findColumn(cellIndex);
		int coffset = 0;
		int defaultValue = -1;

		if (!previous ? column < columnCount : column > 0) {
			int count;
			int i;
			defaultValue = 0;
			for (i = 0, count = columnCells[column].length; i < count
					&& (defaultValue = columnCells[column][i]) != cellIndex; ++i) {
				coffset += cellHeight(defaultValue);

			}
			int column2 = !previous ? column + 1 : column - 1;
			int currentHeight = 0;

			for (i = 0, count = columnCells[column2].length; i < count; ++i) {
				defaultValue = columnCells[column2][i];
				if (currentHeight == coffset) {
					return defaultValue;
				} else if (currentHeight > coffset) {
					break;
				}
				currentHeight += cellHeight(defaultValue);
			}

			return rightFloat ? -1 : defaultValue;
		}

		return defaultValue;
	}

	public int cellSpanAt(CellCursor cellCursor) {
		int index = cellCursor.index;
		TableCellBox cell = cells.get(index);
		return computeSpan(index, cell);
	}

	public int spanOf(TableCellBox cell) {
		return this.computeSpan(indexOf(cell), cell);
	}

	/**
	 * A spanned cell's main extent is the sum of the widths of every column from its span's first
	 * cell to its last. Example: a span over columns of width 40 and 60 gives 100. An unspanned
	 * cell gets its own column's width.
	 */
	private int computeSpan(int cellIndex, TableCellBox cell) {
		int span = 0;

		if (cell.hasCursor()) {
			int column = findColumn(cell.getCursorRowStart());
			int lastColumn = findColumn(cell.getCursorRowEnd());
			do {
				span += columnWidth(column);
			} while (++column <= lastColumn);
		} else {
			span = columnWidth(findColumn(cellIndex));
		}
		return span;
	}

	/**
	 * @param cellIndex
	 * @return height of the cell
	 */
	public int cellHeight(int cellIndex) {
		TableCellBox cell = cells.elementAt(cellIndex);
		if (cell != null) {
			if (cell.hasCursor()) {
				int firstInSpan = cell.rowCursor.firstIndex();
				if (cellIndex != firstInSpan) {
					cell = cells.elementAt(firstInSpan);
				}
			}
			return cell.getBaseline();
		}
		return 0;

	}

	public int startOfCell(int cellIndex) {
		int column = findColumn(cellIndex);
		int result = 0;
		
		for (int i= 0; i < column; i++) {
			result += columnWidths[i];
		}
		
		return result;
	}

	public CellCursor cursorOf(TableCellBox cell) {
		// A cell that indexOf cannot find makes listIterator(-1) throw IndexOutOfBoundsException.
		return cell != null ? new CellCursor(indexOf(cell)) : null;
	}

	public BoxIterator lastCursor() {
		// Positioned so that next() returns the last cell.
		return cells != null ? new CellCursor(cells.size() - 1) : null;
	}

	public int cellCount() {
		return cells.size();
	}

	/**
	 * Top edge of cell limit in column col: the sum of the baselines above it, using a span's
	 * first cell for continuation cells. Example: baselines 10 and 20 above it give 30.
	 */
	public int columnHeight(int col, int limit) {
		int start = columnCells[col][0];
		TableCellBox ctr;
		int baseline = 0;

		while (start < limit) {
			ctr = cells.get(start);
			if (ctr.hasCursor()) {
				int index = ctr.rowCursor.firstIndex();
				if (index != start) {
					ctr = cells.get(index);
				}
			}
			baseline += ctr.getBaseline();
			start++;
		}
		return baseline;
	}

	public int heightBefore(CellCursor cellCursor) {
		return this.columnHeight(this.columnOf(cellCursor), cellCursor.index);
	}

	public boolean hasMoreCells(CellCursor cellCursor) {
		// True only when the cursor has a next cell and its current cell lies in the final column;
		// current() also folds the pending size into the cursor's offset.
		return cellCursor.hasNext() ? isLastInColumn((TableCellBox) cellCursor.current(), cellCursor.index) : false;
	}

	public boolean isLastCell(TableCellBox cell) {
		return isLastInColumn(cell, indexOf(cell));
	}

	/**
	 * In the final column any index at or past the last cell counts as its last cell.
	 */
	public boolean isLastColumnCell(int column, CellCursor cellCursor) {
		boolean result = false;
		int index = cellCursor.index;

		if (column + 1 < columnCount) {
			if (index == columnCells[column + 1][0] - 1) {
				result = true;
			}
		} else if (index >= cells.size() - 1) {
			result = true;
		}
		return result;
	}

	public boolean isColumnStart(CellCursor cellCursor) {
		int index = cellCursor.index;
		int column = findColumn(index);
		return index == columnCells[column][0];
	}

	public boolean isCellColumnStart(TableCellBox cell) {
		// Relies on the index stored in the cell rather than searching for it.
		int index = cell.index;
		int column = findColumn(index);
		return index == columnCells[column][0];
	}
	
	/**
	 * Raises by one every entry at or above fromCell in columns fromColumn onward, making room for
	 * a cell inserted at fromCell.
	 */
	private void raiseCellIndexes(int fromColumn, int fromCell) {
		for (int c = fromColumn; c < columnCount; c++) {
			for (int k = 0; k < columnCells[c].length; k++) {
				if (columnCells[c][k] >= fromCell) {
					columnCells[c][k]++;
				}
			}
		}
	}

	private void shiftSpans(int fromCellIndex, int shiftBy) {
		if (spans != null) {
			for (int j =0; j < spans.size(); j++) {
				Span span = spans.get(j);
				span.shift(fromCellIndex, shiftBy);
			}
		}
	}

	/**
	 * Treats each columnCells entry as a row and reads each cell's properties from glayout at (x,
	 * y), moving x by cross sizes. Each cell's start offset (sum of property 503 widths of type 2)
	 * and start count (sum of property 501, default 1) are recorded. A cell whose property 519 is
	 * 1 joins the span of the previous row's cell with matching offset, or matching count once
	 * offsets become -1. Values 0 or 3 open a new span. Rows must not exceed INITIAL_CAPACITY
	 * cells.
	 */
	public void assignSpans(int x, int y, LayoutContext glayout) {
		int[] prevOffsets = new int[INITIAL_CAPACITY];
		int[] offsets = new int[INITIAL_CAPACITY];
		int[] prevCounts = new int[INITIAL_CAPACITY];
		int[] counts = new int[INITIAL_CAPACITY];
		int rowCount = columnCells.length;
		int row = 0;

		// offsets and counts of the previous row are kept to find the cell a merge continues
		while (row < rowCount) {
			int offset = 0;
			int prevOffsetPos = 0;
			int count = 0;
			int prevCountPos = 0;
			int totalCellsInRow = columnCells[row].length;

			for (int cellPos = 0; cellPos < totalCellsInRow; cellPos++) {
				int cellIndex = columnCells[row][cellPos];
				TableCellBox cell = cells.get(cellIndex);

				Style style = glayout.getTreeNodeAt(x, y, PropertyKind.cellProperties);
				x += cell.getCrossSize();

				IntValue rowSpanValue = (IntValue) style.getProperty(519);
				if (rowSpanValue != null) {
					if (rowSpanValue.getValue() == 1) {
						int prevCell;
						if (prevOffsetPos == -1) {
							if (prevCountPos != -1) {
								// A count that matches no cell of the previous row ends the whole
								// pass.
								if (prevCounts[prevCountPos] != count) {
									return;
								}
								prevCell = prevCountPos;
							} else {
								prevCell = cellPos;
							}
						} else if (prevOffsets[prevOffsetPos] != offset) {
							// If the previous row's offset is already past this cell, no cell
							// there lines up, and the row is abandoned.
							if (prevOffsets[prevOffsetPos] >= offset) {
								break;
							}
							int limit;
							if (row > 0) {
								limit = columnCells[row - 1].length;
							} else {
								limit = 0;
							}
							prevCell = prevOffsetPos;
							while (prevCell < limit - 1 && prevOffsets[prevCell] < offset) {
								prevCell++;
							}
						} else {
							prevCell = prevOffsetPos;
						}

						int prevCellIndex = columnCells[row - 1][prevCell];
						TableCellBox prevCtRow2 = cells.get(prevCellIndex);

						int spanStart = prevCtRow2.getCursorRowStart();
						if (spanStart < 0) {
							spanStart = 0;
						}
						// A cell already in a different span stops the rest of the row.
						if (cell.hasCursor() && cell.rowCursor != prevCtRow2.rowCursor) {
							break;
						}
						// x has already moved past this cell, so stepping back over cells
						// spanStart through cellIndex gives the position of the span's first cell,
						// where the style used below is read.
						int cellX = x;
						for (int k = cellIndex; k >= spanStart; k--) {
							cellX -= cells.get(k).getCrossSize();
						}
						style = glayout.getTreeNodeAt(cellX, y, PropertyKind.cellProperties);
						if ((cell.rowCursor == null) && (prevCtRow2.rowCursor != null)) {
							cell.rowCursor = prevCtRow2.rowCursor;
							cell.rowCursor.addIndex(cellIndex);
						}
					} else if ((rowSpanValue.getValue() == 0 || rowSpanValue.getValue() == 3)
							&& cell.rowCursor == null) {
						cell.rowCursor = newSpan(cellIndex);
					}
				}

				offsets[cellPos] = offset;
				if (offset >= 0) {
					WidthValue value = (WidthValue) style.getProperty(503);
					if (value != null && value.getType() == 2) {
						offset = value.getValue() + offset;
						if (prevOffsetPos != -1 && offset > prevOffsets[prevOffsetPos]) {
							prevOffsetPos++;
							if (prevOffsets[prevOffsetPos] == -1) {
								prevOffsetPos = -1;
							}
						}
					} else {
						offset = -1;
						prevOffsetPos = -1;
					}
				}
				counts[cellPos] = count;
				if (count >= 0) {
					count = style.getInt(501, 1) + count;
					if (prevCountPos != -1 && count > prevCounts[prevCountPos]) {
						prevCountPos++;
						if (prevCounts[prevCountPos] == -1) {
							prevCountPos = -1;
						}
					}
				}
			}
			row++;
			// Swaps arrays so this row's offsets and counts become the previous-row data without
			// copying.
			int[] tmp = counts;
			counts = prevCounts;
			prevCounts = tmp;
			tmp = offsets;
			offsets = prevOffsets;
			prevOffsets = tmp;
		}
	}

	/**
	 * Recomputes whenever the cached value is 0 or below, so a column with zero cross size is
	 * summed again on every call; out-of-range columns give -1.
	 */
	public int getColumnSize(int column) {
		int size;
		if ((column >= 0) && (column < columnCount)) {
			size = this.cachedColumnSizes[column];
			if (size <= 0) {
				computeCachedSize(column);
				size = this.cachedColumnSizes[column];
			}
			return size;
		} else {
			return -1;
		}
	}

	/**
	 * Recomputes only on the -1 marker; out-of-range columns give -1.
	 */
	public int getMinColumnWidth(int column) {
		int mcw;

		if ((column >= 0) && (column < columnCount)) {
			mcw = minColumnWidths[column];

			if (-1 == mcw) {
				computeMinWidth(column);
				mcw = minColumnWidths[column];
			}

			return mcw;
		} else {
			return -1;
		}
	}

	@Override
	public String toString() {
		StringBuilder sbuf = new StringBuilder("TableBox: ");
		for (int i = 0; i < cells.size(); i++) {
			sbuf.append(cells.get(i).toString());
		}
		return sbuf.toString();
	}

	@Override
	public int getKind() {
		return 2;
	}

	/**
	 * The table's baseline is the largest summed-baseline value of any column, kept until
	 * invalidateMinWidth clears it.
	 */
	@Override
	public int getBaseline() {
		if (cachedHeight == -1) {
			int maxColumnHeight = 0;
			int i = 0;
			int minWidth;

			while (i < columnCount) {
				minWidth = getMinColumnWidth(i);
				maxColumnHeight = Math.max(maxColumnHeight, minWidth);
				i++;
			}

			cachedHeight = maxColumnHeight;

			return cachedHeight;
		}
		return cachedHeight;
	}
	
	/**
	 * Allocates only missing arrays, so existing ones keep their length, and then sets
	 * columnCount. columnCells is not allocated here.
	 */
	public void ensureCapacity(int capacity) {
		if (cells == null) {
			cells = new Vector<>();
		}
		
		if (columnWidths == null) {
			columnWidths = new int[capacity];
		}
		
		if (minColumnWidths == null) {
			minColumnWidths = new int[capacity];
		}
		
		if (cachedColumnSizes == null) {
			cachedColumnSizes = new int[capacity];
		}
		
		columnCount = capacity;
		
	}
	
	/**
	 * Builds a table from columnsTotal consecutive columns, renumbering their cells from 0. The
	 * cell objects are shared, not copied, and their index fields are rewritten to the new
	 * numbering, so indexOf here no longer finds them unless the first copied cell is index 0.
	 * Spans are not copied.
	 */
	public TableBox copyColumns(int firstIndex, int columnsTotal) {
		int x = 0;
		int i;

		int[] row1 = columnCells[firstIndex];
		int[] row2 = columnCells[(firstIndex + columnsTotal) - 1];
		TableBox temp = new TableBox();
		temp.ensureCapacity(columnsTotal);
		temp.columnCells = new int[columnsTotal][];
		int column = 0;
		for (i = firstIndex; i < firstIndex + columnsTotal; i++) {
			temp.columnWidths[column] = columnWidths[i];
			temp.minColumnWidths[column] = minColumnWidths[i];
			temp.cachedColumnSizes[column] = cachedColumnSizes[i];
			temp.columnCells[column] = new int[columnCells[i].length];
			for (int k = 0; k < columnCells[i].length; k++) {
				temp.columnCells[column][k] = x;
				x++;
			}
			column++;
		}

		// The copied range runs from the first cell of the first column through the last cell of
		// the last column.
		for (i = row1[0]; i <= row2[row2.length - 1]; i++) {
			TableCellBox cell = getCell(i);
			cell.index = i - row1[0];
			temp.cells.add(cell);
		}

		// Fills the copy's total cross size and its cached height before it is returned.
		temp.computeSize();
		temp.getBaseline();

		return temp;

	}

	public Span newSpan(int cellIndex) {	
		if (spans == null) {
			spans = new Vector<>();
		}
					
		Span span = new Span(cellIndex);
		spans.add(span);
		
		return span;
	}

	/**
	 * Takes the largest main size in the column. A spanned cell counts only at its span's last
	 * index, using the first cell's main size minus the widths of the columns from the span's
	 * start column up to this one; other spanned cells count 0. Example: a span starting in a
	 * column of width 100 with main size 150 adds 50 here.
	 */
	public void updateColumnWidth(int column) {
		if (column >= 0 && column <= columnCount) {
			int i = 0;
			int insertPos = columnCells[column].length;
			int max = 0;
			int ct, size;
			TableCellBox cell;

			while (i < insertPos) {
				ct = columnCells[column][i];
				cell = cells.get(ct);
				if (cell.hasCursor()) {
					if (cell.rowCursor.lastIndex() != ct) {
						size = 0;
					} else {
						int t = cell.rowCursor.firstIndex();
						TableCellBox cell2 = cells.get(t);
						size = cell2.getMainSize();
						int column2 = findColumn(t);
						while (column2 < column) {
							size = size - columnWidths[column2];
							column2++;
						}
					}
				} else {
					size = cell.getMainSize();
				}
				if (size <= max) {
					size = max;
				}
				i++;
				max = size;
			}
			columnWidths[column] = max;
		}
	}
	
			
	public void updateColumnWidthOf(int cellIndex) {
		int column = findColumn(cellIndex);
		if (column != -1) {
			updateColumnWidth(column);
		}
	}

	/**
	 * Stores the sum of the cross sizes of the column's cells, which run up to the next column's
	 * first index or the end.
	 */
	public void computeCachedSize(int column) {
		int size = 0;
		int end;
		if (column >= 0 && column <= columnCount) {
			int start = columnCells[column][0];
			if (column >= columnCount - 1) {
				end = cells.size();
			} else {
				end = columnCells[column + 1][0];
			}
			
			for (int index = start; index < end; index++) {
				size = cells.elementAt(index).getCrossSize() + size;
			}
			
			cachedColumnSizes[column] = size;
		}
	}

	/**
	 * Stores the sum of baselines down the column, using a span's first cell for spanned cells.
	 */
	public void computeMinWidth(int column) {
		int width = 0;
		if (column >= 0 && column <= columnCount) {
			int index = columnCells[column][0];
			int limit;
			if (column >= columnCount - 1) {
				limit = cells.size();
			} else {
				limit = columnCells[column + 1][0];
			}
			
			TableCellBox cell;
			while (index < limit) {
				cell = cells.elementAt(index);
				if (cell.hasCursor()) {
					cell = cells.elementAt(cell.rowCursor.firstIndex());
				}
				width += cell.getBaseline();
				index++;
			}
			minColumnWidths[column] = width;
		}
	}

	public void invalidateSize(int column) {
		if (column >= 0 && column <= columnCount) {
			int result = -1;
			cachedColumnSizes[column] = result;
		}
	}

	/**
	 * Clearing cachedHeight makes getBaseline recompute the maximum over all columns.
	 */
	public void invalidateMinWidth(int column) {
		if (column >= 0 && column <= columnCount) {
			minColumnWidths[column] = -1;
			cachedHeight = -1;
		} else {
			return;
		}
	}

	/**
	 * Returns a cursor at the first cell whose running cross-size total passes offset, or null
	 * when offset is at or past the total or there are no cells.
	 */
	@Override
	public BoxIterator cursorAt(int offset) {	
		if (cells != null) {
			int length = cells.size();
			TableCellBox cell;
			int cellIndex = 0;
			int acc = 0;

			while (cellIndex < length) {
				cell = cells.elementAt(cellIndex);
				acc += cell.getCrossSize();
				if (acc > offset) {
					return new CellCursor(cellIndex);
				}
				
				cellIndex++;
			}
			return null;
		}
		return null;
	}

	@Override
	public BoxIterator cursorAtSpan(int crossOffset, int mainOffset) {
		int span;
		span = cellIndexAt(crossOffset, mainOffset);
		return -1 != span ? new CellCursor(span) : null;
	}

	/**
	 * Moves along the main axis from the cursor's cell by distance.value, with negative values
	 * going back. Column widths are subtracted until one is wider than what remains, and
	 * findCellIndex picks the cell there. distance.value is replaced by the offset left inside the
	 * target column. Example: widths 100, 80, 120, a cell of main size 40 in column 0 and distance
	 * 70 give 110, then 10 in column 1.
	 */
	public BoxIterator cursorAcrossColumns(CellCursor cellCursor, PageFilter distance) {
		TableCellBox cell = (TableCellBox) cellCursor.current();
		int column = columnOf(cellCursor);
		if (column != -1) {
			int mainSize = cell.getMainSize();
			if (distance.value >= 0) {
				int remaining = mainSize + distance.value;
				int width = 0;
				for (; column < columnCount; column++) {
					width = columnWidths[column];
					if (width > remaining) {
						break;
					}
					remaining -= width;
				}
				if (width <= remaining) {
					return null;
				}
				int cellIndex = findCellIndex(column, remaining);
				// With no match, the first cell of the next column is used, or its span start; in
				// the final column the move fails.
				if (cellIndex == -1) {
					if (column == columnCount - 1) {
						return null;
					}
					column++;
					cellIndex = columnCells[column][0];
					TableCellBox next = cells.get(cellIndex);
					if (next.hasCursor()) {
						cellIndex = next.rowCursor.firstIndex();
					}
				}
				distance.value = remaining;
				return new CellCursor(cellIndex);
			}
			int width = -distance.value;
			column--;
			int remaining = width;
			for (; column >= 0; column--) {
				width = columnWidths[column];
				if (width > remaining) {
					break;
				}
				remaining -= width;
			}
			if (width <= remaining) {
				return null;
			}
			// Passes the offset measured from the start of the target column.
			int cellIndex = findCellIndex(column, width - remaining);
			if (cellIndex == -1) {
				if (column <= 0) {
					return null;
				}
				column--;
				cellIndex = columnCells[column][0];
				TableCellBox previous = cells.get(cellIndex);
				if (previous.hasCursor()) {
					cellIndex = previous.rowCursor.firstIndex();
				}
			}
			distance.value = -remaining;
			return new CellCursor(cellIndex);
		}
		return null;
	}
	
	/**
	 * Finds the column containing offset and the position inside it, then returns the first cell
	 * in that column whose main size passes that position. A continuation cell yields its span
	 * start when the span's first cell reaches past the position. With no match, the column's last
	 * cell is used. offset must be below the total column width.
	 */
	public BoxIterator cursorAtOffset(int offset) {
		int column = 0;
		int offsetValue = 0;

		for (; column < columnCount; column++) {
			offsetValue += columnWidths[column];
			if (offsetValue > offset) {
				break;
			}
		}
		
		offsetValue -= columnWidths[column];
		int crossOffset = offset - offsetValue;
		int cellIndex = columnCells[column][0];
		int end = columnCells[column][columnCells[column].length - 1] + 1;
		TableCellBox cell;
		int index = cellIndex;
		int startCell;
		
		while (index < end) {
			cell = cells.get(index);
			
			if (!cell.hasCursor() && cell.getMainSize() > crossOffset) {
				break;
			}
			startCell = cell.getCursorRowStart();
			if (startCell != index) {
				int endHorizNo = findColumn(startCell);
				int cellsHorizDif = 0;
				
				while (endHorizNo < column) {
					cellsHorizDif += columnWidths[endHorizNo];
					endHorizNo++;
				}
				
				if (cells.get(startCell).getMainSize() > cellsHorizDif + crossOffset) {
					return new CellCursor(startCell);
				}
			} else if (cell.getMainSize() > crossOffset) {
				break;
			}
			index += 1;
		}
		
		index = index == end ? index - 1 : index;
		
		return new CellCursor(index);
	}
	
	public BoxIterator cellAt(int offset, int limit, PageFilter rowHt) {
		// The arguments go to locateCell as the column and the stacked height to find.
		return new CellCursor(locateCell(offset, limit, rowHt));
	}

	public CellCursor cursorAt2(int cellIndex) {
		return new CellCursor(cellIndex);
	}

	@Override
	public int getCrossSize() {
		if (this.cachedSize < 0) {
			this.computeSize();
		}
		return this.cachedSize;
	}

	/**
	 * Recomputes the total cross size as the sum over all cells; without cells it stays 0.
	 */
	protected int computeSize() {
		this.cachedSize = 0;

		if (cells != null) {
			int startIndex = 0;

			for (int length = cells.size(); startIndex < length; startIndex++) {
				cachedSize += cells.get(startIndex).getCrossSize();
			}

			return cachedSize;
		}

		return cachedSize;
	}

	@Override
	public int getMainSize() {
		int size = 0;
		if (columnWidths != null) {
			int length = columnWidths.length;

			for (int i = 0; i < length; ++i) {
				size += columnWidths[i];
			}

			return size;
		}

		return size;
	}

}
