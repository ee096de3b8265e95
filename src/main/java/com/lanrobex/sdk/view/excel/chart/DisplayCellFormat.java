/*
 * Formats category-axis labels with a workbook number format, chosen either by an index into the
 * workbook's format table or by an explicit format code. The setters store an index and code pair,
 * and formatValue reads that pair on each call. The index 0xFFFF hands formatting back to the
 * parent renderer.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;
import com.lanrobex.sdk.view.poi.hssf.e.FormatStringReader;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.text.Format;

/**
 * ***************************************************************************
 * Extension of the category renderer that knows how to format a category
 * label according to a format string, such as "#" or "#,##0.00"
 **************************************************************************** 
 */

public class DisplayCellFormat extends CategoryAxisRenderer {
	protected String formatCode;
	CellValueFormatter formatTable = new CellValueFormatter();
	protected int formatIndex = 0;
	protected WorkbookModel workbook;

	public DisplayCellFormat(WorkbookModel workbook) {
		this.workbook = workbook;
	}

	public CellValueFormatter getFormatTable() {
		return formatTable;
	}

	@Override
	public String formatValue(double value) {
		String result = null;
		// Any index other than 0xFFFF asks the formatter for a Format. When it returns null, the
		// plain double text is used, so 2 shows as "2.0".
		if (formatIndex != 0xFFFF) {
			Object ret = formatTable.createFormat(value, formatIndex, formatCode);
			if(ret != null){
				result = ((Format) ret).format(new Double(value));
			}else{
				result = String.valueOf(value);
			}
		} else {
			result = super.formatValue(value);
		}
		return result;
	}

	public void setFormatIndex(int formatIndex) {
		this.formatIndex = formatIndex;
		// The code is looked up in the number format table of the workbook given to the
		// constructor, with the index narrowed to a short.
		FormatStringReader formatter = new FormatStringReader(workbook.getNumberFormatTable());
		if (this.formatIndex != 0xFFFF) {
			formatCode = formatter.getFormat((short)formatIndex);
		} else {
			formatCode = "General";
		}
	}

	public void setFormatCode(String formatCode) {
		if (formatCode != null) {
			// Setting the index to 0 keeps formatValue off the parent path, so the given code is
			// used. A null code leaves both fields unchanged.
			this.formatIndex = 0;
			this.formatCode = formatCode;
		}
	}
}
