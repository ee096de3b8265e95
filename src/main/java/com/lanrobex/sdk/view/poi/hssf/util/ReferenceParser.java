package com.lanrobex.sdk.view.poi.hssf.util;

import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;

import java.util.ArrayList;

/**
 * A cell range on a sheet of the workbook, as a chart refers to its data: rows and columns from
 * 0, and the index of the sheet (the margin).
 */
public class ReferenceParser {

	private int firstRow;
	private int firstCol;
	private int lastRow;
	private int lastCol;
	private int margin;

	public ReferenceParser(int firstCol, int margin, int lastRow, int lastCol) {
		this.firstCol = firstCol;
		this.margin = margin;
		this.lastRow = lastRow;
		this.lastCol = lastCol;
	}

	/**
	 * Parses a reference such as "Sheet1!$B$2:$B$5" or "'My sheet'!A1". Returns null when the
	 * text is no reference or names a sheet the workbook does not hold.
	 */
	public static ReferenceParser parse(String reference, WorkbookModel workbook) {
		if (reference == null || workbook == null) {
			return null;
		}
		try {
			AreaReference area = new AreaReference(reference.trim(), SpreadsheetVersion.EXCEL2007);
			CellReference first = area.getFirstCell();
			CellReference last = area.getLastCell();
			int sheet = 0;
			if (first.getSheetName() != null) {
				ArrayList<String> names = workbook.getSheetNames();
				sheet = names.indexOf(first.getSheetName());
				if (sheet < 0) {
					return null;
				}
			}
			ReferenceParser parser = new ReferenceParser(first.getCol(), sheet, last.getRow(), last.getCol());
			parser.setFirstRow(first.getRow());
			return parser;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public int getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(int firstRow) {
		this.firstRow = firstRow;
	}

	public int getFirstCol() {
		return firstCol;
	}

	public int getLastRow() {
		return lastRow;
	}

	public int getLastCol() {
		return lastCol;
	}

	/** The sheet index. */
	public int getMargin() {
		return margin;
	}
}
