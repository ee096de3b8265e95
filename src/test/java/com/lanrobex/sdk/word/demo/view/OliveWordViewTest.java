package com.lanrobex.sdk.word.demo.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import com.lanrobex.sdk.word.demo.api.WordViewController;
import com.lanrobex.sdk.word.demo.api.event.LoadListener;
import com.lanrobex.sdk.word.demo.office.word.loader.DocFiles;
import com.lanrobex.sdk.word.demo.office.word.loader2.BaseDocumentReader;
import com.lanrobex.sdk.word.demo.office.word.loader2.FormatDetector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.nio.file.Files;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OliveWordViewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static class Listener implements LoadListener {
		volatile int progress;
		volatile Throwable error;
		volatile boolean wrongPassword;

		public void onError(String msg, Throwable throwable) {
			error = throwable != null ? throwable : new AssertionError(msg);
		}

		public void onWrongPassword() {
			wrongPassword = true;
		}

		public void onProgressChanged(int percent) {
			progress = percent;
		}
	}

	private WordViewController open(File file, String password, Listener listener) throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		OliveWordView view = new OliveWordView(activity, null);
		activity.setContentView(view);
		WordViewController controller = (WordViewController) view.getController();
		controller.checkEncrypted(file);
		// the view is laid out (and sized) before the loader's text arrives, as when the password
		// dialog is shown or the file takes longer to read than the first layout pass
		shadowOf(Looper.getMainLooper()).idle();
		controller.loadFile(password, listener);
		// the load ends when the reader's thread has laid out the pages
		long end = System.currentTimeMillis() + 20000;
		Thread.sleep(20);
		while (System.currentTimeMillis() < end && loaderRunning()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static boolean loaderRunning() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals(BaseDocumentReader.class.getName())
						&& frame.getMethodName().equals("run")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Rows of the printed page that hold dark (text) pixels, as a fraction of the height. */
	private static boolean[] inkRows(WordViewController controller) {
		return inkRows(controller, 1);
	}

	private static boolean[] inkRows(WordViewController controller, int pageNumber) {
		Bitmap page = printed(controller, pageNumber);
		boolean[] rows = new boolean[800];
		for (int y = 0; y < 800; y++) {
			for (int x = 0; x < 600; x++) {
				int c = page.getPixel(x, y);
				if (Color.red(c) < 128 && Color.green(c) < 128 && Color.blue(c) < 128) {
					rows[y] = true;
					break;
				}
			}
		}
		return rows;
	}

	private static int count(boolean[] rows, int from, int to) {
		int n = 0;
		for (int y = from; y < to; y++) {
			if (rows[y]) {
				n++;
			}
		}
		return n;
	}

	/** Two paragraphs, the first with a bold run, and a table of two rows. */
	private File writeDocx(String name, String password, int extraParagraphs) throws Exception {
		return writeDocx(name, password, extraParagraphs, true);
	}

	private File writeDocx(String name, String password, int extraParagraphs, boolean table) throws Exception {
		XWPFDocument doc = new XWPFDocument();
		XWPFRun first = doc.createParagraph().createRun();
		first.setText("Hello ");
		XWPFRun bold = doc.getParagraphs().get(0).createRun();
		bold.setText("bold");
		bold.setBold(true);
		doc.createParagraph().createRun().setText("Second paragraph");
		if (table) {
			XWPFTable grid = doc.createTable(2, 2);
			grid.getRow(0).getCell(0).setText("A1");
			grid.getRow(0).getCell(1).setText("B1");
			grid.getRow(1).getCell(0).setText("A2");
			grid.getRow(1).getCell(1).setText("B2");
		} else {
			doc.createParagraph().createRun().setText("A1 B1");
		}
		for (int i = 0; i < extraParagraphs; i++) {
			doc.createParagraph().createRun().setText("Line " + i);
		}
		File file = folder.newFile(name);
		if (password == null) {
			FileOutputStream out = new FileOutputStream(file);
			doc.write(out);
			out.close();
		} else {
			POIFSFileSystem fs = new POIFSFileSystem();
			Encryptor encryptor = new EncryptionInfo(EncryptionMode.standard).getEncryptor();
			encryptor.confirmPassword(password);
			OutputStream data = encryptor.getDataStream(fs);
			doc.write(data);
			data.close();
			FileOutputStream out = new FileOutputStream(file);
			fs.writeFilesystem(out);
			out.close();
			fs.close();
		}
		doc.close();
		return file;
	}

	@Test
	public void opensDocxOnOnePageWithSearchAndText() throws Exception {
		Listener listener = new Listener();
		WordViewController controller = open(writeDocx("two.docx", null, 1), null, listener);
		assertNull(listener.error);
		assertEquals(100, listener.progress);
		assertEquals(1, controller.getPrintPageCount());
		assertTrue(controller.search("Second", false));
		assertFalse(controller.search("Missing", false));

		// five lines of text (two paragraphs, the two table rows and a line after the table) below
		// the top margin, and none in the lower part of the page
		boolean[] rows = inkRows(controller);
		assertEquals(5, bands(rows, 0, 800));
		assertTrue(count(rows, 0, 60) == 0);
		assertTrue(count(rows, 60, 200) > 15);
		assertEquals(0, count(rows, 200, 800));
	}

	@Test
	public void opensBinaryDoc() throws Exception {
		// a Word 97 file: two paragraphs, the first beginning with a bold run, a table of two rows
		// of two cells and a paragraph after it
		byte[] inTable = { 0x16, 0x24, 1 };
		byte[] rowEnd = { 0x16, 0x24, 1, 0x17, 0x24, 1 };
		int t = DocFiles.TEXT_OFFSET;
		File doc = folder.newFile("letter.doc");
		Files.write(doc.toPath(), DocFiles.write("Hello bold\rSecond paragraph\rA1\u0007B1\u0007\u0007A2\u0007B2\u0007\u0007",
				"End\r", null, 5, 0, new int[] { t + 11, t + 28, t + 31, t + 34, t + 35, t + 38, t + 41, t + 42, t + 50 },
				new byte[][] { null, null, inTable, inTable, rowEnd, inTable, inTable, rowEnd, null }));

		Listener listener = new Listener();
		WordViewController controller = open(doc, null, listener);
		assertNull(listener.error);
		assertEquals(1, controller.getPrintPageCount());
		assertTrue(controller.search("Second", false));
		// five lines: two paragraphs, two table rows and the paragraph after them
		boolean[] rows = inkRows(controller);
		assertEquals(5, bands(rows, 0, 800));
		assertTrue(count(rows, 60, 250) > 15);
		assertEquals(0, count(rows, 250, 800));
	}

	@Test
	public void opensPlainText() throws Exception {
		File text = folder.newFile("notes.txt");
		Files.write(text.toPath(), "First line of text\nSecond line here\n".getBytes("UTF-8"));

		Listener listener = new Listener();
		WordViewController controller = open(text, null, listener);
		assertNull(listener.error);
		assertEquals(1, controller.getPrintPageCount());
		assertTrue(controller.search("Second", false));
		boolean[] rows = inkRows(controller);
		assertEquals(2, bands(rows, 0, 800));
		assertEquals(0, count(rows, 200, 800));
	}

	@Test
	public void refusesWrongPasswordOnProtectedDocx() throws Exception {
		Listener listener = new Listener();
		WordViewController controller = open(writeDocx("locked.docx", "secret", 0), "wrong", listener);
		assertTrue(listener.wrongPassword);
		assertNull(listener.error);
		assertEquals(0, controller.getPrintPageCount());
	}

	@Test
	public void opensProtectedDocxWithItsPassword() throws Exception {
		Listener listener = new Listener();
		WordViewController controller = open(writeDocx("locked.docx", "secret", 0), "secret", listener);
		assertFalse(listener.wrongPassword);
		assertNull(listener.error);
		assertEquals(1, controller.getPrintPageCount());
		assertTrue(controller.search("bold", false));
	}

	@Test
	public void longDocumentBreaksIntoPages() throws Exception {
		// 103 lines of text: every line is printed on exactly one page, the pages before the last
		// are full (about 27 lines each) and the last holds the rest
		Listener listener = new Listener();
		WordViewController controller = open(writeDocx("long.docx", null, 100, false), null, listener);
		assertNull(listener.error);
		int pages = controller.getPrintPageCount();
		assertEquals(4, pages);
		int total = 0;
		int last = bands(inkRows(controller, pages), 0, 800);
		for (int page = 1; page <= pages; page++) {
			int lines = bands(inkRows(controller, page), 0, 800);
			if (page < pages) {
				assertTrue(lines > last);
			}
			total += lines;
		}
		assertEquals(103, total);
	}

	@Test
	public void placesCentredAndIndentedParagraphs() throws Exception {
		XWPFDocument doc = new XWPFDocument();
		XWPFParagraph plain = doc.createParagraph();
		plain.createRun().setText("Left");
		XWPFParagraph centred = doc.createParagraph();
		centred.setAlignment(ParagraphAlignment.CENTER);
		centred.createRun().setText("Middle");
		XWPFParagraph indented = doc.createParagraph();
		indented.setIndentationLeft(2880);
		indented.createRun().setText("Indented");
		File file = folder.newFile("placed.docx");
		FileOutputStream out = new FileOutputStream(file);
		doc.write(out);
		out.close();

		Listener listener = new Listener();
		WordViewController controller = open(file, null, listener);
		assertNull(listener.error);
		Bitmap page = printed(controller, 1);
		int[] lines = middles(inkRows(controller));
		int[] left = inkColumns(page, lines[0]);
		int[] middle = inkColumns(page, lines[1]);
		int[] indent = inkColumns(page, lines[2]);
		// a 612 pt wide page printed 600 pixels wide, with the default section's margins of 1.25
		// inches (88 pixels): the centred line's middle at 300, the two inch indent 141 pixels
		// further right than the margin
		assertEquals(300, (middle[0] + middle[1]) / 2, 10);
		assertEquals(left[0] + 141, indent[0], 8);
		assertEquals(88, left[0], 4);
	}

	@Test
	public void placesCentredTextInItsTableCell() throws Exception {
		// a table of two rows of one two inch cell: "Mid" centred in the first, "Left" in the second
		XWPFDocument doc = new XWPFDocument();
		XWPFTable grid = doc.createTable(2, 1);
		grid.getRow(0).getCell(0).setWidth("2880");
		grid.getRow(1).getCell(0).setWidth("2880");
		XWPFParagraph centred = grid.getRow(0).getCell(0).getParagraphs().get(0);
		centred.setAlignment(ParagraphAlignment.CENTER);
		centred.createRun().setText("Mid");
		grid.getRow(1).getCell(0).setText("Left");
		File file = folder.newFile("cell.docx");
		FileOutputStream out = new FileOutputStream(file);
		doc.write(out);
		out.close();

		Listener listener = new Listener();
		WordViewController controller = open(file, null, listener);
		assertNull(listener.error);
		Bitmap page = printed(controller, 1);
		int[] lines = middles(inkRows(controller));
		int[] middle = inkColumns(page, lines[0]);
		int[] left = inkColumns(page, lines[1]);
		// the cell's text is 130 pixels wide (two inches, 141 pixels, less the cell's margins of
		// 0.075 inch each side) from where the left-aligned line starts
		assertEquals(left[0] + 65, (middle[0] + middle[1]) / 2, 6);
	}

	private static Bitmap printed(WordViewController controller, int pageNumber) {
		Bitmap page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
		page.eraseColor(Color.WHITE);
		controller.printPage(new Canvas(page), pageNumber, 600, 800);
		return page;
	}

	/** The first and last column with ink (also the grey of thin strokes) on a row. */
	private static int[] inkColumns(Bitmap page, int y) {
		int first = -1;
		int last = -1;
		for (int x = 0; x < page.getWidth(); x++) {
			int c = page.getPixel(x, y);
			if (Color.red(c) < 200 && Color.green(c) < 200 && Color.blue(c) < 200) {
				if (first < 0) {
					first = x;
				}
				last = x;
			}
		}
		return new int[] { first, last };
	}

	private static void put(ZipOutputStream zip, String name, String text) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(text.getBytes("UTF-8"));
		zip.closeEntry();
	}

	/** Writes a .docx of the given numbering part and main part. */
	private File listDocx(String name, String numbering, String document) throws Exception {
		File file = folder.newFile(name);
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		put(zip, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
		put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/numbering\" Target=\"numbering.xml\"/></Relationships>");
		put(zip, "word/numbering.xml", numbering);
		put(zip, "word/document.xml", document);
		zip.close();
		return file;
	}

	@Test
	public void numbersListParagraphs() throws Exception {
		// two paragraphs of a decimal list indented 1 inch with a hanging half inch: the number
		// goes half an inch right of the margin, the text an inch; a plain paragraph follows
		String w = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
		String item = "<w:p><w:pPr><w:numPr><w:ilvl w:val=\"0\"/><w:numId w:val=\"7\"/></w:numPr></w:pPr><w:r><w:t>Item</w:t></w:r></w:p>";
		File file = listDocx("list.docx", "<w:numbering " + w + ">"
				+ "<w:abstractNum w:abstractNumId=\"4\"><w:lvl w:ilvl=\"0\"><w:start w:val=\"1\"/><w:numFmt w:val=\"decimal\"/>"
				+ "<w:lvlText w:val=\"%1.\"/><w:lvlJc w:val=\"left\"/>"
				+ "<w:pPr><w:ind w:left=\"1440\" w:hanging=\"720\"/></w:pPr></w:lvl></w:abstractNum>"
				+ "<w:num w:numId=\"7\"><w:abstractNumId w:val=\"4\"/></w:num></w:numbering>",
				"<w:document " + w + "><w:body>" + item + item + "<w:p><w:r><w:t>After</w:t></w:r></w:p></w:body></w:document>");

		Listener listener = new Listener();
		WordViewController controller = open(file, null, listener);
		assertNull(listener.error);
		Bitmap page = printed(controller, 1);
		int[] lines = middles(inkRows(controller));
		assertEquals(3, lines.length);
		int[] first = inkColumns(page, lines[0]);
		int[] second = inkColumns(page, lines[1]);
		int[] after = inkColumns(page, lines[2]);
		// 88 pixels of margin; the number half an inch (35 pixels) in, the text from an inch (71)
		assertEquals(88 + 35, first[0], 4);
		assertEquals(88 + 35, second[0], 4);
		assertTrue(first[1] > 88 + 71 + 10);
		assertEquals(88, after[0], 4);
	}

	@Test
	public void printsRunsInTheirThemeColour() throws Exception {
		// the run's colour names the theme's accent1, which the theme part makes green
		String w = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
		File file = folder.newFile("theme.docx");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file));
		put(zip, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
		put(zip, "word/_rels/document.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme\" Target=\"theme/theme1.xml\"/></Relationships>");
		put(zip, "word/theme/theme1.xml", "<a:theme xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" name=\"T\">"
				+ "<a:themeElements><a:clrScheme name=\"C\"><a:dk1><a:sysClr val=\"windowText\" lastClr=\"000000\"/></a:dk1>"
				+ "<a:lt1><a:sysClr val=\"window\" lastClr=\"FFFFFF\"/></a:lt1><a:dk2><a:srgbClr val=\"44546A\"/></a:dk2>"
				+ "<a:lt2><a:srgbClr val=\"E7E6E6\"/></a:lt2><a:accent1><a:srgbClr val=\"00B050\"/></a:accent1></a:clrScheme>"
				+ "<a:fontScheme name=\"F\"><a:majorFont><a:latin typeface=\"Arial\"/></a:majorFont>"
				+ "<a:minorFont><a:latin typeface=\"Arial\"/></a:minorFont></a:fontScheme>"
				+ "<a:fmtScheme name=\"M\"><a:fillStyleLst><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill>"
				+ "<a:gradFill rotWithShape=\"1\"><a:gsLst><a:gs pos=\"0\"><a:schemeClr val=\"phClr\"><a:tint val=\"50000\"/></a:schemeClr></a:gs></a:gsLst>"
				+ "<a:lin ang=\"5400000\" scaled=\"0\"/></a:gradFill></a:fillStyleLst>"
				+ "<a:lnStyleLst><a:ln w=\"6350\"><a:solidFill><a:schemeClr val=\"phClr\"/></a:solidFill><a:prstDash val=\"solid\"/></a:ln></a:lnStyleLst>"
				+ "</a:fmtScheme></a:themeElements><a:objectDefaults/></a:theme>");
		put(zip, "word/document.xml", "<w:document " + w + "><w:body><w:p><w:r><w:rPr>"
				+ "<w:color w:themeColor=\"accent1\" w:themeTint=\"FF\" w:themeShade=\"FF\"/><w:sz w:val=\"72\"/></w:rPr><w:t>Green</w:t></w:r></w:p>"
				+ "</w:body></w:document>");
		zip.close();

		Listener listener = new Listener();
		WordViewController controller = open(file, null, listener);
		assertNull(listener.error);
		Bitmap page = printed(controller, 1);
		int green = 0;
		int other = 0;
		for (int y = 0; y < 800; y++) {
			for (int x = 0; x < 600; x++) {
				int c = page.getPixel(x, y);
				if (Color.green(c) > 140 && Color.red(c) < 60 && Color.blue(c) < 110) {
					green++;
				} else if (Color.red(c) < 128 && Color.green(c) < 128 && Color.blue(c) < 128) {
					other++;
				}
			}
		}
		// the text is drawn in 00B050, not in the default black
		assertTrue(green > 100);
		assertTrue(other < green / 10);
	}

	@Test
	public void printsPictures() throws Exception {
		// a red 60 pt square picture between two paragraphs
		Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		red.compress(Bitmap.CompressFormat.PNG, 100, png);
		XWPFDocument doc = new XWPFDocument();
		doc.createParagraph().createRun().setText("Before");
		doc.createParagraph().createRun().addPicture(new ByteArrayInputStream(png.toByteArray()),
				Document.PICTURE_TYPE_PNG, "red.png", Units.toEMU(60), Units.toEMU(60));
		doc.createParagraph().createRun().setText("After");
		File file = folder.newFile("picture.docx");
		FileOutputStream out = new FileOutputStream(file);
		doc.write(out);
		out.close();

		Listener listener = new Listener();
		WordViewController controller = open(file, null, listener);
		assertNull(listener.error);
		Bitmap page = printed(controller, 1);
		int top = -1;
		int bottom = -1;
		int left = -1;
		int right = -1;
		for (int y = 0; y < 800; y++) {
			for (int x = 0; x < 600; x++) {
				int c = page.getPixel(x, y);
				if (Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60) {
					top = top < 0 ? y : top;
					bottom = y;
					left = left < 0 || x < left ? x : left;
					right = Math.max(right, x);
				}
			}
		}
		// 60 pt is 59 pixels on the 600 pixel page, at the left margin, below the first line
		assertEquals(59, right - left + 1, 3);
		assertEquals(59, bottom - top + 1, 3);
		assertEquals(88, left, 4);
		int[] lines = middles(inkRows(controller));
		assertTrue(top > lines[0]);
	}

	@Test
	public void listNumberFollowedByNothingTouchesItsText() throws Exception {
		// two list paragraphs whose numbers are followed by nothing and by a space: only the
		// second has the gap of a space between its number and its text
		String w = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";
		String level = "<w:lvl w:ilvl=\"0\"><w:start w:val=\"1\"/><w:numFmt w:val=\"decimal\"/><w:suff w:val=\"%s\"/>"
				+ "<w:lvlText w:val=\"%%1.\"/><w:lvlJc w:val=\"left\"/><w:pPr><w:ind w:left=\"720\" w:hanging=\"720\"/></w:pPr>"
				+ "<w:rPr><w:sz w:val=\"72\"/></w:rPr></w:lvl>";
		String numbering = "<w:numbering " + w + ">"
				+ "<w:abstractNum w:abstractNumId=\"1\">" + String.format(level, "nothing") + "</w:abstractNum>"
				+ "<w:abstractNum w:abstractNumId=\"2\">" + String.format(level, "space") + "</w:abstractNum>"
				+ "<w:num w:numId=\"1\"><w:abstractNumId w:val=\"1\"/></w:num>"
				+ "<w:num w:numId=\"2\"><w:abstractNumId w:val=\"2\"/></w:num></w:numbering>";
		String item = "<w:p><w:pPr><w:numPr><w:ilvl w:val=\"0\"/><w:numId w:val=\"%d\"/></w:numPr></w:pPr>"
				+ "<w:r><w:rPr><w:sz w:val=\"72\"/></w:rPr><w:t>Item</w:t></w:r></w:p>";
		File file = listDocx("suffix.docx", numbering,
				"<w:document " + w + "><w:body>" + String.format(item, 1) + String.format(item, 2) + "</w:body></w:document>");

		Listener listener = new Listener();
		WordViewController controller = open(file, null, listener);
		assertNull(listener.error);
		Bitmap page = printed(controller, 1);
		int[] lines = middles(inkRows(controller));
		assertEquals(2, lines.length);
		int[] nothing = inkColumns(page, lines[0]);
		int[] space = inkColumns(page, lines[1]);
		assertEquals(nothing[0], space[0], 2);
		assertTrue(space[1] - nothing[1] > 5);
	}

	@Test
	public void docxGivenAsAStreamWithItsNameIsDetected() throws Exception {
		FileInputStream in = new FileInputStream(writeDocx("stream.docx", null, 0));
		assertEquals(FormatDetector.FileFormat.DOCX, FormatDetector.detectFormatWithName("stream.docx", in));
	}

	@Test
	public void twoFingerTapKeepsTheZoom() throws Exception {
		// two fingers put down and lifted without moving: the pinch ends at the scale it began at
		WordViewController controller = open(writeDocx("tap.docx", null, 0), null, new Listener());
		OliveWordView view = ReflectionHelpers.getField(controller, "view");
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		float density = view.document.getDensity();
		view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
		view.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)));
		assertEquals(density, view.document.getDensity(), 0.01f);
	}

	private static MotionEvent twoFingers(int action) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 100 + 200 * i;
			coords[i].y = 300;
		}
		return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** The middle row of each run of rows with ink (each line of text). */
	private static int[] middles(boolean[] rows) {
		int[] result = new int[bands(rows, 0, rows.length)];
		int n = 0;
		int start = -1;
		for (int y = 0; y <= rows.length; y++) {
			boolean ink = y < rows.length && rows[y];
			if (ink && start < 0) {
				start = y;
			} else if (!ink && start >= 0) {
				result[n++] = (start + y) / 2;
				start = -1;
			}
		}
		return result;
	}

	/** Runs of rows with ink, that is, lines of text. */
	private static int bands(boolean[] rows, int from, int to) {
		int n = 0;
		for (int y = from; y < to; y++) {
			if (rows[y] && (y == from || !rows[y - 1])) {
				n++;
			}
		}
		return n;
	}
}
