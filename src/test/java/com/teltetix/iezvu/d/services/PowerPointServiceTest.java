package com.teltetix.iezvu.d.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.delta.qumicast.R;
import com.lanrobex.office.powerpoint.PptxFixture;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideView;
import com.teltetix.ezdisplay.activity.PowerPointViewerFragment;
import com.teltetix.iezvu.activity.EzCastActivity;

import org.apache.poi.hslf.usermodel.HSLFAutoShape;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.sl.usermodel.VerticalAlignment;
import org.apache.poi.xslf.usermodel.SlideLayout;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFAutoShape;
import org.apache.poi.xslf.usermodel.XSLFSlideMaster;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.device.StandInDevice;

/**
 * The documents screen opens a presentation in the PowerPoint viewer, a drag past the slide's end
 * turns the page, and the shown slide goes to the device as an image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PowerPointServiceTest {
	private final ServiceStage stage = new ServiceStage();

	@After
	public void tearDown() {
		stage.stop();
	}

	@Test
	public void aPptxHandedToTheScreenOpensTurnsToSlideTwoAndItsSlideIsSent() throws Exception {
		// slide 1: a text box, a red rectangle and a green picture; slide 2: a text box and a blue rectangle
		Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		green.eraseColor(Color.GREEN);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		green.compress(Bitmap.CompressFormat.PNG, 100, png);
		File dir = new File(Environment.getExternalStorageDirectory(), "slides");
		dir.mkdirs();
		File pptx = PptxFixture.write(dir, new String[] {
				PptxFixture.textBox(2, "Hello slide", 914400, 914400, 6096000, 1371600)
						+ PptxFixture.filledRect(3, "FF0000", 914400, 3200400, 2743200, 1828800)
						+ PptxFixture.picture(4, 5029200, 3200400, 2743200, 1828800),
				PptxFixture.textBox(2, "Second page", 914400, 914400, 6096000, 1371600)
						+ PptxFixture.filledRect(3, "0000FF", 914400, 3200400, 2743200, 1828800) }, png.toByteArray());

		stage.start();
		Fragment viewer = stage.openDocument(pptx).getFragmentManager().findFragmentById(R.id.file_list_container);
		assertTrue("shown: " + viewer, viewer instanceof PowerPointViewerFragment);

		final PresentationView slides = (PresentationView) viewer.getView().findViewById(R.id.powerpoint_view);
		assertTrue("opened", ServiceStage.idleUntil(20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return slides.getContentView() != null;
			}
		}));

		// the rectangle spans 0.1-0.4 of the width and about 0.47-0.73 of the height, the picture 0.55-0.85 beside it,
		// the text box 0.1-0.77 and about 0.13-0.33; nothing is between the text box and the rectangle
		Bitmap rendered = slides.getContentView().getCapture();
		int w = rendered.getWidth(), h = rendered.getHeight();
		assertTrue(near(rendered.getPixel(w / 4, (int) (h * 0.6)), Color.RED));
		assertTrue(near(rendered.getPixel((int) (w * 0.7), (int) (h * 0.6)), Color.GREEN));
		assertTrue(dark(rendered, 0.1f, 0.13f, 0.77f, 0.33f) > 50);
		assertEquals(0, dark(rendered, 0.1f, 0.36f, 0.77f, 0.44f));

		View capture = viewer.getView().findViewById(R.id.capture_view);
		stage.device.images.clear();
		assertTrue("the first slide reaches the device", count(stage.awaitFrame(capture, 5000), Color.RED) > 100);

		// a page turn goes to slide 2, and there is no slide 3
		SlideView first = slides.getContentView();
		dragLeft(slides);
		SlideView second = slides.getContentView();
		assertTrue(second != first);
		dragLeft(slides);
		assertSame(second, slides.getContentView());

		stage.device.images.clear();
		StandInDevice.Frame frame = stage.awaitFrame(capture, 5000);
		assertTrue("the second slide reaches the device", count(frame, Color.BLUE) > 100);
		assertTrue(count(frame, Color.RED) == 0);
	}

	@Test
	public void aPptHandedToTheScreenOpensAndItsSlideIsSent() throws Exception {
		// a red rectangle on the first of two slides, text on the second, today's date, footers and slide numbers shown
		HSLFSlideShow show = new HSLFSlideShow();
		HSLFAutoShape rect = new HSLFAutoShape(ShapeType.RECT);
		rect.setAnchor(new Rectangle2D.Double(72, 72, 216, 144));
		rect.setFillColor(java.awt.Color.RED);
		show.createSlide().addShape(rect);
		show.getSlideHeadersFooters().setSlideNumberVisible(true);
		show.getSlideHeadersFooters().setFootersText("Foot");
		show.getSlideHeadersFooters().setFooterVisible(true);
		show.getSlideHeadersFooters().setDateTimeVisible(true);
		show.getSlideHeadersFooters().setTodayDateVisible(true);
		HSLFTextBox text = show.createSlide().createTextBox();
		text.setText("Second page");
		text.getTextParagraphs().get(0).getTextRuns().get(0).setFontSize(32.0);
		text.setAnchor(new Rectangle2D.Double(72, 72, 360, 72));
		File ppt = new File(Environment.getExternalStorageDirectory(), "slides.ppt");
		FileOutputStream out = new FileOutputStream(ppt);
		show.write(out);
		out.close();
		show.close();

		stage.start();
		Fragment viewer = stage.openDocument(ppt).getFragmentManager().findFragmentById(R.id.file_list_container);
		assertTrue("shown: " + viewer, viewer instanceof PowerPointViewerFragment);

		final PresentationView slides = (PresentationView) viewer.getView().findViewById(R.id.powerpoint_view);
		assertTrue("opened", ServiceStage.idleUntil(20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return slides.getContentView() != null;
			}
		}));
		View capture = viewer.getView().findViewById(R.id.capture_view);
		stage.device.images.clear();
		StandInDevice.Frame one = stage.awaitFrame(capture, 5000);
		assertTrue("the first slide reaches the device", count(one, Color.RED) > 100);

		// two slides: one turn, then no further
		SlideView first = slides.getContentView();
		dragLeft(slides);
		SlideView second = slides.getContentView();
		assertTrue(second != first);
		dragLeft(slides);
		assertSame(second, slides.getContentView());

		// slide 2's text shows in its box; along the slide's bottom the master's date, footer and slide
		// number placeholders show, as the header/footer settings say: the date is today's (the generic
		// date field, 0x0FF8), several characters wide, not the placeholder's one-character '*'
		stage.device.images.clear();
		Bitmap sent = decode(stage.awaitFrame(capture, 5000));
		assertTrue("text in its box", dark(sent, 0.1f, 0.13f, 0.6f, 0.27f) > 100);
		int number = dark(sent, 0.7f, 0.85f, 1f, 1f);
		assertTrue("the date", dark(sent, 0f, 0.85f, 0.3f, 1f) > 3 * number);
		assertTrue("the footer", dark(sent, 0.3f, 0.85f, 0.7f, 1f) > 0);
		assertTrue("the slide number", number > 0);
		int w = sent.getWidth(), h = sent.getHeight();
		assertFalse("each slide its own number", Bitmap.createBitmap(decode(one), w * 7 / 10, h * 85 / 100, w * 3 / 10, h * 15 / 100)
				.sameAs(Bitmap.createBitmap(sent, w * 7 / 10, h * 85 / 100, w * 3 / 10, h * 15 / 100)));
	}

	@Test
	public void aReportThatTheMainThreadRunsAfterTheViewerWasLeftIsDropped() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "slides");
		dir.mkdirs();
		File pptx = PptxFixture.write(dir, new String[] { PptxFixture.textBox(2, "Hello slide", 914400, 914400, 6096000, 1371600) });
		stage.start();
		EzCastActivity screen = stage.openDocument(pptx);
		final Fragment viewer = screen.getFragmentManager().findFragmentById(R.id.file_list_container);
		final PresentationView slides = (PresentationView) viewer.getView().findViewById(R.id.powerpoint_view);
		assertTrue("opened", ServiceStage.idleUntil(20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return slides.getContentView() != null;
			}
		}));

		// the session reports from its worker thread, and the user leaves before the main thread runs the report
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				((PowerPointViewerFragment) viewer).onDocumentException(new IOException("broken"));
			}
		});
		worker.start();
		worker.join();
		stage.controller.pause().stop().destroy();
		stage.controller = null;
		ServiceStage.idle();
		assertNull("no error shown for a viewer that is gone", ShadowDialog.getLatestDialog());
	}

	@Test
	public void aTableWhoseBodyCellsHaveNoFillDrawsAndAllThreeSlidesAreSent() throws Exception {
		// slide 3: a 3x3 table at 0.083-0.917 of the width and 0.22-0.56 of the height, its yellow header row
		// the only cells with a fill of their own
		Bitmap table = slidesSent(deck(), 3).get(2);
		assertTrue("the header fill", count(table, 0.1f, 0.23f, 0.9f, 0.33f, Color.YELLOW) > 3000);
		assertTrue("a body cell's text", dark(table, 0.08f, 0.34f, 0.35f, 0.43f) > 20);
	}

	@Test
	public void aShapesTextIsCentredInItsHeightByItsAnchor() throws Exception {
		// slide 2: a rounded rectangle at 0.056-0.444 of the width and 0.111-0.444 of the height, its text anchored ctr
		Bitmap shape = slidesSent(deck(), 2).get(1);
		float middle = darkMiddle(shape, 0.06f, 0.12f, 0.44f, 0.44f);
		assertTrue("text centre at " + middle, Math.abs(middle - 0.278f) < 0.03f);
	}

	@Test
	public void aTitleTakesItsBoxAndAnchorFromTheMasterThroughTheLayout() throws Exception {
		// slide 1: the title only layout's title, whose box the master puts at 0.04-0.207 of the height, anchored ctr
		Bitmap title = slidesSent(deck(), 1).get(0);
		assertEquals("nothing above the box", 0, dark(title, 0f, 0f, 1f, 0.04f));
		float middle = darkMiddle(title, 0f, 0.04f, 1f, 0.207f);
		assertTrue("title centre at " + middle, Math.abs(middle - 0.124f) < 0.015f);
	}

	/** A deck.pptx as Apache POI writes it: a title, a rounded rectangle with text, a table */
	private static File deck() throws Exception {
		XMLSlideShow show = new XMLSlideShow();
		XSLFSlideMaster master = show.getSlideMasters().get(0);
		show.createSlide(master.getLayout(SlideLayout.TITLE_ONLY)).getPlaceholder(0).setText("Quarterly Review");
		XSLFAutoShape shape = show.createSlide(master.getLayout(SlideLayout.BLANK)).createAutoShape();
		shape.setShapeType(ShapeType.ROUND_RECT);
		shape.setAnchor(new Rectangle2D.Double(40, 60, 280, 180));
		shape.setFillColor(new java.awt.Color(255, 128, 0));
		shape.setVerticalAlignment(VerticalAlignment.MIDDLE);
		shape.setText("Inside shape").setFontSize(24.0);
		XSLFTable table = show.createSlide(master.getLayout(SlideLayout.BLANK)).createTable(3, 3);
		table.setAnchor(new Rectangle2D.Double(60, 120, 600, 180));
		String[] cells = { "Region", "Q1", "Q2", "North", "10", "12", "South", "7", "9" };
		for (int i = 0; i < 9; i++) {
			table.getCell(i / 3, i % 3).setText(cells[i]).setFontSize(20.0);
		}
		for (int c = 0; c < 3; c++) {
			table.setColumnWidth(c, 200);
			table.setRowHeight(c, 60);
			table.getCell(0, c).setFillColor(java.awt.Color.YELLOW);
		}
		File file = new File(Environment.getExternalStorageDirectory(), "deck.pptx");
		FileOutputStream out = new FileOutputStream(file);
		show.write(out);
		out.close();
		show.close();
		return file;
	}

	/** opens the file from the documents screen and turns its pages: the image the device gets for each of the first count slides */
	private List<Bitmap> slidesSent(File file, int count) throws Exception {
		stage.start();
		Fragment viewer = stage.openDocument(file).getFragmentManager().findFragmentById(R.id.file_list_container);
		final PresentationView slides = (PresentationView) viewer.getView().findViewById(R.id.powerpoint_view);
		assertTrue("opened", ServiceStage.idleUntil(20000, new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return slides.getContentView() != null;
			}
		}));
		View capture = viewer.getView().findViewById(R.id.capture_view);
		List<Bitmap> sent = new ArrayList<Bitmap>();
		for (int i = 0; i < count; i++) {
			if (i > 0) {
				dragLeft(slides);
			}
			stage.device.images.clear();
			sent.add(decode(stage.awaitFrame(capture, 5000)));
		}
		return sent;
	}

	/** the middle of the dark pixels' rows in the given part of the image, as a fraction of its height */
	private static float darkMiddle(Bitmap sent, float left, float top, float right, float bottom) {
		int first = -1, last = -1;
		for (int y = (int) (top * sent.getHeight()); y < bottom * sent.getHeight(); y++) {
			for (int x = (int) (left * sent.getWidth()); x < right * sent.getWidth(); x++) {
				int c = sent.getPixel(x, y);
				if (Color.red(c) < 160 && Color.green(c) < 160 && Color.blue(c) < 160) {
					first = first < 0 ? y : first;
					last = y;
				}
			}
		}
		assertTrue("dark pixels", first >= 0);
		return (first + last) / 2f / sent.getHeight();
	}

	/** pixels close to the given colour in the given part of the image, as fractions of its width and height */
	private static int count(Bitmap sent, float left, float top, float right, float bottom, int colour) {
		int n = 0;
		for (int y = (int) (top * sent.getHeight()); y < bottom * sent.getHeight(); y++) {
			for (int x = (int) (left * sent.getWidth()); x < right * sent.getWidth(); x++) {
				if (near(sent.getPixel(x, y), colour)) n++;
			}
		}
		return n;
	}

	/** drags from the right of the view to its left, past the end of the slide */
	private static void dragLeft(View view) {
		long t = SystemClock.uptimeMillis();
		int y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		for (int x = 280; x >= 20; x -= 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 20, y, 0));
		ServiceStage.idle();
	}

	private static boolean near(int c, int colour) {
		return Math.abs(Color.red(c) - Color.red(colour)) < 60 && Math.abs(Color.green(c) - Color.green(colour)) < 60
				&& Math.abs(Color.blue(c) - Color.blue(colour)) < 60;
	}

	private static Bitmap decode(StandInDevice.Frame frame) {
		assertNotNull(frame);
		return BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length);
	}

	/** dark pixels in the given part of the image, as fractions of its width and height */
	private static int dark(Bitmap sent, float left, float top, float right, float bottom) {
		int n = 0;
		for (int y = (int) (top * sent.getHeight()); y < bottom * sent.getHeight(); y++) {
			for (int x = (int) (left * sent.getWidth()); x < right * sent.getWidth(); x++) {
				int c = sent.getPixel(x, y);
				if (Color.red(c) < 160 && Color.green(c) < 160 && Color.blue(c) < 160) n++;
			}
		}
		return n;
	}

	/** pixels of the sent image close to the given colour */
	private static int count(StandInDevice.Frame frame, int colour) {
		Bitmap sent = decode(frame);
		int n = 0;
		for (int y = 0; y < sent.getHeight(); y++) {
			for (int x = 0; x < sent.getWidth(); x++) {
				if (near(sent.getPixel(x, y), colour)) n++;
			}
		}
		return n;
	}
}
