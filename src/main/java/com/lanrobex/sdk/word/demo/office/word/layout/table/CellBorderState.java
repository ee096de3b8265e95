/*
 * Tracks two ends of a range over laid-out text: an anchor (leftBorder) set by assignBorder and a
 * moving end (rightBorder) set by updateBorders, which must come after assignBorder because it
 * does nothing while the state is inactive. When both ends are resolved, computeMode sorts how
 * their table cells relate into a mode and a nesting depth. computeMergeLeft and computeMergeRight
 * then snap the lower and upper ends to cell or column bounds in mergedLeft and mergedRight.
 * startIndex and endIndex take the visible and active positions, and computeRange may widen them
 * over frames found at only one end. Mode and merge updates raise the changed flag, which only
 * setChanged and setChangedState lower.
 */
package com.lanrobex.sdk.word.demo.office.word.layout.table;

import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableCellBox;
import com.lanrobex.sdk.word.demo.office.word.model.Span;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.collection.BidiCursor;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.Style;

import java.util.List;
import java.util.ListIterator;

public class CellBorderState {

	/**
	 * Values of mode chosen by computeMode: KIND_NONE when no cell merging applies, KIND_TWO when
	 * the ends are in different cells at a shared table level, KIND_ONE in the other split cases.
	 */
	public static final int KIND_NONE = 0;
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;

	/**
	 * Output holder for fillActivePosition and fillVisiblePosition; those leave it untouched when
	 * the matching end is null.
	 */
	public static class BorderPosition {
		public Box cell;
		public int type;
		public int offset;
	}

	/**
	 * leftBorder is copied in by assignBorder, rightBorder by updateBorders, and savedBorder holds
	 * a snapshot of rightBorder taken by saveBorder.
	 */
	protected Cursor2 leftBorder = new Cursor2();
	protected Cursor2 rightBorder = new Cursor2();
	protected Cursor2 savedBorder = new Cursor2();
	/**
	 * active means assignBorder received a non-null border. resolved means updateBorders received
	 * a candidate at a text position different from the anchor's. savedResolved means savedBorder
	 * holds a valid snapshot.
	 */
	private boolean active = false;
	private boolean resolved = false;
	private boolean savedResolved = false;
	/**
	 * A value of -1 means unset. The two values may come in either order, and the min/max getters
	 * order them.
	 */
	protected int startIndex = -1;
	protected int endIndex = -1;
	/**
	 * These start as copies of the lower and upper ends and are only reshaped when mode is not
	 * KIND_NONE, so their fields are read only in that mode.
	 */
	protected Cursor2 mergedLeft = new Cursor2();
	protected Cursor2 mergedRight = new Cursor2();
	private int mode = KIND_NONE;
	boolean changed = false;
	/**
	 * Table level set by computeMode and reset to 0 at each updateBorders; the merge methods stop
	 * at the cell whose nesting level equals it.
	 */
	private int depth = 0;

