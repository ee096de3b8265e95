package com.lanrobex.sdk.word.demo.office.word.layout.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.lanrobex.sdk.word.demo.io.TempFiles;
import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.units.PageFilter;
import com.lanrobex.sdk.word.demo.office.word.ImageLoader;
import com.lanrobex.sdk.word.demo.office.word.collection.JournalStore;
import com.lanrobex.sdk.word.demo.office.word.convert.text.PlainTextReader;
import com.lanrobex.sdk.word.demo.office.word.drawing.CanvasDrawer;
import com.lanrobex.sdk.word.demo.office.word.layout.LayoutContext;
import com.lanrobex.sdk.word.demo.office.word.layout2.Box;
import com.lanrobex.sdk.word.demo.office.word.layout2.BoxIterator;
import com.lanrobex.sdk.word.demo.office.word.layout2.ContentBox;
import com.lanrobex.sdk.word.demo.office.word.model.Span;
import com.lanrobex.sdk.word.demo.office.word.loader.WordDocumentLoaderTest.Callback;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Lays a loaded text out into lines the way the page view does for one section.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayoutTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JournalStore load(String text) throws Exception {
		File file = folder.newFile("text.txt");
		Files.write(file.toPath(), text.getBytes("UTF-8"));
		TempFilesManager temp = TempFiles.openDir(folder.newFolder("session").getPath());
		JournalStore store = new JournalStore(temp, true);
		PlainTextReader reader = new PlainTextReader("UTF-8");
		store.setEditor(reader);
		reader.openFile(file);
		Callback callback = new Callback(null);
		reader.startLoad(temp, store.getAccessor(), callback);
		assertTrue(callback.done.await(20, TimeUnit.SECONDS));
		assertNull(callback.error);
		return store;
	}

	/** Lays the whole text out at the given width and returns the top-level boxes. */
	private List<Box> layOut(JournalStore store, int width) {
		LayoutContext doc = store.getLayoutContext();
		CanvasDrawer drawer = new CanvasDrawer(null,
				new ImageLoader(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 1f));
		PieceTable pieces = new PieceTable(store, doc, null, null, false);
		TableLayoutEngine tableLayout = new TableLayoutEngine();
		tableLayout.setOwner(pieces);
		tableLayout.setWidth(width);
		tableLayout.setTable(drawer);
		pieces.setListener(tableLayout);
		int end = doc.getLength() - 1;
		pieces.onChanged(0, end + 1);
		pieces.flushChanges();
		for (int x = 0; x <= end;) {
			Span range = tableLayout.layout(x, x, end + 1);
			pieces.invalidateRange(range.getStart(), range.getLength());
			x += range.getLength();
		}
		List<Box> items = new ArrayList<Box>();
		for (int x = 0; x <= end;) {
			List<BoxIterator> path = pieces.collectPieces(x, new PageFilter());
			if (path.isEmpty()) {
				break;
			}
			Box item = path.get(0).next();
			items.add(item);
			x += item.getCrossSize();
		}
		return items;
	}

	@Test
	public void longParagraphWrapsAtWordsIntoLines() throws Exception {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < 40; i++) {
			text.append("word").append(i).append(' ');
		}
		text.append("end\nShort line\n");
		JournalStore store = load(text.toString());
		String all = store.getLayoutContext().getText(0, store.getLayoutContext().getLength()).toString();

		List<Box> lines = layOut(store, 300);

		assertTrue("the long paragraph takes several lines, got " + lines.size(), lines.size() > 3);
		int pos = 0;
		for (Box line : lines) {
			assertTrue(line instanceof ContentBox);
			assertTrue(line.getMainSize() > 0);
			// the line's text, without its trailing blanks, fits the width
			assertTrue(line.getBaseline() <= 300);
			pos += line.getCrossSize();
			// every line ends after a blank or at a paragraph end, never inside a word
			char last = all.charAt(pos - 1);
			assertTrue("line ends with '" + last + "'", last == ' ' || last == '\n');
		}
		assertEquals(all.length(), pos);
		// the last line is the short paragraph alone
		assertEquals("Short line\n".length(), lines.get(lines.size() - 1).getCrossSize());
	}

	@Test
	public void textTypedIntoAPendingSpanAfterAnotherKeepsItPending() throws Exception {
		JournalStore store = load("First paragraph\nSecond paragraph\nThird one\n");
		PieceTable pieces = new PieceTable(store, store.getLayoutContext(), null, null, false);
		pieces.onChanged(10, 10);
		pieces.onChanged(0, 5);
		pieces.onUpdated(12, 3);

		assertTrue(pieces.hasRange(5, 5));
		// the later span, grown by the inserted text, is still waiting for its layout
		assertFalse(pieces.hasRange(10, 13));
		assertFalse(pieces.hasRange(22, 1));
	}

	@Test
	public void removalReachingIntoTextTypedBeforeItsLayoutTakesBothParts() throws Exception {
		JournalStore store = load("First paragraph\nSecond paragraph\nThird one\n");
		PieceTable pieces = new PieceTable(store, store.getLayoutContext(), null, null, false);
		// three characters typed at 12, then the one before them and two of them removed
		pieces.onUpdated(12, 3);
		pieces.onRemoved(11, 3);
		pieces.flushChanges();

		assertEquals(store.getLayoutContext().getLength(), pieces.length);
	}

	@Test
	public void twoBackspacesBeforeTheLayoutRemoveBothCharacters() throws Exception {
		JournalStore store = load("First paragraph\nSecond paragraph\nThird one\n");
		PieceTable pieces = new PieceTable(store, store.getLayoutContext(), null, null, false);
		// two characters typed at the start, then the characters at 9 and 8 removed in turn
		pieces.onUpdated(0, 2);
		pieces.onRemoved(9, 1);
		pieces.onRemoved(8, 1);
		pieces.flushChanges();

		assertEquals(store.getLayoutContext().getLength(), pieces.length);
	}
}
