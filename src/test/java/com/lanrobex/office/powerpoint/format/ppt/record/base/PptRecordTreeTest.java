package com.lanrobex.office.powerpoint.format.ppt.record.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanrobex.office.powerpoint.bytes.BinaryException;
import com.lanrobex.office.powerpoint.bytes.LittleEndian;
import com.lanrobex.office.powerpoint.docrecord.DocumentContainer;
import com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile;
import com.lanrobex.office.powerpoint.interactive.InteractionContainer;
import com.lanrobex.office.powerpoint.model.base.ReferencedElement;
import com.lanrobex.office.powerpoint.records2.RoutingSlipAtom;
import com.lanrobex.office.powerpoint.slideshow.records.SlideContainer2;

import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextBox;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * A .ppt written by Apache POI is opened as a compound file and its document stream read into
 * records: the document container, the slides and the text of a text box come out as written.
 */
public class PptRecordTreeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File writePresentation(String text, String wideText) throws Exception {
		HSLFSlideShow show = new HSLFSlideShow();
		HSLFSlide first = show.createSlide();
		HSLFTextBox box = first.createTextBox();
		box.setText(text);
		box.setAnchor(new Rectangle2D.Double(100, 100, 300, 50));
		HSLFTextBox wide = show.createSlide().createTextBox();
		wide.setText(wideText);
		wide.setAnchor(new Rectangle2D.Double(100, 100, 300, 50));
		File file = folder.newFile("two-slides.ppt");
		FileOutputStream out = new FileOutputStream(file);
		show.write(out);
		out.close();
		show.close();
		return file;
	}

	private static byte[] readStream(CompoundFile compoundFile, String name) throws Exception {
		ReferencedElement entry = compoundFile.getEntry(name);
		byte[] bytes = new byte[entry.getSize()];
		entry.getTarget().read(bytes);
		return bytes;
	}

	@Test
	public void documentStreamReadsIntoTheRecordTree() throws Exception {
		// 8-bit text is stored one byte a character, other text in UTF-16
		File file = writePresentation("Hello binary slides", "\u03a9 \u2014 done");
		CompoundFile compoundFile = new CompoundFile(file);
		compoundFile.open();
		byte[] stream = readStream(compoundFile, "PowerPoint Document");
		compoundFile.close();

		PptRecordItem[] records = PptRecordItem.readRecords(stream, 0, stream.length);
		DocumentContainer document = null;
		List<SlideContainer2> slides = new ArrayList<SlideContainer2>();
		for (PptRecordItem record : records) {
			if (record.getType() == 1000)
				document = (DocumentContainer) record;
			else if (record.getType() == 1006)
				slides.add((SlideContainer2) record);
		}
		assertNotNull("document container", document);
		assertNotNull(document.getDocumentAtom());
		assertEquals(2, slides.size());
		// the document's list of slides (instance 0) holds one persist atom per slide
		assertEquals(2, document.getSlidePersists().getPersistEntries().length);
		// the text environment holds the document's fonts; the first is the default font
		assertEquals("Arial", document.getEnvironment().getFontCollection().getFontEntities()[0].getAtom().getFontName());

		InteractionContainer[] texts = slides.get(0).getDrawingContainer().getEntries();
		assertEquals(1, texts.length);
		assertEquals("Hello binary slides", texts[0].getTextAtom().getText());
		InteractionContainer[] wideTexts = slides.get(1).getDrawingContainer().getEntries();
		assertEquals(1, wideTexts.length);
		assertEquals("\u03a9 \u2014 done", wideTexts[0].getTextBytesAtom().getText());
	}

	private static byte[] record(int options, int type, byte[] data) {
		byte[] bytes = new byte[8 + data.length];
		LittleEndian.setShort(bytes, 0, options);
		LittleEndian.setShort(bytes, 2, type);
		LittleEndian.setInt(bytes, 4, data.length);
		System.arraycopy(data, 0, bytes, 8, data.length);
		return bytes;
	}

	@Test
	public void unknownTypesAreKeptAsUnknownRecords() {
		byte[] atom = record(0x0010, 0x7ABC, new byte[] { 1, 2, 3 });
		byte[] container = record(0x000F, 0x7ABD, atom);

		PptRecordItem item = PptRecordItem.createRecord(container, 0);
		assertTrue(item instanceof UnknownRecord);
		assertEquals(0x7ABD, item.getType());
		assertTrue(item.isContainer());
		assertEquals(atom.length, ((UnknownRecord) item).getData().length);

		PptRecordItem[] inner = PptRecordItem.readRecords(container, 8, atom.length);
		assertEquals(1, inner.length);
		assertEquals(0x7ABC, inner[0].getType());
		assertEquals(1, inner[0].getInstance());
		assertEquals(3, ((UnknownRecord) inner[0]).getData().length);
	}

	@Test
	public void aRoutingSlipKeepsTheBytesAfterItsStrings() {
		// six ints (one entry), then the header, entry, footer and label strings, each a prefix, a
		// length and length + 1 bytes, then three bytes of other data
		ByteBuffer body = ByteBuffer.allocate(54).order(ByteOrder.LITTLE_ENDIAN);
		body.putInt(0).putInt(0).putInt(1).putInt(0).putInt(0).putInt(0);
		body.putShort((short) 0).putShort((short) 3).put("abc\0".getBytes());
		body.putShort((short) 0).putShort((short) 1).put("d\0".getBytes());
		body.putShort((short) 0).putShort((short) 1).put("e\0".getBytes());
		body.putShort((short) 0).putShort((short) 2).put("fg\0".getBytes());
		body.put(new byte[] { 7, 8, 9 });

		PptRecordItem item = PptRecordItem.createRecord(record(0, 0x406, body.array()), 0);

		assertTrue(item instanceof RoutingSlipAtom);
		assertArrayEquals(new byte[] { 7, 8, 9 }, ((RoutingSlipAtom) item).getData());
	}

	@Test
	public void recordsAreSteppedByTheirHeaderLength() {
		// DiffContainer10 (12013) reads a length field of its own from its data and gives that
		// from getLength(); the next record must still be found after the header's length
		byte[] body = new byte[20];
		LittleEndian.setInt(body, 4, 12);
		byte[] diff = record(0x000F, 12013, body);
		byte[] next = record(0, 0x7ABC, new byte[] { 9 });
		byte[] both = new byte[diff.length + next.length];
		System.arraycopy(diff, 0, both, 0, diff.length);
		System.arraycopy(next, 0, both, diff.length, next.length);

		PptRecordItem[] records = PptRecordItem.readRecords(both, 0, both.length);
		assertEquals(2, records.length);
		assertEquals(12, records[0].getLength());
		assertEquals(0x7ABC, records[1].getType());
	}

	@Test
	public void aTruncatedRecordIsRefused() {
		byte[] atom = record(0, 0x7ABC, new byte[] { 1, 2, 3, 4 });
		LittleEndian.setInt(atom, 4, 40);
		try {
			PptRecordItem.createRecord(atom, 0);
			fail("a record longer than its data was read");
		} catch (BinaryException expected) {
		}
		// a child may not run past the end of its parent either
		byte[] two = new byte[atom.length * 2];
		byte[] good = record(0, 0x7ABC, new byte[] { 1, 2, 3, 4 });
		System.arraycopy(good, 0, two, 0, good.length);
		System.arraycopy(good, 0, two, good.length, good.length);
		try {
			PptRecordItem.readRecords(two, 0, two.length - 1);
			fail("a child running past its parent was read");
		} catch (BinaryException expected) {
		}
	}

	@Test
	public void propertyTypesAreLookedUpByPropertyName() {
		assertEquals("Short", PropertyNames.TYPE_BY_NAME.get(PropertyNames.BLIP_REF));
		assertEquals("Boolean", PropertyNames.TYPE_BY_NAME.get(PropertyNames.BOOL_ONE));
		assertEquals("Integer", PropertyNames.TYPE_BY_NAME.get(PropertyNames.SLIDE_ID_REF));
		assertEquals("Byte[]", PropertyNames.TYPE_BY_NAME.get(PropertyNames.UTF8_UNICODE_STRING));
		assertEquals(36, PropertyNames.TYPE_BY_NAME.size());
	}
}
