/*
 * Holds a sheet name, row and column for a cell reference; a null name and a -1 row and column
 * mean unset.
 */
package com.lanrobex.sdk.view.excel.parts;

public class CellReference {
	protected String sheetName;
	protected int row;
	protected int column;

	public CellReference() {
		sheetName = null;
		row = column = -1;
	}

	public void setSheetName(String name) {
		sheetName = name;
	}

	public void setColumn(int col) {
		column = col;
	}

	public void setRow(int row) {
		this.row = row;
	}
}
