package com.lanrobex.sdk.view.excel.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Class for managing the files of a temp directory.
 */
public class TempFilesManager {
    
	public TempFilesManager(File dir) {
		this.dir = dir;
	}

	private boolean closed;

	private File dir;

	/**
	 * Only openFile and openIfExists check closed; other methods still work after close.
	 */
	private void checkNotClosed() throws IOException {
		if (closed)
			throw new IOException("TempFilesManager is dead");
	}

	/** Deletes all files in the temp dir. */

	public void clearFiles() {
		String[] list = listFiles();
		// dir.list() returns null when the directory is missing or unreadable.
		if (list != null) {
			for (String next : list) {
				deleteFile(next);
			}
		}
	}

	/**
	 * Opens a file in the temp dir for reading and writing.
	 * 
	 * @param key
	 *            The unique ID for the file
	 * @return The temp file
	 */

	public synchronized RandomAccessFile openFile(String key) throws IOException {
		checkNotClosed();
		return new RandomAccessFile(new File(dir, key), "rw"); //$NON-NLS-1$
	}

	public void deleteFile(String key) {
		File deleteme = new File(dir, key);
		// Deleting a missing file passes, because only its existence afterwards is checked.
		deleteme.delete();
		if (deleteme.exists()) {
			throw new AssertionError();
		}
	}

	public File getFile(String key) {
		return new File(dir, key);
	}

	public File getDirectory() {
		return dir;
	}

	/**
	 * Closes the manager, so that it cannot be used further.
	 */

	public synchronized void close() {
		closed = true;
	}

	public String[] listFiles() {
		return dir.list();
	}

	public RandomAccessFile openIfExists(String key) throws IOException {
		checkNotClosed();
		File f = new File(dir, key);
		// Stays null when the file does not exist.
		RandomAccessFile t = null; // return value
		if (f.exists()) {
			t = new RandomAccessFile(f, "rw");
		}
		return t;
	}

	/**
	 * Deletes the files and the directory.
	 */

	public void destroy() {
		clearFiles();
		// Only files directly in the directory are deleted first, so a subdirectory makes
		// dir.delete fail and the check throw.
		dir.delete();
		if (dir.exists()) {
			throw new AssertionError();
		}
	}

}
