package com.lanrobex.sdk.view.poi.hssf.e;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * A row of a sheet: its cells by column, its height in points, hidden state and row format.
 */
public class RowModel {

	private final SheetModel sheet;
	private final int rowNum;
	private final TreeMap<Integer, CellModel> cells = new TreeMap<Integer, CellModel>();
	private float height = -1;
	private boolean zeroHeight;
	private CellStyleModel style;

	public RowModel(SheetModel sheet, int rowNum) {
		this.sheet = sheet;
		this.rowNum = rowNum;
	}

	public SheetModel getSheet() {
		return sheet;
	}

	/** The row index. */
	public int getRowNum() {
		return rowNum;
	}

	public CellModel getCell(int column) {
		return cells.get(column);
	}

	/** Creates the cell at a column, replacing one that is there. */
	public CellModel createCell(int column) {
		CellModel cell = new CellModel(this, column);
		cells.put(column, cell);
		return cell;
	}

	/** The last column holding a cell, or -1 for a row without cells. */
	public short getLastColumn() {
		return cells.isEmpty() ? -1 : (short) (int) cells.lastKey();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Iterator<com.lanrobex.sdk.view.poi.e.d.SheetCell> cellIterator() {
		return (Iterator) cells.values().iterator();
	}

	/** Whether the row is hidden. */
	public boolean getZeroHeight() {
		return zeroHeight;
	}

	public void setZeroHeight(boolean hidden) {
		zeroHeight = hidden;
	}

	/** The row format, or null. */
	public CellStyleModel getRowStyle() {
		return style;
	}

	public void setRowStyle(CellStyleModel style) {
		this.style = style;
	}

	/** The height in points; the sheet's default unless set. */
	public float getHeightInPoints() {
		return height < 0 ? sheet.getDefaultRowHeightInPoints() : height;
	}

	/** The height in points; the sheet's default unless set. */
	public float getRowHeightInPoints() {
		return getHeightInPoints();
	}

	/** Sets the height in points. */
	public void setHeightInPoints(short height) {
		this.height = height;
	}

	public void setHeightInPoints(float height) {
		this.height = height;
	}
}
