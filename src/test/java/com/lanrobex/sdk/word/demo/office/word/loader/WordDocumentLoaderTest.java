package com.lanrobex.sdk.word.demo.office.word.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.office.exceptions.WrongPasswordException;
import com.lanrobex.sdk.word.demo.io.TempFiles;
import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.binary.property.Utf16Stream;
import com.lanrobex.sdk.word.demo.office.word.collection.JournalStore;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadCallback;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.BorderValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WordDocumentLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public static class Callback implements LoadCallback {
		public final CountDownLatch done = new CountDownLatch(1);
		final String password;
		public volatile Throwable error;
		public volatile int lastProgress = -1;

		public Callback(String password) {
			this.password = password;
		}

		public void notifyLoad(int progress) {
			lastProgress = progress;
		}

		public String providePassword() {
			return password;
		}

		public boolean finished() {
			done.countDown();
			return true;
		}

		public void canceled() {
			error = new AssertionError("canceled");
			done.countDown();
		}

		public void finishedWithError(Throwable t) {
			error = t;
			done.countDown();
		}
	}

	private JournalStore store;

	private Callback load(byte[] doc, String password, boolean encrypted) throws Exception {
		File file = folder.newFile("letter.doc");
		Files.write(file.toPath(), doc);
		TempFilesManager temp = TempFiles.openDir(folder.newFolder("session").getPath());
		store = new JournalStore(temp, true);
		WordDocumentLoader loader = new WordDocumentLoader();
		store.setEditor(loader);
		assertEquals(encrypted, loader.openFile(file));
		Callback callback = new Callback(password);
		loader.startLoad(temp, store.getAccessor(), callback);
		assertTrue(callback.done.await(20, TimeUnit.SECONDS));
		return callback;
	}

	@Test
	public void twoParagraphsLoadWithTheirText() throws Exception {
		Callback callback = load(DocFiles.write("Hello\r", "W\u00f6rld\r", null), null, false);
		assertNull(callback.error);
		assertEquals(10, callback.lastProgress);

		LayoutContext doc = store.getLayoutContext();
		assertEquals("Hello\nW\u00f6rld\n", doc.getText(0, doc.getLength()).toString());
		// the first paragraph runs to and includes its mark
		assertEquals("Hello\n".length(), doc.countRunsFrom(0, PropertyKind.paragraphProperties));
		assertEquals("W\u00f6rld\n".length(), doc.countRunsFrom(6, PropertyKind.paragraphProperties));
	}

	@Test
	public void runOfCharacterPropertiesPageIsBold() throws Exception {
		Callback callback = load(DocFiles.write("Hello\r", "W\u00f6rld\r", null, 5, 0), null, false);
		assertNull(callback.error);

		LayoutContext doc = store.getLayoutContext();
		assertEquals(BooleanValue.TRUE_VALUE, doc.getElementAt(0, PropertyKind.spanProperties).getProperty(105));
		assertEquals(5, doc.countRunsFrom(0, PropertyKind.spanProperties));
		assertNull(doc.getElementAt(7, PropertyKind.spanProperties).getProperty(105));
	}

	@Test
	public void sectionTakesThePropertiesOfItsSepx() throws Exception {
		Callback callback = load(DocFiles.write("Hello\r", "W\u00f6rld\r", null, 0, 11906), null, false);
		assertNull(callback.error);

		LayoutContext doc = store.getLayoutContext();
		assertEquals(11906, doc.getElementAt(0, PropertyKind.sectionProperties).getInt(303, -1));
	}

	@Test
	public void tableRowTakesThePropertiesOfItsEndMark() throws Exception {
		byte[] inTable = { 0x16, 0x24, 1 };
		byte[] rowEnd = { 0x16, 0x24, 1, 0x17, 0x24, 1, 0x00, 0x54, 1, 0 };
		int t = DocFiles.TEXT_OFFSET;
		Callback callback = load(DocFiles.write("Top\rA\u0007B\u0007\u0007After\r", "End\r", null, 0, 0,
				new int[] { t + 4, t + 6, t + 8, t + 9, t + 15, t + 23 },
				new byte[][] { null, inTable, inTable, rowEnd, null, null }), null, false);
		assertNull(callback.error);

		LayoutContext doc = store.getLayoutContext();
		assertEquals("Top\nA\nB\nAfter\nEnd\n", doc.getText(0, doc.getLength()).toString());
		// the row end's table sprm (sprmTJc, centred) holds for the table's text, not after it
		assertEquals(1, doc.getTreeNodeAt(4, 1, PropertyKind.tableProperties).getInt(1013, -1));
		assertEquals(0, doc.getTreeNodeAt(8, 1, PropertyKind.tableProperties).getInt(1013, -1));
	}

	@Test
	public void cellBorderColorsSkipTheColorOfACellWithoutThatBorder() throws Exception {
		// sprmTSetBrc80: a single top border on the second cell only; then sprmTCellTopColor:
		// red for the first cell, blue for the second
		byte[] rowEnd = { 0x16, 0x24, 1, 0x17, 0x24, 1, 0x20, (byte) 0xD6, 7, 1, 2, 1, 4, 1, 0, 0,
				0x1A, (byte) 0xD6, 8, (byte) 0xFF, 0, 0, 0, 0, 0, (byte) 0xFF, 0 };
		byte[] inTable = { 0x16, 0x24, 1 };
		int t = DocFiles.TEXT_OFFSET;
		Callback callback = load(DocFiles.write("Top\rA\u0007B\u0007\u0007After\r", "End\r", null, 0, 0,
				new int[] { t + 4, t + 6, t + 8, t + 9, t + 15, t + 23 },
				new byte[][] { null, inTable, inTable, rowEnd, null, null }), null, false);
		assertNull(callback.error);

		LayoutContext doc = store.getLayoutContext();
		assertNull(doc.getTreeNodeAt(4, 1, PropertyKind.cellProperties).getProperty(508));
		BorderValue top = (BorderValue) doc.getTreeNodeAt(6, 1, PropertyKind.cellProperties).getProperty(508);
		assertEquals(0x0000FF, top.getColor().getColor());
	}

	@Test
	public void aFieldInsideAFieldInstructionKeepsTheRestOfTheInstructionOutOfTheText() throws Exception {
		Callback callback = load(DocFiles.write("A\u0013IF \u0013PAGE\u00141\u0015 = 1 yes\u0014Yes\u0015B\r", "End\r",
				null), null, false);
		assertNull(callback.error);

		LayoutContext doc = store.getLayoutContext();
		String text = doc.getText(0, doc.getLength()).toString();
		assertFalse(text, text.contains("= 1 yes"));
		assertTrue(text, text.contains("YesB\n"));
	}

	@Test
	public void styleIndexSprmTakesTwoBytesBeforeTheNextSprm() throws Exception {
		// sprmPIstd (style 0), then sprmPJc (centred)
		byte[] centred = { 0x00, 0x46, 0, 0, 0x61, 0x24, 1 };
		int t = DocFiles.TEXT_OFFSET;
		Callback callback = load(DocFiles.write("Hello\r", "End\r", null, 0, 0,
				new int[] { t + 6, t + 14 }, new byte[][] { centred, null }), null, false);
		assertNull(callback.error);

		LayoutContext doc = store.getLayoutContext();
		assertEquals(1, doc.getElementAt(0, PropertyKind.paragraphProperties).getInt(208, -1));
	}

	@Test
	public void levelIncrementSprmOfANormalParagraphTakesItsByte() throws Exception {
		// sprmPIncLvl (by 1) on a paragraph of style 0, then sprmPJc (centred)
		byte[] centred = { 0x02, 0x26, 1, 0x61, 0x24, 1 };
		int t = DocFiles.TEXT_OFFSET;
		Callback callback = load(DocFiles.write("Hello\r", "End\r", null, 0, 0,
				new int[] { t + 6, t + 14 }, new byte[][] { centred, null }), null, false);
		assertNull(callback.error);

		LayoutContext doc = store.getLayoutContext();
		assertEquals(1, doc.getElementAt(0, PropertyKind.paragraphProperties).getInt(208, -1));
	}

	@Test
	public void stylePermuteSprmIsSkippedWithItsOperand() throws Exception {
		// sprmPIstdPermute (styles 1 to 1 become style 2), then sprmPJc (centred)
		byte[] centred = { 0x01, (byte) 0xC6, 8, 0, 0, 1, 0, 1, 0, 2, 0, 0x61, 0x24, 1 };
		int t = DocFiles.TEXT_OFFSET;
		Callback callback = load(DocFiles.write("Hello\r", "End\r", null, 0, 0,
				new int[] { t + 6, t + 14 }, new byte[][] { centred, null }), null, false);
		assertNull(callback.error);

		LayoutContext doc = store.getLayoutContext();
		assertEquals(1, doc.getElementAt(0, PropertyKind.paragraphProperties).getInt(208, -1));
	}

	@Test
	public void eightBitTextReadsWindowsCharactersFrom0x80To0x9F() {
		Utf16Stream text = new Utf16Stream(0, false);
		text.data[0] = (byte) 0x93;
		text.data[1] = (byte) 0x80;
		text.setLimit(2);
		assertEquals('\u201C', text.currentChar());
		text.advance();
		assertEquals('\u20AC', text.currentChar());
	}

}
