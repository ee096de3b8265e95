/*
 * Adapts a SheetModel for display by turning cells into CellRenderer objects and answering size,
 * visibility and freeze-pane queries. getCellValue and getCellValueInRow look a cell up in a
 * Hashtable keyed by row and column, build a renderer through createCell or createStyledBlank on a
 * miss and store it until reset clears the map. renderRange reads through the same cache to
 * produce tab- and newline-separated text. Other methods delegate to the sheet, creating a missing
 * row when a height is set.
 */
package com.lanrobex.sdk.view.excel.view;

import com.lanrobex.sdk.view.excel.cell.BaseCell;
import com.lanrobex.sdk.view.excel.cell.CellRenderer;
import com.lanrobex.sdk.view.excel.cell.RichTextCell;
import com.lanrobex.sdk.view.excel.util.DisplayScaler;
import com.lanrobex.sdk.view.poi.hssf.e.CellModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;
import com.lanrobex.sdk.view.poi.hssf.e.DateCellUtil;
import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;

import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.util.PaneInformation;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class SheetRenderer implements SheetDataSource {
	
	public static final char TAB_CHAR = '\t';
	public static final char NEWLINE_CHAR = '\n';

	/**
	 * Mutable key reused for every cache lookup; inserts use a fresh CellKey because the map keeps
	 * the key object it is given, and a later lookup would otherwise change a stored key.
	 */
	private CellKey lookupKey = new CellKey(0,0);
	
	private SheetModel sheet; // the data
	private CellValueFormatter formatter;

	// cacheing the values
	private Map<CellKey, CellRenderer> cellCache;

	public SheetRenderer(SheetModel sheet) {
		this.sheet = sheet;
		formatter = new CellValueFormatter();
		cellCache = new Hashtable<CellKey, CellRenderer>();
		this.sheet.linkMergedRegions();
	}

	/**
	 * The cell argument is not read; text comes from getCellValue, so this reuses and fills the
	 * renderer cache. A null text appends nothing.
	 */
	private void appendCell(StringBuilder buff, CellModel cell, int r, int c,
			TextStyle refinedStyle, DisplayScaler scaler) {
		CharSequence cstr = getCellValue(r, c, refinedStyle, scaler).getText();
		if (cstr != null) {
			buff.append(cstr);
		}
	}

	private void appendTabs(StringBuilder buff, int num) {
		for (int i = 0; i < num; i++) {
			buff.append(TAB_CHAR);
		}
	}

	private void appendNewlines(StringBuilder buff, int num) {
		for (int i = 0; i < num; i++) {
			buff.append(NEWLINE_CHAR);
		}
	}

	@Override
	public boolean hasSheet() {
		return sheet != null;
	}

	@Override
	public int getColumnCount() {
		// Scans each row from first to last index for the largest getLastColumn and adds one, so
		// rows ending at columns 3 and 7 give 8; a sheet without rows gives 1.
		short mx = 0;
		for (int i = sheet.getFirstRowNum() ; i <= sheet.getLastRowNum(); i++) {
			RowModel r = sheet.getRow(i);
			if (r != null) {
				short k = r.getLastColumn();
				if (k > mx)
					mx = k;
			}
		}
		return mx + 1;
	}

	@Override
	public int getRowCount() {
		return sheet.getLastRowNum() + 1;
	}

	@Override
	public CellModel getCell(int r, int c) {
		return sheet.getRow(r) != null ? sheet.getRow(r).getCell(c) : null;
	}
	
	@Override
	public RowModel getRow(int r) {
		return sheet.getRow(r);
	}


	/**
	 * Formula cells are first switched to their cached result type, so a formula showing a number
	 * renders like a number. Booleans become TRUE or FALSE, errors take FormulaError's display
	 * string, numbers go through the formatter as a date or plain value, and strings keep their
	 * rich-text runs. Any other type yields null.
	 */
	protected CellRenderer createCell(CellModel cell, TextStyle style,
			DisplayScaler scaler) {
		int cellTyp = cell.getCellType();
		int r = cell.getRowIndex();
		RowModel tr = sheet.getRow(r);
		CellStyleModel cv = null;
		if (tr != null) {
			cv = tr.getRowStyle();
		}
		BaseCell cell2 = null;
		String cstr = null;
		if (cellTyp == CellModel.CELL_TYPE_FORMULA) {
			cellTyp = cell.getResultType(); // get formula result
		}
		switch (cellTyp) {
		// A blank cell gets a renderer only when cell.getCellStyle() is non-null; otherwise null is
		// returned.
		case CellModel.CELL_TYPE_BLANK:
			if (cell.getCellStyle() != null) {
				cell2 = new BaseCell();
				cell2.init(cell, cell.getCellStyle(), cv, sheet.getWorkbook().getPalette(), sheet);
			}
			break;

		case CellModel.CELL_TYPE_BOOLEAN:
			cstr = cell.getBooleanCellValue() ? "TRUE" : "FALSE";
			cell2 = new RichTextCell();
			((RichTextCell) cell2).init(cell, cell.getCellStyle(), cv, sheet.getWorkbook()
					.getPalette(), sheet);
			((RichTextCell) cell2).setText(cstr, sheet.getWorkbook(), scaler);
			break;
		case CellModel.CELL_TYPE_ERROR:
			cstr = FormulaError.forInt(cell.getErrorCellValue()).getString();
			cell2 = new RichTextCell();
			((RichTextCell) cell2).init(cell, cell.getCellStyle(), cv, sheet.getWorkbook()
					.getPalette(), sheet);
			((RichTextCell) cell2).setText(cstr, sheet.getWorkbook(), scaler); 
			break;

		case CellModel.CELL_TYPE_NUMERIC:
			if (DateCellUtil.isCellDateFormatted(cell)) {
				cstr = formatter.formatDateCellValue(cell);
			} else {
				cstr = formatter.formatNumericCellValue(cell);
			}
			cell2 = new RichTextCell();

			((RichTextCell) cell2).init(cell, cell.getCellStyle(), tr.getRowStyle(), sheet.getWorkbook()
					.getPalette(), sheet);

			((RichTextCell) cell2).setText(cstr, sheet.getWorkbook(), scaler);
			break;
		case CellModel.CELL_TYPE_STRING:
			cell2 = new RichTextCell();

			((RichTextCell) cell2).init(cell, cell.getCellStyle(), cv, sheet.getWorkbook()
					.getPalette(), sheet);

			((RichTextCell) cell2).setRichText(cell.getRichStringCellValue(), sheet.getWorkbook(), scaler);
			break;
		case CellModel.CELL_TYPE_FORMULA:
			break;
		default:
			break;
		}
		return cell2;
	}

	/**
	 * Gives an absent cell the row's cell format, or null when the row has none.
	 */
	protected CellRenderer createStyledBlank(RowModel r, com.lanrobex.sdk.view.excel.view.TextStyle style, DisplayScaler scaler) {
		{
			CellStyleModel cv = null;
			if (r != null) {
				cv = r.getRowStyle();
			}
			CellRenderer cell2 = null;
			if (cv != null) {

				cell2 = new BaseCell();
				((BaseCell) cell2).init(null, null, cv, sheet.getWorkbook().getPalette(),
						sheet);
			}
		return cell2;}
	}

	/**
	 * Compared by row and column values. hashCode shifts the row left by column plus 8, and Java
	 * uses only the low five bits of a shift, so (1, 0) hashes to 256 and (1, 24) to 1; equals
	 * separates keys with equal hashes.
	 */
	public static class CellKey {
		
		public CellKey(int row, int col) {
			this.row = row;
			this.column = col;
		}
		@Override
		public boolean equals(Object obj) {
			return obj != null && (obj instanceof CellKey) && ((CellKey)obj).row == row && ((CellKey)obj).column == column;
		}
		public int hashCode() {
			return row << (column+8);
		}
		public int row;
		public int column;
	}

	/**
	 * A cached renderer is returned as is; otherwise an existing cell goes through createCell, an
	 * absent cell in an existing row gets the row-style blank, and the result is cached. A missing
	 * row returns null and caches nothing.
	 */
	public CellRenderer getCellValue(int r, int c,
			TextStyle style, DisplayScaler scaler) {
		CellRenderer cell2 = null;
		lookupKey.column = c;
		lookupKey.row = r;
		if (cellCache.containsKey(lookupKey)) {
			cell2 = cellCache.get(lookupKey);
		}
		else {
			RowModel row = sheet.getRow(r);
			if (row != null) {
				CellModel cell = row.getCell(c);
				if (cell != null) {
					cell2 = createCell(cell, style, scaler);
				} else {
					cell2 = createStyledBlank(row, style, scaler);
				}

				cellCache.put(new CellKey(r, c), cell2);
			}
		}
		return cell2;
	}
	
	/**
	 * Shares the cache with getCellValue. On a miss it builds and caches only when the row is not
	 * zero-height, the cell exists and its column is not hidden; otherwise it returns null without
	 * caching. A renderer cached earlier is returned whatever the row or column state.
	 */
	public CellRenderer getCellValueInRow(RowModel row, int r, int c,
			TextStyle style, DisplayScaler scaler) {
		CellRenderer cell2 = null;
		lookupKey.column = c;
		lookupKey.row = r;
		if (cellCache.containsKey(lookupKey)) {
			cell2 = cellCache.get(lookupKey);
		}
		else {
			if (row != null && !row.getZeroHeight()) {
				CellModel cell = row.getCell(c);
				if (cell != null && !sheet.isColumnHidden(c)) {
					cell2 = createCell(cell, style, scaler);
					cellCache.put(new CellKey(r, c), cell2);
				}
			}
		}
		return cell2;
	}

	public int getEdgeIndex(int position, boolean vertical) {
		return sheet.getColumnWidth(position, vertical);
	}

	@Override
	public int getColumnWidth(int c) {
		return (int) sheet.getColumnWidth(c);
	}

	/*
	 * Renders the range as plain text without formatting information: cells
	 * are separated by tab characters and rows by newline characters.
	 */

	@Override
	public CharSequence renderRange(SheetRange range,
			com.lanrobex.sdk.view.excel.view.TextStyle refinedStyle, DisplayScaler scaler) {
		StringBuilder buff = new StringBuilder();
		// curRow starts at the range's first row: for rows 2 to 5 with data in rows 2 and 4, no
		// newline precedes row 2 and two precede row 4, leaving one empty line.
		int curRow = range.firstRow;
		int curCol = range.firstColumn;
		int finalRow = range.lastRow;
		int finalCol = range.lastColumn;
		// Rows come in the sheet's iteration order; a row below the last one written fails r >=
		// curRow and is dropped.
		for (RowModel row : (Iterable<RowModel>) (Iterable) sheet) {
			int r = row.getRowNum();
			// Rows outside the bounds are skipped; the newline count is measured from the last row
			// written, or from the range's start edge for the first row.
			if (r <= finalRow && r >= curRow) {
				appendNewlines(buff, r - curRow);
				curRow = r;
				Iterator<com.lanrobex.sdk.view.poi.e.d.SheetCell> itr = row.cellIterator();
				curCol = range.firstColumn; // restart for each row traversed

				while (itr.hasNext()) {
					CellModel cell = (CellModel) itr.next();
					int c = cell.getColumnIndex();

					// Tabs are counted from the last written column or the range's first column;
					// with first column 1 and cells at 1 and 3, the row reads cell 1, two tabs,
					// cell 3.
					if (c <= finalCol && c >= range.firstColumn) {
						appendTabs(buff, c - curCol);
						appendCell(buff, cell, r, c, refinedStyle, scaler);
						curCol = c;
					}
				}
			}
		}
		// Each result ends with one newline, so a range without data gives a single newline.
		appendNewlines(buff, 1);

		return buff;
	}

	@Override
	public int getRowHeight(int row, boolean checkVisible) {
		RowModel r = sheet.getRow(row);
		// A missing row uses sheet.getDefaultRowHeightInPoints(); with checkVisible a hidden row
		// reports 0.
		return r == null ? (int) sheet.getDefaultRowHeightInPoints()
				: (checkVisible && r.getZeroHeight()) ? 0 : (int) r.getHeightInPoints();
	}

	@Override
	public SheetModel getSheet() {
		return sheet;
	}

	@Override
	public boolean isColumnHidden(int c) {
		return sheet.isColumnHidden(c);
	}

	@Override
	public boolean isFrozen() {
		PaneInformation pane = sheet.getPaneInformation();
		return pane != null && pane.isFreezePane();
	}

	@Override
	public boolean isGridVisible() {
		return sheet.isDisplayGridlines();
	}

	@Override
	public boolean isRowHidden(int row) {
		return sheet.isRowHidden(row);
	}

	/**
	 * A missing row is created first so the height has a row to go on; the height is narrowed to
	 * short and set in points.
	 */
	@Override
	public void setRowHeight(int row, int height) {
		RowModel r = sheet.getRow(row);
		if (r == null) {
			sheet.createRow(row);
			r = sheet.getRow(row);
		}
		r.setHeightInPoints((short) height);
	}

	/**
	 * The cache is cleared only here, so renderers built before a sheet edit keep being served
	 * until this runs.
	 */
	@Override
	public void reset() {
		cellCache.clear();
	}

	/**
	 * A missing row or cell counts as blank, as does a cell of blank type, styled or not.
	 */
	@Override
	public boolean isBlank(int r, int c) {
		RowModel row = sheet.getRow(r);
		if (row != null) {
			CellModel cell = row.getCell(c);
			if (cell != null) {
				return cell.getCellType() == CellModel.CELL_TYPE_BLANK;
			}
		}
		return true;
	}

	@Override
	public boolean isCellEmptyInRow(RowModel row, int c) {
			RowModel r = row;
			if (r != null) {
				CellModel cell = r.getCell(c);
				if (cell != null) {
					return cell.getCellType() == CellModel.CELL_TYPE_BLANK;
				}
			}
		return true;
	}


	@Override
	public void setColumnWidth(int column, int width) {
		sheet.setColumnWidth(column, width);
	}

	/**
	 * Frozen columns equal the vertical split position, and frozen rows the horizontal one, only
	 * for a freeze pane; split panes and sheets without a pane give 0.
	 */
	@Override
	public int getFrozenColumnCount() {
		PaneInformation pane = sheet.getPaneInformation();
		return (pane != null && pane.isFreezePane()) ? (int) pane.getVerticalSplitPosition() : 0;
	}

	@Override
	public int getFrozenRowCount() {
		PaneInformation pane = sheet.getPaneInformation();
		return (pane != null && pane.isFreezePane()) ? (int) pane.getHorizontalSplitPosition() : 0;
	}
}
