package com.lanrobex.sdk.view.excel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.lanrobex.sdk.view.excel.view.TableView;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A PNG placed on a sheet of an .xlsx and of an .xls is drawn over its cells.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureDrawTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void drawsPictures() throws Exception {
		checkPicture(new XSSFWorkbook(), "picture.xlsx");
		checkPicture(new HSSFWorkbook(), "picture.xls");
	}

	private void checkPicture(Workbook book, String name) throws Exception {
		addRedPicture(book);
		File file = new File(folder.getRoot(), name);
		FileOutputStream out = new FileOutputStream(file);
		book.write(out);
		out.close();
		book.close();

		assertPictureOverTwoColumns(file, name);
	}

	/** Adds a sheet with a red 16 x 16 PNG placed from B2 to D6, and returns the sheet. */
	private static Sheet addRedPicture(Workbook book) {
		Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);

		Sheet sheet = book.createSheet("Picture");
		sheet.createRow(0).createCell(0).setCellValue("x");
		int index = book.addPicture(png.toByteArray(), Workbook.PICTURE_TYPE_PNG);
		Drawing<?> drawing = sheet.createDrawingPatriarch();
		ClientAnchor anchor = book.getCreationHelper().createClientAnchor();
		anchor.setCol1(1);
		anchor.setRow1(1);
		anchor.setCol2(3);
		anchor.setRow2(5);
		drawing.createPicture(anchor, index);
		return sheet;
	}

	/** Opens the file and checks that the one picture drawn is red and two columns wide. */
	private static void assertPictureOverTwoColumns(File file, String name) throws Exception {
		TableView view = ExcelViewerTest.open(file);

		BitmapCanvas canvas = new BitmapCanvas();
		view.draw(canvas);
		assertEquals(name, 1, canvas.bitmaps.size());
		Bitmap drawn = canvas.bitmaps.get(0);
		assertEquals(name, Color.RED, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
		// The picture spans two columns and four rows.
		assertEquals(name, view.getColumnWidth(1) + view.getColumnWidth(2), drawn.getWidth(), 3);
	}

	@Test
	public void drawsPictureOfOneCellAnchor() throws Exception {
		XSSFWorkbook book = new XSSFWorkbook();
		Sheet sheet = addRedPicture(book);
		sheet.setColumnWidth(1, 10 * 256);
		sheet.setColumnWidth(2, 10 * 256);
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		book.write(written);
		book.close();

		// Excel gives a picture placed at a cell a one-cell anchor: the from cell and the size in
		// EMUs (12700 to a point), here the two columns of 10 digits that the reader measures.
		int digit = (int) (new Paint().measureText("0") + 0.5);
		long width = 2L * ((digit * 10 * 256 + 128) / 256) * 12700;
		File file = new File(folder.getRoot(), "onecell.xlsx");
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(written.toByteArray()));
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
			byte[] bytes = in.readAllBytes();
			if (entry.getName().startsWith("xl/drawings/drawing")) {
				bytes = new String(bytes, StandardCharsets.UTF_8)
						.replaceAll("<xdr:twoCellAnchor[^>]*>", "<xdr:oneCellAnchor>")
						.replace("</xdr:twoCellAnchor>", "</xdr:oneCellAnchor>")
						.replaceAll("<xdr:to>.*</xdr:to>", "<xdr:ext cx=\"" + width + "\" cy=\"" + width + "\"/>")
						.getBytes(StandardCharsets.UTF_8);
			}
			out.putNextEntry(new ZipEntry(entry.getName()));
			out.write(bytes);
		}
		out.close();

		assertPictureOverTwoColumns(file, "onecell.xlsx");
	}

	/** Keeps the bitmaps drawn at a position. */
	static class BitmapCanvas extends Canvas {
		final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

		BitmapCanvas() {
			super(Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			bitmaps.add(bitmap);
			super.drawBitmap(bitmap, left, top, paint);
		}
	}
}
