/*
 * Boyer–Moore search for a pattern range inside a text range. After each mismatch it shifts by the
 * larger of the bad-character and good-suffix shifts. setPatternRange builds the three tables and
 * must come before findNext, while setTextRange puts position at the range start. Each findNext
 * resumes at position and leaves it past the match, so repeated calls walk through successive,
 * even overlapping, matches.
 */
package com.lanrobex.sdk.word.demo.search;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.collect.IntList;

public class PatternSearch {
	protected CharSequence pattern;
	// Index in the pattern of the first character.
	protected int patternStart;
	// Index in the pattern after the last character. (@patternEnd - @patternStart)
	// is the length of the pattern.
	protected int patternEnd;
	protected int patternLength;
	
	protected CharSequence text;
	// End index of the text.
	protected int textEnd;
	/**
	 * Absolute text index where the next findNext starts comparing; returned matches are absolute
	 * indices too.
	 */
	protected int position;

	/**
	 * Bad Char Table
	 * To store the rightmost location of the characters.
	 */
	protected SparseIntArray badCharTable = new SparseIntArray();

	protected IntList borderTable;
	protected IntList shiftTable;

	/**
	 * Later occurrences overwrite earlier ones, so "abca" maps a to 4, b to 2 and c to 3; a
	 * character missing from the pattern reads back as 0.
	 */
	private void buildBadCharTable() {
		badCharTable.clear();
		for (int i = patternStart; i < patternEnd ; i++) {
			char key = pattern.charAt(i);
			int value = i + 1; // +1 to avoid confusion when i == 0
			badCharTable.put(key, value);
		}
	}

	private void buildTables() {
		buildBadCharTable();
		buildBorderTable();
		buildShiftTable();
	}

	/**
	 * Records in borderTable[i] where the widest border of the suffix starting at i begins.
	 * Wherever that border can't be extended, it sets the mismatch shift for j, unless one is
	 * already set.
	 */
	private void buildBorderTable() {
		int i = patternLength;
		int j = i + 1;
		borderTable.set(i, j);
		while (i > 0) {
			while (j <= patternLength && pattern.charAt(patternStart + i - 1) != pattern.charAt(patternStart + j - 1)) {
				if (shiftTable.get(j) == 0) {
					shiftTable.set(j, j - i);
				}
				j = borderTable.get(j);
			}
			--i;
			--j;
			borderTable.set(i, j);
		}
	}

	/**
	 * Fills the shifts still at 0 from the widest border of the whole pattern; for "ab",
	 * shiftTable ends as [2, 2, 1].
	 */
	private void buildShiftTable() {
		int j = borderTable.get(0);
		for (int i = 0; i <= patternLength; ++i) {
			if (shiftTable.get(i) == 0) {
				shiftTable.set(i , j);
			}
			if (i == j) {
				j = borderTable.get(j);
			}
		}
	}
	
	/**
	 * Begins search after setPosition(), and subsequent call of findNext()
	 * will continue with previous search. findNext() will finally return
	 * -1, unless we begin another setPosition() search.
	 */
	public int findNext() {
		int startOfMatch = -1;
		int shift;
		
		// textEnd is exclusive, so the last start tried is textEnd - patternLength.
		while (position <= textEnd - patternLength) {
			// Start from the right to compare characters
			int j = patternLength - 1;
			while (j >= 0
			  && pattern.charAt(patternStart + j) == text.charAt(position + j)) {
				j--;
			}

			// if j == -1, the pattern is found
			if (j < 0) {
				startOfMatch = position;
				// shiftTable[0] is the pattern length minus its widest border, so "aa" moves by 1
				// and, in "aaa", finds 1 after 0.
				shift = shiftTable.get(0); // Shift to find NEXT match
				position += shift;
				break;
			}
			
			// Mismatch happens, increase position to the next match
			shift = Math.max(shiftTable.get(j + 1), j - badCharTable.get(text.charAt(position + j)));
			position += shift;
		}
		// -1 leaves position past the last possible start, so later calls keep returning -1 until
		// setPosition.
		return startOfMatch;
	}
	
	public CharSequence getPattern() {
		return this.pattern;
	}

	public void setPattern(CharSequence pattern) {
		setPatternRange(pattern, 0, pattern.length());
	}

	public void setPatternRange(CharSequence pattern,
			int start, int end) {
		this.pattern = pattern;
	
		this.patternStart = start;
		this.patternEnd = end;
	
		this.patternLength = end - start;
	
		int tableLength = patternLength + 1;
		if (borderTable == null) {
			borderTable = new IntList(tableLength);
		}
		borderTable.setSize(tableLength);

		if (shiftTable == null) {
			shiftTable = new IntList(tableLength);
			shiftTable.setSize(tableLength);
		} else {
			shiftTable.setSize(tableLength);
			// The table builders only fill entries that are 0, so a reused table is cleared first.
			for (int i = tableLength; i > 0;) {
				shiftTable.set(--i, 0);
			}
		}

		buildTables();
	}
	
	public void setPosition(int position) {
		this.position = position;
	}

	public void setText(CharSequence text) {
		setTextRange(text, 0, text.length());
	}

	public void setTextRange(CharSequence text,
			int start, int end) {
		this.text = text;

		this.position = start;
		this.textEnd = end;
	}
}
