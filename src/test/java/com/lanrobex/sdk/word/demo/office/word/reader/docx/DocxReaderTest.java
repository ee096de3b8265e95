package com.lanrobex.sdk.word.demo.office.word.reader.docx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.TempFiles;
import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.collection.JournalStore;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadCallback;
import com.lanrobex.sdk.word.demo.office.word.property.BooleanValue;
import com.lanrobex.sdk.word.demo.office.word.property.PropertyKind;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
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

	static class Callback implements LoadCallback {
		final CountDownLatch done = new CountDownLatch(1);
		volatile Throwable error;

		public void notifyLoad(int progress) {
		}

		public String providePassword() {
			return null;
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

		TempFilesManager temp = TempFiles.openDir(folder.newFolder("session").getPath());
		JournalStore store = new JournalStore(temp, true);
		DocxReader reader = new DocxReader();
		store.setEditor(reader);
		assertFalse(reader.openFile(docx));
		Callback callback = new Callback();
		reader.startLoad(temp, store.getAccessor(), callback);
		assertTrue(callback.done.await(20, TimeUnit.SECONDS));
		assertNull(callback.error);

		LayoutContext model = store.getLayoutContext();
		String all = model.getText(0, model.getLength()).toString();
		assertEquals("Hello bold\nSecond paragraph\nA1\nB1\n", all);
		// the bold run carries the bold flag (105), the run before it does not
		assertEquals(BooleanValue.TRUE_VALUE, model.getElementAt(7, PropertyKind.spanProperties).getProperty(105));
		assertNull(model.getElementAt(1, PropertyKind.spanProperties).getProperty(105));
	}
}
