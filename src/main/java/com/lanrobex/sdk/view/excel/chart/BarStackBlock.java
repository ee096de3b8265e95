package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.bb;

/**
 * The stacked variant of the IndexCellFormat chart block; the series renderers draw it.
 */
public class BarStackBlock extends IndexCellFormat {

	public BarStackBlock(bb workbook) {
		super(workbook);
	}
}
