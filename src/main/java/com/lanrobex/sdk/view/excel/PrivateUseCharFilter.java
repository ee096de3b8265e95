/*
 * Implements an InputFilter that removes private-use characters from text being inserted, shared
 * through one lazily created instance.
 */
package com.lanrobex.sdk.view.excel;

import android.text.InputFilter;
import android.text.Spanned;

public class PrivateUseCharFilter implements InputFilter {

	private PrivateUseCharFilter() {

	}

	private static PrivateUseCharFilter instance;

	public static PrivateUseCharFilter getInstance() {
		if (instance == null) {
			instance = new PrivateUseCharFilter();
		}
		return instance;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// replace stays null until a private-use character is found, so text without one allocates
		// nothing.
		StringBuilder replace = null;
		int lastReplacePos = start;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			// drop private-use characters from the inserted text
			if (ExcelChars.isPrivateUse(c)) {
				if (replace == null) {
					// At least one character will be dropped, hence one less than the source
					// length.
					replace = new StringBuilder(end - start - 1);
				}
				// Copies the run between the previous dropped character and this one: for "aXb"
				// with X private-use, "a" is copied here and "b" after the loop, giving "ab".
				replace.append(source, lastReplacePos, i);
				lastReplacePos = i + 1;
			}
		}
		if (replace != null) {
			replace.append(source, lastReplacePos, end);
		}
		// null keeps the source text unchanged
		return replace;
	}

}
