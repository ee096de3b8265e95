package com.lanrobex.office.powerpoint.shape;

/**
 * A table's text with its properties grouped by table, row, cell, paragraph and span. Offsets
 * are text offsets; a group's element is the property set that covers the offset.
 */
public interface ChartSeriesModel extends TextSource {

	/**
	 * The style flags (of those passed in col) that apply to the cell.
	 */
	int getBorderFlags(int row, int col);
}
