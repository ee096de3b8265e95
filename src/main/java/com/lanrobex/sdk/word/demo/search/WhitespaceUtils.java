/*
 * Finds whitespace positions in character sequences and tests a character for space or tab.
 */
package com.lanrobex.sdk.word.demo.search;

public class WhitespaceUtils {

	/**
	 * Returns the position of the whitespace character, or -1 if there is none.
	 */
	public static int indexOfBlank(CharSequence s, int start) {
		// Only space, tab and newline count; a start at or past the end gives -1.
		int end = s.length();
		if (start >= end) {
			return -1;
		}
		for (int i = start;;) {
			char ch = s.charAt(i);
			if (ch == ' ' || ch == '\t' || ch == '\n') {
				return i;
			} else if (++i >= end) {
				return -1;
			}
		}
	}
	
	/**
	 * Returns the smaller index when both are found, otherwise whichever exists: "a\tb c" from 0
	 * gives 1.
	 */
	public static int indexOfSpaceOrTab(String s, int start) {
		int from = s.indexOf(' ', start);
		int fromTab = s.indexOf('\t', start);
		if (from != -1) {
			if (fromTab != -1) {
				return Math.min(from, fromTab);
			} else {
				return from;
			}
		} else {
			return fromTab;
		}
	}

	private static boolean isCjk(char ch) {
		return (ch >= 0x4e00 && ch <= 0x9fa5);
	}

	public static boolean isSpaceOrTab(char ch) {
		return ch == ' ' || ch == '\t';
	}
}
