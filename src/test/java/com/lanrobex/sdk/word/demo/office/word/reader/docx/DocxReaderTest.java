package com.lanrobex.sdk.word.demo.office.word.reader.docx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.TempFiles;
import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.paragraph.style.ParagraphProperties;
import com.lanrobex.sdk.word.demo.office.word.collection.JournalStore;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.ParagraphAttributes;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.property.SpanPropertyResolver;
import com.lanrobex.sdk.word.demo.office.word.loader.WordDocumentLoaderTest.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import java.util.concurrent.TimeUnit;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DocxReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JournalStore load(File docx) throws Exception {
		TempFilesManager temp = TempFiles.openDir(folder.newFolder().getPath());
		JournalStore store = new JournalStore(temp, true);
		DocxReader reader = new DocxReader();
		store.setEditor(reader);
		assertFalse(reader.openFile(docx));
		Callback callback = new Callback(null);
		reader.startLoad(temp, store.getAccessor(), callback);
		assertTrue(callback.done.await(20, TimeUnit.SECONDS));
		assertNull(callback.error);
		return store;
	}

	private static void put(ZipOutputStream zip, String name, String text) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(text.getBytes("UTF-8"));
		zip.closeEntry();
	}

	/** Starts a package whose content types and relationships name word/main.xml as the main part. */
	private static ZipOutputStream docxPackage(File docx) throws Exception {
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docx));
		put(zip, "[Content_Types].xml", "<Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
				+ "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
				+ "<Default Extension=\"xml\" ContentType=\"application/xml\"/></Types>");
		put(zip, "_rels/.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/main.xml\"/></Relationships>");
		return zip;
	}

	private static final String W = "xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"";

	@Test
	public void appliesTheStylesPart() throws Exception {
		// a paragraph style "Loud" based on Normal makes its runs bold; the document defaults give
		// every run 14 pt (28 half points)
		File docx = folder.newFile("styled.docx");
		ZipOutputStream zip = docxPackage(docx);
		put(zip, "word/_rels/main.xml.rels", "<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
				+ "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles\" Target=\"styles.xml\"/></Relationships>");
		put(zip, "word/styles.xml", "<w:styles " + W + ">"
				+ "<w:docDefaults><w:rPrDefault><w:rPr><w:sz w:val=\"28\"/></w:rPr></w:rPrDefault></w:docDefaults>"
				+ "<w:style w:type=\"paragraph\" w:default=\"1\" w:styleId=\"Normal\"><w:name w:val=\"Normal\"/></w:style>"
				+ "<w:style w:type=\"paragraph\" w:styleId=\"Loud\"><w:name w:val=\"Loud text\"/><w:basedOn w:val=\"Normal\"/>"
				+ "<w:rPr><w:b/></w:rPr></w:style></w:styles>");
		put(zip, "word/main.xml", "<w:document " + W + "><w:body>"
				+ "<w:p><w:r><w:t>Quiet</w:t></w:r></w:p>"
				+ "<w:p><w:pPr><w:pStyle w:val=\"Loud\"/></w:pPr><w:r><w:t>Shout</w:t></w:r></w:p>"
				+ "</w:body></w:document>");
		zip.close();

		JournalStore store = load(docx);
		LayoutContext model = store.getLayoutContext();
		assertEquals("Quiet\nShout\n", model.getText(0, model.getLength()).toString());
		int loud = store.getStyleSheet().getStyleId("Loud text");
		assertTrue(loud >= 0);
		assertEquals(loud, model.getElementAt(7, PropertyKind.paragraphProperties).getInt(0, -1));
		assertEquals(store.getStyleSheet().getStyleId("Normal"), store.getStyleSheet().getStyle(loud).getBaseStyleId());

		// the defaults are the style sheet's run properties, which runs fall back to
		assertEquals(28, store.getStyleSheet().getRunProperties().getInt(107, -1));
		SpanPropertyResolver runs = new SpanPropertyResolver();
		runs.moveTo(store, model, 1);
		assertFalse(runs.isBold());
		runs.moveTo(store, model, 7);
		assertTrue(runs.isBold());
	}

	@Test
	public void readsParagraphsRunsAndTable() throws Exception {
		File docx = folder.newFile("two.docx");
		XWPFDocument doc = new XWPFDocument();
		XWPFRun first = doc.createParagraph().createRun();
		first.setText("Hello ");
		XWPFRun bold = doc.getParagraphs().get(0).createRun();
		bold.setText("bold");
		bold.setBold(true);
		doc.createParagraph().createRun().setText("Second paragraph");
		XWPFTable table = doc.createTable(1, 2);
		table.getRow(0).getCell(0).setText("A1");
		table.getRow(0).getCell(1).setText("B1");
		FileOutputStream out = new FileOutputStream(docx);
		doc.write(out);
		out.close();

		LayoutContext model = load(docx).getLayoutContext();
		String all = model.getText(0, model.getLength()).toString();
		assertEquals("Hello bold\nSecond paragraph\nA1\nB1\n", all);
		// the bold run carries the bold flag (105), the run before it does not
		assertEquals(BooleanValue.TRUE_VALUE, model.getElementAt(7, PropertyKind.spanProperties).getProperty(105));
		assertNull(model.getElementAt(1, PropertyKind.spanProperties).getProperty(105));
	}

	@Test
	public void readsAMainPartInTheDefaultNamespace() throws Exception {
		File docx = folder.newFile("default-ns.docx");
		ZipOutputStream zip = docxPackage(docx);
		// the main part names its elements in the default namespace, without a prefix
		put(zip, "word/main.xml", "<document xmlns=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
				+ "<body><p><r><t>Hello</t></r></p></body></document>");
		zip.close();

		LayoutContext model = load(docx).getLayoutContext();
		assertEquals("Hello\n", model.getText(0, model.getLength()).toString());
	}

	@Test
	public void paragraphTakesItsRightIndent() throws Exception {
		File docx = folder.newFile("indented.docx");
		ZipOutputStream zip = docxPackage(docx);
		put(zip, "word/main.xml", "<w:document " + W + "><w:body>"
				+ "<w:p><w:pPr><w:ind w:left=\"360\" w:right=\"720\"/></w:pPr><w:r><w:t>Narrow</w:t></w:r></w:p>"
				+ "</w:body></w:document>");
		zip.close();

		JournalStore store = load(docx);
		ParagraphAttributes paragraph = new ParagraphAttributes();
		paragraph.update(store, store.getLayoutContext(), 0);
		assertEquals(360, paragraph.getIndentLeft());
		assertEquals(720, paragraph.getIndentRight());
	}

	@Test
	public void autoNumberedBulletKeepsItsNumberingScheme() {
		assertEquals(ParagraphProperties.autoNumScheme0, ParagraphProperties.shortConstantByName("alphaLcPeriod"));
		assertEquals(ParagraphProperties.autoNumScheme15, ParagraphProperties.shortConstantByName("romanUcParenR"));
		assertEquals(ParagraphProperties.autoNumScheme3, ParagraphProperties.shortConstantByName("circleNumDbPlain"));
	}
}
