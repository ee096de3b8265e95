/*
 * Entity that records a File under a PartName key. getContent goes to load, which always throws
 * UnsupportedOperationException, so getFile is the only accessor that returns anything.
 */
package com.lanrobex.office.powerpoint.cache;

import java.io.File;

public class ExternalFileBytes extends Entity<byte[]> {

	private static final long serialVersionUID = 1L;
	private File file;

	@Override
	public byte[] getContent() {
		return this.load();
	}

	public ExternalFileBytes(PartName key) {
		super(key);
	}

	public byte[] load() {
		throw new UnsupportedOperationException();
	}

	public void setFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}
}
