package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.bb;

/**
 * The stacked variant of the DisplayCellFormat chart block; the series renderers draw it.
 */
public class HorizontalStackBlock extends DisplayCellFormat {

	public HorizontalStackBlock(bb workbook) {
		super(workbook);
	}
}
