/*
 * Exposes a font file on disk as an ImageSource. The name given at construction is reported as is.
 * Each openStream call opens a new FileInputStream on the file, which the caller must close.
 */
package com.lanrobex.sdk.word.demo.office.word.collection;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileFontSource implements ImageSource {

	private static final long serialVersionUID = -6988696555425839476L;

	private File file;
	private String name;

	public FileFontSource(final File file, final String name) {
		this.file = file;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public InputStream openStream() throws IOException {
		return new FileInputStream(file);
	}

	/**
	 * A font file has no picture type.
	 */
	@Override
	public String getMimeType() {
		return null;
	}

}
