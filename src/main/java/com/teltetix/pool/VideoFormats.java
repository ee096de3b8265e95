package com.teltetix.pool;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The video file formats the devices play.
 */
public class VideoFormats {
	private static final Set<String> VIDEO_EXTENSIONS = new HashSet<String>(Arrays.asList(
			"avi", "divx", "xvid", "mp4", "mov", "vob", "dat", "ts", "m2ts", "mts", "mkv", "rmvb",
			"rm", "mpeg", "wmv", "m4v", "3gp", "flv", "asf", "mpg"));

	/**
	 * @param extension with or without its dot, in any case; null is no video.
	 */
	public static boolean isVideoExtension(String extension) {
		return extension != null && VIDEO_EXTENSIONS.contains(FileTypes.normalize(extension));
	}
}
