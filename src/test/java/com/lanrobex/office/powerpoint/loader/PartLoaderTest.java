package com.lanrobex.office.powerpoint.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.powerpoint.PptxFixture;
import com.lanrobex.office.powerpoint.docprops.CoreProperties;
import com.lanrobex.office.powerpoint.docprops.ExtendedProperties;
import com.lanrobex.office.powerpoint.drawing.Marker;
import com.lanrobex.office.powerpoint.drawing.MarkerCoordinateType;
import com.lanrobex.office.powerpoint.drawing.placement.AlignHType;
import com.lanrobex.office.powerpoint.drawing.placement.HorizontalPosition;
import com.lanrobex.office.powerpoint.drawing.placement.PositionOffsetType;
import com.lanrobex.office.powerpoint.drawingml.base.CorePropertiesHandler;
import com.lanrobex.office.powerpoint.drawingml.base.ElementNode;
import com.lanrobex.office.powerpoint.drawingml.base.PropertiesHandler;
import com.lanrobex.office.powerpoint.drawingml.base.RelationshipsParser;
import com.lanrobex.office.powerpoint.drawingml.base.SchemaElementHandler;
import com.lanrobex.office.powerpoint.drawingml.base.SlideParser;
import com.lanrobex.office.powerpoint.drawingml.base.ViewPropertiesHandler;
import com.lanrobex.office.powerpoint.drawingml.base.relationships.Relationships;
import com.lanrobex.office.powerpoint.drawingml.model.RegularTextRun;
import com.lanrobex.office.powerpoint.model.Shape2;
import com.lanrobex.office.powerpoint.model.Slide;
import com.lanrobex.office.powerpoint.model.ViewPropertiesParser;
import com.lanrobex.office.powerpoint.schema.types.DateTimeValue;
import com.lanrobex.office.powerpoint.variant.VariantValue;
import com.lanrobex.office.powerpoint.wordml.types.Text;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.helpers.AttributesImpl;

