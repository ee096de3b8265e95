package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;

import com.delta.qumicast.R;
import com.lanrobex.sdk.word.demo.api.DocumentView;
import com.lanrobex.sdk.word.demo.api.WordViewController;
import com.lanrobex.sdk.word.demo.office.word.loader.DocFiles;
import com.teltetix.ezdisplay.activity.WordViewerFragment;

import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;

/**
 * The documents screen opens a Word document in the Word viewer, and the shown page goes to the
 * device as an image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordServiceTest {
	private final ServiceStage stage = new ServiceStage();

	@After
	public void tearDown() {
		stage.stop();
	}

	@Test
	public void aDocxHandedToTheScreenOpensAndItsPageIsSent() throws Exception {
		// two paragraphs, one bold run, a table
		XWPFDocument doc = new XWPFDocument();
		XWPFRun first = doc.createParagraph().createRun();
		first.setText("Hello ");
		XWPFRun bold = doc.getParagraphs().get(0).createRun();
		bold.setText("bold");
		bold.setBold(true);
		doc.createParagraph().createRun().setText("Second paragraph");
		XWPFTable grid = doc.createTable(1, 2);
		grid.getRow(0).getCell(0).setText("A1");
		grid.getRow(0).getCell(1).setText("B1");
		opensAndSendsItsPage(write(doc, "letter.docx"));
	}

	@Test
	public void aDocHandedToTheScreenOpensAndItsPageIsSent() throws Exception {
		// a Word 97 file: two paragraphs, the first beginning with a bold run
		File doc = new File(Environment.getExternalStorageDirectory(), "letter.doc");
		Files.write(doc.toPath(), DocFiles.write("Hello bold\rSecond paragraph\r", "", null, 5, 0));
		opensAndSendsItsPage(doc);
	}

	@Test
	public void aDocxWithoutThemeKeepsItsRedBoldRun() throws Exception {
		// as report.docx: no theme part, and the run's colour written before its bold; the same
		// words follow in a plain black run
		XWPFDocument doc = new XWPFDocument();
		XWPFRun red = doc.createParagraph().createRun();
		red.setColor("FF0000");
		red.setBold(true);
		red.setText("RED WORDS HERE");
		doc.createParagraph().createRun().setText("RED WORDS HERE");
		Bitmap page = printed(controller(open(write(doc, "report.docx"))), 1);
		int redInk = 0;
		int blackInk = 0;
		for (int y = 0; y < page.getHeight(); y++) {
			for (int x = 0; x < page.getWidth(); x++) {
				int c = page.getPixel(x, y);
				if (Color.green(c) < 128 && Color.blue(c) < 128) {
					if (Color.red(c) > 200) redInk++;
					else if (Color.red(c) < 128) blackInk++;
				}
			}
		}
		// drawn red, and with thicker strokes than the plain words
		assertTrue("red " + redInk + ", black " + blackInk, redInk > blackInk * 4 / 3);
	}

	@Test
	public void aPageBreakStartsTheSecondPage() throws Exception {
		// as page-break.docx: a page break ends the second of three paragraphs
		XWPFDocument doc = new XWPFDocument();
		doc.createParagraph().createRun().setText("Before the break");
		XWPFRun still = doc.createParagraph().createRun();
		still.setText("Still page one");
		still.addBreak(BreakType.PAGE);
		doc.createParagraph().createRun().setText("After the break");
		WordViewController controller = controller(open(write(doc, "page-break.docx")));
		assertEquals(2, controller.getPrintPageCount());
		// the third paragraph is printed on the second page
		Bitmap second = printed(controller, 2);
		int dark = 0;
		for (int y = 0; y < second.getHeight(); y++) {
			for (int x = 0; x < second.getWidth(); x++) {
				int c = second.getPixel(x, y);
				if (Color.red(c) < 128 && Color.green(c) < 128 && Color.blue(c) < 128) dark++;
			}
		}
		assertTrue("text on the second page: " + dark, dark > 20);
	}

	private static Bitmap printed(WordViewController controller, int pageNumber) {
		Bitmap page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
		page.eraseColor(Color.WHITE);
		controller.printPage(new Canvas(page), pageNumber, 600, 800);
		return page;
	}

	private static File write(XWPFDocument doc, String name) throws Exception {
		File docx = new File(Environment.getExternalStorageDirectory(), name);
		FileOutputStream out = new FileOutputStream(docx);
		doc.write(out);
		out.close();
		doc.close();
		return docx;
	}

	/** the document screen opened on the file, once the viewer has laid out its pages */
	private Fragment open(File file) throws Exception {
		stage.start();
		Fragment viewer = stage.openDocument(file).getFragmentManager().findFragmentById(R.id.file_list_container);
		assertTrue("shown: " + viewer, viewer instanceof WordViewerFragment);
		final WordViewController controller = controller(viewer);
		assertTrue("laid out", ServiceStage.idleUntil(20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return controller.getPrintPageCount() > 0;
			}
		}));
		return viewer;
	}

	private static WordViewController controller(Fragment viewer) {
		return (WordViewController) ((DocumentView) viewer.getView().findViewById(R.id.test_view)).getController();
	}

	private void opensAndSendsItsPage(File file) throws Exception {
		Fragment viewer = open(file);
		WordViewController controller = controller(viewer);
		assertEquals(1, controller.getPrintPageCount());

		// what the screen shows of the page goes to the device
		stage.device.images.clear();
		StandInDevice.Frame frame = stage.awaitFrame(viewer.getView().findViewById(R.id.capture_view), 5000);
		assertNotNull("the page reaches the device", frame);
		Bitmap sent = BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length);
		// a white page with some dark text pixels
		int dark = 0;
		int white = 0;
		for (int y = 0; y < sent.getHeight(); y++) {
			for (int x = 0; x < sent.getWidth(); x++) {
				int c = sent.getPixel(x, y);
				if (Color.red(c) < 128 && Color.green(c) < 128 && Color.blue(c) < 128) dark++;
				if (Color.red(c) > 240 && Color.green(c) > 240 && Color.blue(c) > 240) white++;
			}
		}
		assertTrue("text on the sent page: " + dark, dark > 20);
		assertTrue("a white page: " + white, white > sent.getWidth() * sent.getHeight() / 2);
	}
}
