package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.bb;

/**
 * The 100 % stacked variant of the DisplayCellFormat chart block; the series renderers draw it.
 */
public class LinePercentBlock extends DisplayCellFormat {

	public LinePercentBlock(bb workbook) {
		super(workbook);
	}
}