public class PartLoaderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The root relations lead to the main part, and a slide part parses into its element tree. */
	@Test
	public void slidePartParsesIntoElementTree() throws Exception {
		File file = PptxFixture.write(tmp.getRoot(), new String[] {
				PptxFixture.textBox(2, "Hello", 914400, 914400, 4572000, 914400)
						+ PptxFixture.filledRect(3, "FF0000", 914400, 3000000, 2000000, 2000000),
				PptxFixture.textBox(2, "Second", 914400, 914400, 4572000, 914400) });
		try (ZipFile zip = new ZipFile(file)) {
			RootRelsResolver root = new RootRelsResolver(zip);
			RelationshipsParser rootRels = (RelationshipsParser) root.loadRootRelationships();
			assertEquals("ppt/presentation.xml", root.getPresentationPath(rootRels));

			RelationshipsParser presRels = (RelationshipsParser) new PresentationLoader(zip)
					.loadRelationships("ppt/presentation.xml");
			assertEquals(6, ((Relationships) presRels.getRoot()).relationships.size());

			SlideParser parser = (SlideParser) new SystemPartLoader(zip).loadPart("ppt/slides/slide1.xml");
			Slide slide = (Slide) parser.getRoot();
			assertEquals(2, slide.cSld.spTree.children.size());
			Shape2 box = (Shape2) slide.cSld.spTree.children.get(0);
			RegularTextRun run = (RegularTextRun) box.txBody.paragraphs.get(0).runs.get(0);
			assertEquals("Hello", run.text.text);
			assertTrue(slide.cSld.spTree.children.get(1) instanceof Shape2);
		}
	}

	/** Simple-type elements hold their value as element text, which reaches the node as characters. */
	@Test
	public void documentPropertiesTakeTheirValuesFromElementText() throws Exception {
		File file = tmp.newFile("props.zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry("docProps/core.xml"));
			zip.write(("<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\">"
					+ "<cp:keywords>sales, north</cp:keywords></cp:coreProperties>").getBytes("UTF-8"));
			zip.putNextEntry(new ZipEntry("docProps/app.xml"));
			zip.write(("<Properties xmlns=\"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties\""
					+ " xmlns:vt=\"http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes\">"
					+ "<HeadingPairs><vt:vector size=\"4\" baseType=\"variant\">"
					+ "<vt:variant><vt:cy>12.5</vt:cy></vt:variant><vt:variant><vt:error>0x80004005</vt:error></vt:variant>"
					+ "<vt:variant><vt:clsid>{00000000-0000-0000-C000-000000000046}</vt:clsid></vt:variant>"
					+ "<vt:variant><vt:vstream version=\"{00000000-0000-0000-C000-000000000046}\">AQID</vt:vstream></vt:variant>"
					+ "</vt:vector></HeadingPairs></Properties>").getBytes("UTF-8"));
		}
		try (ZipFile zip = new ZipFile(file)) {
			CorePropertiesHandler core = (CorePropertiesHandler) new CorePropsLoader(zip).loadPart("docProps/core.xml");
			assertEquals("sales, north", ((CoreProperties) core.getRoot()).keywords.text);

			PropertiesHandler app = (PropertiesHandler) new AppPropsLoader(zip).loadPart("docProps/app.xml");
			List<VariantValue> variants = ((ExtendedProperties) app.getRoot()).headingPairs.vector.variants;
			assertEquals("12.5", variants.get(0).cyValue.value);
			assertEquals("0x80004005", variants.get(1).errorValue.value);
			assertEquals("{00000000-0000-0000-C000-000000000046}", variants.get(2).clsidValue.value);
			assertArrayEquals("AQID".getBytes("UTF-8"), variants.get(3).vstreamValue.data);
		}
	}

	/** The view properties part is parsed with namespaces, so its r:id attributes are found. */
	@Test
	public void viewPropertiesKeepTheOutlineSlideRelationship() throws Exception {
		File file = tmp.newFile("view.zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry("ppt/viewProps.xml"));
			zip.write(("<p:viewPr xmlns:r=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships\""
					+ " xmlns:p=\"http://schemas.openxmlformats.org/presentationml/2006/main\">"
					+ "<p:outlineViewPr><p:sldLst><p:sld r:id=\"rId2\"/></p:sldLst></p:outlineViewPr></p:viewPr>").getBytes("UTF-8"));
		}
		try (ZipFile zip = new ZipFile(file)) {
			ViewPropertiesHandler handler = (ViewPropertiesHandler) new HandoutMasterPartLoader(zip).loadPart("ppt/viewProps.xml");
			assertEquals("rId2", ((ViewPropertiesParser) handler.getRoot()).outlineView.slideList.slides.get(0).relationshipId);
		}
	}

	/** Date-times without a fraction of a second, or with a numeric zone offset, are read. */
	@Test
	public void dateTimesWithoutFractionOrWithZoneOffsetAreRead() throws Exception {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(2023, Calendar.MARCH, 1, 8, 20, 30);
		assertEquals(utc.getTime(), DateTimeValue.parseDateTime("2023-03-01T10:20:30+02:00"));
		Calendar local = Calendar.getInstance();
		local.clear();
		local.set(2023, Calendar.MARCH, 1, 10, 20, 30);
		assertEquals(local.getTime(), DateTimeValue.parseDateTime("2023-03-01T10:20:30"));
	}

	/** Leaf nodes of drawing anchors and text runs read their text the way the part handlers hand it over. */
	@Test
	public void leafNodesTakeTheirValuesFromElementText() throws Exception {
		MarkerCoordinateType x = (MarkerCoordinateType) read(new Marker().createChild("x"), "0.25");
		assertEquals(0.25, x.value, 0);
		HorizontalPosition position = new HorizontalPosition();
		assertEquals("center", ((AlignHType) read(position.createChild("align"), "center")).alignValue);
		assertEquals(914400, ((PositionOffsetType) read(position.createChild("posOffset"), "914400")).offsetValue);
		assertEquals("sin", ((com.lanrobex.office.powerpoint.math.StringTypeValue) read(new com.lanrobex.office.powerpoint.math.StringTypeValue(), "sin")).value);
		assertEquals("Hello", ((Text) read(new Text(), "Hello")).value);
	}

	private static ElementNode read(ElementNode node, String text) throws Exception {
		node.readAttributes(new AttributesImpl());
		((SchemaElementHandler) node).setText(text);
		return node;
	}
}
