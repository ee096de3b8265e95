package com.teltetix.ezdisplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.widget.FrameLayout;

import com.delta.qumicast.R;
import com.lanrobex.office.pdf.sdk.api.PDFView;
import com.teltetix.iezvu.d.services.ServiceStage;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.TimeUnit;

import standin.device.StandInDevice;

/**
 * A PDF opened in the viewer fragment shows its pages one at a time and sends the page shown to
 * the device as an image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfViewerFragmentTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ServiceStage stage = new ServiceStage();

	@After
	public void tearDown() {
		stage.stop();
	}

	/** Two pages, red then blue. */
	private File twoPages() throws Exception {
		File f = tmp.newFile("two pages.pdf");
		PDDocument doc = new PDDocument();
		for (int i = 0; i < 2; i++) {
			PDPage page = new PDPage(new PDRectangle(200, 300));
			doc.addPage(page);
			PDPageContentStream cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(i == 0 ? 1f : 0f, 0f, i == 0 ? 0f : 1f);
			cs.addRect(0, 0, 200, 300);
			cs.fill();
			cs.close();
		}
		doc.save(f);
		doc.close();
		return f;
	}

	/** The colour in the middle of the newest image the device has got within a few seconds. */
	private int sentColour() throws Exception {
		StandInDevice.Frame frame = stage.device.images.poll(5, TimeUnit.SECONDS);
		assertNotNull("the page shown reaches the device", frame);
		StandInDevice.Frame newer;
		while ((newer = stage.device.images.poll(300, TimeUnit.MILLISECONDS)) != null) {
			frame = newer;
		}
		Bitmap image = BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length);
		return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
	}

	/** Draws the screen as the display would. */
	private static void drawScreen(Activity activity) {
		android.view.View screen = activity.getWindow().getDecorView();
		screen.draw(new android.graphics.Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private static boolean near(int expected, int actual) {
		return Math.abs(Color.red(expected) - Color.red(actual)) < 40
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 40
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 40;
	}

	@Test
	public void opensATwoPagePdfTurnsItsPagesAndSendsThePageShown() throws Exception {
		stage.start();

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout container = new FrameLayout(activity);
		container.setId(R.id.saf_root_view);
		activity.setContentView(container);
		PdfViewerFragment f = new PdfViewerFragment();
		Bundle b = new Bundle();
		b.putString("file_path", twoPages().getAbsolutePath());
		f.setArguments(b);
		// No sketching here: the sketch toolbox is another job.
		f.setListener(new SketchFragment.SketchHost() {
			@Override
			public boolean canSketch() {
				return false;
			}

			@Override
			public void onSketchClosed() {
			}

			@Override
			public void onSketchChanged(com.teltetix.ezdisplay.view.SketchView sketch) {
			}
		});
		activity.getFragmentManager().beginTransaction().add(R.id.saf_root_view, f).commit();
		activity.getFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idle();

		PDFView pdfView = (PDFView) f.getView().findViewById(R.id.pdf_view);
		assertEquals(2, pdfView.getPageCount());
		drawScreen(activity);
		assertTrue(near(Color.RED, sentColour()));
		pdfView.moveToNext();
		shadowOf(Looper.getMainLooper()).idle();
		drawScreen(activity);
		assertEquals(1, pdfView.getCurrentPage());
		assertTrue(near(Color.BLUE, sentColour()));
	}
}
