package com.teltetix.ezdisplay.helper;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The storage roots of the phone: the primary external storage and the secondary ones the system
 * names in SECONDARY_STORAGE, those that exist.
 */
public class StoragePaths {
	public static final List<String> paths = new ArrayList<String>();

	public static synchronized void refresh() {
		paths.clear();
		File primary = Environment.getExternalStorageDirectory();
		if (primary != null && primary.exists()) {
			paths.add(primary.getAbsolutePath());
		}
		String secondary = System.getenv("SECONDARY_STORAGE");
		if (secondary != null) {
			for (String path : secondary.split(File.pathSeparator)) {
				if (!path.isEmpty() && new File(path).exists() && !paths.contains(path)) {
					paths.add(path);
				}
			}
		}
	}
}
