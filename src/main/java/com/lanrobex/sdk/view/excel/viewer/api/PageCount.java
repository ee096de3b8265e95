/*
 * Holds a page grid of columns by rows plus an optional page size, which stays null until
 * setPageSize; getArea multiplies them, so 3 by 2 gives 6.
 */
package com.lanrobex.sdk.view.excel.viewer.api;

public class PageCount {

	public PageCount(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
	}

	public void setPageSize(PageSize size) {
		this.pageSize = size;
	}

	public int columns;
	public int rows;
	public PageSize pageSize;

	public int getArea() {
		return columns * rows;
	}
}
