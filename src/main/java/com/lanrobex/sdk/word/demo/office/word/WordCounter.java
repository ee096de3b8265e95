package com.lanrobex.sdk.word.demo.office.word;

import com.lanrobex.sdk.word.demo.api.DocumentStatistics;
import com.lanrobex.sdk.word.demo.office.word.layout.CharTypes;

/**
 * Counts characters, spaces, words, paragraphs and sections as text is fed in one char at a time;
 * lastWasBreak means the next non-space char starts a new word.
 */
public class WordCounter implements DocumentStatistics {

	private boolean lastWasBreak, stopped;

	private char prevChar;
	private long charsNoSpaces;
	private long spaces;
	private long words;
	private long paragraphs;
	private long sections;
	private long lineChars;

	public WordCounter() {
		reset();
	}

	public void endParagraph() {
		// A U+E000 is skipped in addChar, so a trailing one that ends the paragraph is only
		// counted here.
		if (prevChar == '\uE000') {
			// a trailing U+E000 is only counted at the end of the paragraph
			++lineChars;
			++charsNoSpaces;
			if (lastWasBreak)
				++words;
		}
		// lineChars is never reset here, so a later empty paragraph still counts unless
		// resetLineChars is called first.
		if (lineChars > 0) {
			// do not count empty paragraphs
			++paragraphs;
		}
		lastWasBreak = true;
		prevChar = 0;
	}

	public void markBreak() {
		lastWasBreak = true;
	}

	public void addChar(char ch) {
		// The char after a U+E000 always starts a new word.
		if (prevChar == '\uE000') {
			lastWasBreak = true;
		}
		switch (ch) {
		case '\uE00B':
		case '\uE000':
			break;

		case '\uE001':
			lastWasBreak = true;
			break;

		case '\uE002':
			lastWasBreak = true;
			++spaces;
			break;

		case '\u2013':
		case '\u2014':
			++charsNoSpaces;
			lastWasBreak = true;
			break;

		default:
			// The first hyphen was already counted as a char; the second adds one more and ends
			// the word, so "a--b" gives two words.
			if (ch == '-' && prevChar == '-') {
				// a double hyphen counts like a dash
				++charsNoSpaces;
				lastWasBreak = true;
			} else if (CharTypes.isIgnorable(ch)) {
				// not counted at all
			} else if (isFullWidth(ch) || isCjkIdeograph(ch)) {
				// count these chars as words and also count stand-alone chars.
				lastWasBreak = true;
				++words;
				++charsNoSpaces;
				++lineChars;
			} else {
				// Spaces are counted apart from other chars, so countAllChars is spaces plus
				// charsNoSpaces.
				boolean isSpace = isWhitespace(ch);
				if (isSpace) {
					++spaces;
				} else {
					++charsNoSpaces;
					++lineChars;
				}
				if (lastWasBreak && !isSpace) {
					++words;
				}
				lastWasBreak = isSpace;
			}
			break;
		}
		prevChar = ch;
	}

	/** Call at end of a text run, with its text and break type. */
	public void addTextRun(CharSequence text, int breakType) {
		addText(text);
		// Every break type except 2 adds one space to the totals.
		if (breakType != 2)
			++spaces;
		lastWasBreak = true;
	}

	/** Call for each character in the text. */
	public void addChars(char[] text, int offset, int limit) {
		for (int i = offset; i < limit; i++)
			addChar(text[i]);
	}

	/** Use for text other than that processed as part of text runs. */
	public void addText(CharSequence text) {
		for (int i = 0; i < text.length(); ++i)
			addChar(text.charAt(i));
	}

	public void stop() {
		synchronized (this) {
			stopped = true;
		}
	}

	@Override
	public int getNumCharsNoSpaces() {
		// Totals are kept as long but cut to int here, so values past Integer.MAX_VALUE wrap.
		return (int) charsNoSpaces;
	}

	@Override
	public int getNumParagraphs() {
		return (int) paragraphs;
	}

	@Override
	public int getNumSections() {
		return (int) sections;
	}

	public int countAllChars() {
		return (int) (spaces + charsNoSpaces);
	}

	@Override
	public int getNumWords() {
		return (int) words;
	}

	private boolean isFullWidth(char ch) {
		// Both bounds are exclusive, so U+FF00 and U+FFEF are not full width.
		return (ch > '\uFF00' && ch < '\uFFEF');
	}

	private boolean isCjkIdeograph(char ch) {
		return (ch >= 0x4e00 && ch <= 0x9fcf);
	}

	public boolean isStopped() {
		synchronized (this) {
			return stopped;
		}
	}

	protected boolean isWhitespace(char ch) {
		// Covers tab, line feed, vertical tab, form feed and carriage return, plus U+0085 and
		// no-break space.
		return (ch == ' ' || (ch >= '\t' && ch <= '\r') || ch == 0x0085 || ch == '\u00A0');
	}

	public void reset() {
		lastWasBreak = true;
		prevChar = 0;
		stopped = false;
		charsNoSpaces = 0;
		spaces = 0;
		words = 0;
		paragraphs = 0;
		sections = 0;
		lineChars = 0;
	}

	public void setSections(long sections) {
		this.sections = sections;
	}

	public void resetLineChars() {
		lineChars = 0;
	}

	public void addSection() {
		++sections;
	}

	@Override
	public int getNumCharsWithSpaces() {
		return countAllChars();
	}
}
