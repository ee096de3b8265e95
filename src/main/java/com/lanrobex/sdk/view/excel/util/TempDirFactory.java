package com.lanrobex.sdk.view.excel.util;

import android.content.Context;

import java.io.File;

public class TempDirFactory {

	/**
	 * Opens a directory for temp files. This does not delete it when closed.
	 */

	public static TempFilesManager openDirectory(String path) {
		File dir = new File(path);
		// mkdirs fails if the directory already exists, so the result is checked afterwards
		// instead.
		dir.mkdirs();
		if (!dir.isDirectory() || !dir.exists()) {
			throw new AssertionError();
		}
		return new TempFilesManager(dir);
	}

	/**
	 * Creates a directory and returns the associated temp files. When finished,
	 * should be deleted with destroy().
	 */

	public static TempFilesManager createTempDirectory(Context ht, String pathArg) {
		TempFilesManager files = null;
		File path = new File(pathArg);
		String directory = path.getParent();
		// A leading dot and the thread id keep the names hidden and separate per thread. For
		// example, "a/b.xls" gives ".b.xls.12.tmp0".
		String baseName = "." + path.getName() + "." + Thread.currentThread().getId() + ".tmp"; //$NON-NLS-1$
		File newDir = null;
		// Look for an unused directory name next to the file first.
		int i = 0;
		// Counts up until a name is free. The check and the create are not atomic.
		do {
			newDir = new File(directory, baseName + i);
			i++;
		} while (newDir.exists());

		try {
			if (!newDir.mkdirs()) {
				// Fall back to the application's private directory.
				String packagesDir = ht.getDir(ht.getClass().getSimpleName(), 0).getPath();
				i = 0;
				do {
					newDir = new File(packagesDir, baseName + i);
					i++;
				} while (newDir.exists());
				if (!newDir.mkdirs()) {
					throw new RuntimeException("Unable to create temp package."); //$NON-NLS-1$
				}
			}
			files = new TempFilesManager(newDir);
		} catch (SecurityException se) {
			se.printStackTrace();
		}

		return files;
	}

}
