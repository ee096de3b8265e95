package com.teltetix.ezdisplay.helper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * MIME types of the office documents the document viewer opens. A type list entry matches every
 * MIME type that starts with it, so "image" matches "image/png".
 */
public class DocumentTypes {
	public static final List<String> WORD_TYPES = Collections.unmodifiableList(Arrays.asList(
			"application/msword",
			"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
			"text/plain"));
	public static final List<String> EXCEL_TYPES = Collections.unmodifiableList(Arrays.asList(
			"application/vnd.ms-excel",
			"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
	public static final List<String> POWERPOINT_TYPES = Collections.unmodifiableList(Arrays.asList(
			"application/vnd.ms-powerpoint",
			"application/vnd.openxmlformats-officedocument.presentationml.presentation"));

	/** Word, Excel and PowerPoint types. */
	public static final List<String> supportedTypes;
	static {
		List<String> all = new java.util.ArrayList<String>();
		all.addAll(WORD_TYPES);
		all.addAll(EXCEL_TYPES);
		all.addAll(POWERPOINT_TYPES);
		supportedTypes = Collections.unmodifiableList(all);
	}

	/**
	 * The first entry of types that the MIME type starts with, or null.
	 */
	public static String find(String mimeType, List<String> types) {
		if (mimeType == null) {
			return null;
		}
		for (String type : types) {
			if (mimeType.startsWith(type)) {
				return type;
			}
		}
		return null;
	}

	public static boolean isImage(String mimeType) {
		return mimeType != null && mimeType.startsWith("image/");
	}

	public static boolean isVideo(String mimeType) {
		return mimeType != null && mimeType.startsWith("video/");
	}

	public static boolean isWord(String mimeType) {
		return find(mimeType, WORD_TYPES) != null;
	}

	public static boolean isExcel(String mimeType) {
		return find(mimeType, EXCEL_TYPES) != null;
	}

	public static boolean isPowerPoint(String mimeType) {
		return find(mimeType, POWERPOINT_TYPES) != null;
	}
}
