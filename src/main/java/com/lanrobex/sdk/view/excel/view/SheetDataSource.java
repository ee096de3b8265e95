/*
 * Defines what a spreadsheet view asks of its sheet data: row and column counts, rows and cells,
 * cell renderers built with a text style and display scaler, plain-text rendering of a SheetRange,
 * sizes, hidden and frozen state, and a reset of built state. SheetRenderer implements it over a
 * SheetModel.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.cell.CellRenderer;
import com.lanrobex.sdk.view.excel.util.DisplayScaler;
import com.lanrobex.sdk.view.poi.hssf.e.CellModel;
import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;

public interface SheetDataSource {

	public abstract boolean hasSheet();

	public abstract int getColumnCount();

	public abstract int getRowCount();

	public abstract CellRenderer getCellValue(int r, int c,
			TextStyle style, DisplayScaler scaler);


	public abstract RowModel getRow(int i);

	public abstract CellModel getCell(int row, int col);

	public abstract CharSequence renderRange(SheetRange range2,
			TextStyle style, DisplayScaler scaler);

	public abstract int getEdgeIndex(int position, boolean vertical);

	public abstract int getColumnWidth(int c);

	public abstract int getRowHeight(int row, boolean checkVisible);

	public abstract SheetModel getSheet();

	public abstract boolean isColumnHidden(int c);

	public abstract boolean isFrozen();

	public abstract boolean isRowHidden(int row);

	public abstract void setRowHeight(int row, int height);

	public abstract void reset();

	public abstract boolean isBlank(int r, int c);

	/**
	 * Takes a row the caller already holds along with its index; SheetRenderer's version returns
	 * null for hidden rows, hidden columns and absent cells.
	 */
	public CellRenderer getCellValueInRow(RowModel tr, int r, int c,
			TextStyle refinedStyle, DisplayScaler scaler);

	public abstract boolean isCellEmptyInRow(RowModel row, int c);

	public abstract void setColumnWidth(int column, int width);

	public abstract int getFrozenColumnCount();

	public abstract int getFrozenRowCount();

	/**
	 * Whether the sheet shows its grid lines.
	 */
	public abstract boolean isGridVisible();
}