	/**
	 * Walks the styles of the frame at pos2 that do not appear ahead in pos1's frame. For each, it
	 * moves result back to that style's span start when result lies before the span end. Example:
	 * pos2 = 50 with a span of [40,60] gives 40.
	 */
	public static int computeStartBound(int pos1, int pos2,
			PieceTable pieceTable, LayoutContext context) {
		BidiCursor startCursor = context.getFrame(pos1);
		ListIterator<Style> endCursor = context.getFrame(pos2);
		Span span = new Span();
		int result = pos2;
		while (endCursor.hasNext()) {
			Style style = endCursor.next();
			if (!containsAhead(startCursor, style)) {
				context.setFrame(style, pos2, span);
				if (span.getStart() != result) {
					if (result < span.getEnd()) {
						result = span.getStart();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Mirror of computeStartBound. For styles at pos1 that are absent from pos2's frame, result
	 * jumps to the span end whenever it is past the span start. Example: pos1 = 30 with a span of
	 * [20,45] gives 45, and a later span of [40,70] would then give 70.
	 */
	public static int computeEndBound(int pos1, int pos2, PieceTable pieceTable,
			LayoutContext context) {
		ListIterator<Style> startCursor = context.getFrame(pos1);
		BidiCursor endCursor = context.getFrame(pos2);
		Span span = new Span();
		int result = pos1;
		while (startCursor.hasNext()) {
			Style style = startCursor.next();
			if (!containsAhead(endCursor, style)) {
				context.setFrame(style, pos1, span);
				if (result > span.getStart()) {
					result = span.getEnd();
				}
			}
		}
		return result;
	}

	// Looks ahead for the style and moves the cursor back to where it was.
	private static boolean containsAhead(ListIterator<Style> cursor,
			Style target) {
		boolean found = false;
		int advanced = 0;
		while (cursor.hasNext()) {
			Style current = cursor.next();
			advanced++;
			if (current == target) {
				found = true;
				break;
			}
		}
		// Steps back exactly as many times as next() was called, so the caller's cursor stays
		// where it was for the next lookup. The search covers only entries at or after the cursor.
		while (advanced > 0 && cursor.hasPrevious()) {
			cursor.previous();
			advanced--;
		}
		return found;
	}

	/**
	 * Clears the flags and the range but keeps the cursors, mode, depth and changed.
	 */
	public void resetAll() {
		active = false;
		resolved = false;
		savedResolved = false;
		startIndex = -1;
		endIndex = -1;
	}

	public void reset() {
		resetAll();
	}

	/**
	 * Like resetAll but keeps startIndex and endIndex.
	 */
	public void resetFlags() {
		active = false;
		resolved = false;
		savedResolved = false;
	}

	public void clearFlags() {
		resetFlags();
	}

	public int getEndPosition() {
		return resolved ? rightBorder.textPos : -1;
	}

	public int getLastIndex() {
		return getMaxIndex();
	}

	public int getCurrentPosition() {
		return getActivePosition();
	}

	// Deepest table level at which both positions share the same property.
	private int commonPrefixLength(LayoutContext context, int pos1,
			int pos2, PropertyKind type) {
		int len1 = context.getNodeStart(pos1);
		int len2 = context.getNodeStart(pos2);
		if (len1 == 0 || len2 == 0) {
			return 0;
		}
		int limit = Math.min(len1, len2);
		int offset = limit;
		// Scans from the shallower of the two depths downward and returns the first level where
		// both positions give the identical node. Example: depths 3 and 2 start the scan at 2; if
		// level 2 differs and level 1 matches, the result is 1.
		while (offset > 0) {
			if (context.getTreeNodeAt(pos1, offset, type) == context.getTreeNodeAt(pos2, offset, type)) {
				return offset;
			}
			offset--;
		}
		return 0;
	}

	public Cursor2 getRightBorder() {
		return rightBorder;
	}

	public TableCellBox getRightHeader() {
		if (mode == KIND_NONE) {
			return null;
		}
		return mergedRight.cell;
	}

	/**
	 * The later end by text position, with rightBorder winning a tie, or mergedRight when merging.
	 * mergedRight was built from the upper end, so it is also the later one.
	 */
	public Cursor2 getActiveBorder() {
		if (!resolved || !active) {
			return null;
		}
		if (mode != KIND_NONE) {
			return mergedRight;
		}
		if (leftBorder.textPos <= rightBorder.textPos) {
			return rightBorder;
		}
		return leftBorder;
	}

	public void fillActivePosition(BorderPosition position) {
		Cursor2 border = getActiveBorder();
		if (border != null) {
			position.type = border.x;
			// Unlike the visible end, which uses y alone, the offset here adds the main size of
			// the cursor's box to y.
			position.offset = border.box.getMainSize() + border.y;
			position.cell = border.parentTable;
		}
	}

	public int getMaxIndex() {
		return Math.max(startIndex, endIndex);
	}

	public TableBox getRightStyle() {
		if (mode == KIND_NONE) {
			return null;
		}
		return (TableBox) mergedRight.table;
	}

	public int getActivePosition() {
		Cursor2 cell = getActiveBorder();
		if (cell == null) {
			return -1;
		}
		return cell.textPos;
	}

	/**
	 * Ordered copy of the range, or null when it is empty. Example: startIndex 40 and endIndex 12
	 * give Span(12, 40).
	 */
	public Span getIndexRange() {
		if (isEmptyRange()) {
			return null;
		}
		int start = startIndex;
		int end = endIndex;
		if (startIndex > endIndex) {
			start = endIndex;
			end = startIndex;
		}
		return new Span(start, end);
	}

	public Cursor2 getLeftBorder() {
		return leftBorder;
	}

	public TableCellBox getLeftHeader() {
		if (mode == KIND_NONE) {
			return null;
		}
		return mergedLeft.cell;
	}

	/**
	 * Before resolution only the anchor is visible; after it, the earlier end, with leftBorder
	 * winning a tie, or mergedLeft when merging.
	 */
	public Cursor2 getVisibleBorder() {
		if (!active) {
			return null;
		}
		if (!resolved) {
			return leftBorder;
		}
		if (mode != KIND_NONE) {
			return mergedLeft;
		}
		if (leftBorder.textPos <= rightBorder.textPos) {
			return leftBorder;
		}
		return rightBorder;
	}

	public void fillVisiblePosition(BorderPosition position) {
		Cursor2 border = getVisibleBorder();
		if (border != null) {
			position.type = border.x;
			position.offset = border.y;
			position.cell = border.parentTable;
		}
	}

	public int getMinIndex() {
		return Math.min(startIndex, endIndex);
	}

	public TableBox getLeftStyle() {
		if (mode == KIND_NONE) {
			return null;
		}
		return (TableBox) mergedLeft.table;
	}

	public int getVisiblePosition() {
		Cursor2 cell = getVisibleBorder();
		if (cell == null) {
			return -1;
		}
		return cell.textPos;
	}

	public int getDepth() {
		return depth;
	}

	public int getMode() {
		return mode;
	}

	public boolean isEmptyRange() {
		return startIndex == endIndex || startIndex < 0 || endIndex < 0;
	}

	public boolean isEndAligned() {
		if (isEmptyRange()) {
			return false;
		}
		// True only when the active end sits exactly on the larger range bound, that is, when
		// computeRange did not push it further.
		return getActivePosition() == getMaxIndex();
	}

	public boolean isAligned() {
		return isEndAligned();
	}

	public boolean isChanged() {
		return changed;
	}

	/**
	 * True when the anchor lies after the moving end, so the range was extended backward.
	 */
	public boolean isStartAfterEnd() {
		return resolved && active
				&& leftBorder.textPos > rightBorder.textPos;
	}

	public boolean isVisibleAligned() {
		if (isEmptyRange()) {
			return false;
		}
		return getVisiblePosition() == getMinIndex();
	}

	public boolean isStartAligned() {
		return isVisibleAligned();
	}

	public boolean isFullyAligned() {
		if (isEmptyRange()) {
			return false;
		}
		return getVisiblePosition() == getMinIndex()
				&& getActivePosition() == getMaxIndex();
	}

	public boolean isComplete() {
		return isFullyAligned();
	}

	public boolean isUnresolved() {
		return !active || !resolved;
	}

	public boolean hasChanged() {
		return changed;
	}

	public int getSavedPosition() {
		return savedResolved ? savedBorder.textPos : -1;
	}

	/**
	 * Snapshots only a resolved moving end; otherwise getSavedPosition reports -1.
	 */
	public void saveBorder() {
		if (resolved) {
			savedBorder.copyFrom(rightBorder);
			savedResolved = true;
		} else {
			savedResolved = false;
		}
	}

	public void setRange(int start, int end) {
		resolved = false;
		savedResolved = false;
		startIndex = start;
		endIndex = end;
	}

	public void updateBorders(Cursor2 candidate, PieceTable pieceTable,
			LayoutContext context, boolean flag) {
		if (!active) {
			return;
		}
		depth = 0;
		int previousMode = mode;
		// A candidate at the anchor's position collapses the range. Since resolved is now false,
		// getActivePosition returns -1, so endIndex becomes -1 and isEmptyRange holds.
		if (leftBorder.textPos == candidate.textPos) {
			resolved = false;
			mode = KIND_NONE;
			if (mode != previousMode) {
				changed = true;
			}
			if (!flag) {
				startIndex = getVisiblePosition();
				endIndex = getActivePosition();
			}
			return;
		}
		resolved = true;
		// rightBorder must be copied before computeMode because computeMode reads both ends.
		rightBorder.copyFrom(candidate);
		computeMode(context);
		if (mode != previousMode) {
			changed = true;
		}
		if (mode != KIND_NONE) {
			// The merge methods receive the ends ordered by text position, so the earlier end is
			// merged into mergedLeft and the later one into mergedRight.
			Cursor2 lower = leftBorder;
			Cursor2 upper = rightBorder;
			if (upper.textPos < lower.textPos) {
				lower = rightBorder;
				upper = leftBorder;
			}
			// When the left merge found the upper end's cell in its stack, computeMergeRight
			// returns right after copying, so the upper end keeps its own position.
			boolean hasLeft = computeMergeLeft(pieceTable, lower, upper);
			computeMergeRight(pieceTable, hasLeft, lower, upper);
		}
		// With flag set, the previous range is kept untouched.
		if (!flag) {
			startIndex = getVisiblePosition();
			endIndex = getActivePosition();
			computeRange(pieceTable, context);
		}
	}

	/**
	 * Starts mergedRight as a copy of the upper end and reshapes it only when that end is in a
	 * cell and flag is false.
	 */
	private void computeMergeRight(PieceTable pieceTable, boolean flag,
			Cursor2 leftRef, Cursor2 rightRef) {
		mergedRight.copyFrom(rightRef);
		if (rightRef.cell == null || flag) {
			return;
		}
		BoxIterator levelCursor = null;
		int nestLevel = rightRef.tableLevel;
		PageFilter pieceInfo = new PageFilter();
		List<BoxIterator> stack = pieceTable.collectPieces(
				rightRef.textPos, pieceInfo);
		int pinToLeft = rightRef.textPos - pieceInfo.value;
		Box current = null;
		int pinToRight = 0;
		int levelOffset = 0;
		BoxIterator otherCursor = null;
		int outerOffset = 0;
		BoxIterator outerCursor = null;
		TableBox levelTable = null;
		TableBox outerTable = null;
		boolean awaitLevelTable = false;
		boolean awaitOuterTable = false;
		// Walks the box-iterator stack from its last entry to its first, adding each cursor's
		// crossOffset into pinToRight. nestLevel starts at the end's table level and drops by one
		// at each cell, so the cell at the shared depth is found when it equals depth.
		for (int index = stack.size() - 1; index >= 0; index--) {
			BoxIterator cursor = stack.get(index);
			if (!cursor.hasNext()) {
				continue;
			}
			current = cursor.current();
			// kind 3 is a table cell, kind 2 a table
			if (current.getKind() == 3) {
				if (nestLevel == depth) {
					if (mode == KIND_TWO) {
						mergedRight.box = current;
						mergedRight.cell = (TableCellBox) current;
						// Snaps to the end of that cell. Example: pinToLeft 100, pinToRight 30 and
						// a cell cross size of 20 give 90. The table comes from the preceding
						// stack entry.
						mergedRight.textPos = current.getCrossSize() + (pinToLeft - pinToRight);
						if (index > 0) {
							BoxIterator prev = stack.get(index - 1);
							if (prev.hasNext()) {
								mergedRight.table = prev.current();
							}
						}
						changed = true;
						return;
					}
					awaitLevelTable = true;
					levelOffset = pinToRight;
					levelCursor = cursor;
				} else if (current == leftRef.cell) {
					otherCursor = cursor;
				}
				// Until the lower end's cell is met, outerCursor follows each cell visited, with
				// the next table box seen recorded as outerTable.
				if (otherCursor == null) {
					awaitOuterTable = true;
					outerCursor = cursor;
					outerOffset = pinToRight;
				}
				nestLevel--;
			} else if (current.getKind() == 2) {
				if (awaitLevelTable) {
					awaitLevelTable = false;
					levelTable = (TableBox) current;
				}
				if (awaitOuterTable) {
					outerTable = (TableBox) current;
					awaitOuterTable = false;
				}
			}
			pinToRight += cursor.crossOffset();
		}
		if (levelCursor == null) {
			return;
		}
		// If the lower end's cell never appeared, the walk starts from the cell at depth in its
		// table; otherwise it starts from the cell recorded before the lower end's cell, in
		// outerTable.
		if (otherCursor == null && rightRef.cell != null) {
			outerCursor = levelCursor;
		} else {
			levelTable = outerTable;
			levelOffset = outerOffset;
		}
		mergedRight.textPos = pinToLeft - levelOffset;
		int width = 0;
		// Moves forward adding cross sizes and stops after the first box whose column index
		// differs. That box's size is included, and that box becomes the merged cell. Example:
		// boxes of 10 and 12 in the same column, then 8 in a new column, give a width of 30.
		int column = levelTable.columnOf((TableBox.CellCursor) outerCursor);
		while (outerCursor.hasNext()) {
			current = outerCursor.next();
			width += current.getCrossSize();
			if (column != levelTable.columnOf((TableBox.CellCursor) outerCursor)) {
				break;
			}
		}
		mergedRight.box = current;
		mergedRight.table = levelTable;
		mergedRight.cell = (TableCellBox) current;
		mergedRight.textPos += width;
		changed = true;
	}

	/**
	 * Pulls the lower bound back to the earliest span start of styles found only at the lower
	 * bound, and pushes the upper bound to the latest span end of styles found only at the upper
	 * bound. Example: a range of 40..80 with a style spanning 30..50 absent at 80 becomes 30..80.
	 */
	private void computeRange(PieceTable pieceTable, LayoutContext context) {
		int newStart = getStartIndex();
		int newEnd = getLastIndex();
		ListIterator<Style> startCursor = context
				.getFrame(newStart);
		ListIterator<Style> endCursor = context.getFrame(newEnd);
		Span span = new Span();
		int start = newStart;
		while (startCursor.hasNext()) {
			Style style = startCursor.next();
			if (!containsAhead(endCursor, style)) {
				context.setFrame(style, newStart, span);
				if (start > span.getStart()) {
					start = span.getStart();
				}
			}
		}
		// Rewinds startCursor so the second loop's containsAhead searches its whole list.
		while (startCursor.hasPrevious()) {
			startCursor.previous();
		}
		int end = newEnd;
		while (endCursor.hasNext()) {
			Style style = endCursor.next();
			if (!containsAhead(startCursor, style)) {
				context.setFrame(style, newEnd, span);
				if (end != span.getStart()) {
					if (end < span.getEnd()) {
						end = span.getEnd();
					}
				}
			}
		}
		// The fields are rewritten only when a bound moved; the new values are ordered low then
		// high.
		if (start != newStart || end != newEnd) {
			startIndex = start;
			endIndex = end;
		}
	}

	public void setChanged(boolean flag) {
		changed = flag;
	}

	public void setChangedState(boolean flag) {
		changed = flag;
	}

	/**
	 * A null border deactivates the state; keepRange retains the indices. The mode drops to
	 * KIND_NONE without raising changed.
	 */
	public void assignBorder(Cursor2 border, boolean keepRange) {
		resolved = false;
		savedResolved = false;
		mode = KIND_NONE;
		if (!keepRange) {
			startIndex = -1;
			endIndex = -1;
		}
		if (border == null) {
			active = false;
		} else {
			active = true;
			leftBorder.copyFrom(border);
		}
	}

	public void applyBorder(Cursor2 border, boolean keepRange) {
		assignBorder(border, keepRange);
	}

	/**
	 * Mirror of computeMergeRight for the lower end. It returns true when the upper end's cell
	 * appears in this end's stack, which tells the right merge to skip.
	 */
	private boolean computeMergeLeft(PieceTable pieceTable, Cursor2 leftRef, Cursor2 rightRef) {
		mergedLeft.copyFrom(leftRef);
		if (leftRef.cell == null) {
			return false;
		}
		PageFilter pieceInfo = new PageFilter();
		List<BoxIterator> stack = pieceTable.collectPieces(leftRef.textPos, pieceInfo);
		int pinToLeft = leftRef.textPos - pieceInfo.value;
		BoxIterator levelCursor = null;
		Box current = null;
		int pinToRight = 0;
		int levelOffset = 0;
		BoxIterator otherCursor = null;
		int outerOffset = 0;
		BoxIterator outerCursor = null;
		TableBox levelTable = null;
		TableBox outerTable = null;
		boolean awaitLevelTable = false;
		boolean awaitOuterTable = false;
		int nestLevel = leftRef.tableLevel;
		for (int index = stack.size() - 1; index >= 0; index--) {
			BoxIterator cursor = stack.get(index);
			if (!cursor.hasNext()) {
				continue;
			}
			current = cursor.current();
			// kind 3 is a table cell, kind 2 a table
			if (current.getKind() == 3) {
				if (nestLevel != depth) {
					if (current == rightRef.cell) {
						otherCursor = cursor;
					}
				} else {
					if (mode == KIND_TWO) {
						mergedLeft.box = current;
						mergedLeft.cell = (TableCellBox) current;
						// KIND_TWO snaps the lower end to the start of the cell at the shared
						// depth, pinToLeft minus the offsets accumulated so far.
						mergedLeft.textPos = pinToLeft - pinToRight;
						if (index > 0) {
							BoxIterator prev = stack.get(index - 1);
							if (prev.hasNext()) {
								mergedLeft.table = prev.current();
							}
						}
						changed = true;
						return otherCursor != null;
					}
					awaitLevelTable = true;
					levelOffset = pinToRight;
					levelCursor = cursor;
				}
				if (otherCursor == null) {
					awaitOuterTable = true;
					outerCursor = cursor;
					outerOffset = pinToRight;
				}
				nestLevel--;
			} else if (current.getKind() == 2) {
				if (awaitLevelTable) {
					awaitLevelTable = false;
					levelTable = (TableBox) current;
				}
				if (awaitOuterTable) {
					outerTable = (TableBox) current;
					awaitOuterTable = false;
				}
			}
			pinToRight += cursor.crossOffset();
		}
		if (levelCursor == null) {
			return false;
		}
		boolean retval;
		if (otherCursor == null && rightRef.cell != null) {
			// If the whole cell would reach past the upper end, mergedLeft stays a plain copy.
			// Example: pinToLeft 100, levelOffset 20 and a cell size of 30 give 110, which passes
			// an upper end at 105.
			int cellEnd = pinToLeft - levelOffset + leftRef.cell.getCrossSize();
			if (rightRef.cell != null && cellEnd > rightRef.textPos) {
				return false;
			}
			retval = false;
			outerCursor = levelCursor;
		} else {
			retval = true;
			levelTable = outerTable;
			levelOffset = outerOffset;
		}
		int topIndex = levelTable.columnOf((TableBox.CellCursor) outerCursor);
		if (outerCursor.hasNext()) {
			current = outerCursor.current();
		}
		// walk back to the first box of the same column
		while (outerCursor.hasPrevious()) {
			Box prevCell = outerCursor.previous();
			if (topIndex != levelTable.columnOf((TableBox.CellCursor) outerCursor)) {
				break;
			}
			// Each earlier box in the same column pushes the merged position back by its cross
			// size; the box that breaks the column is not counted.
			levelOffset += prevCell.getCrossSize();
			current = prevCell;
		}
		mergedLeft.box = current;
		mergedLeft.table = levelTable;
		mergedLeft.cell = (TableCellBox) current;
		mergedLeft.textPos = pinToLeft - levelOffset;
		changed = true;
		return retval;
	}

	private void computeMode(LayoutContext context) {
		if (!active || !resolved) {
			return;
		}
		// With the anchor outside any cell, depth is 1 and merging applies only if the other end
		// is in a cell. In the same cell, no merge applies, one level deeper. In the same table
		// but different cells, KIND_TWO applies at that table's level.
		if (leftBorder.cell == null) {
			depth = 1;
			if (rightBorder.cell == null) {
				mode = KIND_NONE;
			} else {
				mode = KIND_ONE;
			}
		} else if (leftBorder.cell == rightBorder.cell) {
			mode = KIND_NONE;
			depth = leftBorder.tableLevel + 1;
		} else if (leftBorder.table == rightBorder.table) {
			mode = KIND_TWO;
			depth = leftBorder.tableLevel;
		} else {
			int tableLevel = commonPrefixLength(context, leftBorder.textPos,
					rightBorder.textPos, PropertyKind.tableProperties);
			if (tableLevel == 0) {
				depth = 1;
				mode = KIND_ONE;
			} else {
				int cellLevel = commonPrefixLength(context, leftBorder.textPos,
						rightBorder.textPos, PropertyKind.cellProperties);
				// Example: a shared table level of 2 and a shared cell level of 1 give KIND_TWO at
				// depth 2; if both are 2, the result is KIND_ONE at depth 3.
				if (cellLevel < tableLevel) {
					mode = KIND_TWO;
					depth = tableLevel;
				} else {
					mode = KIND_ONE;
					depth = tableLevel + 1;
				}
			}
		}
	}

	public int getStartIndex() {
		return getMinIndex();
	}

	public int getVisibleEndPosition() {
		return getVisiblePosition();
	}

	public int getNestLevel() {
		return depth;
	}

	public int getModeType() {
		return mode;
	}
}
