package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

/**
 * The stacked variant of the IndexCellFormat chart block.
 */
public class BarStackBlock extends IndexCellFormat {

	public BarStackBlock(WorkbookModel workbook) {
		super(workbook);
	}

	@Override
	public void updateRange() {
		super.updateRange();
		updateStackedRange();
	}

	/**
	 * Each series is drawn on top of the ones before it.
	 */
	@Override
	protected void drawElement(SeriesRenderer element, ChartPainter painter) {
		if (element != null) {
			element.drawStacked(painter, series);
		}
	}
}
