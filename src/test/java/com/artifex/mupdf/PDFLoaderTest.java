package com.artifex.mupdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.office.pdf.sdk.api.PDFView;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFLoaderTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Activity activity;
	private PDFView view;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new PDFView(activity);
	}

	/** Two white pages, a square in the middle of each: red, then blue. */
	private File twoPages(String name, String userPassword) throws Exception {
		File f = tmp.newFile(name);
		PDDocument doc = new PDDocument();
		for (int i = 0; i < 2; i++) {
			PDPage page = new PDPage(new PDRectangle(200, 300));
			doc.addPage(page);
			PDPageContentStream cs = new PDPageContentStream(doc, page);
			cs.setNonStrokingColor(i == 0 ? 1f : 0f, 0f, i == 0 ? 0f : 1f);
			cs.addRect(50, 75, 100, 150);
			cs.fill();
			cs.close();
		}
		if (userPassword != null) {
			doc.protect(new StandardProtectionPolicy("owner", userPassword, new AccessPermission()));
		}
		doc.save(f);
		doc.close();
		return f;
	}

	/** What the view shows, drawn at 400 x 600. */
	private Bitmap shown(View shown) {
		shown.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		shown.layout(0, 0, 400, 600);
		Bitmap b = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
		shown.draw(new Canvas(b));
		return b;
	}

	private void swipeLeft() {
		long t = SystemClock.uptimeMillis();
		float[] xs = {350, 300, 200, 100};
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, xs[i], 300, 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	@Test
	public void turnsNoFurtherThanTheLastPage() throws Exception {
		new PDFLoader(view, activity).loadPdf(Uri.fromFile(twoPages("two pages.pdf", null)));

		assertEquals(Color.WHITE, shown(view).getPixel(20, 20));
		swipeLeft();
		assertEquals(1, view.getCurrentPage());
		assertEquals(Color.BLUE, shown(view).getPixel(200, 300));
		swipeLeft();
		assertEquals(1, view.getCurrentPage());
	}

	@Test
	public void aFileThatIsNoPdfIsReportedAndShowsNothing() throws Exception {
		File f = tmp.newFile("broken.pdf");
		FileOutputStream out = new FileOutputStream(f);
		out.write("not a pdf".getBytes("US-ASCII"));
		out.close();

		new PDFLoader(view, activity).loadPdf(Uri.fromFile(f));

		assertEquals("can't load file", ShadowToast.getTextOfLatestToast());
		assertNull(view.getAdapter());
	}

	@Test
	public void aPasswordProtectedPdfIsReportedAndShowsNothing() throws Exception {
		new PDFLoader(view, activity).loadPdf(Uri.fromFile(twoPages("locked.pdf", "secret")));

		assertEquals("can't load file", ShadowToast.getTextOfLatestToast());
		assertNull(view.getAdapter());
	}
}
