/*
 * Holds a rectangle of cell bounds, first and last column and row, set directly or by constructor.
 */
package com.lanrobex.sdk.view.excel.view;

public class CellRect {

	public CellRect() {
	}

	public CellRect(int scol, int ecol, int srow, int erow) {
		this.firstColumn = scol;
		this.lastColumn = ecol;
		this.firstRow = srow;
		this.lastRow = erow;
	}

	public int firstColumn;
	public int lastColumn;
	public int firstRow;
	public int lastRow;
}
