/*
 * Formats value-axis numbers with a workbook number format, picked by a format-table index or
 * given directly as a code. setFormatIndex resolves an index to its code through the workbook's
 * number format table. formatValue then formats with that code, except that the index 0xFFFF uses
 * the parent renderer's formatting.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;
import com.lanrobex.sdk.view.poi.hssf.e.FormatStringReader;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.text.Format;

/***************************************************************************
 * Extension of the value renderer that knows how to format a value according
 * to a format string, such as "#" or "#,##0.00"
 */

public class NumberCellFormat extends ValueAxisRenderer {
	protected String formatCode;
	CellValueFormatter formatTable = new CellValueFormatter();
	protected int formatIndex = 0;
	protected WorkbookModel workbook;

	public NumberCellFormat(WorkbookModel workbook){
		this.workbook = workbook;
	}

	public CellValueFormatter getFormatTable() {
		return formatTable;
	}

	@Override
	public String formatValue(double value) {
		String result = null;
		// A null Format from the formatter falls back to String.valueOf, such as "1234.5" for
		// 1234.5.
		if (formatIndex!= 0xFFFF) {
			Object ret = formatTable.createFormat(value, formatIndex, formatCode);
			if(ret != null){
				result = ((Format) ret).format(new Double(value));
			}else{
				result = String.valueOf(value);
			}
		}
		else {
			result = super.formatValue(value);
		}
		return result;
	}

	public void setFormatIndex(int formatIndex) {	
		this.formatIndex = formatIndex;
		FormatStringReader formatter = new FormatStringReader(workbook.getNumberFormatTable());
		// The index 0xFFFF stores "General" as the code, although formatValue bypasses the code
		// for that index.
		if(this.formatIndex != 0xFFFF){
			formatCode = formatter.getFormat((short)formatIndex);
		}else{
			formatCode = "General";
		}
	}

	public void setFormatCode(String formatCode) {
		if (formatCode != null) {
			// Resetting the index to 0 makes formatValue use this code. A null argument is
			// ignored.
			this.formatIndex = 0;
			this.formatCode = new String(formatCode);
		}
	}
}
