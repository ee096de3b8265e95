package com.lanrobex.office.powerpoint.source;

import java.text.BreakIterator;

/**
 * Line break opportunities in a run of text.
 */
public final class TextBreaks {

	private TextBreaks() {
	}

	/**
	 * Returns the first line break opportunity after the given index (the end of the word there and
	 * the white space after it), or -1 when the text has none after it.
	 */
	public static int nextBreak(CharSequence s, int index) {
		BreakIterator breaks = BreakIterator.getLineInstance();
		breaks.setText(s.toString());
		int end = breaks.following(index);
		return end == BreakIterator.DONE ? -1 : end;
	}
}
