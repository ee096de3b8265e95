/*
 * Hands the whole extraction to PresentationPackager.load, passing the file, the entity store,
 * this extractor and the temp file manager. The password overload ignores the password and runs
 * the same load. createReader supplies a PresentationLoader, and isValid returns whatever
 * CryptoFiles.isEncryptedFile reports for the file.
 */
package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.DocumentType;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.export.pptx.PresentationPackager;
import com.lanrobex.office.powerpoint.presentation.PresentationLoader;
import com.lanrobex.office.crypto.CryptoFiles;

import java.io.File;
import java.io.IOException;

/**
 * 从PPTX文件提取文档结构
 */
public class PptxExtractor extends Extractor {

	private File file;

	public PptxExtractor(File file) {
		this.file = file;
	}

	@Override
	public DocumentType getFormat() {
		return DocumentType.PPTX;
	}

	@Override
	protected void extract(EntityStore entityStore, TempFileManager tempFiles)
			throws Exception {
		PresentationPackager presentation = new PresentationPackager();
		presentation.load(this.file, entityStore, this, tempFiles);
	}

	@Override
	protected void extract(EntityStore entityStore, TempFileManager tempFiles,
			String password) throws Exception {
		this.extract(entityStore, tempFiles);
	}

	@Override
	public com.lanrobex.office.powerpoint.presentation.BackgroundTask createReader() {
		return new PresentationLoader();
	}

	@Override
	public boolean isValid() throws IOException {
		return CryptoFiles.isEncryptedFile(file);
	}
}
