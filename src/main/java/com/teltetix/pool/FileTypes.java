package com.teltetix.pool;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The file types a device plays as a stream of bytes sent to it, rather than fetching them from a
 * URL: audio that plays as it arrives.
 */
public class FileTypes {
	private static final Set<String> STREAMABLE_EXTENSIONS = new HashSet<String>(Arrays.asList(
			"mp3", "aac", "m4a", "wav", "ogg", "flac", "wma"));

	/**
	 * @param extension with or without its dot, in any case; null is not streamable.
	 */
	public static boolean isStreamable(String extension) {
		return extension != null && STREAMABLE_EXTENSIONS.contains(normalize(extension));
	}

	static String normalize(String extension) {
		String e = extension.toLowerCase(Locale.US);
		return e.startsWith(".") ? e.substring(1) : e;
	}
}
