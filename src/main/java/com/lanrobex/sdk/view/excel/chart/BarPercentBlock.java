package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

/**
 * The 100 % stacked variant of the IndexCellFormat chart block.
 */
public class BarPercentBlock extends IndexCellFormat {

	public BarPercentBlock(WorkbookModel workbook) {
		super(workbook);
	}

	@Override
	public void updateRange() {
		super.updateRange();
		updatePercentRange();
	}

	/**
	 * Each series is drawn on top of the ones before it, as shares of the category total.
	 */
	@Override
	protected void drawElement(SeriesRenderer element, ChartPainter painter) {
		if (element != null) {
			element.drawPercentStacked(painter, series);
		}
	}
}
