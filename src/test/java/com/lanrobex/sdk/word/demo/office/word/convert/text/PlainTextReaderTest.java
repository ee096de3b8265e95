package com.lanrobex.sdk.word.demo.office.word.convert.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.TempFiles;
import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.collection.JournalStore;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;
import com.lanrobex.sdk.word.demo.office.word.loader.WordDocumentLoaderTest.Callback;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlainTextReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JournalStore load(File text, String charset) throws Exception {
		TempFilesManager temp = TempFiles.openDir(folder.newFolder("session").getPath());
		JournalStore store = new JournalStore(temp, true);
		PlainTextReader reader = new PlainTextReader(charset);
		store.setEditor(reader);
		assertFalse("plain text is never encrypted", reader.openFile(text));
		Callback callback = new Callback(null);
		reader.startLoad(temp, store.getAccessor(), callback);
		assertTrue(callback.done.await(20, TimeUnit.SECONDS));
		assertNull(callback.error);
		assertEquals(10, callback.lastProgress);
		return store;
	}

	@Test
	public void opensTextAsPlainTextParagraphs() throws Exception {
		File text = folder.newFile("notes.txt");
		Files.write(text.toPath(), "First line of text\nSecond paragraph here\n".getBytes("UTF-8"));

		JournalStore store = load(text, "UTF-8");
		LayoutContext doc = store.getLayoutContext();

		String all = doc.getText(0, doc.getLength()).toString();
		assertEquals("First line of text\nSecond paragraph here\n", all);
		// the first paragraph runs to and includes its line end
		assertEquals("First line of text\n".length(), doc.countRunsFrom(0, PropertyKind.paragraphProperties));
		int plainText = store.getStyleSheet().getStyleId(StyleSheet.PLAIN_TEXT);
		assertTrue(plainText >= 0);
		assertEquals(plainText, doc.getElementAt(0, PropertyKind.paragraphProperties).getInt(0, -1));
		assertEquals(plainText, doc.getElementAt(25, PropertyKind.paragraphProperties).getInt(0, -1));
	}

}
