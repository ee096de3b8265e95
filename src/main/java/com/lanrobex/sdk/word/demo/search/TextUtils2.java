package com.lanrobex.sdk.word.demo.search;

import android.net.Uri;

import com.lanrobex.sdk.word.demo.office.units.PageFilter;

public class TextUtils2 {
	public static String replaceAll(String s, String c, String w, boolean caseSensitive, PageFilter pageFilter) {
		String sSearch = s;
		String cSearch = c;
		if (!caseSensitive) {
			sSearch = s.toLowerCase();
			cSearch = c.toLowerCase();
		}
		int cLen = c.length();
		
		StringBuilder sb = new StringBuilder();
		
		// lastFinder is the end of the previous match
		int finder = 0, lastFinder = 0;
		int count = 0;
		do {
			finder = sSearch.indexOf(cSearch, lastFinder);
			if (finder == -1 || cLen == 0) {
				break;
			}
			sb.append(s.subSequence(lastFinder, finder));
			sb.append(w);
			lastFinder = finder + cLen;
			count++;
		} while (true);
		sb.append(s.subSequence(lastFinder, s.length()));
		
		if (pageFilter != null) {
			pageFilter.value = count;
		}
		
		return sb.toString();
	}

	public static Uri parseUri(String uri) {
		return uri != null ? Uri.parse(uri) : null;
	}
}
