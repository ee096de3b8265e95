package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.bb;

/**
 * The stacked variant of the NumberCellFormat chart block; the series renderers draw it.
 */
public class AreaStackBlock extends NumberCellFormat {

	public AreaStackBlock(bb workbook) {
		super(workbook);
	}
}
