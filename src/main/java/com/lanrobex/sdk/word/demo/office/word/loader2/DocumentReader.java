/*
 * Declares a reader's lifecycle. A source is attached with openFile, openStream or a prepare
 * method, and loading begins with startLoad; getPercent then polls progress and cancelLoad stops
 * it. In BaseDocumentReader, openFile and openStream return whether the document is encrypted.
 */
package com.lanrobex.sdk.word.demo.office.word.loader2;

import com.lanrobex.sdk.word.demo.io.TempFilesManager;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadCallback;
import com.lanrobex.sdk.word.demo.office.word.layout.LoadContext;

import java.io.File;
import java.io.InputStream;

public interface DocumentReader {

	public void startLoad(TempFilesManager resourceLocator, LoadContext context,
			LoadCallback callback) throws Exception;

	public void prepareFile(File file, TempFilesManager manager,
			LoadCallback callback) throws Exception;

	public void prepareFileWithCallback(File file, LoadCallback callback)
			throws Exception;

	public boolean openFile(File file) throws Exception;

	public boolean openStream(InputStream stream) throws Exception;

	public void cancelLoad();

	public int getPercent();

}
