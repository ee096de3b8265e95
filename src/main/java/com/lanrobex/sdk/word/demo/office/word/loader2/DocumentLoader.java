/*
 * Declares a loader that fills a DocumentModel from a file using a DocumentReader, and that
 * reports progress and supports cancelling and closing. accepts lets a caller check whether a
 * given reader suits this loader before calling load.
 */
package com.lanrobex.sdk.word.demo.office.word.loader2;

import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentModel;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadCallback;

import java.io.File;
import java.io.IOException;

public interface DocumentLoader {

	/** Load document in model. */
	public void load(File filePath, DocumentModel document,
			TempFilesManager resourceLocator, DocumentReader reader,
			LoadCallback callback);

	public boolean accepts(DocumentReader reader);

	/** Opens the file. */
	public void openFile(File filePath) throws IOException;

	public int getProgress();

	public void cancel();

	public void close();
}
