package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.lanrobex.office.powerpoint.android.AndroidFileStorageProvider;
import com.lanrobex.office.powerpoint.android.AndroidMessageProvider;
import com.lanrobex.office.powerpoint.android.AndroidSystemColorProvider;
import com.lanrobex.office.powerpoint.view.PresentationView;
import com.lanrobex.office.powerpoint.view.SlideShowNavigator;
import com.lanrobex.office.powerpoint.view.SlideView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A .pptx opens through a document session as the viewer starts one, and a slide renders to a
 * bitmap through the navigator and the slide view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlideRenderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void groupScalesItsChildrenFromChildToGroupCoordinates() throws Exception {
		// The child fills the group's 2 x 1 inch child space; the group frame is twice that.
		File file = PptxFixture.write(folder.newFolder(), new String[] {
				PptxFixture.group(4, PptxFixture.filledRect(5, "0000FF", 0, 0, 1828800, 914400),
						914400, 914400, 3657600, 1828800, 1828800, 914400) });
		Outcome outcome = new Outcome();
		DocumentSession session = open(file, outcome);
		assertTrue(outcome.ready);
		SlideShowNavigator navigator = new SlideShowNavigator(session.getPPTContext());
		PresentationView view = new PresentationView(RuntimeEnvironment.getApplication(), null);
		Bitmap capture = navigator.navigateToSlide(view.getGraphicsContext(), navigator.getFirstSlideNumber()).getCapture();
		int w = capture.getWidth(), h = capture.getHeight();

		// The group frame spans 0.1-0.5 of the width and about 0.13-0.4 of the height.
		assertTrue(isBlue(capture.getPixel((int) (w * 0.45), (int) (h * 0.35))));
		assertTrue(isBlue(capture.getPixel((int) (w * 0.12), (int) (h * 0.15))));
		assertFalse(isBlue(capture.getPixel((int) (w * 0.55), (int) (h * 0.35))));
		assertFalse(isBlue(capture.getPixel((int) (w * 0.45), (int) (h * 0.45))));
		session.endSession();
	}

	@Test
	public void matrixListingEachColumnInItsOwnEntryRenders() throws Exception {
		// A 1 x 2 matrix whose two columns come in two m:mc entries of count 1 each.
		String mc = "<m:mc><m:mcPr><m:count m:val=\"1\"/><m:mcJc m:val=\"center\"/></m:mcPr></m:mc>";
		String cell = "<m:e><m:r><m:t>x</m:t></m:r></m:e>";
		String math = "<a14:m xmlns:a14=\"http://schemas.microsoft.com/office/drawing/2010/main\">"
				+ "<m:oMathPara xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\">"
				+ "<m:oMathParaPr><m:jc m:val=\"centerGroup\"/></m:oMathParaPr><m:oMath><m:m><m:mPr><m:mcs>" + mc + mc
				+ "</m:mcs></m:mPr><m:mr>" + cell + cell + "</m:mr></m:m></m:oMath></m:oMathPara></a14:m>";
		String box = PptxFixture.textBox(4, "x", 914400, 914400, 3657600, 1828800)
				.replaceFirst("<a:p>.*</a:p>", "<a:p>" + math + "</a:p>");
		File file = PptxFixture.write(folder.newFolder(), new String[] { box });
		Outcome outcome = new Outcome();
		DocumentSession session = open(file, outcome);
		assertTrue(outcome.ready);
		SlideShowNavigator navigator = new SlideShowNavigator(session.getPPTContext());
		PresentationView view = new PresentationView(RuntimeEnvironment.getApplication(), null);
		assertNotNull(navigator.navigateToSlide(view.getGraphicsContext(), navigator.getFirstSlideNumber()).getCapture());
		session.endSession();
	}

	@Test
	public void fractionWithoutANumeratorRenders() throws Exception {
		String math = "<a14:m xmlns:a14=\"http://schemas.microsoft.com/office/drawing/2010/main\">"
				+ "<m:oMathPara xmlns:m=\"http://schemas.openxmlformats.org/officeDocument/2006/math\">"
				+ "<m:oMathParaPr><m:jc m:val=\"centerGroup\"/></m:oMathParaPr><m:oMath><m:f><m:den><m:r><m:t>x</m:t></m:r></m:den></m:f></m:oMath></m:oMathPara></a14:m>";
		String box = PptxFixture.textBox(4, "x", 914400, 914400, 3657600, 1828800)
				.replaceFirst("<a:p>.*</a:p>", "<a:p>" + math + "</a:p>");
		File file = PptxFixture.write(folder.newFolder(), new String[] { box });
		Outcome outcome = new Outcome();
		DocumentSession session = open(file, outcome);
		assertTrue(outcome.ready);
		SlideShowNavigator navigator = new SlideShowNavigator(session.getPPTContext());
		PresentationView view = new PresentationView(RuntimeEnvironment.getApplication(), null);
		assertNotNull(navigator.navigateToSlide(view.getGraphicsContext(), navigator.getFirstSlideNumber()).getCapture());
		session.endSession();
	}

	/** A view laid out below and beside other views draws the slide from its own top left. */
	@Test
	public void viewAwayFromItsParentsCornerDrawsTheSlideAtItsOwnOrigin() throws Exception {
		File file = PptxFixture.write(folder.newFolder(), new String[] {
				PptxFixture.filledRect(4, "0000FF", 914400, 914400, 3657600, 1828800) });
		Outcome outcome = new Outcome();
		DocumentSession session = open(file, outcome);
		assertTrue(outcome.ready);
		SlideShowNavigator navigator = new SlideShowNavigator(session.getPPTContext());
		PresentationView view = new PresentationView(RuntimeEnvironment.getApplication(), null);
		SlideView slide = navigator.navigateToSlide(view.getGraphicsContext(), navigator.getFirstSlideNumber());
		int w = slide.getSlideWidth(), h = slide.getSlideHeight();
		view.layout(w / 2, h / 2, w / 2 + w, h / 2 + h);
		view.setContentView(slide);
		Bitmap screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));

		// The rectangle spans 0.1-0.5 of the width and about 0.13-0.4 of the height.
		assertTrue(isBlue(screen.getPixel((int) (w * 0.45), (int) (h * 0.35))));
		assertFalse(isBlue(screen.getPixel((int) (w * 0.55), (int) (h * 0.35))));
		session.endSession();
	}

	private static boolean isBlue(int c) {
		return Color.blue(c) > 200 && Color.red(c) < 60 && Color.green(c) < 60;
	}

	@Test
	public void fileThatIsNoPresentationEndsInTheExtractErrorAndNoReadyDocument() throws Exception {
		File file = folder.newFile("broken.pptx");
		FileOutputStream out = new FileOutputStream(file);
		out.write("not a presentation".getBytes("US-ASCII"));
		out.close();

		Outcome outcome = new Outcome();
		open(file, outcome).endSession();

		assertNotNull(outcome.failure);
		assertFalse(outcome.ready);
	}

	/** What the session told its listener. */
	private static class Outcome implements DocumentSessionStatusListener {
		final CountDownLatch done = new CountDownLatch(1);
		volatile boolean ready;
		volatile Exception failure;

		public void onSessionStarted() {
		}

		public void onDocumentReady() {
			ready = true;
			done.countDown();
		}

		public void onDocumentException(Exception e) {
			failure = e;
			done.countDown();
		}

		public void onSessionEnded() {
		}
	}

	/** Opens the file as the viewer does and waits until the session reports an outcome. */
	private static DocumentSession open(File file, Outcome outcome) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		DocumentSession session = new DocumentSessionBuilder(file, app)
				.setMessageProvider(new AndroidMessageProvider(app))
				.setFileStorageProvider(new AndroidFileStorageProvider(app))
				.setSystemColorProvider(new AndroidSystemColorProvider())
				.setSessionStatusListener(outcome).build();
		session.startSession();
		assertTrue(outcome.done.await(60, TimeUnit.SECONDS));
		return session;
	}
}
