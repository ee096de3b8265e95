package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

/**
 * A chart series filled from a series record of a chart group: one point per value, at category
 * positions 1 to n, labelled by the group's categories.
 */
public class CellValueSeries extends ChartSeries {

	/** With mapIndices set, each point takes the colour the record gives it. */
	protected boolean mapIndices = false;

	protected CellValueFormatter formatter = null;

	public void setMapIndices(boolean mapIndices) {
		this.mapIndices = mapIndices;
	}

	public void setFormatter(CellValueFormatter formatter) {
		this.formatter = formatter;
	}

	/**
	 * Takes the values, category labels, point colours and title of a series record.
	 */
	public void load(WorkbookModel workbook, ChartGroup group, Series series, int sheetIndex) {
		int count = series.getValueCount();
		allocatePoints(count);
		allocateLabels(count);
		pointIndexes = mapIndices ? new int[count + 1] : null;
		for (int i = 0; i < count; i++) {
			setValue(i, series.getValueAt(i));
			setLabel(i, group.getLabel(i, null));
			if (pointIndexes != null) {
				pointIndexes[i + 1] = series.getColorAt(i);
			}
		}
		setRange(1, count);
		setTitle(series.getName());
	}
}
