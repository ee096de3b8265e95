package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.view.poi.hssf.e.CellModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellStyleModel;
import com.lanrobex.sdk.view.poi.hssf.e.CellValueFormatter;
import com.lanrobex.sdk.view.poi.hssf.e.DateCellUtil;
import com.lanrobex.sdk.view.poi.hssf.e.RowModel;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;
import com.lanrobex.sdk.view.poi.hssf.model.Palette;
import com.lanrobex.sdk.view.poi.hssf.util.ReferenceParser;

import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Test;

/**
 * The rules under the Excel viewer: number and date formats, the date test, chart range
 * references, the palette and merged ranges.
 */
public class ExcelRulesTest {

	private static CellModel numberCell(WorkbookModel book, double value, int formatIndex, String format) {
		if (format != null) {
			book.getEditableNumberFormatTable().putFormat(formatIndex, format);
		}
		CellStyleModel style = book.createCellStyle();
		style.setDataFormat((short) formatIndex);
		CellModel cell = book.getSheetAt(0).createRow(0).createCell(0);
		cell.setCellStyle(style);
		cell.setCellValue(value);
		return cell;
	}

	private static WorkbookModel book() throws Exception {
		WorkbookModel book = new WorkbookModel(null, true);
		book.createSheet("First");
		book.createSheet("Second sheet");
		return book;
	}

	@Test
	public void formatsNumbersByTheirFormat() throws Exception {
		CellValueFormatter formatter = new CellValueFormatter();
		assertEquals("12.50%", formatter.formatNumericCellValue(numberCell(book(), 0.125, 10, null)));
		assertEquals("1,234.57", formatter.formatNumericCellValue(numberCell(book(), 1234.567, 4, null)));
		assertEquals("-3.0", formatter.formatNumericCellValue(numberCell(book(), -3, 170, "0.0")));
		// General, and a format index the workbook does not hold, show the plain number.
		assertEquals("2.5", formatter.formatNumericCellValue(numberCell(book(), 2.5, 0, null)));
		assertEquals("2.5", formatter.formatNumericCellValue(numberCell(book(), 2.5, 200, null)));
		assertEquals("7.00", formatter.createFormat(7, 2, "0.00").format(7.0));
	}

	@Test
	public void tellsDatesFromNumbers() throws Exception {
		// 45366 is 2024-03-15.
		CellModel date = numberCell(book(), 45366, 165, "yyyy-mm-dd");
		assertTrue(DateCellUtil.isCellDateFormatted(date));
		assertEquals("2024-03-15", new CellValueFormatter().formatDateCellValue(date));
		assertTrue(DateCellUtil.isCellDateFormatted(numberCell(book(), 45366, 14, null)));
		assertFalse(DateCellUtil.isCellDateFormatted(numberCell(book(), 45366, 4, null)));
		// A negative value is no valid date, whatever its format.
		assertFalse(DateCellUtil.isCellDateFormatted(numberCell(book(), -1, 165, "yyyy-mm-dd")));
	}

	@Test
	public void parsesChartReferences() throws Exception {
		WorkbookModel book = book();
		ReferenceParser range = ReferenceParser.parse("'Second sheet'!$B$2:$D$5", book);
		assertEquals(1, range.getMargin());
		assertEquals(1, range.getFirstRow());
		assertEquals(1, range.getFirstCol());
		assertEquals(4, range.getLastRow());
		assertEquals(3, range.getLastCol());

		ReferenceParser cell = ReferenceParser.parse("First!C7", book);
		assertEquals(0, cell.getMargin());
		assertEquals(6, cell.getFirstRow());
		assertEquals(6, cell.getLastRow());
		assertEquals(2, cell.getFirstCol());

		assertNull(ReferenceParser.parse("Missing!A1:B2", book));
		assertNull(ReferenceParser.parse("not a reference", book));
	}

	@Test
	public void keepsOneIndexPerColour() {
		Palette palette = new Palette();
		// Red is in the default palette at index 10.
		assertEquals(10, palette.findOrAddColor(255, 0, 0).getIndex());
		short added = palette.findOrAddColor(0x12, 0x34, 0x56).getIndex();
		assertTrue(added > Palette.AUTOMATIC);
		assertEquals(added, palette.findOrAddColor(0x12, 0x34, 0x56).getIndex());
		assertNotEquals(added, palette.findOrAddColor(0x12, 0x34, 0x57).getIndex());
		short[] rgb = palette.getColor(added).getTriplet();
		assertEquals(0x34, rgb[1]);
		// The automatic colour has no entry.
		assertNull(palette.getColor((short) Palette.AUTOMATIC));
	}

	@Test
	public void linksCellsToTheirMergedRange() throws Exception {
		SheetModel sheet = book().getSheetAt(0);
		RowModel row = sheet.createRow(2);
		CellModel inside = row.createCell(3);
		CellModel outside = row.createCell(5);
		CellRangeAddress region = CellRangeAddress.valueOf("C2:E4");
		sheet.addMergedRegion(region);
		sheet.linkMergedRegions();
		assertEquals(region, inside.getMergedRange());
		assertNull(outside.getMergedRange());
	}
}
