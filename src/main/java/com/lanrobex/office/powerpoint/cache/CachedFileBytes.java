/*
 * Entity whose byte content sits in a weakly referenced array, with a file as backing store after
 * saveTo. getContent goes through load, which returns the array if it is still reachable and
 * otherwise rereads the whole file and caches it again. A RecordType source is kept alongside.
 */
package com.lanrobex.office.powerpoint.cache;

import com.lanrobex.office.powerpoint.h.a.document.RecordType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 用于缓存文件内当前文档对象的字节流
 */
public class CachedFileBytes extends Entity<byte[]> {

	private static final long serialVersionUID = 7251173381015369868L;
	private File file;
	private RecordType source;
	private WeakReference<byte[]> cache;
	
	@Override
	public byte[] getContent() {
		return this.load();
	}
	
	public CachedFileBytes(PartName key) {
		super(key);
	}
	
	/**
	 * Gives null when there is neither a cache nor a file, and when an open or read failure is
	 * swallowed.
	 */
	public byte[] load() {
		byte[] bytes = cache != null ? cache.get() : null;
		
		if (bytes == null && file != null) {
			try {
				FileInputStream fileInputStream = new FileInputStream(file);
				// The cast to int limits this to files whose length fits in an int.
				bytes = new byte[(int) file.length()];
				fileInputStream.read(bytes);
				cache = new WeakReference<byte[]>(bytes);
				fileInputStream.close();
			} catch (FileNotFoundException e) {
				bytes = null;
			} catch (IOException e) {
				bytes = null;
			}
		}
		
		return bytes;
	}
	
	/**
	 * The array stays weakly held, so without a saved file it can be lost to garbage collection.
	 */
	public void setBytes(byte[] bytes) {
		this.cache = new WeakReference<byte[]>( bytes );
	}
	
	/**
	 * Failures are printed, not thrown, and the file still becomes the source for later loads.
	 */
	public void saveTo(File file, byte[] bytes) {
		FileOutputStream output = null;
		try {
			output = new FileOutputStream(file);
			output.write(bytes);
			output.flush();
			output.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.file = file;
	}
	
	public RecordType getSource() {
		return source;
	}
	
	public void setSource(RecordType source) {
		this.source = source;
	}
}
