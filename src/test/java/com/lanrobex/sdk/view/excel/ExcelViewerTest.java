package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.lanrobex.sdk.view.excel.cell.CellRenderer;
import com.lanrobex.sdk.view.excel.util.DisplayScaler;
import com.lanrobex.sdk.view.excel.view.SheetRenderer;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;
import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Opens an .xlsx and an .xls written by Apache POI in the Excel viewer and checks the sheets, the
 * cell texts and the drawn cells.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExcelViewerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void opensXlsx() throws Exception {
		checkWorkbook(write(new XSSFWorkbook(), "book.xlsx"));
	}

	@Test
	public void opensXls() throws Exception {
		checkWorkbook(write(new HSSFWorkbook(), "book.xls"));
	}

	/**
	 * Two sheets: numbers, a formula with its cached value, a date, a bold cell and a merged
	 * range on the first, text on the second.
	 */
	private File write(Workbook book, String name) throws Exception {
		CreationHelper helper = book.getCreationHelper();
		Sheet first = book.createSheet("Numbers");
		Font bold = book.createFont();
		bold.setBold(true);
		CellStyle boldStyle = book.createCellStyle();
		boldStyle.setFont(bold);
		CellStyle money = book.createCellStyle();
		money.setDataFormat(helper.createDataFormat().getFormat("#,##0.00"));
		CellStyle date = book.createCellStyle();
		date.setDataFormat(helper.createDataFormat().getFormat("yyyy-mm-dd"));

		Row row = first.createRow(0);
		Cell title = row.createCell(0);
		title.setCellValue("Total");
		title.setCellStyle(boldStyle);
		row.createCell(1).setCellValue(42);
		row = first.createRow(1);
		Cell amount = row.createCell(1);
		amount.setCellValue(1234.5);
		amount.setCellStyle(money);
		row = first.createRow(2);
		row.createCell(1).setCellFormula("B1*2");
		row = first.createRow(3);
		Cell day = row.createCell(0);
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(2024, Calendar.MARCH, 15);
		day.setCellValue(calendar.getTime());
		day.setCellStyle(date);
		row = first.createRow(5);
		row.createCell(0).setCellValue("Merged");
		row.createCell(1);
		row.createCell(2);
		first.addMergedRegion(new CellRangeAddress(5, 5, 0, 2));
		book.getCreationHelper().createFormulaEvaluator().evaluateAll();

		Sheet second = book.createSheet("Second");
		second.createRow(0).createCell(0).setCellValue("Other sheet");

		File file = new File(folder.getRoot(), name);
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		book.close();
		return file;
	}

	/** An 800 by 600 table view with the file opened in it, once it has loaded. */
	static TableView open(File file) throws Exception {
		TableView view = new TableView(RuntimeEnvironment.getApplication());
		view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 800, 600);
		WorkBookViewController controller = view.getController();

		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] failure = new Throwable[1];
		controller.openExcelFile(file, new IProgressListener() {
			public void setProgress(int progress) {
			}

			public void loaded() {
				done.countDown();
			}

			public void encrypted() {
				failure[0] = new AssertionError("encrypted");
				done.countDown();
			}

			public void wrongPassword() {
				failure[0] = new AssertionError("wrong password");
				done.countDown();
			}

			public void failed(Throwable e) {
				failure[0] = e;
				done.countDown();
			}
		});
		assertTrue("loaded in time", done.await(30, TimeUnit.SECONDS));
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
		return view;
	}

	private void checkWorkbook(File file) throws Exception {
		TableView view = open(file);
		WorkBookViewController controller = view.getController();

		assertEquals(Arrays.asList("Numbers", "Second"), controller.getSheetsName());

		assertEquals("Total", textAt(view, 0, 0));
		assertEquals("42", textAt(view, 0, 1));
		// The selection copies as its cells' shown text.
		assertEquals("42\n", view.getSelectedText().toString());
		assertEquals("1,234.50", textAt(view, 1, 1));
		assertEquals("=B1*2", textAt(view, 2, 1));
		assertEquals("2024-03-15", textAt(view, 3, 0));
		assertEquals("Merged", textAt(view, 5, 0));
		assertEquals(new CellRangeAddress(5, 5, 0, 2), view.getCell(5, 0).getMergedRange());

		// The bold cell is drawn with a bold span, the number cell with a plain one.
		SheetRenderer renderer = new SheetRenderer(view.getSheet());
		DisplayScaler scaler = new DisplayScaler(RuntimeEnvironment.getApplication());
		assertTrue(isBold(renderer.getCellValue(0, 0, null, scaler)));
		assertTrue(!isBold(renderer.getCellValue(0, 1, null, scaler)));
		// A formula cell shows its cached value.
		assertEquals("84", renderer.getCellValue(2, 1, null, scaler).getText().toString());

		RecordingCanvas canvas = new RecordingCanvas();
		view.draw(canvas);
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("Total"));
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("1,234.50"));
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("84"));
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("2024-03-15"));
		assertTrue("bold: " + canvas.boldTexts, canvas.boldTexts.contains("Total"));
		assertTrue("bold: " + canvas.boldTexts, !canvas.boldTexts.contains("1,234.50"));

		controller.changeSheet(1);
		assertEquals("Other sheet", textAt(view, 0, 0));
		canvas = new RecordingCanvas();
		view.draw(canvas);
		assertTrue("drawn: " + canvas.texts, canvas.texts.contains("Other sheet"));
		assertTrue("drawn: " + canvas.texts, !canvas.texts.contains("Total"));
	}

	private static String textAt(TableView view, int row, int column) {
		view.goToCell(row, column);
		return view.getCellText(false);
	}

	private static boolean isBold(CellRenderer cell) {
		assertNotNull(cell);
		Spanned text = (Spanned) cell.getText();
		for (TextAppearanceSpan span : text.getSpans(0, text.length(), TextAppearanceSpan.class)) {
			if ((span.getTextStyle() & Typeface.BOLD) != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps the text of every text-drawing call, and of those drawn bold.
	 */
	static class RecordingCanvas extends Canvas {
		final List<String> texts = new ArrayList<String>();
		final List<String> boldTexts = new ArrayList<String>();

		RecordingCanvas() {
			super(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
		}

		private void record(CharSequence text, Paint paint) {
			String value = text.toString();
			texts.add(value);
			Typeface face = paint.getTypeface();
			if (paint.isFakeBoldText() || (face != null && face.isBold())) {
				boldTexts.add(value);
			}
		}

		@Override
		public void drawText(char[] text, int index, int count, float x, float y, Paint paint) {
			record(new String(text, index, count), paint);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			record(text, paint);
		}

		@Override
		public void drawText(String text, int start, int end, float x, float y, Paint paint) {
			record(text.substring(start, end), paint);
		}

		@Override
		public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
			record(text.subSequence(start, end), paint);
		}

		@Override
		public void drawTextRun(char[] text, int index, int count, int contextIndex, int contextCount,
				float x, float y, boolean isRtl, Paint paint) {
			record(new String(text, index, count), paint);
		}

		@Override
		public void drawTextRun(CharSequence text, int start, int end, int contextStart, int contextEnd,
				float x, float y, boolean isRtl, Paint paint) {
			record(text.subSequence(start, end), paint);
		}
	}
}
