package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;
import com.lanrobex.sdk.view.poi.hssf.e.FormatStringReader;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import java.text.Format;

/**
 * Extension of the plain chart, whose bars stand up from the category axis, that knows how to
 * format a value according to a format string: the block of the flat column, line and area charts.
 */
public class IndexCellFormat extends AbstractChart {
	protected String formatCode;
	CellValueFormatter formatTable = new CellValueFormatter();
	protected int formatIndex = 0;
	protected WorkbookModel workbook;
	
	public IndexCellFormat(WorkbookModel workbook){
		this.workbook = workbook;
	}

	public CellValueFormatter getFormatTable() {
		return formatTable;
	}

	@Override
	public String formatValue(double value) {
		String result = null;
		// 0xFFFF defers to the parent axis formatting, and any other index goes through the format
		// table.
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
		// 0xFFFF has no lookup, so "General" is stored instead.
		if(this.formatIndex != 0xFFFF){
			formatCode = formatter.getFormat((short)formatIndex);
		}else{
			formatCode = "General";
		}
	}

	public void setFormatCode(String formatCode) {
		// Unlike the other cell formats, this leaves formatIndex unchanged, so an index of 0xFFFF
		// still selects the parent formatting.
		if (formatCode != null) {			
			this.formatCode = formatCode;
		}
	}
}
