package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.bb;

/**
 * The 100 % stacked variant of the NumberCellFormat chart block; the series renderers draw it.
 */
public class AreaPercentBlock extends NumberCellFormat {

	public AreaPercentBlock(bb workbook) {
		super(workbook);
	}
}
