package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.bb;

/**
 * The 100 % stacked variant of the IndexCellFormat chart block; the series renderers draw it.
 */
public class BarPercentBlock extends IndexCellFormat {

	public BarPercentBlock(bb workbook) {
		super(workbook);
	}
}
