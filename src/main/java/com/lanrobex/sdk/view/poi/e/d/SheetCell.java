package com.lanrobex.sdk.view.poi.e.d;

/**
 * A cell of a sheet, as the row's cell iterator hands it out.
 */
public interface SheetCell {

	int getRowIndex();

	int getColumnIndex();
}
