package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.view.excel.parts.WorkbookConverter;
import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.poi.hssf.e.SheetModel;
import com.lanrobex.sdk.view.poi.hssf.e.WorkbookModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Comment;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPhoneticRun;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * The sheet settings and cell kinds that the .xlsx worksheet reader and the .xls reader take
 * into the model: freeze pane, hidden rows and columns, widths and heights, grid lines,
 * booleans, errors and comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SheetReadTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(Workbook book, String name) throws Exception {
		Sheet sheet = book.createSheet("Data");
		sheet.createFreezePane(1, 2);
		sheet.setColumnWidth(1, 20 * 256);
		sheet.setColumnHidden(2, true);
		sheet.setDisplayGridlines(false);
		Row row = sheet.createRow(0);
		row.setHeightInPoints(30);
		row.createCell(0).setCellValue(true);
		Drawing<?> drawing = sheet.createDrawingPatriarch();
		ClientAnchor anchor = book.getCreationHelper().createClientAnchor();
		anchor.setCol1(4);
		anchor.setRow1(1);
		anchor.setCol2(6);
		anchor.setRow2(4);
		Comment comment = drawing.createCellComment(anchor);
		// One formatted run, as Excel writes comment text.
		RichTextString text = book.getCreationHelper().createRichTextString("Checked by Ann");
		text.applyFont(book.createFont());
		comment.setString(text);
		row.getCell(0).setCellComment(comment);
		row.createCell(1).setCellErrorValue(FormulaError.DIV0.getCode());
		Row hidden = sheet.createRow(4);
		hidden.setZeroHeight(true);
		hidden.createCell(3).setCellValue("far");
		File file = new File(folder.getRoot(), name);
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		book.close();
		return file;
	}

	@Test
	public void readsSheetSettingsOfXlsx() throws Exception {
		File file = write(new XSSFWorkbook(), "data.xlsx");
		WorkbookConverter converter = new WorkbookConverter();
		assertTrue(converter.open(file.getAbsolutePath(), new TempFilesManager(folder.getRoot())));
		assertTrue(converter.convert());
		check(converter.getWorkbook());
	}

	@Test
	public void readsSheetSettingsOfXls() throws Exception {
		File file = write(new HSSFWorkbook(), "data.xls");
		check(new WorkbookModel(new FileInputStream(file), new TempFilesManager(folder.getRoot()), null));
	}

	@Test
	public void readsStringsAfterPhoneticReading() throws Exception {
		XSSFWorkbook book = new XSSFWorkbook();
		Sheet sheet = book.createSheet("Data");
		// A Japanese string with its reading, as Excel stores text typed through an IME.
		XSSFRichTextString name = new XSSFRichTextString("\u6f22\u5b57");
		CTPhoneticRun reading = name.getCTRst().addNewRPh();
		reading.setSb(0);
		reading.setEb(2);
		reading.setT("\u304b\u3093\u3058");
		sheet.createRow(0).createCell(0).setCellValue(name);
		sheet.createRow(1).createCell(0).setCellValue("after");
		File file = new File(folder.getRoot(), "reading.xlsx");
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		book.close();

		WorkbookConverter converter = new WorkbookConverter();
		assertTrue(converter.open(file.getAbsolutePath(), new TempFilesManager(folder.getRoot())));
		assertTrue(converter.convert());
		SheetModel read = converter.getWorkbook().getSheetAt(0);
		assertEquals("\u6f22\u5b57", read.getRow(0).getCell(0).getRichStringCellValue().getString());
		assertEquals("after", read.getRow(1).getCell(0).getRichStringCellValue().getString());
	}

	private static void check(WorkbookModel book) {
		SheetModel sheet = book.getSheetAt(0);
		assertEquals("Data", book.getSheetNames().get(0));
		assertTrue(sheet.getPaneInformation().isFreezePane());
		assertEquals(1, sheet.getPaneInformation().getVerticalSplitPosition());
		assertEquals(2, sheet.getPaneInformation().getHorizontalSplitPosition());
		assertEquals(20 * 256, sheet.getColumnWidth(1, true));
		assertTrue(sheet.isColumnHidden(2));
		assertEquals(0, sheet.getColumnWidth(2, true));
		assertFalse(sheet.isDisplayGridlines());
		assertEquals(30f, sheet.getRow(0).getHeightInPoints(), 0.01f);
		assertTrue(sheet.isRowHidden(4));
		assertFalse(sheet.isRowHidden(0));
		assertEquals(4, sheet.getLastRowNum());
		assertEquals(3, sheet.getLastColumn());

		assertEquals(4, sheet.getRow(0).getCell(0).getCellType());
		assertEquals("Checked by Ann", sheet.getRow(0).getCell(0).getCellComment().getString().getString().trim());
		assertTrue(sheet.getRow(0).getCell(0).getBooleanCellValue());
		assertEquals(5, sheet.getRow(0).getCell(1).getCellType());
		assertEquals("#DIV/0!", FormulaError.forInt(sheet.getRow(0).getCell(1).getErrorCellValue()).getString());
		assertEquals("far", sheet.getRow(4).getCell(3).getRichStringCellValue().getString());
	}
}
