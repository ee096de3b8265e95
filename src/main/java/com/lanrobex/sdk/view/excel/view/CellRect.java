package com.lanrobex.sdk.view.excel.view;

/**
 * Plain column and row bounds for a rectangle of cells.
 */
public class CellRect {

	public CellRect() {
	}

	public CellRect(int scol, int ecol, int srow, int erow) {
		this.startColumn = scol;
		this.endColumn = ecol;
		this.startRow = srow;
		this.endRow = erow;
	}

	public int startColumn;
	public int endColumn;
	public int startRow;
	public int endRow;
}
