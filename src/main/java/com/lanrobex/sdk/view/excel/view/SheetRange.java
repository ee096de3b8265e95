/*
 * Records a sheet selection as inclusive first and last row and column bounds plus an anchor cell,
 * where an Integer.MAX_VALUE last bound and the allRows and allColumns flags mark whole rows or
 * columns. Setters build single-cell, row, column or explicit ranges; expandTo grows them, the in-
 * and intersects- methods test against them, and readFrom and writeTo use a fixed binary layout.
 */
package com.lanrobex.sdk.view.excel.view;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class SheetRange implements Serializable, Cloneable {

	private static final long SERIAL_VERSION = 1L;

	/**
	 * Copies the bounds, anchor and both whole-line flags; allowLocked and allowHidden keep their
	 * default true in the copy.
	 */
	@Override
	public Object clone() {
		SheetRange sr = new SheetRange();
		sr.allColumns = allColumns;
		sr.allRows = allRows;
		sr.lastColumn = lastColumn;
		sr.firstRow = firstRow;
		sr.lastRow = lastRow;
		sr.anchorRow = anchorRow;
		sr.anchorColumn = anchorColumn;
		sr.firstColumn = firstColumn;
		return sr;
	}

	public int firstColumn = 0;
	public int firstRow = 0;
	public int lastRow = 0;
	public int lastColumn = 0;
	public int anchorRow = 0;
	public int anchorColumn = 0;

	public boolean allRows = false;
	public boolean allColumns = false;
	/** Whether locked and hidden cells may be selected. */
	public boolean allowLocked = true;
	public boolean allowHidden = true;

	/**
	 * A column of -1 selects the whole row, a row of -1 the whole column, both -1 the whole sheet;
	 * the anchor is then set to the given values, -1 included.
	 */
	public void setAnchor(int row, int col) {
		if (col == -1) {
			if (row != -1) {
				setRow(row);
			} else {
				setAll();
			}
		} else if (row == -1) {
			setColumn(col);
		} else {
			firstColumn = col;
			lastColumn = col;
			firstRow = row;
			lastRow = row;
			allRows = false;
			allColumns = false;
		}
		anchorColumn = col;
		anchorRow = row;
	}

	/**
	 * An end of -1 on either bound widens that axis to 0 through Integer.MAX_VALUE, but the flags
	 * come from the erow and ecol passed in, so only a literal Integer.MAX_VALUE sets them.
	 */
	public void setRange(int frow, int fcol, int erow, int ecol, int arow,
			int acol) {
		firstColumn = fcol;
		lastColumn = ecol;
		firstRow = frow;
		lastRow = erow;

		if (firstRow == -1 || lastRow == -1) {
			firstRow = 0;
			lastRow = Integer.MAX_VALUE;
		}
		if (firstColumn == -1 || lastColumn == -1) {
			firstColumn = 0;
			lastColumn = Integer.MAX_VALUE;
		}
		anchorColumn = acol;
		anchorRow = arow;
		allRows = erow == Integer.MAX_VALUE;
		allColumns = ecol == Integer.MAX_VALUE;
	}

	public void setRow(int row) {
		allColumns = true;
		allRows = false;
		firstRow = row;
		lastRow = row;
		firstColumn = 0;
		lastColumn = Integer.MAX_VALUE;
		anchorColumn = 0;
		anchorRow = row;
	}

	/**
	 * allRows and anchorColumn are left as they were.
	 */
	public void setRows(int frow, int erow, int anchor) {
		allColumns = true;
		firstColumn = 0;
		firstRow = frow;
		lastRow = erow;
		lastColumn = Integer.MAX_VALUE;
		anchorRow = anchor;
	}

	public void setColumn(int col) {
		allRows = true;
		allColumns = false;
		firstColumn = col;
		lastColumn = col;
		firstRow = 0;
		lastRow = Integer.MAX_VALUE;
		anchorColumn = col;
		anchorRow = 0;
	}

	/**
	 * allColumns is left as it was.
	 */
	public void setColumns(int fcol, int ecol, int anchor) {
		allRows = true;
		firstColumn = fcol;
		lastColumn = ecol;
		firstRow = 0;
		lastRow = Integer.MAX_VALUE;
		anchorColumn = anchor;
		anchorRow = 0;
	}

	/**
	 * Shrinks the selection to its anchor cell.
	 */
	public void clear() {
		setAnchor(anchorRow, anchorColumn);
	}

	public boolean isSingleCell() {
		return (firstRow == lastRow && firstColumn == lastColumn);
	}

	/**
	 * Only grows the bounds, never shrinks them, and does nothing while whole rows or columns are
	 * selected; the anchor stays.
	 */
	public void expandTo(int row1, int col1, int row2, int col2) {
		if (allRows || allColumns) {
			return;
		}
		if (col1 < firstColumn) {
			firstColumn = col1;
		}
		if (row1 < firstRow) {
			firstRow = row1;
		}
		if (col2 > lastColumn) {
			lastColumn = col2;
		}
		if (row2 > lastRow) {
			lastRow = row2;
		}
	}


	public boolean intersectsCell(int col, int row) {
		// True when the cell lies within both the column bounds and the row bounds.
		return inColumnRange(col) && inRowRange(row);
	}

	public boolean inRowRange(int row) {
		return (row >= firstRow && row <= lastRow);
	}

	public boolean inColumnRange(int col) {
		return (col <= lastColumn && col >= firstColumn);
	}

	/**
	 * Without allColumns only column overlap is tested, so columns 2 to 4 against a rect on
	 * columns 0 to 1 give false; with allColumns and allRows it is true; with allColumns alone
	 * only row overlap is tested.
	 */
	public boolean intersectsRect(CellRect rect) {
		if (rect == null) {
			return false;
		}
		if (!allColumns) {
			boolean clast = rect.firstColumn <= lastColumn;
			if (rect.lastColumn < firstColumn) // not visible
			{
				return false;
			}
			return clast;
		} else if (allRows) {
			return true;
		} else {
			boolean rlast = rect.firstRow <= lastRow;
			if (rect.lastRow < firstRow) // not visible
			{
				return false;
			}
			return (rlast);
		}
	}

	public void setAll() {
		allRows = true;
		allColumns = true;
		firstRow = 0;
		lastRow = Integer.MAX_VALUE;
		firstColumn = 0;
		lastColumn = Integer.MAX_VALUE;
		anchorColumn = 0;
		anchorRow = 0;
	}
	
	/**
	 * Reads six ints then two booleans, 26 bytes, in the order writeTo writes them; allowLocked
	 * and allowHidden are not stored.
	 */
	public void readFrom(RandomAccessFile f) throws IOException {
		firstColumn = f.readInt();
		lastColumn = f.readInt();
		firstRow = f.readInt();
		lastRow = f.readInt();
		anchorColumn = f.readInt();
		anchorRow = f.readInt();
		allRows = f.readBoolean();
		allColumns = f.readBoolean();
	}
	
	public void writeTo(RandomAccessFile f) throws IOException {
		f.writeInt(firstColumn);
		f.writeInt(lastColumn);
		f.writeInt(firstRow);
		f.writeInt(lastRow);
		f.writeInt(anchorColumn);
		f.writeInt(anchorRow);
		f.writeBoolean(allRows);
		f.writeBoolean(allColumns);
	}

}
