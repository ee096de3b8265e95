package com.lanrobex.office.powerpoint.io2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextTreeTest {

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
}
