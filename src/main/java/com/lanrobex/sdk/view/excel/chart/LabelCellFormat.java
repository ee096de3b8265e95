/*
 * Formats series data labels with a workbook number format, taken from a format-table index or
 * from an explicit code. formatValue passes the stored index and code to the CellValueFormatter,
 * or defers to the parent renderer when the index is 0xFFFF.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;
import com.lanrobex.sdk.view.poi.hssf.e.FormatStringReader;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.text.Format;

public class LabelCellFormat extends SeriesLabelRenderer {
	protected String formatCode;
	CellValueFormatter formatTable = new CellValueFormatter();
	protected int formatIndex = 0;
	protected WorkbookModel workbook;

	public LabelCellFormat(WorkbookModel workbook) {
		this.workbook = workbook;
	}

	public CellValueFormatter getFormatTable() {
		return formatTable;
	}

	@Override
	public String formatValue(double value) {
			Object ret = null;
			String result = null;
			// The index 0xFFFF returns the parent renderer's text. Any other index asks the
			// formatter, falling back to String.valueOf when it returns null.
			if (formatIndex!= 0xFFFF) {
				ret = formatTable.createFormat(value, formatIndex, formatCode);
				if(ret != null){
					result = ((Format) ret).format(new Double(value));
				}else{
					result = String.valueOf(value);
				}
			}
			else {
				result = super.formatValue(value);
				return result;
			}
			return result;
	}

	public void setFormatIndex(int formatIndex) {
		this.formatIndex = formatIndex;
		FormatStringReader formatter = new FormatStringReader(workbook.getNumberFormatTable());
		if (this.formatIndex != 0xFFFF) {
			formatCode = new String(formatter.getFormat((short) formatIndex));
		} else {
			formatCode = new String("General");
		}
	}

	public void setFormatCode(String formatCode) {
		// The code is cleared first, so a null argument leaves the code null while the index stays
		// as it was.
		this.formatCode = null;
		if (formatCode != null) {
			this.formatIndex = 0;
			this.formatCode = new String(formatCode);
		}
	}
}
