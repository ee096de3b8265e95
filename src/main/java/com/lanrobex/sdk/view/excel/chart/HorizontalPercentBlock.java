package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.bb;

/**
 * The 100 % stacked variant of the DisplayCellFormat chart block; the series renderers draw it.
 */
public class HorizontalPercentBlock extends DisplayCellFormat {

	public HorizontalPercentBlock(bb workbook) {
		super(workbook);
	}
}
