package com.lanrobex.office.powerpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.android.AndroidFileStorageProvider;
import com.lanrobex.office.powerpoint.cache.EntityStore;
import com.lanrobex.office.powerpoint.cache.Extractor;
import com.lanrobex.office.powerpoint.cache.ExtractorRegistry;
import com.lanrobex.office.powerpoint.cache.PptExtractor;
import com.lanrobex.office.powerpoint.cache.PptxExtractor;
import com.lanrobex.office.powerpoint.compoundfile.directory.CompoundWriter;
import com.lanrobex.office.powerpoint.property.Color2;
import com.lanrobex.office.powerpoint.property.FixedValue;
import com.lanrobex.office.powerpoint.property.GeometryRegistry;
import com.lanrobex.office.powerpoint.property.PropertyValue2;
import com.lanrobex.office.powerpoint.shape.BaseShape;
import com.lanrobex.office.powerpoint.shape.ConnectorShape;
import com.lanrobex.office.powerpoint.shape.StyledElement;
import com.lanrobex.office.powerpoint.shape.TextStore;

import org.apache.poi.ddf.EscherPropertyTypes;
import org.apache.poi.hslf.usermodel.HSLFAutoShape;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.sl.usermodel.ShapeType;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.xddf.usermodel.chart.AxisPosition;
import org.apache.poi.xddf.usermodel.chart.BarDirection;
import org.apache.poi.xddf.usermodel.chart.ChartTypes;
import org.apache.poi.xddf.usermodel.chart.XDDFBarChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFCategoryAxis;
import org.apache.poi.xddf.usermodel.chart.XDDFChartData;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFDataSourcesFactory;
import org.apache.poi.xddf.usermodel.chart.XDDFNumericalDataSource;
import org.apache.poi.xddf.usermodel.chart.XDDFValueAxis;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFChart;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A presentation file goes through the extractor its extension is registered for, then through
 * that extractor's reader, as a document session runs them; the context then holds the slides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PresentationLoadTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void binaryPresentationOpensWithItsSlidesAndText() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		addTextSlide(show, "First slide text");
		addTextSlide(show, "Second slide text");
		File file = save(show, "two.ppt");

		PPTContext context = load(file, PptExtractor.class);

		assertEquals(2, context.getSlideCount());
		assertTrue(slideTexts(context, 0).contains("First slide text"));
		assertTrue(slideTexts(context, 1).contains("Second slide text"));
	}

	/** The document's zoom ratio (5/10 in a new binary presentation) is kept as 50 percent. */
	@Test
	public void binaryPresentationKeepsItsZoomRatio() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		addTextSlide(show, "Zoomed");
		File file = save(show, "zoom.ppt");

		PPTContext context = load(file, PptExtractor.class);

		assertEquals(50000, context.getDocumentModel().getServerZoom());
	}

	/** The outline of a freeform in a binary presentation is drawn. */
	@Test
	public void binaryFreeformIsOutlined() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		Path2D.Double outline = new Path2D.Double();
		outline.moveTo(10, 10);
		outline.lineTo(100, 10);
		outline.lineTo(100, 80);
		show.createSlide().createFreeform().setPath(outline);
		File file = save(show, "freeform.ppt");

		PPTContext context = load(file, PptExtractor.class);

		BaseShape shape = context.getSlide(context.getDocumentModel().getFirstSlideNumber()).getOwner()
				.childIterator().next();
		assertTrue(((StyledElement) shape).getTransform().getShape().getPaths().get(0).isStroke());
	}

	/**
	 * A one-color gradient's second color is the fill color darkened: 0x108001F0 names the fill
	 * color (0xF0) with darken (1) by 128, so red 255 gives red 127; for a linear (4) and a radial
	 * (5) shade alike.
	 */
	@Test
	public void binaryOneColorGradientDarkensTheFillColor() throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		HSLFSlide slide = show.createSlide();
		for (int fillType = 4; fillType <= 5; fillType++) {
			HSLFAutoShape rect = new HSLFAutoShape(ShapeType.RECT);
			rect.setAnchor(new Rectangle2D.Double(10, 10, 100, 80));
			rect.setEscherProperty(EscherPropertyTypes.FILL__FILLTYPE, fillType);
			rect.setEscherProperty(EscherPropertyTypes.FILL__FILLCOLOR, 0x000000FF);
			rect.setEscherProperty(EscherPropertyTypes.FILL__FILLBACKCOLOR, 0x108001F0);
			rect.setEscherProperty(EscherPropertyTypes.FILL__SHADETYPE, 8);
			slide.addShape(rect);
		}
		File file = save(show, "onecolor.ppt");

		PPTContext context = load(file, PptExtractor.class);

		ListIterator<BaseShape> shapes = context.getSlide(context.getDocumentModel().getFirstSlideNumber()).getOwner()
				.childIterator();
		for (int i = 0; i < 2; i++) {
			List<Color2> colors = ((PropertyValue2.Gradient) ((StyledElement) shapes.next()).getDefaults()).getColors();
			assertEquals(0x7F0000, colors.get(0).resolveRgb(null));
			assertEquals(0xFF0000, colors.get(1).resolveRgb(null));
		}
	}

	/** A custom geometry path marked as not stroked is drawn without an outline. */
	@Test
	public void pptxCustomPathWithoutStrokeIsNotOutlined() throws Exception {
		File file = PptxFixture.write(folder.newFolder(), new String[] {
				"<p:sp><p:nvSpPr><p:cNvPr id=\"2\" name=\"Freeform 2\"/><p:cNvSpPr/><p:nvPr/></p:nvSpPr>"
						+ "<p:spPr><a:xfrm><a:off x=\"0\" y=\"0\"/><a:ext cx=\"914400\" cy=\"914400\"/></a:xfrm>"
						+ "<a:custGeom><a:pathLst><a:path w=\"100\" h=\"100\" stroke=\"0\">"
						+ "<a:moveTo><a:pt x=\"0\" y=\"0\"/></a:moveTo><a:lnTo><a:pt x=\"100\" y=\"100\"/></a:lnTo>"
						+ "</a:path></a:pathLst></a:custGeom></p:spPr></p:sp>" });

		PPTContext context = load(file, PptxExtractor.class);

		BaseShape shape = context.getSlide(context.getDocumentModel().getFirstSlideNumber()).getOwner()
				.childIterator().next();
		assertFalse(((StyledElement) shape).getTransform().getShape().getPaths().get(0).isStroke());
	}

	@Test
	public void pptxPresentationOpensWithItsSlidesAndText() throws Exception {
		File file = PptxFixture.write(folder.newFolder(), new String[] {
				PptxFixture.textBox(2, "Hello slide", 914400, 914400, 6096000, 1371600)
						+ PptxFixture.filledRect(3, "FF0000", 914400, 3200400, 2743200, 1828800),
				PptxFixture.textBox(2, "Second page", 914400, 914400, 6096000, 1371600) });

		PPTContext context = load(file, PptxExtractor.class);

		assertEquals(2, context.getSlideCount());
		assertTrue(slideTexts(context, 0).contains("Hello slide"));
		assertTrue(slideTexts(context, 1).contains("Second page"));
	}

	/** A connector's ends are bound to the shapes its connections name, not to their site indexes. */
	@Test
	public void pptxConnectorIsBoundToTheShapesItConnects() throws Exception {
		File file = PptxFixture.write(folder.newFolder(), new String[] {
				PptxFixture.filledRect(5, "FF0000", 0, 0, 914400, 914400)
						+ PptxFixture.filledRect(6, "00FF00", 2743200, 0, 914400, 914400)
						+ "<p:cxnSp><p:nvCxnSpPr><p:cNvPr id=\"7\" name=\"Connector 7\"/><p:cNvCxnSpPr>"
						+ "<a:stCxn id=\"5\" idx=\"3\"/><a:endCxn id=\"6\" idx=\"1\"/></p:cNvCxnSpPr><p:nvPr/></p:nvCxnSpPr>"
						+ "<p:spPr><a:xfrm><a:off x=\"914400\" y=\"457200\"/><a:ext cx=\"1828800\" cy=\"0\"/></a:xfrm>"
						+ "<a:prstGeom prst=\"line\"><a:avLst/></a:prstGeom></p:spPr></p:cxnSp>" });

		PPTContext context = load(file, PptxExtractor.class);

		ListIterator<BaseShape> shapes = context.getSlide(context.getDocumentModel().getFirstSlideNumber())
				.getOwner().childIterator();
		BaseShape first = shapes.next();
		BaseShape second = shapes.next();
		ConnectorShape connector = (ConnectorShape) shapes.next();
		assertEquals(first.getShapeId(), connector.getStartShape().getTarget());
		assertEquals(second.getShapeId(), connector.getEndShape().getTarget());
	}

	/** Text shrunk to fit keeps its font scale beside its line spacing reduction. */
	@Test
	public void pptxNormalAutofitKeepsBothFontScaleAndLineSpacingReduction() throws Exception {
		File file = PptxFixture.write(folder.newFolder(), new String[] {
				PptxFixture.textBox(2, "Shrunk", 914400, 914400, 6096000, 1371600).replace("<a:bodyPr wrap=\"square\"/>",
						"<a:bodyPr wrap=\"square\"><a:normAutofit fontScale=\"62500\" lnSpcReduction=\"20000\"/></a:bodyPr>") });

		PPTContext context = load(file, PptxExtractor.class);

		TextStore text = (TextStore) context.getSlide(context.getDocumentModel().getFirstSlideNumber()).getOwner()
				.childIterator().next();
		assertEquals(62500, ((FixedValue) text.getLineSpacing().getProperty(1920)).getValue());
		assertEquals(20000, ((FixedValue) text.getLineSpacing().getProperty(1921)).getValue());
	}

	@Test
	public void anExternalPictureOfTheMastersThemeIsSkipped() throws Exception {
		File file = PptxFixture.write(folder.newFolder(), new String[] {
				PptxFixture.textBox(2, "Hello slide", 914400, 914400, 6096000, 1371600) });
		// the theme links a picture outside the package, so the package has no part for it
		file = withPart(file, "ppt/theme/_rels/theme1.xml.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"" + PptxFixture.REL + "image\" Target=\"http://example.com/logo.png\" TargetMode=\"External\"/>"
				+ "</Relationships>");

		PPTContext context = load(file, PptxExtractor.class);

		assertEquals(1, context.getSlideCount());
		assertTrue(slideTexts(context, 0).contains("Hello slide"));
	}

	@Test
	public void pptxDefaultTextStyleReachesTheDocument() throws Exception {
		File file = PptxFixture.write(folder.newFolder(), new String[] {
				PptxFixture.textBox(2, "Hello slide", 914400, 914400, 6096000, 1371600) });
		file = withPart(file, "ppt/presentation.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><p:presentation " + PptxFixture.NAMESPACES + ">"
				+ "<p:sldMasterIdLst><p:sldMasterId id=\"2147483648\" r:id=\"rId1\"/></p:sldMasterIdLst>"
				+ "<p:sldIdLst><p:sldId id=\"256\" r:id=\"rId3\"/></p:sldIdLst><p:sldSz cx=\"9144000\" cy=\"6858000\"/><p:notesSz cx=\"6858000\" cy=\"9144000\"/>"
				+ "<p:defaultTextStyle><a:lvl1pPr marL=\"0\" algn=\"l\"><a:defRPr sz=\"1800\"/></a:lvl1pPr></p:defaultTextStyle></p:presentation>");

		PPTContext context = load(file, PptxExtractor.class);

		GeometryRegistry style = context.getDocumentModel().getDefaultTextStyle();
		assertNotSame(GeometryRegistry.INSTANCE, style);
		assertNotNull(style.getProperty(805));
		assertNull(style.getProperty(806));
	}

	@Test
	public void pptxComboChartOfBarsAndLinesOpens() throws Exception {
		XMLSlideShow show = new XMLSlideShow();
		XSLFSlide slide = show.createSlide();
		XSLFChart chart = show.createChart();
		slide.addChart(chart, new Rectangle2D.Double(914400, 914400, 5486400, 3200400));
		XDDFCategoryAxis bottom = chart.createCategoryAxis(AxisPosition.BOTTOM);
		XDDFValueAxis left = chart.createValueAxis(AxisPosition.LEFT);
		XDDFDataSource<String> categories = XDDFDataSourcesFactory.fromArray(new String[] { "North", "South" });
		XDDFNumericalDataSource<Double> values = XDDFDataSourcesFactory.fromArray(new Double[] { 10.0, 20.0 });
		XDDFChartData bars = chart.createData(ChartTypes.BAR, bottom, left);
		bars.addSeries(categories, values);
		((XDDFBarChartData) bars).setBarDirection(BarDirection.COL);
		chart.plot(bars);
		XDDFChartData lines = chart.createData(ChartTypes.LINE, bottom, left);
		lines.addSeries(categories, values);
		chart.plot(lines);
		File file = save(show, "combo.pptx");

		PPTContext context = load(file, PptxExtractor.class);

		assertEquals(1, context.getSlideCount());
	}

	@Test
	public void fileThatIsNoCompoundFileReportsTheExtractError() throws Exception {
		File file = folder.newFile("broken.ppt");
		FileOutputStream out = new FileOutputStream(file);
		out.write("not a presentation".getBytes("US-ASCII"));
		out.close();
		PPTContext context = new PPTContext(file, RuntimeEnvironment.getApplication());
		context.setFileStorage(new TempFileManager(new AndroidFileStorageProvider(RuntimeEnvironment.getApplication())));
		Extractor extractor = ExtractorRegistry.getInstance().createExtractor(file);
		final List<String> events = new ArrayList<String>();
		extractor.setListener(new Extractor.ExtractListener() {
			public void onExtractCancel() {
				events.add("cancel");
			}

			public void onExtractFinish() {
				events.add("finish");
			}

			public void onExtractError(Exception e) {
				events.add("error");
			}

			public void onExtractStart() {
				events.add("start");
			}
		});

		extractor.run(context, new EntityStore(context));

		assertEquals(java.util.Arrays.asList("start", "error", "finish"), events);
	}

	/**
	 * A compound file needing 237 table sectors lists 128 of them beyond the header, which takes
	 * two DIFAT sectors of 127 ids each; it reads back whole.
	 */
	@Test
	public void compoundFileWithTwoDifatSectorsReadsBack() throws Exception {
		byte[] data = new byte[(109 * 127 + 128 * 127 - 10) * 512];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) i;
		}
		CompoundWriter writer = new CompoundWriter();
		writer.addStream("Big", data);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.writeTo(out);

		POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(out.toByteArray()));
		byte[] back = new byte[data.length];
		fs.createDocumentInputStream("Big").readFully(back);
		assertTrue(Arrays.equals(data, back));
	}

	private static void addTextSlide(HSLFSlideShow show, String text) {
		HSLFSlide slide = show.createSlide();
		HSLFTextBox box = slide.createTextBox();
		box.setText(text);
		box.setAnchor(new Rectangle2D.Double(50, 50, 400, 60));
	}

	private File save(SlideShow<?, ?> show, String name) throws Exception {
		File file = folder.newFile(name);
		FileOutputStream out = new FileOutputStream(file);
		show.write(out);
		out.close();
		show.close();
		return file;
	}

	static File withPart(File pptx, String name, String content) throws Exception {
		File file = new File(pptx.getParentFile(), "with-part.pptx");
		ZipInputStream in = new ZipInputStream(new FileInputStream(pptx));
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		byte[] buffer = new byte[4096];
		for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
			if (entry.getName().equals(name)) {
				continue;
			}
			out.putNextEntry(new ZipEntry(entry.getName()));
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
			out.closeEntry();
		}
		in.close();
		out.putNextEntry(new ZipEntry(name));
		out.write(content.getBytes("UTF-8"));
		out.closeEntry();
		out.close();
		return file;
	}

	private static PPTContext load(File file, Class<? extends Extractor> expected) throws Exception {
		PPTContext context = new PPTContext(file, RuntimeEnvironment.getApplication());
		context.setFileStorage(new TempFileManager(new AndroidFileStorageProvider(RuntimeEnvironment.getApplication())));
		Extractor extractor = ExtractorRegistry.getInstance().createExtractor(file);
		assertEquals(expected, extractor.getClass());
		final Exception[] failure = new Exception[1];
		extractor.setListener(new Extractor.ExtractListener() {
			public void onExtractCancel() {
			}

			public void onExtractFinish() {
			}

			public void onExtractError(Exception e) {
				failure[0] = e;
			}

			public void onExtractStart() {
			}
		});
		EntityStore store = new EntityStore(context);
		extractor.run(context, store);
		if (failure[0] != null) {
			throw failure[0];
		}
		extractor.createReader().execute(SynchronizedEditor.create(context), store);
		return context;
	}

	private static List<String> slideTexts(PPTContext context, int index) {
		List<String> texts = new ArrayList<String>();
		ListIterator<BaseShape> shapes = context.getSlide(index + context.getDocumentModel().getFirstSlideNumber())
				.getOwner().childIterator();
		while (shapes.hasNext()) {
			BaseShape shape = shapes.next();
			if (shape instanceof TextStore && ((TextStore) shape).getLength() > 0) {
				TextStore text = (TextStore) shape;
				texts.add(text.subText(0, text.getLength()).toString().trim());
			}
		}
		return texts;
	}
}
