/*
 * Extractor for binary PowerPoint files stored in an OLE compound file. extract connects a
 * PowerPointDocumentReader to the entity store, to this extractor for cancel checks and to the
 * temp file manager, then opens the compound file and loads it. The password variant ignores the
 * password. dispose, which run calls at the end, closes the compound file and asks the reader
 * class to collect garbage.
 */
package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.DocumentType;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.h.a.document.PowerPointDocumentReader;
import com.lanrobex.office.powerpoint.stream.ReadException;
import com.lanrobex.office.powerpoint.presentation.PptReader;

import java.io.File;
import java.io.IOException;

public class PptExtractor extends Extractor {

	private File file;
	private com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile document;

	public PptExtractor(File file) {
		this.file = file;
	}

	@Override
	public DocumentType getFormat() {
		return DocumentType.PPT;
	}

	@Override
	protected void extract(EntityStore entityStore, TempFileManager tempFiles)
			throws Exception {
		PowerPointDocumentReader reader = new PowerPointDocumentReader();
		reader.setDocumentStorage(entityStore);
		reader.setCancelChecker(this);
		reader.setTempFiles(tempFiles);
		open();
		reader.load(this.document);
	}

	@Override
	protected void extract(EntityStore entityStore, TempFileManager tempFiles,
			String password) throws Exception {
		this.extract(entityStore, tempFiles);
	}

	@Override
	public com.lanrobex.office.powerpoint.presentation.BackgroundTask createReader() {
		return new PptReader();
	}

	@Override
	public boolean isValid() throws IOException {
		// Opening the file reports an unreadable file as an IOException; otherwise the answer is
		// false.
		this.open();
		return false;
	}

	private void open() throws IOException {
		this.document = new com.lanrobex.office.powerpoint.format.binary.ole.CompoundFile(this.file);
		try {
			document.open();
		} catch (Throwable e) {
			throw new IOException(e.getMessage());
		}
	}

	/**
	 * 清理掉不用的内存
	 */
	@Override
	public void dispose() {
		if (this.document != null) {
			try {
				this.document.close();
			} catch (ReadException e) {
				e.printStackTrace();
			}
		}
		PowerPointDocumentReader.collectGarbage();
	}

}
