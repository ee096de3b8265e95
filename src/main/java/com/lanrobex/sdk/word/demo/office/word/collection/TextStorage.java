/*
 * Pairs an original-text buffer with an optional edit-text buffer, each backed by a temp file
 * whose name is the prefix plus a fixed name. flush syncs both files to storage. reload reopens
 * the existing files into the same buffers, so it needs the same prefix and needsEditText as the
 * constructor.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.layout.TextBuffer;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class TextStorage implements Serializable {
	private static final long serialVersionUID = 8171013105398445961L;
	TextBuffer originalText;
	TextBuffer editText;
	private static final String TEXT_ORIGINAL_FILE = "textOri.bin";
	private static final String TEXT_EDIT_FILE = "textEdit.bin";
	
	public TextStorage(TempFilesManager filesManager, String prefix, boolean needsEditText) throws IOException {
		originalText = new FileTextBuffer(filesManager.createFile(prefix + TEXT_ORIGINAL_FILE));
		// When not requested, editText stays null and getEditText returns null.
		if (needsEditText)
			editText = new FileTextBuffer(filesManager.createFile(prefix + TEXT_EDIT_FILE));
	}
	
	/**
	 * The casts assume both buffers are file-backed, as the constructor makes them.
	 */
	public void flush() throws IOException {
		((FileTextBuffer) originalText).sync2();
		if (editText != null)
			((FileTextBuffer) editText).sync2();
	}
	
	public TextBuffer getEditText() {
		return editText;
	}
	
	public TextBuffer getOriginalText() {
		return originalText;
	}
	
	public  void reload(TempFilesManager filesManager, String prefix, boolean needsEditText) throws IOException {
		RandomAccessFile raf = filesManager.openExistingFile(prefix + TEXT_ORIGINAL_FILE);
		(( FileTextBuffer) originalText).setFile(raf);
		// If editText was never created, this branch throws a NullPointerException at setFile.
		if (needsEditText) {
			raf = filesManager.openExistingFile(prefix + TEXT_EDIT_FILE);
			(( FileTextBuffer) editText).setFile(raf);
		}
	}
	
}
