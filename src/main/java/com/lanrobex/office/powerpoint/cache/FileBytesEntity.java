/*
 * Entity that only stores a File under its key. load, and so getContent, throws
 * UnsupportedOperationException, which leaves getFile as the only accessor that returns anything.
 */
package com.lanrobex.office.powerpoint.cache;

import java.io.File;

public class FileBytesEntity extends Entity<byte[]> {
	private static final long serialVersionUID = 8394008326748740225L;
	private File file;
	
	@Override
	public byte[] getContent() {
		return this.load();
	}
	
	public FileBytesEntity(PartName key) {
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
