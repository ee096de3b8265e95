package com.lanrobex.sdk.word.demo.office.word.layout.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrobex.sdk.word.demo.io.TempFiles;
import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.collection.JournalStore;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ChunkBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.layout2.TableBox;
import com.lanrobex.sdk.word.demo.office.word.reader.docx.DocxReader;
import com.lanrobex.sdk.word.demo.office.word.loader.WordDocumentLoaderTest.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMerge;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Builds the box tree of a document as the reader reports its text, the way the view's layout
 * thread follows a loading document.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TableLayouterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aTableLaidOutRowByRowKeepsItsRowsAndTheTextAfterIt() throws Exception {
		XWPFDocument doc = new XWPFDocument();
		doc.createParagraph().createRun().setText("Before");
		XWPFTable grid = doc.createTable(2, 2);
		grid.getRow(0).getCell(0).setText("A1");
		grid.getRow(0).getCell(1).setText("B1");
		grid.getRow(1).getCell(0).setText("A2");
		grid.getRow(1).getCell(1).setText("B2");
		doc.createParagraph().createRun().setText("A paragraph after the table, longer than the table");

		PieceTable pieces = layOut(doc, "table.docx");

		BoxIterator boxes = ((ChunkBox) pieces.root).cursorAtMainSize("Before\n".length());
		TableBox table = (TableBox) boxes.next();
		assertEquals("A1\nB1\nA2\nB2\n".length(), table.getCrossSize());
		assertEquals(4, table.cellCount());
		// two rows of two cells
		assertEquals(2, table.columnCount);
		assertEquals(1, table.findColumn(2));
		assertTrue(boxes.next() instanceof ContentBox);
		assertEquals(pieces.source.getLength(), pieces.root.getCrossSize());

		// the second row alone, as a page break between the rows leaves it for the next page
		TableBox rest = table.copyColumns(1, 1);
		assertEquals(0, rest.indexOf(rest.getCell(0)));
		assertEquals(1, rest.indexOf(rest.getCell(1)));
	}

	/**
	 * Writes the document, reads the .docx while a piece table lays it out, and returns the table
	 * once the load ends.
	 */
	private PieceTable layOut(XWPFDocument doc, String name) throws Exception {
		File file = folder.newFile(name);
		FileOutputStream out = new FileOutputStream(file);
		doc.write(out);
		out.close();
		TempFilesManager temp = TempFiles.openDir(folder.newFolder().getPath());
		JournalStore store = new JournalStore(temp, true);
		DocxReader reader = new DocxReader();
		store.setEditor(reader);
		reader.openFile(file);
		// the layout follows the text from the start, so the table comes to it one row at a time
		PieceTable pieces = new PieceTable(store, store.getLayoutContext(), null, null, false);
		Callback callback = new Callback(null);
		reader.startLoad(temp, store.getAccessor(), callback);
		assertTrue(callback.done.await(20, TimeUnit.SECONDS));
		assertNull(callback.error);
		pieces.flushChanges();
		return pieces;
	}

	@Test
	public void aMergedColumnStaysMergedWhenALaterCellHoldsATable() throws Exception {
		XWPFDocument doc = new XWPFDocument();
		doc.createParagraph().createRun().setText("Before");
		XWPFTable grid = doc.createTable(2, 2);
		grid.getRow(0).getCell(0).setText("A1");
		grid.getRow(0).getCell(0).getCTTc().addNewTcPr().addNewVMerge().setVal(STMerge.RESTART);
		grid.getRow(0).getCell(1).setText("B1");
		grid.getRow(1).getCell(0).getCTTc().addNewTcPr().addNewVMerge().setVal(STMerge.CONTINUE);
		XWPFTableCell last = grid.getRow(1).getCell(1);
		XWPFTable inner = new XWPFTable(last.getCTTc().insertNewTbl(0), last, 1, 1);
		inner.getRow(0).getCell(0).setText("In");
		last.getCTTc().addNewP();
		doc.createParagraph().createRun().setText("After");

		PieceTable pieces = layOut(doc, "merged.docx");

		TableBox table = (TableBox) ((ChunkBox) pieces.root).cursorAtMainSize("Before\n".length()).next();
		assertEquals(4, table.cellCount());
		// the first column's two cells are one merged cell
		assertTrue(table.getCell(2).hasCursor());
	}
}
