/*
 * Holds a replace-all that can ignore case, and a Uri parser that passes null through.
 */
package com.lanrobex.sdk.word.demo.search;

import android.net.Uri;

import com.lanrobex.sdk.word.demo.office.units.PageFilter;

public class TextUtils2 {
	public static String replaceAll(String text, String target, String replacement, boolean caseSensitive, PageFilter pageFilter) {
		String textSearch = text;
		String targetSearch = target;
		if (!caseSensitive) {
			textSearch = text.toLowerCase();
			targetSearch = target.toLowerCase();
		}
		int targetLen = target.length();
		
		StringBuilder sb = new StringBuilder();
		
		// lastFinder is the end of the previous match
		int finder = 0, lastFinder = 0;
		int count = 0;
		do {
			finder = textSearch.indexOf(targetSearch, lastFinder);
			// An empty target stops at once, leaving the text unchanged and the count 0.
			if (finder == -1 || targetLen == 0) {
				break;
			}
			// Pieces are copied from text, not from the lowered copy, so unmatched parts keep
			// their case: "Aa-aA" with "aa" replaced by "x" gives "x-x".
			sb.append(text.subSequence(lastFinder, finder));
			sb.append(replacement);
			lastFinder = finder + targetLen;
			count++;
		} while (true);
		sb.append(text.subSequence(lastFinder, text.length()));
		
		if (pageFilter != null) {
			// The number of replacements is reported through the filter's value field.
			pageFilter.value = count;
		}
		
		return sb.toString();
	}

	public static Uri parseUri(String uri) {
		return uri != null ? Uri.parse(uri) : null;
	}
}
