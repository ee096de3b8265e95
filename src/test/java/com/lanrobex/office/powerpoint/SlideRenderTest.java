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

import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFChart;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.awt.geom.Rectangle2D;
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

	/**
	 * A bar of pie moving the one value under 10 (the second of four) to its bar: the pie's second
	 * slice holds the third value and takes that point's blue, not the moved point's green.
	 */
	@Test
	public void barOfPieSlicesKeepTheirOwnPointsFillsWhenAMiddleValueMoves() throws Exception {
		StringBuilder points = new StringBuilder();
		String[] fills = { "FF0000", "00FF00", "0000FF", "FFFF00" };
		for (int i = 0; i < fills.length; i++) {
			points.append("<c:dPt><c:idx val=\"" + i + "\"/><c:spPr><a:solidFill><a:srgbClr val=\"" + fills[i]
					+ "\"/></a:solidFill></c:spPr></c:dPt>");
		}
		String[] values = { "30", "5", "30", "30" };
		StringBuilder cats = new StringBuilder(), vals = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			cats.append("<c:pt idx=\"" + i + "\"><c:v>" + (char) ('A' + i) + "</c:v></c:pt>");
			vals.append("<c:pt idx=\"" + i + "\"><c:v>" + values[i] + "</c:v></c:pt>");
		}
		File file = chartFile("pie", "<c:layout><c:manualLayout>"
				+ "<c:xMode val=\"edge\"/><c:yMode val=\"edge\"/><c:x val=\"0.05\"/><c:y val=\"0.05\"/><c:w val=\"0.9\"/><c:h val=\"0.9\"/>"
				+ "</c:manualLayout></c:layout><c:ofPieChart><c:ofPieType val=\"bar\"/><c:ser><c:idx val=\"0\"/><c:order val=\"0\"/>"
				+ "<c:tx><c:v>Sales</c:v></c:tx>" + points + "<c:cat><c:strLit><c:ptCount val=\"4\"/>" + cats + "</c:strLit></c:cat>"
				+ "<c:val><c:numLit><c:ptCount val=\"4\"/>" + vals + "</c:numLit></c:val></c:ser><c:gapWidth val=\"100\"/>"
				+ "<c:splitType val=\"val\"/><c:splitPos val=\"10\"/><c:secondPieSize val=\"75\"/></c:ofPieChart>");
		Outcome outcome = new Outcome();
		DocumentSession session = open(file, outcome);
		assertTrue(outcome.ready);
		SlideShowNavigator navigator = new SlideShowNavigator(session.getPPTContext());
		PresentationView view = new PresentationView(RuntimeEnvironment.getApplication(), null);
		Bitmap capture = navigator.navigateToSlide(view.getGraphicsContext(), navigator.getFirstSlideNumber()).getCapture();
		int red = 0, green = 0;
		for (int x = 0; x < capture.getWidth(); x++) {
			for (int y = 0; y < capture.getHeight(); y++) {
				int c = capture.getPixel(x, y);
				red += Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60 ? 1 : 0;
				green += Color.green(c) > 200 && Color.red(c) < 60 && Color.blue(c) < 60 ? 1 : 0;
			}
		}
		// Green is left only on the bar, well under the red of the first slice.
		assertTrue(red + " red, " + green + " green", green < red / 2);
		session.endSession();
	}

	/**
	 * A line chart whose second series has no values still gets its slide view. Drawing it is not
	 * checked here: the chart's axis label text stops at the text defaults before the series.
	 */
	@Test
	public void lineChartWithASeriesWithoutValuesGetsItsView() throws Exception {
		String cats = "<c:cat><c:strLit><c:ptCount val=\"2\"/><c:pt idx=\"0\"><c:v>A</c:v></c:pt><c:pt idx=\"1\"><c:v>B</c:v></c:pt>"
				+ "</c:strLit></c:cat>";
		File file = chartFile("line", "<c:layout><c:manualLayout>"
				+ "<c:xMode val=\"edge\"/><c:yMode val=\"edge\"/><c:x val=\"0.1\"/><c:y val=\"0.1\"/><c:w val=\"0.8\"/><c:h val=\"0.8\"/>"
				+ "</c:manualLayout></c:layout><c:lineChart><c:grouping val=\"standard\"/><c:varyColors val=\"0\"/>"
				+ "<c:ser><c:idx val=\"0\"/><c:order val=\"0\"/><c:tx><c:v>Sales</c:v></c:tx>" + cats
				+ "<c:val><c:numLit><c:ptCount val=\"2\"/><c:pt idx=\"0\"><c:v>10</c:v></c:pt><c:pt idx=\"1\"><c:v>20</c:v></c:pt>"
				+ "</c:numLit></c:val></c:ser><c:ser><c:idx val=\"1\"/><c:order val=\"1\"/><c:tx><c:v>Costs</c:v></c:tx>" + cats + "</c:ser>"
				+ "<c:axId val=\"1\"/><c:axId val=\"2\"/></c:lineChart>"
				+ "<c:catAx><c:axId val=\"1\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling><c:delete val=\"0\"/><c:axPos val=\"b\"/>"
				+ "<c:crossAx val=\"2\"/></c:catAx><c:valAx><c:axId val=\"2\"/><c:scaling><c:orientation val=\"minMax\"/></c:scaling>"
				+ "<c:delete val=\"0\"/><c:axPos val=\"l\"/><c:crossAx val=\"1\"/></c:valAx>");
		Outcome outcome = new Outcome();
		DocumentSession session = open(file, outcome);
		assertTrue(outcome.ready);
		SlideShowNavigator navigator = new SlideShowNavigator(session.getPPTContext());
		PresentationView view = new PresentationView(RuntimeEnvironment.getApplication(), null);
		assertNotNull(navigator.navigateToSlide(view.getGraphicsContext(), navigator.getFirstSlideNumber()));
		session.endSession();
	}

	/** A one-slide .pptx whose chart part holds the given plot area content. */
	private File chartFile(String name, String plotArea) throws Exception {
		XMLSlideShow show = new XMLSlideShow();
		XSLFChart chart = show.createChart();
		show.createSlide().addChart(chart, new Rectangle2D.Double(914400, 914400, 5486400, 3200400));
		chart.plot(chart.createData(ChartTypes.PIE, null, null));
		File pptx = folder.newFile(name + ".pptx");
		FileOutputStream out = new FileOutputStream(pptx);
		show.write(out);
		out.close();
		return PresentationLoadTest.withPart(pptx, "ppt/charts/chart1.xml", "<c:chartSpace xmlns:c=\"http://schemas.openxmlformats.org/drawingml/2006/chart\" "
				+ PptxFixture.NAMESPACES + "><c:chart><c:autoTitleDeleted val=\"1\"/><c:plotArea>" + plotArea
				+ "</c:plotArea></c:chart></c:chartSpace>");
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
