/*
 * Parses playlist path names: index and count come from the last (index-count) segment, and
 * everything before the last slash is returned as the remaining path.
 */
package com.teltetix.iezvu.webplaylist.youtubeplaylist;

public class PlaylistPathUtil {
	public static int parseItemIndex (String path) {
		int index = -1;
		
		if (path.contains("-")) {
			// For (3-7)/(2-5) this gives 1, the 1-based 2 minus one.
			index = Integer.valueOf(path.substring(path.lastIndexOf("(") + 1, path.lastIndexOf("-"))) - 1;
		}
		return index;
	}
	
	public static int parseItemCount (String path) {
		int count = -1;
		
		if (path.contains("-")) {
			count = Integer.valueOf(
					path.substring(path.lastIndexOf("-") + 1, path.lastIndexOf(")")));
		}
		
		return count;
	}
	
	public static String parseParentPath (String path) {
		String parent = "";
		
		if (path.contains("/")) {
			parent = path.substring(0, path.lastIndexOf("/"));
		}
		
		return parent;
	}
}
