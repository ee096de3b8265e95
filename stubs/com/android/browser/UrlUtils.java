// Stand-in for the stock browser's com.android.browser.UrlUtils (AOSP app code, served by no
// registry): smartUrlFilter turns what was typed into a url, or a search with the template.
package com.android.browser;

import android.net.Uri;
import android.util.Patterns;

public class UrlUtils {

	/**
	 * A typed address becomes a url (http:// added when it has no scheme); anything else, when
	 * canBeSearch is set, is put into the search template's %s, encoded. Null for empty input.
	 */
	public static String smartUrlFilter(String searchTemplate, String inUrl, boolean canBeSearch) {
		String text = inUrl == null ? "" : inUrl.trim();
		if (text.isEmpty()) {
			return null;
		}
		boolean hasSpace = text.indexOf(' ') >= 0;
		if (!hasSpace) {
			Uri uri = Uri.parse(text);
			if (uri.getScheme() != null && text.contains("://")) {
				return text;
			}
			if (Patterns.WEB_URL.matcher(text).matches()) {
				return "http://" + text;
			}
		}
		if (canBeSearch) {
			return searchTemplate.replace("%s", Uri.encode(text));
		}
		return null;
	}
}
