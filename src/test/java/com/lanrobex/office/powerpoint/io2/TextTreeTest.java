package com.lanrobex.office.powerpoint.io2;

import static org.junit.Assert.assertEquals;

import com.lanrobex.sdk.word.demo.io.TempFiles;
import com.lanrobex.sdk.word.demo.office.word.collection.TextPiece;
import com.lanrobex.sdk.word.demo.office.word.layout.TextBuffer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextTreeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String text(TextTree tree) {
		return tree.subSequence2(0, tree.length2()).toString();
	}

	/** Text appended after an edit at the end follows the edited text, not the loaded text. */
	@Test
	public void appendAfterAnEditAtTheEndKeepsTheEditedText() throws Exception {
		TextTree inserted = new TextTree("", true);
		inserted.append("abc");
		inserted.insertAt(3, "XY", null);
		inserted.append("d");
		assertEquals("abcXYd", text(inserted));

		TextTree deleted = new TextTree("", true);
		deleted.append("abcdef");
		deleted.replaceRange(4, 2, null);
		deleted.append("g");
		assertEquals("abcdg", text(deleted));
	}

	/** In the Word text tree too, text appended after an insert at the end follows the insert. */
	@Test
	public void wordTextAppendAfterAnInsertAtTheEndKeepsTheInsertedText() throws Exception {
		com.lanrobex.sdk.word.demo.office.word.collection.TextTree tree =
				new com.lanrobex.sdk.word.demo.office.word.collection.TextTree(
						TempFiles.openDir(folder.newFolder().getPath()), "t", true) {{
			append("abc");
			TextBuffer edit = storage.getEditText();
			Vector<TextPiece> inserted = new Vector<TextPiece>();
			inserted.add(new TextPiece(edit, edit.length(), 2));
			edit.append("XY");
			replaceRange(3, 0, 2, inserted);
		}};
		tree.append("d");
		assertEquals("abcXYd", tree.subSequence(0, tree.length()).toString());
	}
}
